package unnamed;

import com.wellatra.base.mvp.v2.AbstractPresenter;
import com.wellatra.base.mvp.v2.PresenterInject;

import java.lang.annotation.Annotation;

/**
 * Creates the presenter that a screen names with @PresenterInject (on its class or a superclass).
 */
public class PresenterFactory {

    /**
     * Returns null when no @PresenterInject is found.
     */
    public static AbstractPresenter createPresenter(Object view) {
        PresenterInject inject = find(view, PresenterInject.class);
        return inject == null ? null : instantiate(inject.value());
    }

    /**
     * The annotation of that type on view's class or its nearest superclass that has one, or null.
     */
    static <A extends Annotation> A find(Object view, Class<A> type) {
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            A inject = c.getAnnotation(type);
            if (inject != null) {
                return inject;
            }
        }
        return null;
    }

    static <P> P instantiate(Class<P> presenter) {
        try {
            return presenter.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't create " + presenter, e);
        }
    }
}
