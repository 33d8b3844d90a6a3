/*
 * Lists where a button is placed: in its own area, sharing the space evenly, or in a list under a
 * "more" entry. Each constant sets exactly one of its three flags, so exactly one of isSelf,
 * isAverage and isMore returns true.
 */
package com.wellatra.base.widget.button;

/**
 * 描述 : 按钮位置枚举
 */
public enum ButtonLocation {
    /**
     * 在自身区域显示
     */
    SELF(true, false, false),
    /**
     * 平均分配显示
     */
    AVERAGE(false, true, false),
    /**
     * 在更多下面显示列表
     */
    MORE(false, false, true);

    private final boolean self;
    private final boolean average;
    private final boolean more;

    ButtonLocation(boolean self, boolean average, boolean more) {
        this.self = self;
        this.average = average;
        this.more = more;
    }

    public boolean isAverage() {
        return average;
    }

    public boolean isMore() {
        return more;
    }

    public boolean isSelf() {
        return self;
    }
}
