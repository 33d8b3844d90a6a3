/*
 * Carries a list of operation buttons, the location where they are shown, and how many buttons the
 * layout may show. The count stays at -1 until setLayoutCanShowButtonCount replaces it. The list
 * and the location start as null. The setters store the given references as they are.
 */
package com.wellatra.base.widget.button;

import com.wellatra.base.vo.BaseVO;

import java.util.List;

/**
 * 描述 : 按钮对象
 */
public class ButtonVO extends BaseVO {
    /**
     * 按钮列表
     */
    private List<OperationButtonVO> buttonList;
    /**
     * 按钮显示位置
     */
    private ButtonLocation buttonLocation;
    /**
     * 最大展示按钮的数量
     */
    private int layoutCanShowButtonCount = -1;

    public List<OperationButtonVO> getButtonList() {
        return buttonList;
    }

    public ButtonLocation getButtonLocation() {
        return buttonLocation;
    }

    public int getLayoutCanShowButtonCount() {
        return layoutCanShowButtonCount;
    }


    public void setButtonList(List<OperationButtonVO> buttonList) {
        this.buttonList = buttonList;
    }

    public void setButtonLocation(ButtonLocation buttonLocation) {
        this.buttonLocation = buttonLocation;
    }

    public void setLayoutCanShowButtonCount(final int layoutCanShowButtonCount) {
        this.layoutCanShowButtonCount = layoutCanShowButtonCount;
    }
}
