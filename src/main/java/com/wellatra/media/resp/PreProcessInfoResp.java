/*
 * Holds three string values from a pre-processing step: a media type, a media type id and a save
 * key. They are plain mutable fields, and none is checked or given a default, so each one reads
 * null until its setter runs.
 */
package com.wellatra.media.resp;

import java.io.Serializable;

public class PreProcessInfoResp implements Serializable {

    private String mediaType;

    private String mediaTypeId;

    private String saveKey;

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaTypeId() {
        return mediaTypeId;
    }

    public String getSaveKey() {
        return saveKey;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaTypeId(String mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    public void setSaveKey(String saveKey) {
        this.saveKey = saveKey;
    }

}
