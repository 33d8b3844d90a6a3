package unnamed;

import com.wellatra.mvp.annotation.PresenterInject;

/**
 * Creates the presenter a com.wellatra.mvp screen names with its @PresenterInject (on its class or
 * a superclass); null when there is none.
 */
public class PresenterFactory2 {

    public static MvpPresenter createPresenter(Object view) {
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            PresenterInject inject = c.getAnnotation(PresenterInject.class);
            if (inject != null) {
                try {
                    return inject.value().getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("can't create " + inject.value(), e);
                }
            }
        }
        return null;
    }
}
