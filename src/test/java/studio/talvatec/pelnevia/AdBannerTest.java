/*
 * Checks that MainActivity shows a single 50 dp AdView in llAdViewFrame. It removes the banner and
 * collapses the frame to zero height while the visible part of the window is below 85 percent of
 * the root view's height. It restores the banner once the visible part grows again.
 */
package studio.talvatec.pelnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import util.TextFormatter;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest extends AppTestSupport {

    @Test
    public void bannerIsRemovedWhileKeyboardCoversMoreThanFifteenPercent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        LinearLayout frame = activity.findViewById(R.id.llAdViewFrame);
        View container = activity.findViewById(R.id.container);
        int rootHeight = container.getRootView().getHeight();
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof AdView);
        assertEquals(TextFormatter.dpToPx(50, activity), frame.getHeight());
        assertTrue(activity.findViewById(R.id.nav_host_fragment).getHeight() > rootHeight / 2);

        // Robolectric answers getWindowVisibleDisplayFrame with the display size: a smaller display
        // under the same window is the part a keyboard leaves visible.
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        // 80 percent visible means 20 percent covered, above the 15 percent limit, so the banner
        // goes.
        display.setHeight(rootHeight * 80 / 100);
        // The smaller display is only picked up after a new layout pass followed by a settle.
        container.requestLayout();
        settle();
        assertEquals(0, frame.getChildCount());
        assertEquals(0, frame.getHeight());

        // At 90 percent only 10 percent is covered, so the banner and its 50 dp height come back.
        display.setHeight(rootHeight * 90 / 100);
        container.requestLayout();
        settle();
        assertEquals(1, frame.getChildCount());
        assertEquals(TextFormatter.dpToPx(50, activity), frame.getHeight());
    }
}
