/*
 * Registers a BaseBroadcastReceiver that wraps the given listener for one action. The registration
 * goes through ContextCompat with RECEIVER_NOT_EXPORTED, so broadcasts from other apps do not
 * reach it.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.wellatra.base.common.receiver.BaseBroadcastReceiver;

/**
 * Registers the app's own broadcast listeners (not exported).
 */
public class ReceiverUtils {

    public static void registerReceiver(Context context, String key, BaseBroadcastReceiver.OnReceiveListener listener,
                                        String action) {
        ContextCompat.registerReceiver(context, new BaseBroadcastReceiver(listener), new IntentFilter(action),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }
}
