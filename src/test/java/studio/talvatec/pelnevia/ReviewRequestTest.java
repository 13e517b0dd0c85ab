/*
 * Replaces MainActivity's private reviewManager with a FakeReviewManager subclass that counts
 * requestReviewFlow calls, then checks when a review is requested. The info screen's rate button
 * requests one whenever this manager is installed and records success in lwnl_beoordeling_gelukt.
 * activity.onAction(8, 30) requests one only when the fields eersteDag, kerenGebruikt and
 * beoordelingGelukt allow it, and not again after a success.
 */
package studio.talvatec.pelnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.LocalDate;

import util.RandomUtils;

@RunWith(RobolectricTestRunner.class)
public class ReviewRequestTest extends AppTestSupport {

    /** A review manager whose store always answers, counting the requests. */
    static class CountingReviewManager extends FakeReviewManager {
        /**
         * Incremented before delegating, so every call is counted whatever the fake returns.
         */
        int requests;

        CountingReviewManager(Context context) {
            super(context);
        }

        @Override
        public Task<ReviewInfo> requestReviewFlow() {
            requests++;
            return super.requestReviewFlow();
        }
    }

    @Test
    public void rateOnInfoAlwaysRequestsReview() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        activity.findViewById(R.id.infoFragment2).performClick();
        settle();

        // This click comes before the counting manager is installed, and the preference must still
        // be false afterwards.
        activity.findViewById(R.id.mbInfoBeoordelen).performClick();
        settle();
        assertFalse(rated(activity));

        CountingReviewManager manager = install(activity);
        activity.findViewById(R.id.mbInfoBeoordelen).performClick();
        settle();
        assertEquals(1, manager.requests);
        assertTrue(rated(activity));
    }

    @Test
    public void reviewFromResultsIsThrottled() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        CountingReviewManager manager = install(activity);
        int today = RandomUtils.toDayNumber(LocalDate.now());

        // Three blocked cases: eersteDag 6 days back with 10 uses, 7 days back with only 9 uses,
        // and 7 days back with 10 uses but beoordelingGelukt already true. None may reach the
        // manager.
        activity.eersteDag = today - 6;
        activity.kerenGebruikt = 10;
        activity.onAction(8, 30);
        activity.eersteDag = today - 7;
        activity.kerenGebruikt = 9;
        activity.onAction(8, 30);
        activity.kerenGebruikt = 10;
        activity.beoordelingGelukt = true;
        activity.onAction(8, 30);
        settle();
        assertEquals(0, manager.requests);

        // With the flag cleared, 7 days and 10 uses give exactly one request and a stored success;
        // the next identical call must not request again.
        activity.beoordelingGelukt = false;
        activity.onAction(8, 30);
        settle();
        assertEquals(1, manager.requests);
        assertTrue(rated(activity));
        activity.onAction(8, 30);
        settle();
        assertEquals(1, manager.requests);
    }

    private static CountingReviewManager install(MainActivity activity) throws Exception {
        CountingReviewManager manager = new CountingReviewManager(activity);
        // getDeclaredField finds only fields declared on MainActivity itself; setAccessible lets
        // the test overwrite the private field on this one instance.
        Field field = MainActivity.class.getDeclaredField("reviewManager");
        field.setAccessible(true);
        field.set(activity, manager);
        return manager;
    }

    private static boolean rated(MainActivity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("lwnl_beoordeling_gelukt", false);
    }
}
