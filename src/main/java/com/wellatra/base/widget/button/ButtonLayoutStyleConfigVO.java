/*
 * Holds layout options for a button row: whether to hide the divider line of the "view more" page,
 * which is false unless set, and how the content aligns inside its container, which is
 * Gravity.RIGHT unless set. The setters return this, so calls can chain after create().
 */
package com.wellatra.base.widget.button;

import android.view.Gravity;

import com.wellatra.base.vo.BaseVO;

public class ButtonLayoutStyleConfigVO extends BaseVO {

    /**
     * 是否隐藏 "查看更多页面" 的分割线
     */
    private boolean hideDividerLine;
    /**
     * 内容区域控件相对于容器控件对齐方式
     *
     * @see Gravity#RIGHT
     */
    private int layoutGravity = Gravity.RIGHT;

    public static ButtonLayoutStyleConfigVO create() {
        return new ButtonLayoutStyleConfigVO();
    }

    public int getLayoutGravity() {
        return layoutGravity;
    }

    public boolean isHideDividerLine() {
        return hideDividerLine;
    }

    public ButtonLayoutStyleConfigVO setHideDividerLine(boolean hideDividerLine) {
        this.hideDividerLine = hideDividerLine;
        return this;
    }

    public ButtonLayoutStyleConfigVO setLayoutGravity(final int layoutGravity) {
        this.layoutGravity = layoutGravity;
        return this;
    }
}
