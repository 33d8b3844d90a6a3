/*
 * Holds one shared base URL for API requests, reached through the holder's static instance.
 * setEnvironment picks the base URL for an environment and sets the global test flag, and buildUrl
 * appends an endpoint to whatever base URL is current at call time.
 */
package unnamed;

import com.wellatra.media.upload.MCEnvType;

public class ApiConfig {

    public String baseUrl = "https://api.media.example/";

    /**
     * 返回默认实例
     */
    public static ApiConfig getInstance() {
        return SingletonHolder.getInstance();
    }

    public String buildUrl(String endPoint) {
        return baseUrl + endPoint;
    }

    /**
     * 配置环境
     */
    public void setEnvironment(MCEnvType env) {
        // The test flag is set first and cleared again only in the online/default branch, so every
        // non-online environment leaves it true.
        EnvFlags.setTestEnvironment(true);
        switch (env) {
            case DEV:
                baseUrl = "https://api-dev.media.example/";
                break;
            case QA:
                baseUrl = "https://api-qa.media.example/";
                break;
            case PL:
                baseUrl = "https://api-pl.media.example/";
                break;
            case ON_LINE:
            default:
                EnvFlags.setTestEnvironment(false);
                //线上
                baseUrl = "https://api.media.example/";
                break;
        }
    }


    /**
     * 静态内部类实现单例
     */
    public static class SingletonHolder {
        public static final ApiConfig INSTANCE = new ApiConfig();

        public static ApiConfig getInstance() {
            return INSTANCE;
        }
    }

    public ApiConfig() {
    }

}
