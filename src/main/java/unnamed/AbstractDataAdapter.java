/*
 * Base adapter that supplies an item count, a title view per position, one header indicator view
 * and per-item weights; observers registered here hear of changes when a subclass calls
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class AbstractDataAdapter {

    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView createItemView(Context context, int position);

    public abstract IPagerIndicator createHeaderView(Context context);

    /**
     * Every position gets equal weight 1 unless a subclass overrides this.
     */
    public float getItemWeight(Context context, int position) {
        return 1f;
    }

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }


    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }


    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
