/*
 * Walks the charts screen end to end with one session saved today. After the info tab and
 * onAction(4, 13), the navigated fragment shows the week period and a combined chart, then a
 * bubble chart after a tap and a pie after a swipe. Choosing month stores period 1 and widens the
 * range. The arrows page a whole range back and forth, and leaving the screen stores which chart
 * was shown. wait lets delayed main-thread work and the background pool finish before each check.
 */
package studio.talvatec.pelnevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import dutch.lidwoord.AnswerRecord;
import util.SessionSaver;

@RunWith(RobolectricTestRunner.class)
public class ChartsTest extends AppTestSupport {

    @Test
    public void chartsShowHistoryPerPeriodWithArrowsPagesAndStoredChoice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The session is saved before the charts open, so it falls inside every range that ends
        // today.
        new SessionSaver(new AnswerRecord(4, 3, 3, 3, 2, 1, 120)).save();
        activity.findViewById(R.id.infoFragment2).performClick();
        settle();
        activity.onAction(4, 13);
        settle();
        // The charts screen is the primary fragment inside the navigation host, reached through
        // its child fragment manager.
        View root = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        PieChart pie = root.findViewById(R.id.pchGrafiekenPieChart);

        assertEquals(activity.getString(R.string.grafiek_periode_week), text(root, R.id.tvwGrafiekenPeriode));
        // The week range spans 7 days, from 6 days back through today.
        assertEquals(range(6, 0), text(root, R.id.tvwGrafiekenDatumBereik));
        assertEquals(View.VISIBLE, root.findViewById(R.id.cchGrafiekenCombinedChart).getVisibility());
        assertNotNull(((CombinedChart) root.findViewById(R.id.cchGrafiekenCombinedChart)).getData());

        View circles = root.findViewById(R.id.vwGrafiekenCirkels);
        // The view is drawn into a bitmap of its own size before the tap at its centre, which
        // switches to the bubble chart after the wait.
        circles.draw(new Canvas(Bitmap.createBitmap(circles.getWidth(), circles.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        circles.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, circles.getWidth() / 2f, circles.getHeight() / 2f, 0));
        wait(400);
        assertEquals(View.VISIBLE, root.findViewById(R.id.buchGrafiekenBubbleChart).getVisibility());
        assertNotNull(((BubbleChart) root.findViewById(R.id.buchGrafiekenBubbleChart)).getData());

        // A 400 px rightward swipe starting at x = 100 moves from the bubble chart to the pie.
        swipe(root.findViewById(R.id.rlGrafiekenContainer), 100, 500);
        wait(400);
        assertEquals(View.VISIBLE, pie.getVisibility());
        // The angles split 360 degrees 4 : 3 : 3 (144 + 108 + 108), matching the record's first
        // three values 4, 3 and 3.
        assertArrayEquals(new float[]{144f, 108f, 108f}, pie.getDrawAngles(), 0.01f);

        root.findViewById(R.id.rlGrafiekenPeriodeSelectieSectie).performClick();
        root.findViewById(R.id.rbGrafiekenKeuzeMaand).performClick();
        settle();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(1, prefs.getInt("lwnl_grafieken_periode", -1));
        assertEquals(activity.getString(R.string.grafiek_periode_maand), text(root, R.id.tvwGrafiekenPeriode));
        // The month range covers 31 days, and the pie is unchanged because today's session is
        // still inside it.
        assertEquals(range(30, 0), text(root, R.id.tvwGrafiekenDatumBereik));
        assertArrayEquals(new float[]{144f, 108f, 108f}, pie.getDrawAngles(), 0.01f);

        root.findViewById(R.id.imvGrafiekenLinks).performClick();
        wait(400);
        // The left arrow moves a whole range back, to 61 through 31 days ago; no session falls
        // there, so the pie has no data.
        assertEquals(range(61, 31), text(root, R.id.tvwGrafiekenDatumBereik));
        assertNull(pie.getData());
        root.findViewById(R.id.imvGrafiekenRechts).performClick();
        wait(400);
        assertEquals(range(30, 0), text(root, R.id.tvwGrafiekenDatumBereik));
        assertNotNull(pie.getData());

        activity.onSupportNavigateUp();
        settle();
        // 2 is stored for the pie, the chart reached after the combined and bubble charts.
        assertEquals(2, prefs.getInt("lwnl_actuele_grafiek", -1));
    }

    /**
     * Advances main-looper time by the given amount, then settles the background pool as well.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /**
     * Sends DOWN, two MOVE events and an UP, 10 ms apart and evenly spread from fromX to toX
     * across the view's vertical middle.
     */
    private static void swipe(View view, float fromX, float toX) {
        long start = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int step = 1; step <= 3; step++) {
            float x = fromX + (toX - fromX) * step / 3;
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * step,
                    step < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y, 0));
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** "dd-MM-yyyy - dd-MM-yyyy" from daysBack(start) to daysBack(end) before today. */
    private static String range(int startDaysBack, int endDaysBack) {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        LocalDate today = LocalDate.now();
        return today.minusDays(startDaysBack).format(format) + " - " + today.minusDays(endDaysBack).format(format);
    }
}
