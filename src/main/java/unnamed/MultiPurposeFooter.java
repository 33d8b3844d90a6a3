package unnamed;

/**
 * A footer whose end of loading is also reported to the layout's OnMultiPurposeListener.
 */
public interface MultiPurposeFooter extends RefreshFooter {
}
