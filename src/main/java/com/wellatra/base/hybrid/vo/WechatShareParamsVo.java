package com.wellatra.base.hybrid.vo;

import com.wellatra.base.vo.BaseVO;

public class WechatShareParamsVo extends BaseVO {
    private String imgBase64;

    /**
     * Primitive ints, so an unset scene or type reads as 0, never null.
     */
    private int scene;

    private int type;

    public String getImgBase64() {
        return this.imgBase64;
    }

    public int getScene() {
        return this.scene;
    }

    public int getType() {
        return this.type;
    }

    public void setImgBase64(String paramString) {
        this.imgBase64 = paramString;
    }

    public void setScene(int paramInt) {
        this.scene = paramInt;
    }

    public void setType(int paramInt) {
        this.type = paramInt;
    }
}
