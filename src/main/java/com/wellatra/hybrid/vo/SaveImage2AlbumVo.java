package com.wellatra.hybrid.vo;

/**
 * Params of the page's saveImage2Album call: the image as a data URL ("data:image/png;base64,...")
 * and the file name to save it under.
 */
public class SaveImage2AlbumVo {

    private String base64Image;
    private String fileName;

    public String getBase64Image() {
        return base64Image;
    }

    public String getFileName() {
        return fileName;
    }
}
