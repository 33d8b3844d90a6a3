package com.wellatra.base.common.upload;

/**
 * Kind of file an UploadRequest sends; it picks the media call and the Result type.
 */
public enum FileType {
    Image,
    Audio,
    Video,
    Common
}
