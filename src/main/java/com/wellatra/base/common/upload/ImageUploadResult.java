/*
 * An image upload result that adds nothing to the fields inherited from Result.
 */
package com.wellatra.base.common.upload;

/**
 * 图片上传接口
 */
public class ImageUploadResult extends Result {
    public ImageUploadResult() {
    }
}
