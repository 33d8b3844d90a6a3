package unnamed;

import java.util.List;

/**
 * Lets the app add its own JS APIs after the built-in ones.
 */
public interface SdkApiCallback {

    void addApis(List<SdkApi> apis);
}
