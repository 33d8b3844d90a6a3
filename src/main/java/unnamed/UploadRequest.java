/*
 * Describes an upload: its files, type and callbacks, filled in through Builder and handed whole
 * to UploadHelper by upload. init keeps the application context in a static field and sets the
 * media host environment on ApiConfig from the host switch.
 */
package unnamed;

import android.content.Context;

import com.comm.log.SwitchHostActivity;
import com.wellatra.base.common.upload.FileType;
import com.wellatra.media.upload.MCEnvType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads files to the media host.
 */
public class UploadRequest {

    public static Context context;

    public List<File> files = new ArrayList<>();
    public FileType type = FileType.Common;
    public UploadCallback callback;
    public MultiUploadCallback multiCallback;
    public boolean useListener;

    /**
     * Keeps the application and picks the media host from the debug host switch.
     */
    public static void init(Context context) {
        // The application context is kept rather than the given one, so the static field does not
        // hold an activity.
        UploadRequest.context = context.getApplicationContext();
        // "qa", "pl" and "dev" select those environments, and any other value, such as "prod",
        // selects ON_LINE. A null value throws NullPointerException in the switch.
        switch (SwitchHostActivity.getHostEnv(UploadRequest.context)) {
            case "qa":
                ApiConfig.getInstance().setEnvironment(MCEnvType.QA);
                break;
            case "pl":
                ApiConfig.getInstance().setEnvironment(MCEnvType.PL);
                break;
            case "dev":
                ApiConfig.getInstance().setEnvironment(MCEnvType.DEV);
                break;
            default:
                ApiConfig.getInstance().setEnvironment(MCEnvType.ON_LINE);
        }
    }

    public void upload() {
        new UploadHelper().upload(this);
    }

    public static class Builder {
        private final UploadRequest request = new UploadRequest();

        /**
         * Each call appends one more file; files already added are kept.
         */
        public Builder setFile(File file) {
            request.files.add(file);
            return this;
        }

        public Builder setFileType(FileType type) {
            request.type = type;
            return this;
        }

        public <T extends com.wellatra.base.common.upload.Result> Builder setCallback(UploadCallback<T> callback) {
            request.callback = callback;
            return this;
        }

        /**
         * The same request object is returned on every call, so Builder calls made after build
         * still change it.
         */
        public UploadRequest build() {
            return request;
        }
    }
}
