/*
 * Extends the upload Result with an AudioDetail that carries the audio duration as a BigDecimal.
 */
package com.wellatra.base.common.upload;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 音频上传接口，有高度和时长
 */
public class AudioUploadResult extends Result {
    private AudioDetail detail;

    public AudioDetail getDetail() {
        return detail;
    }

    public void setDetail(AudioDetail detail) {
        this.detail = detail;
    }

    public void setHeight(Integer height) {
        // Writes the inherited public int height, so the Integer is unboxed and a null argument
        // throws NullPointerException.
        this.height = height;
    }

    public static class AudioDetail implements Serializable {
        private BigDecimal duration;

        public BigDecimal getDuration() {
            return duration;
        }

        public void setDuration(BigDecimal duration) {
            this.duration = duration;
        }
    }
}
