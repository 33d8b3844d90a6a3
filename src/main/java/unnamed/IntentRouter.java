package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Opens screens by route: wellatra://Name/seg0/seg1?k=v. Path segments become the extras
 * "path0", "path1"…, query pairs extras of their own names.
 */
public class IntentRouter {

    /**
     * Returns null for a route that is not in RouterRegistry.
     */
    public static Intent buildIntent(Context context, String route) {
        Uri uri = Uri.parse(route);
        Class<?> screen = RouterRegistry.get(uri.getHost());
        if (screen == null) {
            return null;
        }
        Intent intent = new Intent(context, screen);
        List<String> segments = uri.getPathSegments();
        for (int i = 0; i < segments.size(); i++) {
            intent.putExtra("path" + i, segments.get(i));
        }
        for (String key : uri.getQueryParameterNames()) {
            intent.putExtra(key, uri.getQueryParameter(key));
        }
        return intent;
    }

    /**
     * An unknown route opens nothing.
     */
    public static void open(Context context, String route) {
        Intent intent = buildIntent(context, route);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
