package unnamed;

/**
 * The screen of the privacy statement version presenter.
 */
public interface PrivacyVersionView extends BaseView {
}
