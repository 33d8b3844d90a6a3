/*
 * Receives CommonDialogFragment's button taps, one method per button.
 */
package com.wellatra.base.common.dialog;

public interface DialogClickListener {

    void onPositiveClick();

    void onNegativeClick();
}
