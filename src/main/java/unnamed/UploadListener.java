package unnamed;

import com.wellatra.media.resp.FileInfoResp;

/**
 * Events of one file's upload to the media host, reported on the main thread.
 */
public interface UploadListener {

    void onProgress(long uploadedSize, long totalSize, int progress);

    void onResponse(FileInfoResp fileInfo);

    void onFailure(String code, String msg);
}
