/*
 * Starts MainActivity once and compares every data line of the bundled lidwoord2.csv asset, minus
 * its first field, with the seven selected columns of each lidwoord row in _id order, so the
 * import must keep both content and order. It then checks the two preferences written on the first
 * start. Finally it destroys that activity, stores a word count of 30 and starts again, expecting
 * the start counter to reach 2 and the stored count to reach QuizViewModel unchanged.
 */
package studio.talvatec.pelnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import studio.talvatec.pelnevia.ui.LwNlApplication;
import ui.QuizViewModel;

/** The first start builds the word database from the bundled CSV; each start counts and keeps the preferences. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest extends AppTestSupport {

    @Test
    public void firstStartImportsCsvAndEachStartIsCounted() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        settle();

        List<String> csv = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("lidwoord2.csv"), StandardCharsets.UTF_8))) {
            // The header line is skipped. Each later line drops everything up to and including its
            // first ';', because the comparison expects only the remaining fields to match the
            // seven selected columns.
            reader.readLine();
            for (String line; (line = reader.readLine()) != null; ) {
                csv.add(line.substring(line.indexOf(';') + 1));
            }
        }
        List<String> rows = new ArrayList<>();
        // Columns are selected in the CSV's field order and joined with ';', so a row only equals
        // its CSV line when every field matches in the same position.
        try (Cursor cursor = LwNlApplication.database.rawQuery("select woord, categorie, lidwoord, hetde, "
                + "basiswoord, omschrijving, bladwijzer from lidwoord order by _id", null)) {
            while (cursor.moveToNext()) {
                List<String> fields = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    fields.add(cursor.getString(i));
                }
                rows.add(String.join(";", fields));
            }
        }
        // List equality checks count, order and content at once, so a missing, extra or reordered
        // row fails here.
        assertEquals(csv, rows);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        assertTrue(prefs.getBoolean("lwnl_database_kopie", false));
        assertEquals(1, prefs.getInt("lwnl_keren_gebruikt", 0));

        // The first activity is fully destroyed before 30 is stored, so the second start is the
        // one that must pick the value up while lwnl_keren_gebruikt goes from 1 to 2.
        first.pause().stop().destroy();
        prefs.edit().putInt("lwnl_aantal_woorden", 30).commit();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(2, prefs.getInt("lwnl_keren_gebruikt", 0));
        assertEquals(30, prefs.getInt("lwnl_aantal_woorden", 0));
        assertEquals(30, new ViewModelProvider(again).get(QuizViewModel.class).getQuizWordCount());
    }
}
