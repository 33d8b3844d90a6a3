/*
 * An adapter for a single-choice list. setData replaces the rows, and setSelected marks one item.
 * Each row is a padded TextView labelled by the subclass's label, coloured main_color when it is
 * the selected item and dark gray otherwise. A tap hands that row's item to the listener, if one
 * is set.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-choice list of names (the bank and address pickers' pages): the selected row is drawn in
 * the main colour, a tap goes to the item click listener.
 */
public abstract class SelectListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClick<T> {
        void onItemClick(T data);
    }

    private final List<T> data = new ArrayList<>();
    private T selected;
    private ItemClick<T> listener;

    protected abstract String label(T item);

    public void setData(List<T> list) {
        data.clear();
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // show only after another setData call.
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setSelected(T item) {
        selected = item;
        // All rows are redrawn, so the row selected before loses its colour.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClick<T> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // 12 dp on every side, converted to pixels for this context.
        int padding = DimensionUtils.dp(parent.getContext(), 12);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = data.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(label(item));
        // The selection is compared by reference, so an equal but distinct object is not drawn as
        // selected.
        view.setTextColor(item == selected ? view.getResources().getColor(R.color.main_color) : Color.DKGRAY);
        // The listener is read at tap time, so a listener set after binding still receives taps.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
