package unnamed;

/**
 * The data side of a com.wellatra.mvp presenter.
 */
public interface MvpModel {
}
