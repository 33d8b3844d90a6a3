package com.wellatra.media.resp;

/**
 * The file as the host already knows it, in a pre-upload answer (PreUploadResp).
 */
public class PreFileInfoResp extends FileInfoResp {
}
