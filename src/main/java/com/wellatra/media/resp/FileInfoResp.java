package com.wellatra.media.resp;

import java.io.Serializable;

/**
 * What the media host answers for a stored file: its id, address, checksum, size and name.
 */
public class FileInfoResp implements Serializable {

    private String mediaId;

    private String url;

    private String fileMd5;

    private long fileSize;

    private String name;

    public String getMediaId() {
        return mediaId;
    }

    public String getUrl() {
        return url;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getName() {
        return name;
    }
}
