package com.wellatra.media.upload;

/**
 * @description 文件上传环境类型
 */
public enum MCEnvType {

    /**
     * Code that relies on ordinal() or values() depends on this declaration order.
     */
    ON_LINE,

    PL,

    /**
     * 测试
     */
    QA,

    /**
     * 开发
     */
    DEV,
}
