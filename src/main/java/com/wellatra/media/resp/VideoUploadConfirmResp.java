/*
 * Carries the result of confirming a video upload: the inherited file fields, the video's height
 * and width, and a detail object with the duration and cover. The cover sits one level deeper:
 * detail holds a VideoCoverInfo with its own media id, url and size.
 */
package com.wellatra.media.resp;

import java.io.Serializable;
import java.math.BigDecimal;

public class VideoUploadConfirmResp extends GenericUploadConfirmResp {

    /**
     * 视频独有细节
     */
    private VideoDetail detail;

    /**
     * 视频高度
     */
    private Integer height;

    /**
     * 视频宽度
     */
    private Integer width;


    /**
     * Both nested types are static, so they can be built and set on their own without an instance
     * of the outer response.
     */
    public static class VideoDetail implements Serializable {

        /**
         * 视频时长
         */
        private BigDecimal duration;

        /**
         * 视频封面信息
         */
        private VideoCoverInfo mediaCover;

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


    /**
     * The cover's height and width are Long, while the video's own height and width are Integer,
     * so moving a value between the two pairs needs a conversion.
     */
    public static class VideoCoverInfo implements Serializable {

        /**
         * 视频封面高度
         */
        private Long height;

        /**
         * 视频封面mediaId
         */
        private String mediaId;

        /**
         * 视频封面url
         */
        private String url;

        /**
         * 视频封面宽度
         */
        private Long width;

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

    public VideoDetail getDetail() {
        return detail;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getWidth() {
        return width;
    }

    public void setDetail(VideoDetail detail) {
        this.detail = detail;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }
}
