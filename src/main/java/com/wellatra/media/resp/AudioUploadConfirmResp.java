/*
 * Carries the result of confirming an audio upload: the inherited file fields plus a height, a
 * width and a nested detail that holds the duration. It is made of plain getters and setters, and
 * every field reads null until it is set.
 */
package com.wellatra.media.resp;

import java.io.Serializable;
import java.math.BigDecimal;

public class AudioUploadConfirmResp extends GenericUploadConfirmResp {

    private AudioDetail detail;

    private Integer height;

    private Integer width;


    public static class AudioDetail implements Serializable {

        /**
         * BigDecimal keeps a fractional duration in exact decimal form.
         */
        private BigDecimal duration;


        public BigDecimal getDuration() {
            return duration;
        }

        public void setDuration(BigDecimal duration) {
            this.duration = duration;
        }
    }

    public AudioDetail getDetail() {
        return detail;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }

    public void setDetail(AudioDetail detail) {
        this.detail = detail;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
