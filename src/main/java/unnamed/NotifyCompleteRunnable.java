/*
 * Posted to the UI thread when an image fails to load. If that was the last outstanding result, it
 * passes the collected Uris to the share callback.
 */
package unnamed;

public class NotifyCompleteRunnable implements Runnable {
    @Override
    public void run() {
        if (listener.successes.size() + listener.failures.size() == listener.images.size()) {
            listener.shareCallback.onShare(listener.successes);
        }

    }

    public NotifyCompleteRunnable(ImageLoadListener listener) {
        this.listener = listener;
    }

    public final ImageLoadListener listener;
}
