/*
 * Describes one button: its display name, a type string, a ButtonStyle and its own ButtonLocation,
 * which is separate from the location stored on ButtonVO. The getters and setters read and write
 * the fields directly.
 */
package com.wellatra.base.widget.button;

import com.wellatra.base.vo.BaseVO;

/**
 * 描述 : 按钮展示对象
 */
public class OperationButtonVO extends BaseVO {

    /**
     * 按钮展示位置
     */
    private ButtonLocation buttonLocation;
    /**
     * 按钮名称
     */
    private String buttonName;
    /**
     * 按钮样式枚举
     */
    private ButtonStyle buttonStyle;
    /**
     * 按钮类型
     */
    private String buttonType;

    /**
     * Leaves every field null, to be filled later through the setters.
     */
    public OperationButtonVO() {
    }

    public ButtonLocation getButtonLocation() {
        return buttonLocation;
    }

    public String getButtonName() {
        return buttonName;
    }

    public ButtonStyle getButtonStyle() {
        return buttonStyle;
    }

    public String getButtonType() {
        return buttonType;
    }

    public void setButtonLocation(ButtonLocation buttonLocation) {
        this.buttonLocation = buttonLocation;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonStyle(ButtonStyle buttonStyle) {
        this.buttonStyle = buttonStyle;
    }

    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    /**
     * Sets the name, style and type but not the location, which stays null until setButtonLocation
     * is called.
     */
    public OperationButtonVO(String buttonName, ButtonStyle buttonStyle, String buttonType) {
        this.buttonName = buttonName;
        this.buttonStyle = buttonStyle;
        this.buttonType = buttonType;
    }
}
