package unnamed;

import android.graphics.Color;

/**
 * The theme colours of the button styles, by key; needs no Context (read while ButtonStyle loads).
 */
public class ButtonColorResolver {
    public static final int BLUE = 0;
    public static final int RED = 1;
    public static final int GRAY_STROKE = 2;
    public static final int GRAY_TEXT = 3;
    public static final int DARK_STROKE = 4;
    public static final int DARK_TEXT = 5;

    private static final String[] COLORS = {"#2589FF", "#F5222D", "#DCDEE0", "#999999", "#666666", "#333333"};

    public static int resolve(int key) {
        return Color.parseColor(COLORS[key]);
    }
}
