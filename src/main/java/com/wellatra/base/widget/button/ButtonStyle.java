/*
 * Fixes each button style as a stroke width plus stroke, fill and text colours. The
 * ButtonColorResolver.resolve and Color.parseColor calls in the constant arguments run once, when
 * the enum class is initialized. Every width-1 style has a white fill. Width 0 is used by the
 * solid styles and by HOLLOW_NO_STROKE. Only SOLID_GRADIENT gets separate start and end fill
 * colours; every other style's end colour equals its fill.
 */
package com.wellatra.base.widget.button;

import android.graphics.Color;

import unnamed.ButtonColorResolver;

/**
 * 描述 : 按钮样式枚举
 */
public enum ButtonStyle {
    /**
     * 按钮样式(蓝色实心)
     */
    SOLID_BLUE(0, ButtonColorResolver.resolve(ButtonColorResolver.BLUE), ButtonColorResolver.resolve(ButtonColorResolver.BLUE), Color.WHITE),
    /**
     * 按钮样式(蓝色边框空心)
     */
    HOLLOW_BLUE(1, ButtonColorResolver.resolve(ButtonColorResolver.BLUE), Color.WHITE, ButtonColorResolver.resolve(ButtonColorResolver.BLUE)),
    /**
     * 按钮样式(红色边框空心)
     */
    HOLLOW_RED(1, ButtonColorResolver.resolve(ButtonColorResolver.RED), Color.WHITE, ButtonColorResolver.resolve(ButtonColorResolver.RED)),
    /**
     * 按钮样式(灰色实心)
     */
    SOLID_GRAY(0, Color.TRANSPARENT, Color.TRANSPARENT, Color.TRANSPARENT),
    /**
     * 按钮样式(灰色边框空心)
     */
    HOLLOW_GRAY(1, ButtonColorResolver.resolve(ButtonColorResolver.GRAY_STROKE), Color.WHITE, ButtonColorResolver.resolve(ButtonColorResolver.GRAY_TEXT)),
    /**
     * 按钮样式(黑色边框空心)
     */
    HOLLOW_DARK(1, ButtonColorResolver.resolve(ButtonColorResolver.DARK_STROKE), Color.WHITE, ButtonColorResolver.resolve(ButtonColorResolver.DARK_TEXT)),
    /**
     * 按钮样式(灰黑色边框空心)
     */
    HOLLOW_DARK_GRAY(1, Color.parseColor("#CACCD1"), Color.WHITE, ButtonColorResolver.resolve(ButtonColorResolver.DARK_TEXT)),
    /**
     * 按钮样式(橙色实心)
     */
    SOLID_ORANGE(0, Color.parseColor("#FFB025"), Color.parseColor("#FFB025"), Color.WHITE),
    /**
     * 按钮样式(蓝色文字无边框空心)
     */
    HOLLOW_NO_STROKE(0, Color.TRANSPARENT, Color.WHITE, ButtonColorResolver.resolve(ButtonColorResolver.BLUE)),
    /**
     * 按钮样式(蓝色渐变实心)
     */
    SOLID_GRADIENT(0,
            ButtonColorResolver.resolve(ButtonColorResolver.BLUE),
            Color.parseColor("#4CBEFF"),
            Color.WHITE,
            ButtonColorResolver.resolve(ButtonColorResolver.BLUE));
    //实心背景色起始颜色
    private final int solidColor;
    //实心背景色终点颜色
    private final int solidEndColor;
    //描边色
    private final int strokeColor;
    //描边的宽度
    private final int strokeWidth;
    //文字颜色
    private final int textColor;

    /**
     * The arguments come in the order width, stroke colour, fill colour, text colour, which is not
     * the field order. For example, HOLLOW_BLUE(1, blue, WHITE, blue) gives a 1-wide blue stroke,
     * a white fill and blue text. The end colour copies the fill, so getSolidColor and
     * getSolidEndColor return the same value.
     */
    ButtonStyle(int strokeWidth, int strokeColor, int solidColor, int textColor) {
        this.solidColor = solidColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.textColor = textColor;
        solidEndColor = solidColor;
    }

    /**
     * Only SOLID_GRADIENT uses this constructor. Its third argument becomes the start colour and
     * its fifth the end colour, so the fill runs from #4CBEFF to the resolved blue, with a blue
     * stroke colour at width 0 and white text.
     */
    ButtonStyle(int strokeWidth, int strokeColor, int solidStartColor, int textColor, int solidEndColor) {
        this.solidColor = solidStartColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.textColor = textColor;
        this.solidEndColor = solidEndColor;
    }

    public int getSolidColor() {
        return solidColor;
    }

    public int getSolidEndColor() {
        return solidEndColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getTextColor() {
        return textColor;
    }
}
