package unnamed;

/**
 * Listens to a SmartRefreshLayout's footer.
 */
public interface OnMultiPurposeListener {

    void onFooterFinish(MultiPurposeFooter footer, boolean success);
}
