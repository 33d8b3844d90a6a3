package com.wellatra.media.upload;

/**
 * @description 文件上传类型
 */
public enum MCFileType {

    /**
     * 普通文件
     */
    COMMON,

    /**
     * 图片文件
     */
    IMAGE,

    /**
     * 视频文件
     */
    VIDEO,

    /**
     * 音频文件
     */
    AUDIO,

}
