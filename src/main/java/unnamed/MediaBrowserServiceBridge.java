/*
 * Connects the framework MediaBrowserService to a ServiceProxy. ServiceAdapter forwards each root
 * request and each children request to the proxy. For children, it wraps the framework's result in
 * a ResultHolder, which the proxy can use to reply. The holder keeps the raw Result whatever its
 * type argument is.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

import java.util.List;

public class MediaBrowserServiceBridge {

    public interface ServiceProxy {

        MediaBrowserService.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints);

        void onLoadChildren(String parentId, ResultHolder<List<Parcel>> result);
    }

    public static class ResultHolder<T> {
        public final MediaBrowserService.Result result;

        public ResultHolder(MediaBrowserService.Result result) {
            this.result = result;
        }
    }

    /**
     * A framework MediaBrowserService that hands root and children requests to its proxy.
     */
    public static class ServiceAdapter extends MediaBrowserService {
        public final ServiceProxy serviceProxy;

        public ServiceAdapter(Context context, ServiceProxy serviceProxy) {
            // attachBaseContext gives the service its context, because this adapter is constructed
            // directly rather than created by the system.
            attachBaseContext(context);
            this.serviceProxy = serviceProxy;
        }

        @Override
        public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
            return serviceProxy.onGetRoot(clientPackageName, clientUid, rootHints);
        }

        @Override
        public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
            // The framework result is passed inside a holder typed for Parcel lists, so the proxy
            // must send matching items back.
            serviceProxy.onLoadChildren(parentId, new ResultHolder<>(result));
        }
    }
}
