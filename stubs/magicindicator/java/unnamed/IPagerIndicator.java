package unnamed;

import java.util.List;

/**
 * Stand-in for MagicIndicator's IPagerIndicator (the library is not served): the mark under the
 * titles, given the titles' left/right edges and the pager's scroll position.
 */
public interface IPagerIndicator {

    void onPositionDataProvide(List<int[]> titleEdges);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
