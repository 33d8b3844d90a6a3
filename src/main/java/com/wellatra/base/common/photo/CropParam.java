package com.wellatra.base.common.photo;

import java.io.Serializable;

/**
 * How a picked photo is cropped: circle or not, the output width (fixWid) and height / width
 * (ratio).
 */
public class CropParam implements Serializable {

    public boolean isCircle;
    public float fixWid;
    public float ratio;

    public CropParam(boolean isCircle, float fixWid, float ratio) {
        this.isCircle = isCircle;
        this.fixWid = fixWid;
        this.ratio = ratio;
    }
}
