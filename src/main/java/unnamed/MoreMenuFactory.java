package unnamed;

import android.content.Context;

import com.wellatra.base.widget.button.ButtonLayoutStyleConfigVO;
import com.wellatra.base.widget.button.ButtonLocation;
import com.wellatra.base.widget.button.ButtonVO;
import com.wellatra.base.widget.button.OperationButtonVO;

import java.util.List;

/**
 * Makes a MoreMenu for a button list at a location; the config (may be null) sets its gravity.
 */
public class MoreMenuFactory {

    public static MoreMenu create(Context context, List<OperationButtonVO> buttons, ButtonLocation location,
                                  ButtonLayoutStyleConfigVO config) {
        ButtonVO vo = new ButtonVO();
        vo.setButtonList(buttons);
        vo.setButtonLocation(location);
        MoreMenu menu = new MoreMenu(context, vo);
        if (config != null) {
            ((android.widget.LinearLayout) menu.getView()).setGravity(config.getLayoutGravity());
        }
        return menu;
    }
}
