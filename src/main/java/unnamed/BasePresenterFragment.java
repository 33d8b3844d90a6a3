/*
 * The presenter is created and attached in onCreate and told of onDestroy, so it exists before the
 * view is built. Layout inflation, click routing and messages go through overridable hooks.
 * Loading indicators are delegated to the host activity.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.base.mvp.v2.AbstractPresenter;

/**
 * Fragment base of the MVP v2 screens: shows getLayoutId(), creates the presenter named by
 * @PresenterInject and forwards the lifecycle to it, routes clicks to onViewClick.
 */
public abstract class BasePresenterFragment<P extends AbstractPresenter> extends Fragment
        implements BaseView, View.OnClickListener {

    /**
     * Null when PresenterFactory returns none; the lifecycle calls below then skip it.
     */
    public P presenter;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) PresenterFactory.createPresenter(this);
        if (presenter != null) {
            presenter.attachView(this);
            presenter.onCreate(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False because the fragment framework adds the view to the container itself; attaching
        // here would give the view two parents.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy(this);
        }
    }

    public <T extends View> T findView(int id) {
        // getView is null before onCreateView has returned, so this fails if called earlier, for
        // example from onCreate.
        return getView().findViewById(id);
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public void onViewClick(View v) {
    }

    public void showToast(CharSequence text) {
        // Null text is ignored, so a failure without a message shows no toast.
        if (text != null) {
            ToastUtil.show(getActivity(), text.toString());
        }
    }

    @Override
    public void showLoading() {
        // If the host activity does not implement BaseView, no loading indicator is shown.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    @Override
    public void showMessage(CharSequence message) {
        showToast(message);
    }
}
