package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * JS APIs by name. Registering a name again replaces the earlier API.
 */
public class ApiRegistry {

    private static final ApiRegistry INSTANCE = new ApiRegistry();

    private final Map<String, SdkApi> apis = new HashMap<>();

    public static ApiRegistry getInstance() {
        return INSTANCE;
    }

    public void register(SdkApi api) {
        apis.put(api.getApiName(), api);
    }

    /**
     * Null when no API has that name.
     */
    public SdkApi get(String apiName) {
        return apis.get(apiName);
    }
}
