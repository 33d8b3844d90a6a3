/*
 * An upload result that adds nothing to the fields inherited from Result.
 */
package com.wellatra.base.common.upload;

/**
 * 普通上传接口
 */

public class GenericUploadResult extends Result {
    public GenericUploadResult() {
    }

}
