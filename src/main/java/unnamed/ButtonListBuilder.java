/*
 * Collects operation buttons, every one styled hollow blue, into a ButtonVO with a fixed location.
 * create picks the location, addButton calls chain, and build can be called more than once; clear
 * empties the list for reuse without changing results already built.
 */
package unnamed;

import com.wellatra.base.widget.button.ButtonLocation;
import com.wellatra.base.widget.button.ButtonStyle;
import com.wellatra.base.widget.button.ButtonVO;
import com.wellatra.base.widget.button.OperationButtonVO;

import java.util.ArrayList;

/**
 * Builds the buttons of a MoreMenu; the location is given by its ordinal (0 SELF, 1 AVERAGE,
 * 2 MORE).
 */
public class ButtonListBuilder {
    private final ButtonLocation location;
    private final ArrayList<OperationButtonVO> buttons = new ArrayList<>();

    private ButtonListBuilder(ButtonLocation location) {
        this.location = location;
    }

    public static ButtonListBuilder create(int location) {
        // An index outside the enum's ordinals throws ArrayIndexOutOfBoundsException.
        return new ButtonListBuilder(ButtonLocation.values()[location]);
    }

    public ButtonListBuilder addButton(String name, String type) {
        buttons.add(new OperationButtonVO(name, ButtonStyle.HOLLOW_BLUE, type));
        return this;
    }

    public void clear() {
        buttons.clear();
    }

    public ButtonVO build() {
        ButtonVO vo = new ButtonVO();
        // A fresh copy, so a later clear or addButton leaves this result unchanged.
        vo.setButtonList(new ArrayList<>(buttons));
        vo.setButtonLocation(location);
        return vo;
    }
}
