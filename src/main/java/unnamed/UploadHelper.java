/*
 * Starts uploads of one or many local files through a static upload service and turns each server
 * response into a typed result. Progress, results and failures are posted to the main thread. A
 * single file reports through a SingleUploadListener and the plain callback. With several files,
 * each file gets a MultiUploadListener, all sharing one results list, so the last response can
 * signal completion through the multi-file callback. The options of the latest upload call are
 * kept in a field, and buildResult reads their type to pick the result class, so each response is
 * shaped by whatever options are current when it arrives.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.wellatra.base.common.upload.AudioUploadResult;
import com.wellatra.base.common.upload.GenericUploadResult;
import com.wellatra.base.common.upload.ImageUploadResult;
import com.wellatra.base.common.upload.Result;
import com.wellatra.base.common.upload.VideoUploadResult;
import com.wellatra.media.resp.AudioUploadConfirmResp;
import com.wellatra.media.resp.FileInfoResp;
import com.wellatra.media.resp.ImageUploadConfirmResp;
import com.wellatra.media.resp.VideoUploadConfirmResp;
import com.wellatra.media.upload.MCFileType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadHelper {

    /**
     * The handler is bound to the main looper, so every callback posted through it runs on the UI
     * thread, whatever thread the service reports on.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Gson gson = new Gson();

    /**
     * Forwards one file's events to the plain callback; if there is no callback, events are only
     * logged.
     */
    public class SingleUploadListener implements UploadListener {
        public UploadCallback callback;

        public SingleUploadListener(UploadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(final String code, final String msg) {
            if (callback != null) {
                // The callback is posted rather than called, so it never runs on the service's
                // reporting thread.
                mainHandler.post(() -> notifyFailure(code, msg));
            } else {
                Log.w("upload", "uploadCallback == null");
            }
        }

        @Override
        public void onProgress(long currentSize, long totalSize, int progress) {
            if (callback != null) {
                // Only the percentage reaches the callback; the byte counts are dropped.
                mainHandler.post(() -> notifyProgress(progress));
            }
            else {
                Log.w("upload", "uploadCallback == null");
            }
        }

        @Override
        public void onResponse(FileInfoResp details) {
            // The result is built on the reporting thread before the callback check, so a response
            // still goes through buildResult even when nobody is listening.
            Result result = buildResult(details);
            if (callback != null) {
                mainHandler.post(() -> notifyResult(result));
            } else {
                Log.w("upload", "uploadHelper.uploadCallback == null");
            }
        }

        private void notifyFailure(String code, String msg) {
            callback.onFailure(code, msg);
        }

        private void notifyProgress(int progress) {
            callback.onProgress(progress);
        }


        private void notifyResult(Result result) {
            callback.onSuccess(result);
        }
    }

    /**
     * There is one instance per file, but results and total are shared by all listeners of a
     * batch: total is the file count, and results fills as responses arrive.
     */
    public class MultiUploadListener implements UploadListener {
        public MultiUploadCallback callback;
        public List<Result> results;
        public int total;

        public MultiUploadListener(MultiUploadCallback callback, List<Result> results, int total) {
            this.callback = callback;
            this.results = results;
            this.total = total;
        }

        @Override
        public void onFailure(final String code, final String message) {
            // If the shared list is null, the failure is dropped with a log line before the
            // callback is considered.
            if (results == null) {
                Log.w("upload", "onFailure() ==> resultsContainer == null");
                return;
            }
            if (callback != null) {
                // notifyFailure reads results when it runs on the main thread, so the callback
                // gets the list and count of files that had succeeded by then.
                mainHandler.post(() -> notifyFailure(code, message));
            } else {
                Log.w("upload", "onFailure() ==> uploadHelper.mutilUploadCallback == null");
            }

        }

        @Override
        public void onProgress(long currentSize, long totalSize, int progress) {
            if (callback != null) {
                mainHandler.post(() -> notifyProgress(progress));
            }
        }

        @Override
        public void onResponse(FileInfoResp details) {
            Result result = buildResult(details);
            if (results == null) {
                Log.w("upload", "onResponse() => results == null");
                return;
            } else {
                if (results != null) {
                    // Results are appended in the order responses arrive, not in the order the
                    // files were listed.
                    results.add(result);
                }
                if (callback != null) {
                    mainHandler.post(() -> notifyResult(result));
                } else {
                    Log.w("upload", "onResponse() => mutilUploadCallback == null");
                }
            }

            // Completion is counted, not tracked per file. With three files, the third successful
            // response brings the size to 3 and posts onAllDone after that file's own result. A
            // failed file adds nothing, so its batch never reaches the total.
            if (results.size() == total) {
                if (callback != null) {
                    mainHandler.post(() -> notifyAllDone());
                } else {
                    Log.w("upload", "onResponse() => mutilUploadCallback == null");
                }
            }
        }

        private void notifyFailure(String code, String message) {
            callback.onFailure(code, message, results, results.size());
        }

        private void notifyProgress(int progress) {
            // The second argument is how many files had finished when the post ran, not which file
            // this progress belongs to.
            callback.onProgress(progress, results.size());
        }

        private void notifyResult(Result result) {
            callback.onResult(result);
        }

        private void notifyAllDone() {
            callback.onAllDone(results);
        }
    }

    /**
     * Replaced on each upload call and read later by buildResult from every listener.
     */
    public UploadRequest options;

    /**
     * Dispatches by file count. One file takes the single path with options.callback; several take
     * the batch path with options.multiCallback. An empty list is only logged, so no callback
     * hears of it.
     */
    public void upload(UploadRequest options) {
        this.options = options;
        NoOpListener uploadListener = null;
        // Without useListener the service receives null in place of the extra listener; with it,
        // the listener is given the current user id as a string and the value 10.
        if (options.useListener) {
            uploadListener = new NoOpListener();
            uploadListener.onString(String.valueOf(AppContext.getInstance().getUserId()));
            uploadListener.onInteger(10);
        }

        if (options.files.size() == 1) {
            // Any type other than Image, Audio or Video is sent as a common file through
            // uploadFile.
            switch (options.type) {
                case Image:
                    UploadService.uploadImage(options.files.get(0).getAbsolutePath(), uploadListener, new SingleUploadListener(options.callback));
                    break;
                case Audio:
                    UploadService.uploadAudio(options.files.get(0).getAbsolutePath(), uploadListener, new SingleUploadListener(options.callback));
                    break;
                case Video:
                    UploadService.uploadVideo(options.files.get(0).getAbsolutePath(), uploadListener, new SingleUploadListener(options.callback));
                    break;
                default:
                    UploadService.uploadFile(MCFileType.COMMON, options.files.get(0).getAbsolutePath(),
                            uploadListener, new SingleUploadListener(options.callback));
                    break;
            }
        } else if (options.files.size() > 1) {
            try {
                // One list is shared by every listener in this batch; it is created per call, so
                // two batches never mix their results.
                List<Result> results = new ArrayList<>();
                for (File file : options.files) {
                    switch (options.type) {
                        case Image:
                            UploadService.uploadImage(file.getAbsolutePath(), uploadListener, new MultiUploadListener(options.multiCallback, results, options.files.size()));
                            break;
                        case Audio:
                            UploadService.uploadAudio(file.getAbsolutePath(), uploadListener, new MultiUploadListener(options.multiCallback, results, options.files.size()));
                            break;
                        case Video:
                            UploadService.uploadVideo(file.getAbsolutePath(), uploadListener, new MultiUploadListener(options.multiCallback, results, options.files.size()));
                            break;
                        default:
                            UploadService.uploadFile(MCFileType.COMMON, file.getAbsolutePath(),
                                    uploadListener, new MultiUploadListener(options.multiCallback, results, options.files.size()));
                            break;
                    }
                }
            } catch (Exception e) {
                if (options.callback != null) {
                    options.callback.onFailure(String.valueOf(-100), "上传失败");
                }
                if (options.multiCallback != null) {
                    options.multiCallback.onFailure(String.valueOf(-100), "上传失败", null, 0);
                }
            }

        } else {
            Log.w("upload", "urls.size == 0");
        }
    }


    /**
     * Picks the result class from options.type and casts the response to the matching confirm
     * type, so a response of another class for that type fails with a ClassCastException.
     */
    public final Result buildResult(FileInfoResp details) {
        Result baseFileResult;
        switch (options.type) {
            case Audio:
                AudioUploadConfirmResp audioDetails = (AudioUploadConfirmResp) details;
                baseFileResult = new AudioUploadResult();
                // Width and height are copied only when present, leaving the result's defaults
                // otherwise; the generic case copies neither.
                if (audioDetails.getWidth() != null) {
                    baseFileResult.width = audioDetails.getWidth();
                }
                if (audioDetails.getHeight() != null) {
                    baseFileResult.height = audioDetails.getHeight();
                }
                // The detail is converted by writing it to JSON and reading it back as the
                // result's own detail class, which maps fields by matching name.
                if (audioDetails.getDetail() != null) {
                    ((AudioUploadResult) baseFileResult).setDetail(gson.fromJson(gson.toJson(audioDetails.getDetail()),
                            AudioUploadResult.AudioDetail.class));
                }
                break;
            case Image:
                ImageUploadConfirmResp imageDetails = (ImageUploadConfirmResp) details;
                baseFileResult = new ImageUploadResult();
                if (imageDetails.getWidth() != null) {
                    baseFileResult.width = imageDetails.getWidth();
                }
                if (imageDetails.getHeight() != null) {
                    baseFileResult.height = imageDetails.getHeight();
                }
                break;
            case Video:
                VideoUploadConfirmResp videoDetails = (VideoUploadConfirmResp) details;
                baseFileResult = new VideoUploadResult();
                if (videoDetails.getWidth() != null) {
                    baseFileResult.width = videoDetails.getWidth();
                }
                if (videoDetails.getHeight() != null) {
                    baseFileResult.height = videoDetails.getHeight();
                }
                if (videoDetails.getDetail() != null) {
                    ((VideoUploadResult) baseFileResult).setDetail(gson.fromJson(gson.toJson(videoDetails.getDetail()), VideoUploadResult.VideoDetail.class));
                }
                break;
            default:
                baseFileResult = new GenericUploadResult();
                break;
        }

        // Fields common to every type are filled after the switch, from the base response.
        baseFileResult.mediaId = details.getMediaId();
        baseFileResult.url = details.getFileMd5();
        baseFileResult.fileSize = details.getFileSize();
        baseFileResult.name = details.getName();
        baseFileResult.url = details.getUrl();

        return baseFileResult;
    }


    /**
     * Follows the same flow as upload, except that each service call is the WithKey variant and
     * receives behaviorSource as its first argument.
     */
    public void uploadWithKey(UploadRequest options, String behaviorSource) {
        this.options = options;
        NoOpListener uploadListener = null;
        if (options.useListener) {
            uploadListener = new NoOpListener();
            uploadListener.onString(String.valueOf(AppContext.getInstance().getUserId()));
            uploadListener.onInteger(10);
        }

        if (options.files.size() == 1) {
            switch (options.type) {
                case Image:
                    UploadService.uploadImageWithKey(behaviorSource, options.files.get(0).getAbsolutePath(),
                            uploadListener, new SingleUploadListener(options.callback));
                    break;
                case Audio:
                    UploadService.uploadAudioWithKey(behaviorSource, options.files.get(0).getAbsolutePath(),
                            uploadListener, new SingleUploadListener(options.callback));
                    break;
                case Video:
                    UploadService.uploadVideoWithKey(behaviorSource, options.files.get(0).getAbsolutePath(),
                            uploadListener, new SingleUploadListener(options.callback));
                    break;
                default:
                    UploadService.uploadFileWithKey(behaviorSource, MCFileType.COMMON, options.files.get(0).getAbsolutePath(),
                            uploadListener, new SingleUploadListener(options.callback));
                    break;
            }
        } else if (options.files.size() > 1) {
            try {
                List<Result> results = new ArrayList<>();
                for (File file : options.files) {
                    switch (options.type) {
                        case Image:
                            UploadService.uploadImageWithKey(behaviorSource, file.getAbsolutePath(),
                                    uploadListener, new MultiUploadListener(options.multiCallback,
                                            results, options.files.size()));
                            break;
                        case Audio:
                            UploadService.uploadAudioWithKey(behaviorSource, file.getAbsolutePath(),
                                    uploadListener, new MultiUploadListener(options.multiCallback,
                                            results, options.files.size()));
                            break;
                        case Video:
                            UploadService.uploadVideoWithKey(behaviorSource, file.getAbsolutePath(),
                                    uploadListener, new MultiUploadListener(options.multiCallback,
                                            results, options.files.size()));
                            break;
                        default:
                            UploadService.uploadFileWithKey(behaviorSource, MCFileType.COMMON, file.getAbsolutePath(),
                                    uploadListener, new MultiUploadListener(options.multiCallback,
                                            results, options.files.size()));
                            break;
                    }
                }
            } catch (Exception e) {
                if (options.callback != null) {
                    options.callback.onFailure(String.valueOf(-100), "上传失败");
                }
                if (options.multiCallback != null) {
                    options.multiCallback.onFailure(String.valueOf(-100), "上传失败", null, 0);
                }
            }

        } else {
            // An empty file list is only logged here too.
            Log.w("upload", "urls.size == 0");
        }
    }
}
