package unnamed;

/**
 * A screen of the com.wellatra.mvp stack.
 */
public interface MvpView {
}
