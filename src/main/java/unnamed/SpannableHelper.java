package unnamed;

import android.text.SpannableStringBuilder;

/**
 * Readies a builder for new text.
 */
public class SpannableHelper {

    public static void prepare(SpannableStringBuilder builder) {
        builder.clear();
        builder.clearSpans();
    }
}
