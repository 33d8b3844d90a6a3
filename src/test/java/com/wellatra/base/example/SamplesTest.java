/*
 * Drives two sample screens with Robolectric. In SampleTabActivity, the tabs swap which fragment
 * is added. In SampleFunctionViewActivity, the tiles and button rows report taps by toast, open an
 * overflow popup, and change their own buttons after a click.
 */
package com.wellatra.base.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.wellatra.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The tab sample and the function sample with its tiles and button menus. */
@RunWith(RobolectricTestRunner.class)
public class SamplesTest {

    @Test
    public void tabSampleStartsOnTheSecondTabAndSwitches() {
        SampleTabActivity activity = Robolectric.buildActivity(SampleTabActivity.class).setup().get();
        // The screen opens with the fragment tagged two added, not the first tab.
        assertTrue(activity.getFragmentManager().findFragmentByTag("two").isAdded());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.mFlContent.getChildAt(0)).getChildAt(0);
        // The tab strip sits two levels below mFlContent. Clicking child 2 adds three and removes
        // two from the manager entirely.
        tabs.getChildAt(2).performClick();
        assertTrue(activity.getFragmentManager().findFragmentByTag("three").isAdded());
        assertNull(activity.getFragmentManager().findFragmentByTag("two"));
    }

    private static String text(ViewGroup menu, int i) {
        return ((TextView) menu.getChildAt(i)).getText().toString();
    }

    @Test
    public void functionSampleReportsTileAndButtonTaps() {
        SampleFunctionViewActivity activity = Robolectric.buildActivity(SampleFunctionViewActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.function)).getChildAt(2).performClick();
        assertEquals("p==2", ShadowToast.getTextOfLatestToast());

        ViewGroup menu = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_buttons)).getChildAt(0);
        // The first row has four buttons in this order, and the first one opens a popup of further
        // actions.
        assertEquals("更多|余额调整|充值|下单", text(menu, 0) + "|" + text(menu, 1) + "|" + text(menu, 2) + "|" + text(menu, 3));
        menu.getChildAt(0).performClick();
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("积分调整", more.getMenu().getItem(0).getTitle().toString());
        // Clicking popup item 2 toasts the text checked below.
        org.robolectric.Shadows.shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().getItem(2));
        assertEquals("等级调整", ShadowToast.getTextOfLatestToast());

        menu.getChildAt(1).performClick();
        assertEquals("余额调整", ShadowToast.getTextOfLatestToast());
        assertEquals(3, menu.getChildCount());
        // After a click on the second button, the row holds three buttons and the third label
        // gains a 2 suffix.
        assertEquals("充值2", text(menu, 2));

        ViewGroup averaged = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ll_buttons_two)).getChildAt(0);
        assertEquals(2, averaged.getChildCount());
        averaged.getChildAt(0).performClick();
        // In the second row, clicking the first of two buttons leaves one.
        assertEquals(1, averaged.getChildCount());
    }
}
