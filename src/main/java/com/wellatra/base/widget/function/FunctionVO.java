package com.wellatra.base.widget.function;

/**
 * A function tile: title, icon and the count of its unread messages (a badge when above 0).
 */
public class FunctionVO {
    private String title;
    private int icon;
    private int messageCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }
}
