package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.IPagerIndicator;

/**
 * Stand-in for MagicIndicator's LinePagerIndicator (not served): a rounded line of lineWidth
 * (MODE_EXACTLY) or the title's width, yOffset above the bottom, moving with the pager.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private List<int[]> edges = new ArrayList<>();
    private int mode;
    private float yOffset;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() { return mode; }

    public void setMode(int mode) { this.mode = mode; }

    public float getYOffset() { return yOffset; }

    public void setYOffset(float yOffset) { this.yOffset = yOffset; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }

    public float getRoundRadius() { return roundRadius; }

    public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }

    public void setColors(Integer... colors) {
        // Only the first color is used; the library fades between the given colors as the pages
        // scroll.
        paint.setColor(colors[0]);
    }

    @Override
    public void onPositionDataProvide(List<int[]> titleEdges) {
        edges = titleEdges;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    private RectF getLine() {
        if (edges.isEmpty()) {
            line.setEmpty();
            return line;
        }
        int[] from = edges.get(Math.min(position, edges.size() - 1));
        int[] to = edges.get(Math.min(position + 1, edges.size() - 1));
        // Any mode other than MODE_EXACTLY takes the title's full edges, whereas the library's
        // wrap-content mode uses the width of the title's content.
        float fromWidth = mode == MODE_EXACTLY ? lineWidth : from[1] - from[0];
        float toWidth = mode == MODE_EXACTLY ? lineWidth : to[1] - to[0];
        float center = (from[0] + from[1]) / 2f + ((to[0] + to[1]) / 2f - (from[0] + from[1]) / 2f) * offset;
        float width = fromWidth + (toWidth - fromWidth) * offset;
        float bottom = getHeight() - yOffset;
        line.set(center - width / 2, bottom - lineHeight, center + width / 2, bottom);
        return line;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(getLine(), roundRadius, roundRadius, paint);
    }
}
