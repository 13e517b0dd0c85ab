/*
 * Checks the quiz settings on the start screen against what they store and show. boxes() renders
 * the two source check boxes as checked/enabled pairs, and stored() joins five preferences, so one
 * string compares several values. TWENTY_BOOKMARKS bookmarks the rows with _id 1 to 20 before the
 * activity starts. The tests cover values surviving a destroy and restart, one source always
 * staying ticked, and the bookmark source being disabled once fewer than twenty bookmarks exist. A
 * last test leaves a WordLoader flag set while the screen is torn down.
 */
package studio.talvatec.pelnevia;

import static org.junit.Assert.assertEquals;
import static studio.talvatec.pelnevia.QuizFlowTest.start;
import static studio.talvatec.pelnevia.QuizFlowTest.text;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.pelnevia.data.WordLoader;
import studio.talvatec.pelnevia.ui.LwNlApplication;

@RunWith(RobolectricTestRunner.class)
public class QuizSettingsTest extends AppTestSupport {

    private static final String TWENTY_BOOKMARKS = "UPDATE lidwoord SET bladwijzer = 'true' WHERE _id <= 20";

    /**
     * Bookmarks come first, e.g. "false/true true/true" means bookmarks unticked but enabled and
     * all words ticked and enabled.
     */
    private static String boxes(MainActivity activity) {
        CheckBox bookmarks = activity.findViewById(R.id.cbKwisBladwijzers);
        CheckBox all = activity.findViewById(R.id.cbkwisAlleWoorden);
        return bookmarks.isChecked() + "/" + bookmarks.isEnabled() + " " + all.isChecked() + "/" + all.isEnabled();
    }

    private static String stored(MainActivity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The defaults false and -1 make a missing preference visible. The first ten characters
        // are always the two booleans, e.g. "true false" or "false true", which the tests cut with
        // substring(0, 10).
        return prefs.getBoolean("lwnl_kwis_bladwijzers", false) + " " + prefs.getBoolean("lwnl_kwis_alle_woorden", false)
                + " " + prefs.getInt("lwnl_moeilijkheidsgraad", -1) + " " + prefs.getInt("lwnl_aantal_woorden", -1)
                + " " + prefs.getInt("lwnl_tijd_na_vraag", -1);
    }

    private static int progress(MainActivity activity, int id) {
        return ((SeekBar) activity.findViewById(id)).getProgress();
    }

    @Test
    public void settingsAreSavedAndShownAfterRestart() {
        settle();
        // The bookmarks are added before the first activity exists, so the bookmark box starts
        // enabled and can be ticked.
        LwNlApplication.database.execSQL(TWENTY_BOOKMARKS);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity activity = first.get();
        activity.findViewById(R.id.cbKwisBladwijzers).performClick();
        activity.findViewById(R.id.cbkwisAlleWoorden).performClick();
        ((SeekBar) activity.findViewById(R.id.sbKwisCategorieSelectie)).setProgress(4);
        ((SeekBar) activity.findViewById(R.id.sbKwisWoorden)).setProgress(8);
        ((SeekBar) activity.findViewById(R.id.sbKwisSeconden)).setProgress(3);
        // Bar positions are stored as their values: word bar 8 is stored as 50 and seconds bar 3
        // as 2000, while category progress 4 is stored as 4. Clicking both boxes left only
        // bookmarks ticked.
        assertEquals("true false 4 50 2000", stored(activity));

        first.pause().stop().destroy();
        MainActivity restarted = start();
        // After the restart the boxes, the bars and their three labels must reflect the stored
        // values, e.g. 2000 shown as "2.0 seconden wachttijd".
        assertEquals("true/true false/true", boxes(restarted));
        assertEquals("4 8 3", progress(restarted, R.id.sbKwisCategorieSelectie) + " "
                + progress(restarted, R.id.sbKwisWoorden) + " " + progress(restarted, R.id.sbKwisSeconden));
        assertEquals("100% Categorie C (moeilijk) | 50 woorden | 2.0 seconden wachttijd na elk antwoord",
                text(restarted, R.id.twwKwisCategorieSelectie) + " | " + text(restarted, R.id.twwKwisAantalWoorden)
                        + " | " + text(restarted, R.id.twwKwisSecondenWachttijd));
    }

    @Test
    public void oneSourceStaysTickedAndBookmarksNeedTwenty() {
        // With twenty bookmarks only all words starts ticked. Clicking it switches to bookmarks
        // rather than leaving none ticked, clicking bookmarks switches back, and each change is
        // stored at once.
        MainActivity activity = start(TWENTY_BOOKMARKS);
        assertEquals("false/true true/true", boxes(activity));
        activity.findViewById(R.id.cbkwisAlleWoorden).performClick();
        assertEquals("true/true false/true", boxes(activity));
        assertEquals("true false", stored(activity).substring(0, 10));
        activity.findViewById(R.id.cbKwisBladwijzers).performClick();
        assertEquals("false/true true/true", boxes(activity));
        assertEquals("false true", stored(activity).substring(0, 10));

        // This click selects bookmarks again. Removing bookmark 20 leaves 19, and returning to the
        // quiz tab must fall back to all words, disable both boxes and store the fallback.
        activity.findViewById(R.id.cbkwisAlleWoorden).performClick();
        LwNlApplication.database.execSQL("UPDATE lidwoord SET bladwijzer = 'false' WHERE _id = 20");
        activity.findViewById(R.id.woordenFragment3).performClick();
        QuizFlowTest.idle(100);
        activity.findViewById(R.id.kwisFragment3).performClick();
        QuizFlowTest.idle(100);
        assertEquals("false/false true/false", boxes(activity));
        assertEquals("false true", stored(activity).substring(0, 10));
    }

    @Test
    public void loadingRetryStopsWithTheScreen() {
        settle();
        LwNlApplication.database.execSQL(TWENTY_BOOKMARKS);
        // WordLoader.loading is forced on while the activity goes through its whole lifecycle,
        // then cleared before 1100 ms of looper time pass. Nothing is asserted, so the test passes
        // as long as nothing run in that time throws once the screen is gone.
        WordLoader.loading = true;
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        WordLoader.loading = false;
        QuizFlowTest.idle(1100);
    }
}
