package unnamed;

/**
 * Stand-in for MagicIndicator's IPagerTitleView (the library is not served): a tab title that is
 * told when its page is selected or left.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
