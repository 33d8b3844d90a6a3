/*
 * Draws a solid divider below RecyclerView items. getItemOffsets reserves height pixels of bottom
 * space and onDraw paints a rectangle into that space; both ask hasDivider, so they always agree
 * on which items have a line. The rectangle spans the parent's inner width less leftMargin and
 * rightMargin.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A coloured line of the given height under each item, inset left and right; the last
 * skipLast items get none.
 */
public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int leftMargin;
    private final int rightMargin;
    private final int skipLast;

    public ColorDividerItemDecoration(int color, int height, int leftMargin, int rightMargin, int skipLast) {
        paint.setColor(color);
        this.height = height;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.skipLast = skipLast;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        // Children being removed report NO_POSITION and get no divider. With 10 items and skipLast
        // 1, positions 0 to 8 get a line and position 9 does not. An adapter must already be set.
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - skipLast;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? height : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are walked, so the cost depends on the visible items only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // The rectangle fills exactly the bottom offset reserved in getItemOffsets, from
                // the child's bottom down by height.
                canvas.drawRect(parent.getPaddingLeft() + leftMargin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - rightMargin, child.getBottom() + height, paint);
            }
        }
    }
}
