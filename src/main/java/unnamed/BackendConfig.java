package unnamed;

/**
 * Hosts of the app's backend, assigned by ApiUrlConfig and read by each request at call time.
 */
public class BackendConfig {
    public static String apiBaseUrl = "https://shop.example/api/";
    public static String baseUrl = "https://shop.example/";
}
