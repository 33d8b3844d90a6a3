/*
 * A lifecycle observer with one callback that receives the owner and the lifecycle event when that
 * owner's state changes.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface StateChangeObserver extends LifecycleObserver {

    /**
     * 当组件声明周期有改变时通知
     *
     * @param source 组件
     * @param event 状态
     */
    void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event);
}
