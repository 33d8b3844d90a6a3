/*
 * Adds no members to FileInfoResp; the audio and video confirm responses both extend it.
 */
package com.wellatra.media.resp;

public class GenericUploadConfirmResp extends FileInfoResp {

}
