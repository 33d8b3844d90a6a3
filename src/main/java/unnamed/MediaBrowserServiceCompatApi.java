/*
 * Adapts platform MediaBrowserService item-load requests to an ItemLoader. createServiceImpl
 * builds the adapter from a context and a loader. onLoadItem casts the stored serviceProxy field
 * to ItemLoader and passes it the item ID, with the platform result wrapped in a ResultHolder.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

import androidx.annotation.RequiresApi;

@RequiresApi
public class MediaBrowserServiceCompatApi {

    public interface ItemLoader extends MediaBrowserServiceBridge.ServiceProxy {

        void loadItem(String itemId, MediaBrowserServiceBridge.ResultHolder<Parcel> result);
    }

    /**
     * Returned as Object, so callers hold it without referring to the adapter class.
     */
    public static Object createServiceImpl(Context context, MediaBrowserServiceCompatApi.ItemLoader itemLoader) {
        return new MediaBrowserServiceCompatApi.MediaBrowserServiceImpl(context, itemLoader);
    }

    public static class MediaBrowserServiceImpl extends MediaBrowserServiceBridge.ServiceAdapter {

        public MediaBrowserServiceImpl(Context context, MediaBrowserServiceCompatApi.ItemLoader loader) {
            super(context, loader);
        }

        @Override
        public void onLoadItem(String itemId, MediaBrowserService.Result<MediaBrowser.MediaItem> result) {
            ((MediaBrowserServiceCompatApi.ItemLoader) this.serviceProxy).loadItem(itemId, new MediaBrowserServiceBridge.ResultHolder<>(result));
        }
    }
}
