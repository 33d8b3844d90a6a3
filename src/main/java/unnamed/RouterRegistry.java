package unnamed;

import android.app.Activity;

import com.wellatra.ke.dialog.LoginFailDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table: a route's name is the simple name of its @Router screen.
 */
public class RouterRegistry {

    private static final Map<String, Class<? extends Activity>> ROUTES = new HashMap<>();

    public static void init() {
        register(LoginFailDialog.class);
    }

    private static void register(Class<? extends Activity> screen) {
        ROUTES.put(screen.getSimpleName(), screen);
    }

    public static Class<? extends Activity> get(String name) {
        return ROUTES.get(name);
    }
}
