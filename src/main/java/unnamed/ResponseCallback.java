package unnamed;

import com.wellatra.base.activity.BaseActivity;

/**
 * Answer of a RequestPresenter call; a failure is shown on the screen.
 */
public abstract class ResponseCallback<T> {

    public final BaseActivity activity;

    public ResponseCallback(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(T data);

    public void onError(Throwable e) {
        activity.showToast(e.getMessage());
    }
}
