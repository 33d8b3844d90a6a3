package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.wellatra.base.R;

/**
 * Binding of layout common_vm_activity_base_notitle (the content frame alone), as data binding
 * would generate it.
 */
public class CommonVmActivityBaseNotitleBinding extends ViewDataBinding {
    public final FrameLayout flContent;

    CommonVmActivityBaseNotitleBinding(View root) {
        super(root);
        flContent = root.findViewById(R.id.fl_content);
    }

    public static CommonVmActivityBaseNotitleBinding bind(View root) {
        return new CommonVmActivityBaseNotitleBinding(root);
    }
}
