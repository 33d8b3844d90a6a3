package unnamed;

import com.wellatra.mvp.annotation.PresenterInject;

/**
 * Creates the presenter a com.wellatra.mvp screen names with its @PresenterInject (on its class or
 * a superclass); null when there is none.
 */
public class MvpPresenterFactory {

    public static MvpPresenter createPresenter(Object view) {
        PresenterInject inject = PresenterFactory.find(view, PresenterInject.class);
        return inject == null ? null : PresenterFactory.instantiate(inject.value());
    }
}
