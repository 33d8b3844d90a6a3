/*
 * Uploads one local file with OkHttp as a raw octet-stream POST whose query names the file type,
 * the file name and an optional key, then turns the JSON answer into a single listener callback.
 * Every public method funnels into uploadFileWithKey, which checks the file, builds the URL and
 * body, and enqueues the call on the shared static client. The answer is parsed on OkHttp's
 * callback thread with a Gson type chosen by answerType. deliver is posted to the UI thread and
 * picks onResponse or onFailure.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatra.library.groups.common.util.UIOnMainThread;
import com.wellatra.library.groups.rxnetwork.upload.UploadRequestBody;
import com.wellatra.media.resp.AudioUploadConfirmResp;
import com.wellatra.media.resp.BaseResponse;
import com.wellatra.media.resp.FileInfoResp;
import com.wellatra.media.resp.GenericUploadConfirmResp;
import com.wellatra.media.resp.ImageUploadConfirmResp;
import com.wellatra.media.resp.VideoUploadConfirmResp;
import com.wellatra.media.upload.MCFileType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;

import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends one file to the media host (ApiConfig): POST media/upload with the raw file as body; the
 * host answers a BaseResponse (code 0) with the stored file's info. Events reach the listener on
 * the main thread. The option listener carries no setting the host reads.
 */
public class UploadService {

    /**
     * Every upload shares this client. Because it is public and non-final it can be replaced, but
     * calls already enqueued stay on the client that created them.
     */
    public static OkHttpClient client = new OkHttpClient();
    private static final Gson GSON = new Gson();

    /**
     * The methods without a key pass null, so no key parameter is sent. The WithKey ones fix the
     * type instead.
     */
    public static void uploadImage(String path, NoOpListener options, UploadListener listener) {
        uploadFileWithKey(null, MCFileType.IMAGE, path, options, listener);
    }

    public static void uploadAudio(String path, NoOpListener options, UploadListener listener) {
        uploadFileWithKey(null, MCFileType.AUDIO, path, options, listener);
    }

    public static void uploadVideo(String path, NoOpListener options, UploadListener listener) {
        uploadFileWithKey(null, MCFileType.VIDEO, path, options, listener);
    }

    public static void uploadFile(MCFileType type, String path, NoOpListener options, UploadListener listener) {
        uploadFileWithKey(null, type, path, options, listener);
    }

    public static void uploadImageWithKey(String key, String path, NoOpListener options, UploadListener listener) {
        uploadFileWithKey(key, MCFileType.IMAGE, path, options, listener);
    }

    public static void uploadAudioWithKey(String key, String path, NoOpListener options, UploadListener listener) {
        uploadFileWithKey(key, MCFileType.AUDIO, path, options, listener);
    }

    public static void uploadVideoWithKey(String key, String path, NoOpListener options, UploadListener listener) {
        uploadFileWithKey(key, MCFileType.VIDEO, path, options, listener);
    }

    /**
     * key (may be null) tells the host which business the file belongs to.
     */
    public static void uploadFileWithKey(String key, MCFileType type, String path, NoOpListener options, UploadListener listener) {
        // A missing path or a directory fails at once with code -1, on the calling thread, and
        // nothing is sent.
        File file = new File(path);
        if (!file.isFile()) {
            listener.onFailure("-1", "file not found: " + path);
            return;
        }
        // HttpUrl encodes the query values. For an IMAGE upload of /x/a.png with a null key, the
        // query is type=IMAGE&name=a.png.
        HttpUrl.Builder url = HttpUrl.get(ApiConfig.getInstance().buildUrl("media/upload")).newBuilder()
                .addQueryParameter("type", type.name())
                .addQueryParameter("name", file.getName());
        if (key != null) {
            url.addQueryParameter("key", key);
        }
        // The listener is handed to the body itself as well as receiving the final callbacks
        // below.
        UploadRequestBody body = new UploadRequestBody(file, "application/octet-stream", AndroidSchedulers.mainThread(), listener, 0, false);
        client.newCall(new Request.Builder().url(url.build()).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures use code -1, and String.valueOf turns a null exception
                // message into the text null.
                UIOnMainThread.runOnUiThread(() -> listener.onFailure("-1", String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BaseResponse<FileInfoResp> answer;
                try {
                    // The whole body is read here, off the main thread. An empty body makes Gson
                    // return null, which deliver reports with the HTTP status, and malformed JSON
                    // lands in the catch with the HTTP code.
                    answer = GSON.fromJson(response.body().string(), answerType(type));
                } catch (RuntimeException e) {
                    UIOnMainThread.runOnUiThread(() -> listener.onFailure(String.valueOf(response.code()), String.valueOf(e.getMessage())));
                    return;
                }
                UIOnMainThread.runOnUiThread(() -> deliver(response, answer, listener));
            }
        });
    }

    private static void deliver(Response response, BaseResponse<FileInfoResp> answer, UploadListener listener) {
        // There are three failure cases: no parsed answer, a nonzero code, or code 0 without data.
        // For example, {"code":2001,"msg":"x"} gives onFailure("2001","x"), while an empty 502
        // body gives "502" and the reason phrase.
        if (answer == null || answer.getCode() != 0 || answer.getData() == null) {
            listener.onFailure(answer == null ? String.valueOf(response.code()) : String.valueOf(answer.getCode()),
                    answer == null ? response.message() : answer.getMsg());
        } else {
            listener.onResponse(answer.getData());
        }
    }

    /**
     * IMAGE, AUDIO and VIDEO each get their own data class, and every other file type falls back
     * to the generic one.
     */
    private static Type answerType(MCFileType type) {
        switch (type) {
            case IMAGE:
                return new TypeToken<BaseResponse<ImageUploadConfirmResp>>() { }.getType();
            case AUDIO:
                return new TypeToken<BaseResponse<AudioUploadConfirmResp>>() { }.getType();
            case VIDEO:
                return new TypeToken<BaseResponse<VideoUploadConfirmResp>>() { }.getType();
            default:
                return new TypeToken<BaseResponse<GenericUploadConfirmResp>>() { }.getType();
        }
    }
}
