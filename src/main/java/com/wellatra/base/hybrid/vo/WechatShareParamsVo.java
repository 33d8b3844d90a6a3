/*
 * Carries an image as a Base64 string plus two integer codes, scene and type, as a bean extending
 * BaseVO; both integers read as 0 until set.
 */
package com.wellatra.base.hybrid.vo;

import com.wellatra.base.vo.BaseVO;

public class WechatShareParamsVo extends BaseVO {
    private String imgBase64;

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

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setType(int type) {
        this.type = type;
    }
}
