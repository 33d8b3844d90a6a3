package unnamed;

/**
 * Presenter of the com.wellatra.mvp stack: holds its view from attachView until onDestroy.
 */
public abstract class MvpPresenter<V extends MvpView, M extends MvpModel> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void onCreate(Object owner) {
    }

    public void onResume(Object owner) {
    }

    public void onPause(Object owner) {
    }

    public void onDestroy(Object owner) {
        view = null;
    }
}
