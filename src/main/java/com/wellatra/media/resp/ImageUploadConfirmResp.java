package com.wellatra.media.resp;

/**
 * Upload confirmation for an image: its pixel size, null when the host did not read one.
 */
public class ImageUploadConfirmResp extends GenericUploadConfirmResp {

    private Integer height;

    private Integer width;

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }
}
