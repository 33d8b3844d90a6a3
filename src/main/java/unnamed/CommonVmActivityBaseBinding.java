package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.wellatra.base.R;

/**
 * Binding of layout common_vm_activity_base (title bar over the content frame), as data binding
 * would generate it.
 */
public class CommonVmActivityBaseBinding extends ViewDataBinding {
    public final FrameLayout flContent;

    CommonVmActivityBaseBinding(View root) {
        super(root);
        flContent = root.findViewById(R.id.fl_content);
    }

    public static CommonVmActivityBaseBinding bind(View root) {
        return new CommonVmActivityBaseBinding(root);
    }
}
