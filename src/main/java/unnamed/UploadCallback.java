package unnamed;

import com.wellatra.base.common.upload.Result;

/**
 * Outcome of a one-file UploadRequest, on the main thread. progress is 0-100.
 */
public interface UploadCallback<T extends Result> {

    void onSuccess(T result);

    void onProgress(int progress);

    void onFailure(String code, String msg);
}
