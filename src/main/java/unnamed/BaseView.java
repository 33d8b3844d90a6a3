package unnamed;

import android.content.Context;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    /** v2 screens override this; first-stack screens show it through showInfo. */
    default void showMessage(CharSequence message) {
        showInfo(message);
    }

    /** The first MVP stack's name for showMessage. */
    default void showInfo(CharSequence message) {
    }

    default void showTip(CharSequence message) {
        showInfo(message);
    }

    Context getContext();
}
