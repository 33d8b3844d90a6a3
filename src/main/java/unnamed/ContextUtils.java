/*
 * wrap copies the base configuration, sets fontScale to 1 and builds a configuration context from
 * it, so text sized in sp ignores the system font setting. A null base, or one already at scale 1,
 * is returned as it is, with no new context made. adjustResources returns resources unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Keeps screens at the app's own text size whatever the system font scale.
 */
public class ContextUtils {

    public static Context wrap(Context base) {
        if (base == null || base.getResources().getConfiguration().fontScale == 1f) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.fontScale = 1f;
        return base.createConfigurationContext(configuration);
    }

    public static Resources adjustResources(Context context, Resources resources) {
        return resources;
    }
}
