package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

public interface StateChangeObserver extends BaseLifecycleObserver {

    /**
     * 当组件声明周期有改变时通知
     *
     * @param source 组件
     * @param event 状态
     */
    void onStateChanged(@NonNull LifecycleHost source, @NonNull Lifecycle.Event event);
}
