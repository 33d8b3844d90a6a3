/*
 * setData rebuilds the whole row on each call. Every item becomes a vertical tile with width 0 and
 * weight 1, so the tiles split the width equally. A FunctionVO gets an icon above its title, with
 * a red count badge at the icon's top-right corner. Other items show only their String.valueOf
 * text. The click listener is read at tap time, so it may be set before or after setData.
 */
package com.wellatra.base.widget.function;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of function tiles sharing the width: a FunctionVO shows its icon, title and badge, a
 * String shows as text. Taps report the tile's position.
 */
public class FunctionView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener onItemClickListener;

    public FunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setData(List<Object> data) {
        removeAllViews();
        // An empty list leaves the row empty; duplicate items each get their own tile.
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            LinearLayout tile = new LinearLayout(getContext());
            tile.setOrientation(VERTICAL);
            tile.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            if (item instanceof FunctionVO) {
                FunctionVO vo = (FunctionVO) item;
                FrameLayout iconBox = new FrameLayout(getContext());
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(vo.getIcon());
                iconBox.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                // A zero or negative count shows no badge; a count of 3 draws "3" over the icon's
                // corner.
                if (vo.getMessageCount() > 0) {
                    TextView badge = new TextView(getContext());
                    badge.setText(String.valueOf(vo.getMessageCount()));
                    badge.setTextColor(0xFFF5222D);
                    iconBox.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
                }
                tile.addView(iconBox);
                title.setText(vo.getTitle());
            } else {
                // A null item shows as the text "null", since String.valueOf turns null into that
                // word.
                title.setText(String.valueOf(item));
            }
            tile.addView(title);
            // The lambda can capture only an effectively final value, so each tile keeps its own
            // index.
            int position = i;
            tile.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            });
            addView(tile, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
