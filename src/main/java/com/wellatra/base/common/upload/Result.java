/*
 * Common fields returned after a successful upload: file name, server address, media id, size,
 * width, height and the risk-check outcome. The fields are public, so callers and subclasses read
 * them directly as well as through the risk-info accessors.
 */
package com.wellatra.base.common.upload;

import com.wellatra.base.vo.BaseVO;

/**
 * 上传结果，是上传成功后返回的
 */

public class Result extends BaseVO implements Comparable<Result> {
    /**
     * 文件名
     */
    public String name;
    /**
     * 文件在服务器上的地址
     */
    public String url;
    /**
     * 文件id
     */
    public String mediaId;
    /**
     * 上传的文件大小
     */
    public long fileSize;
    /**
     * 上传的文件宽度
     */
    public int width;
    /**
     * 上传的文件高度
     */
    public int height;
    public ResultRiskInfo riskInfo; // 风控检测结果

    public ResultRiskInfo getRiskInfo() {
        return riskInfo;
    }

    public void setRiskInfo(ResultRiskInfo resultRiskInfo) {
        this.riskInfo = resultRiskInfo;
    }

    @Override
    public int compareTo(Result o) {
        // Orders results by name using String.compareTo, lexicographically by UTF-16 code unit. A
        // null name on either side throws NullPointerException.
        return name.compareTo(o.name);
    }
}
