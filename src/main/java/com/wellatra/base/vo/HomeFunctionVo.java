/*
 * Describes one entry of the home-screen function grid: its name, a long data value, a drawable
 * resource id for its icon, a type code and a visibility flag. Everything except visibility is set
 * through the constructor, and visibility starts at 0 until setVisible changes it. The
 * @DrawableRes annotations let lint flag ints that are not drawable ids.
 */
package com.wellatra.base.vo;

import androidx.annotation.DrawableRes;

public class HomeFunctionVo extends BaseVO {
    //功能名称
    private String functionName;
    // 功能后续数据
    private long functionData;
    //功能icon
    @DrawableRes
    private int functionIconId;
    //功能类型
    private int functionType;
    private int visible = 0;


    /**
     * functionData comes in as an int and is widened into the long field. Only setFunctionData can
     * store a value outside the int range.
     */
    public HomeFunctionVo(String functionName, int functionData, @DrawableRes int functionIconId, int functionType) {
        this.functionName = functionName;
        this.functionData = functionData;
        this.functionIconId = functionIconId;
        this.functionType = functionType;
    }

    public long getFunctionData() {
        return functionData;
    }

    public int getFunctionIconId() {
        return functionIconId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public int getFunctionType() {
        return functionType;
    }

    public int getVisible() {
        return visible;
    }

    public void setFunctionData(long functionData) {
        this.functionData = functionData;
    }

    public void setFunctionIconId(@DrawableRes int functionIconId) {
        this.functionIconId = functionIconId;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setFunctionType(int functionType) {
        this.functionType = functionType;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }
}
