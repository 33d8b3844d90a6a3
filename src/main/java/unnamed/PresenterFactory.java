package unnamed;

import com.wellatra.base.mvp.v2.AbstractPresenter;
import com.wellatra.base.mvp.v2.PresenterInject;

/**
 * Creates the presenter that a screen names with @PresenterInject (on its class or a superclass).
 */
public class PresenterFactory {

    /**
     * Returns null when no @PresenterInject is found.
     */
    public static AbstractPresenter createPresenter(Object view) {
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
