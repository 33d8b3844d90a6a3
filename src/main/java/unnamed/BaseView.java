package unnamed;

import android.content.Context;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showMessage(CharSequence message);

    Context getContext();
}
