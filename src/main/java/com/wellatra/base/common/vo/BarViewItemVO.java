/*
 * Describes one item of a tab bar: its name, whether it is current, an int type, a quick-count
 * number, and the TabViewItemVO entries shown under it. The count getter passes the stored value
 * through EmptyUtils.ensureLong, and the other getters return the stored fields as they are.
 */
package com.wellatra.base.common.vo;

import java.io.Serializable;
import java.util.List;

import unnamed.EmptyUtils;

public class BarViewItemVO implements Serializable {
    /**
     * tab栏目名称
     */
    private String itemName;
    /**
     * Exposed as isCurrent() and setCurrent(), not by the field's own name.
     */
    private boolean isCurrent;

    /**
     * item的标识
     */
    private int barViewItemType;
    /**
     * 快捷统计数量
     */
    private Long messageCount;

    /**
     * 当前对应的标签显示栏位
     */
    private List<TabViewItemVO> tabList;

    public int getBarViewItemType() {
        return barViewItemType;
    }

    public String getItemName() {
        return itemName;
    }

    public Long getMessageCount() {
        // Read through EmptyUtils.ensureLong rather than returned raw; the field itself may still
        // be null.
        return EmptyUtils.ensureLong(messageCount);
    }

    /**
     * Returns the stored list reference itself, which is null until setTabList is called.
     */
    public List<TabViewItemVO> getTabList() {
        return tabList;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setBarViewItemType(int barViewItemType) {
        this.barViewItemType = barViewItemType;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setMessageCount(Long messageCount) {
        this.messageCount = messageCount;
    }

    public void setTabList(List<TabViewItemVO> tabList) {
        this.tabList = tabList;
    }
}
