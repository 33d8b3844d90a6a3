package unnamed;

import android.app.Activity;

import com.wellatra.base.example.SampleTabActivity;
import com.wellatra.ke.dialog.LoginFailDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table: the route names the callers use (the host of wellatra://Name) and their screens.
 */
public class RouterRegistry {

    private static final Map<String, Class<? extends Activity>> ROUTES = new HashMap<>();

    public static void init() {
        ROUTES.put("LoginFailureDialog", LoginFailDialog.class);
        ROUTES.put("sample", SampleTabActivity.class);
    }

    public static Class<? extends Activity> get(String name) {
        return ROUTES.get(name);
    }
}
