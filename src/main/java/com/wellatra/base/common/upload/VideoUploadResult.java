/*
 * Extends the upload Result with a VideoDetail holding the video's duration and a VideoCoverInfo
 * for its cover image. The cover has its own dimensions, media id and url, separate from those of
 * the video inherited from Result. Both nested classes are static and implement Serializable.
 */
package com.wellatra.base.common.upload;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 视频上传接口，有封面和时长
 */
public class VideoUploadResult extends Result {
    private VideoDetail detail;

    public VideoDetail getDetail() {
        return detail;
    }

    public void setDetail(VideoDetail detail) {
        this.detail = detail;
    }

    public static class VideoDetail implements Serializable {
        private VideoCoverInfo mediaCover;
        /**
         * Duration as a BigDecimal, as in the audio result's detail.
         */
        private BigDecimal duration;

        public BigDecimal getDuration() {
            return duration;
        }

        public VideoCoverInfo getMediaCover() {
            return mediaCover;
        }

        public void setDuration(BigDecimal duration) {
            this.duration = duration;
        }

        public void setMediaCover(VideoCoverInfo mediaCover) {
            this.mediaCover = mediaCover;
        }
    }

    public static class VideoCoverInfo implements Serializable {
        /**
         * The cover dimensions are boxed Long, so they can be null, unlike the int width and
         * height in Result.
         */
        private Long width;
        private Long height;
        /**
         * The cover image's own id and address, distinct from the video's mediaId and url in
         * Result.
         */
        private String mediaId;
        private String url;

        public Long getHeight() {
            return height;
        }

        public String getMediaId() {
            return mediaId;
        }

        public String getUrl() {
            return url;
        }

        public Long getWidth() {
            return width;
        }

        public void setHeight(Long height) {
            this.height = height;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(Long width) {
            this.width = width;
        }
    }
}
