/*
 * Builds a right-aligned horizontal row of styled text buttons from a ButtonVO. setButtons decides
 * how many buttons appear inline. The remaining buttons go under a "更多" button that opens a popup
 * menu. Clicks on inline buttons and on popup items both reach the one listener, and they are
 * ignored when no listener is set. Calling setButtons again clears the old row first.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.wellatra.base.widget.button.ButtonStyle;
import com.wellatra.base.widget.button.ButtonVO;
import com.wellatra.base.widget.button.OperationButtonVO;

import java.util.List;

/**
 * A row of operation buttons. SELF shows up to layoutCanShowButtonCount buttons (3 when unset)
 * and puts the rest under "更多"; AVERAGE shares the width among all; MORE puts all under "更多".
 */
public class MoreMenu {

    public interface OnButtonClickListener {
        void onButtonClick(OperationButtonVO button);
    }

    private final Context context;
    private final LinearLayout view;
    private OnButtonClickListener listener;

    public MoreMenu(Context context, ButtonVO buttons) {
        this.context = context;
        view = new LinearLayout(context);
        view.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        setButtons(buttons);
    }

    public View getView() {
        return view;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public void setButtons(ButtonVO buttons) {
        view.removeAllViews();
        List<OperationButtonVO> list = buttons.getButtonList();
        boolean average = buttons.getButtonLocation().isAverage();
        // MORE shows 0 buttons inline, AVERAGE shows all of them, and otherwise
        // layoutCanShowButtonCount decides, with a negative count meaning 3. With 5 buttons and a
        // count of -1, 3 appear inline and 2 go under "更多". A count above the list size shows all
        // of them.
        int shown = buttons.getButtonLocation().isMore() ? 0 : average ? list.size()
                : buttons.getLayoutCanShowButtonCount() < 0 ? 3 : buttons.getLayoutCanShowButtonCount();
        if (shown < list.size()) {
            List<OperationButtonVO> rest = list.subList(shown, list.size());
            // "更多" is added before the inline buttons, so it sits at the left of them. It always
            // wraps its content and never uses the AVERAGE weight.
            view.addView(button("更多", ButtonStyle.HOLLOW_GRAY, v -> showMore(v, rest), false));
        }
        // Math.min keeps subList in range when shown is larger than the list.
        for (OperationButtonVO vo : list.subList(0, Math.min(shown, list.size()))) {
            view.addView(button(vo.getButtonName(), vo.getButtonStyle(), v -> click(vo), average));
        }
    }

    private void showMore(View anchor, List<OperationButtonVO> rest) {
        PopupMenu popup = new PopupMenu(context, anchor);
        for (int i = 0; i < rest.size(); i++) {
            // Each item's id is its index in rest, which lets the click handler map the item back
            // to its button.
            popup.getMenu().add(0, i, i, rest.get(i).getButtonName());
        }
        popup.setOnMenuItemClickListener(item -> {
            click(rest.get(item.getItemId()));
            return true;
        });
        popup.show();
    }

    private void click(OperationButtonVO vo) {
        if (listener != null) {
            listener.onButtonClick(vo);
        }
    }

    private TextView button(String name, ButtonStyle style, View.OnClickListener onClick, boolean average) {
        TextView button = new TextView(context);
        button.setText(name);
        button.setGravity(Gravity.CENTER);
        int pad = DimensionUtils.dp(context, 10);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        // The background runs left to right from the style's solid color to its end color.
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{style.getSolidColor(), style.getSolidEndColor()});
        background.setCornerRadius(DimensionUtils.dpF(context, 4));
        // The stroke width from the style is taken in dp.
        background.setStroke(DimensionUtils.dp(context, style.getStrokeWidth()), style.getStrokeColor());
        button.setBackground(background);
        button.setTextColor(style.getTextColor());
        button.setOnClickListener(onClick);
        // AVERAGE buttons get width 0 with weight 1, so they share the width equally. Other
        // buttons wrap their content.
        LinearLayout.LayoutParams params = average ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Half the padding, 5dp, gives each button its left gap.
        params.leftMargin = pad / 2;
        button.setLayoutParams(params);
        return button;
    }
}
