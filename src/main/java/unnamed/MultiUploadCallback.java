package unnamed;

import com.wellatra.base.common.upload.Result;

import java.util.List;

/**
 * Outcome of a several-file UploadRequest, on the main thread.
 */
public interface MultiUploadCallback {

    void onFailure(String code, String msg, List<Result> results, int doneCount);

    void onProgress(int progress, int doneCount);

    void onResult(Result result);

    void onAllDone(List<Result> results);
}
