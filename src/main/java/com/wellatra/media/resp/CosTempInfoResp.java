package com.wellatra.media.resp;

import java.io.Serializable;

/**
 * Temporary storage credentials of a pre-upload answer (PreUploadResp); no member is read here.
 */
public class CosTempInfoResp implements Serializable {
}
