package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 初始化器接口
 */
public interface Initializer {

    /**
     * 初始化
     *
     * @param context 上下文
     * @param config  配置信息
     */
    void initialize(@NonNull Context context, @NonNull StartupConfig config);
}
