/*
 * Static helpers that build and show the app's dialogs: a fragment-based common dialog, a centred
 * single-choice menu built row by row from string resources, a login-failure screen started
 * through IntentRouter, and a confirm dialog with an optional title and cancel button. Each dialog
 * reports the user's choice through one of the small listener interfaces declared at the end. Each
 * button or row handler dismisses its dialog before it calls the listener. Exceptions thrown by
 * show are caught and printed, so a caller gets no signal when a dialog fails to appear.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.base.BaseApplication;
import com.wellatra.base.R;
import com.wellatra.base.common.dialog.CommonDialogFragment;
import com.wellatra.base.common.dialog.DialogClickListener;

public class DialogUtils {

    /**
     * 展示公共弹窗
     *
     * @param activity
     * @param message
     */
    public static void showCommonDialog(Activity activity, String title, String message, String positive, String negative, DialogClickListener dialogClickListener) {
        // A missing or finishing activity cannot host the fragment, so the call does nothing.
        if (null == activity || activity.isFinishing()) {
            return;
        }
        CommonDialogFragment d = new CommonDialogFragment();
        d.setArg(title, message, positive, negative);
        d.setDialogClickListener(dialogClickListener);
        try {
            // Shown with a null tag, so it cannot later be found by tag; an IllegalStateException
            // is only printed and the dialog is then not shown.
            d.show(activity.getFragmentManager(), null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示菜单
     */
    public static void showContextMenu(Activity activity, int[] items, int selectIndex, ItemSelectListener itemSelectListener) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        PopupDialog dialog = new PopupDialog.Builder(activity).create();
        LinearLayout llContainer = new LinearLayout(activity);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        // items holds string resource ids, one inflated row per id in array order, so the index
        // later passed to the listener is the array index.
        for (int i = 0; i < items.length; i++) {
            View v = View.inflate(activity, R.layout.item_dialog_context_menu, null);
            TextView tvItem = v.findViewById(R.id.tv);
            ImageView ivCheck = v.findViewById(R.id.ivCheck);
            // Only the row whose index equals selectIndex gets the visible check and blue text; a
            // selectIndex outside 0 to length-1, such as -1, marks none. Unchecked rows use
            // INVISIBLE rather than GONE, so the check keeps its space and the text stays aligned.
            if (selectIndex == i) {
                ivCheck.setVisibility(View.VISIBLE);
                tvItem.setTextColor(activity.getResources().getColor(R.color.font_blue));
            } else {
                ivCheck.setVisibility(View.INVISIBLE);
                tvItem.setTextColor(activity.getResources().getColor(R.color.font_black));
            }
            View vDivide = v.findViewById(R.id.vDivide);
            tvItem.setText(activity.getResources().getString(items[i]));
            // Copied into a per-iteration local so the anonymous listener captures this row's
            // index; with three items, tapping the second row reports 1.
            int index = i;
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is dismissed before the listener runs.
                    dialog.dismiss();
                    itemSelectListener.onItemSelected(index);
                }
            });
            // Only the final row hides its divider; an empty items array adds no rows and shows an
            // empty container.
            if (i == items.length - 1) {
                vDivide.setVisibility(View.INVISIBLE);
            }
            llContainer.addView(v);
        }
        llContainer.setBackgroundResource(R.drawable.shape_white_round);
        try {
            dialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The row container becomes the window content after show, centred, and touches outside
        // the menu cancel it.
        Window window = dialog.getWindow();
        window.setContentView(llContainer);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setAttributes(attributes);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 登录失败的弹框
     *
     * @param context
     * @param message
     */
    public static void showLoginFailure(Context context, String message) {
        // Delegates with the conflict flag set to false.
        showLoginFailureDialog(context, message, false);
    }

    /**
     * 登录失败的弹框
     *
     * @param context
     * @param message
     */
    public static void showLoginFailureDialog(Context context, String message, boolean isLoginConfilict) {
        Intent intent = IntentRouter.buildIntent(context, "wellatra://LoginFailureDialog");
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; both
        // branches add CLEAR_TOP, which closes activities above an already running instance of the
        // target.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // The started screen reads these two extras by key; message may be null.
        intent.putExtra("message", message);
        intent.putExtra("isLoginConflict", isLoginConfilict);
        context.startActivity(intent);
    }

    

    /**
     * 显示确认弹窗（文本+两个按钮）
     *
     * @param context
     * @param message
     * @param sureText
     * @param cancelText
     * @return
     */
    public static Dialog showConfirmDialog(Context context, String message, String sureText, String cancelText,
                                           ConfirmListener listener, CancelListener cancelListener) {
        // Passes no title, no dismiss listener and false for the outside-touch flag.
        return createConfirmDialog(context, null, message, sureText, cancelText, false,
                listener, null, cancelListener);
    }

    /**
     * 显示确认弹窗（文本+两个按钮）
     *
     * @param context
     * @param message   提示文字
     * @param sureText  确认按钮文字
     * @param cancelText 取消按钮文字
     * @return
     */
    public static Dialog createConfirmDialog(Context context, String title, String message, String sureText, String cancelText,
                                             boolean canceledOnTouchOutside, ConfirmListener listener,
                                             DialogInterface.OnDismissListener dismissListener, CancelListener cancelListener) {
        // Returns null for a null context, so callers must check the result before using it.
        if (context == null) {
            return null;
        }
        final Dialog dialog = new Dialog(context, R.style.CustomDialogWhiteBg);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_only_txt_with_btn, null);
        TextView tvNotice = view.findViewById(R.id.tvNotice);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvSure = view.findViewById(R.id.tvSure);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvNotice.setText(message);
        // An empty sureText keeps the confirm button text from the layout.
        if (!TextUtils.isEmpty(sureText)) {
            tvSure.setText(sureText);
        }
        // Without cancel text the cancel button is hidden and the dialog is made non-cancelable,
        // so only the confirm button can close it and cancelListener is never called.
        if (TextUtils.isEmpty(cancelText)) {
            tvCancel.setVisibility(View.GONE);
            dialog.setCancelable(false);
        } else {
            tvCancel.setText(cancelText);
            tvCancel.setVisibility(View.VISIBLE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onCancel();
                    }
                }
            });
        }
        // The dismiss listener fires for every dismissal, including those started by either
        // button.
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        }
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        // Dismisses first, then calls listener if present; a null listener only closes the dialog.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Width is the application's screen width minus the value DimensionUtils.dp returns for
        // 120, with the window centred.
        lp.width = DimensionUtils.getScreenWidth(BaseApplication.getInstance()) - DimensionUtils.dp(BaseApplication.getInstance(), 120);
        dialogWindow.setAttributes(lp);
        // The dialog is returned even if show threw, so the caller still gets an object it can
        // dismiss.
        try {
            dialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return dialog;
    }

    /**
     * 选择器
     */
    public interface ItemSelectListener {
        /**
         * Receives the array index of the tapped row in showContextMenu.
         */
        public void onItemSelected(int index);
    }

    public interface ConfirmListener {
        /**
         * Called after the confirm button has dismissed the dialog.
         */
        public void onConfirm();
    }

    public interface CancelListener {
        /**
         * Called only after the cancel button dismisses the dialog, not on back press or outside
         * touch.
         */
        public void onCancel();
    }

}
