/*
 * Bottom-sheet dialog that offers taking a photo, picking from the album, or cancelling, with one
 * tappable row per label. Arguments read when the dialog is built can replace the labels and give
 * the file path a photo should be written to. A tap is dispatched by the row's integer tag. The
 * camera path asks for the CAMERA permission and launches image capture into that file with
 * request code 102. The album path either hands off to the PickCallback or asks for
 * READ_EXTERNAL_STORAGE and opens an image chooser with request code 101, and both launches go
 * through the host activity, so results arrive in its onActivityResult.
 */
package unnamed;

import android.Manifest;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.wellatra.base.R;
import com.wellatra.base.common.photo.CropParam;

import java.io.File;

public class PhotoPickerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Default row texts; the row at index i is tagged with tags[i], so position decides the
     * action, not the text.
     */
    public String[] labels = {"拍照上传", "相册选择", "取消"};
    /**
     * 2 starts the camera flow, 1 the album flow and -1 only dismisses.
     */
    public final int[] tags = {2, 1, -1};
    public String[] items;
    public PickCallback callback;
    public String cameraOutputPath;

    public PhotoPickerDialog() {
        new CropParam(true, 300.0F, 1.0F);
    }

    /**
     * Called from onCreateDialog, so arguments must be set before the dialog is created; a missing
     * item array keeps the default labels.
     */
    public final void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            items = args.getStringArray("item");
            if (items != null) {
                labels = items;
            }

            cameraOutputPath = args.getString("camera_output_path");
        }
    }

    public void setCallback(PickCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        readArguments();
        final Dialog dialog = new Dialog(getActivity(), R.style.bottomDialogStyle);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(DimensionUtils.dp(getActivity(), 5), DimensionUtils.dp(getActivity(), 5), DimensionUtils.dp(getActivity(), 5), DimensionUtils.dp(getActivity(), 15));
        //每一项的布局
        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dp(getActivity(), 50));
        //中间的分割线的布局
        LinearLayout.LayoutParams divideLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) DimensionUtils.dpF(getActivity(), 0.5f));
        divideLayoutParams.setMargins(DimensionUtils.dp(getActivity(), 15), 0, DimensionUtils.dp(getActivity(), 15), 0);
        // Each label becomes a centred TextView with this fragment as click listener, followed by
        // a separator except after the last.
        for (int i = 0; i < labels.length; i++) {
            TextView dialogItem = new TextView(getActivity());
            dialogItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            dialogItem.setText(labels[i]);
            dialogItem.setLayoutParams(itemLayoutParams);
            dialogItem.setGravity(Gravity.CENTER);
            dialogItem.setTag(tags[i]);
            View divideLine = new View(getActivity());
            Resources resources = getActivity().getResources();
            divideLine.setBackgroundColor( resources.getColor(R.color.color_FAFAFA));
            dialogItem.setBackgroundResource(R.drawable.state_item);
            dialogItem.setOnClickListener(this);
            content.addView(dialogItem, itemLayoutParams);
            // The last row, the cancel entry by default, uses a different text colour from the
            // others.
            if (i != labels.length - 1) {
                dialogItem.setTextColor( resources.getColor(R.color.color_191919));
            } else {
                dialogItem.setTextColor( resources.getColor(R.color.color_61616A));
            }
            if (i != labels.length - 1) {
                // The separator just before the last row is a taller block than the thin,
                // side-margined lines between other rows; with three labels, row 0 gets a thin
                // line, row 1 the taller block and row 2 nothing.
                if (i == labels.length - 2) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dp(getActivity(), 10));
                    content.addView(divideLine, params);
                } else {
                    content.addView(divideLine, divideLayoutParams);
                }
            }
        }
        //dialog的布局和一些基本属性设置
        content.setBackgroundResource(R.drawable.shap_ffffff_top_round_12);
        dialog.setContentView(content);
        // The window sits at the bottom, full width and content height; the transparent background
        // lets the content's rounded-top drawable show.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    @Override
    public void onClick(View view) {
        // Taps while the activity is gone or finishing are ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The tag was set as an Integer in onCreateDialog and is unboxed here.
        final int tag = (int) view.getTag();
        switch (tag) {
            case -1:
                dismiss();
                break;
            case 2:
                // On permission failure nothing happens and the dialog stays open.
                PermissionHelper.request((FragmentActivity) getActivity(), new PermissionCallback() {
                    @Override
                    public void requestSuccess(PermissionRequest request) {
                        // The grant can arrive after the activity has gone away, so the activity
                        // is checked again.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        // 跳转到拍照
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        try {
                            // The PACKAGE_NAME meta-data value plus ".fileprovider" forms the
                            // FileProvider authority, so it must match a provider declared with
                            // that authority.
                            ApplicationInfo appInfo = getActivity().getPackageManager().getApplicationInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA);
                            String packageName = appInfo.metaData.getString("PACKAGE_NAME");
                            System.out.println("packageName:" + packageName);
                            //从FileProvider获取uri
                            Uri imageUri = FileProvider.getUriForFile(getActivity(),
                                    packageName + ".fileprovider",
                                    new File(cameraOutputPath));
                            // EXTRA_OUTPUT tells the camera app to write the full image to the
                            // file at cameraOutputPath, which must come from the arguments; a null
                            // path makes the File constructor above throw NullPointerException.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                            // Request code 102 lets the activity's onActivityResult tell a camera
                            // result from an album result, which uses 101.
                            getActivity().startActivityForResult(intent, 102);
                        } catch (PackageManager.NameNotFoundException e) {
                            // A lookup failure is only printed; the dialog is still dismissed
                            // below without the camera being launched.
                            e.printStackTrace();
                        }
                        dismiss();
                    }

                    @Override
                    public void requestFailed(PermissionRequest request) {
                    }
                },Manifest.permission.CAMERA);
                break;
            case 1:
                // A set callback takes over album picking entirely, with no permission request
                // here.
                if (callback != null) {
                    callback.onAlbumSelected();
                    dismiss();
                } else {
                    PermissionHelper.request((FragmentActivity) getActivity(), new PermissionCallback() {
                        @Override
                        public void requestSuccess(PermissionRequest request) {

                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }

                            //跳转到相册
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            // Restricts the chooser to image types.
                            intent.setType("image/*");
                            intent.putExtra("return-data", false);

                            // Dismissed only after the chooser is launched, which happens only
                            // once the permission is granted.
                            getActivity().startActivityForResult(intent, 101);
                            dismiss();
                        }

                        @Override
                        public void requestFailed(PermissionRequest request) {
                        }
                    },Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                break;
        }
    }

    /**
     * Static accessor so code holding the dialog can read the path the camera is told to write to.
     */
    public static String getCameraOutputPath(PhotoPickerDialog photoPickerDialog) {
        return photoPickerDialog.cameraOutputPath;
    }

    public interface PickCallback {
        /**
         * Called instead of the built-in album flow when set; the dialog dismisses itself right
         * after.
         */
        void onAlbumSelected();
    }
}
