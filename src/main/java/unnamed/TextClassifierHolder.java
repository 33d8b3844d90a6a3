/*
 * Keeps an optional classifier for a text view and otherwise falls back to the one the system
 * provides.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.util.Preconditions;

public final class TextClassifierHolder {
    @NonNull
    public TextView textView;
    @Nullable
    public TextClassifier textClassifier;

    public TextClassifierHolder(@NonNull TextView textView) {
        // A null view fails here with an exception rather than later, on first use.
        Preconditions.checkNotNull(textView);
        this.textView = textView;
    }

    @NonNull
    @RequiresApi
    public TextClassifier getTextClassifier() {
        // With no classifier set, the system service is asked again on each call and nothing is
        // cached; if the service is missing, the no-op classifier is returned.
        if (this.textClassifier == null) {
            TextClassificationManager tcm = this.textView.getContext().getSystemService(TextClassificationManager.class);
            return tcm != null ? tcm.getTextClassifier() : TextClassifier.NO_OP;
        } else {
            return this.textClassifier;
        }
    }

    @RequiresApi
    public void setTextClassifier(@Nullable TextClassifier textClassifier) {
        this.textClassifier = textClassifier;
    }
}
