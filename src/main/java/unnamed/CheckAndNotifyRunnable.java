/*
 * Runs on the UI thread after a background save. Once successes plus failures cover every image,
 * it hands the collected Uris to the share callback.
 */
package unnamed;

public class CheckAndNotifyRunnable implements Runnable {

    public CheckAndNotifyRunnable(SaveToGalleryTask task) {
        super();
        this.task = task;
    }

    @Override
    public void run() {
        if (task.listener.successes.size() + task.listener.failures.size() == task.listener.images.size()) {
            task.listener.shareCallback.onShare(task.listener.successes);
        }
    }

    public final SaveToGalleryTask task;
}
