/*
 * Answer to a pre-upload request: two flags say whether the file is one to compensate and whether
 * upload handling should go on, and three nested objects carry temporary storage info, file info
 * and pre-processing info. The Gson SerializedName annotations bind the flags to the JSON keys
 * compensate and continue. As a result, the is-prefixed Java field names never appear on the wire.
 */
package com.wellatra.media.resp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreUploadResp implements Serializable {

    /**
     * 是否要补偿的文件
     */
    @SerializedName("compensate")
    private boolean isCompensate;

    /**
     * 是否要进行上传处理
     */
    @SerializedName("continue")
    private boolean isContinue;

    private CosTempInfoResp cosTempInfo;

    private PreFileInfoResp fileInfo;

    private PreProcessInfoResp preProcessInfo;


    public CosTempInfoResp getCosTempInfo() {
        return cosTempInfo;
    }

    public PreFileInfoResp getFileInfo() {
        return fileInfo;
    }

    public PreProcessInfoResp getPreProcessInfo() {
        return preProcessInfo;
    }

    public boolean isCompensate() {
        return isCompensate;
    }

    public boolean isContinue() {
        return isContinue;
    }

    public void setCompensate(boolean compensate) {
        isCompensate = compensate;
    }

    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public void setCosTempInfo(CosTempInfoResp cosTempInfo) {
        this.cosTempInfo = cosTempInfo;
    }

    public void setFileInfo(PreFileInfoResp fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setPreProcessInfo(PreProcessInfoResp preProcessInfo) {
        this.preProcessInfo = preProcessInfo;
    }
}
