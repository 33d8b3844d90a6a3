/*
 * The risk-check outcome attached to an upload Result: a label, a numeric level and the media id
 * it refers to.
 */
package com.wellatra.base.common.upload;

import com.wellatra.base.vo.BaseVO;

/**
 * 风控检测结果
 */

public class ResultRiskInfo extends BaseVO {
    /**
     * The level value that marks content as risky; compare it with getLevel().
     */
    public static final int LEVEL_RISK = 2; // 有风险
    private String label; // 风险标识
    private int level; // 风险等级
    /**
     * Held as a long here, while Result.mediaId is a String.
     */
    private long mediaId; // 文件id

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }
}
