/*
 * Opens the word list tab and drives its search view, the two match check boxes and the word
 * dialog through real touch events, reading the visible rows back from the RecyclerView's child
 * views. WordSearcher.searching and searched are set by the test around the query. The search text
 * and filter choices must land in preferences, and the lidwoord bookmark column is read directly
 * to see what the dialog toggled. startOn, current and tapAndAnswer are static so MeaningPageTest
 * can reuse them.
 */
package studio.talvatec.pelnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.pelnevia.data.WordSearcher;
import studio.talvatec.pelnevia.ui.LwNlApplication;

/** The word list's search, filters, rows and the word dialog's bookmark toggle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class WordListFlowTest extends AppTestSupport {

    @Test
    public void searchFilterAndBookmarkFromWordList() {
        MainActivity activity = startOn(R.id.woordenFragment3);
        View screen = current(activity).getView();
        RecyclerView list = screen.findViewById(R.id.rvWoorden);
        TextView status = screen.findViewById(R.id.tvwWoordenLijstStatus);

        // The flags are set by hand around setQuery; passing false only types the query and does
        // not submit it.
        WordSearcher.searching = true;
        ((SearchView) screen.findViewById(R.id.svWoorden)).setQuery("kast", false);
        WordSearcher.searching = false;
        WordSearcher.searched = true;
        settle();
        // "kast" must give these three rows in this order before any filter is changed.
        assertEquals(Arrays.asList("het kasteel", "de kastelen", "de koelkast"), rows(list));

        // Each click re-filters the same query, so the rows go from three to one to none. An empty
        // result shows woorden_melding_lege_selectie in the status line, which is gone again after
        // the next click.
        screen.findViewById(R.id.cbWoordenEindigtOp).performClick();
        settle();
        assertEquals(Arrays.asList("de koelkast"), rows(list));
        screen.findViewById(R.id.cbWoordenBegintMet).performClick();
        settle();
        assertEquals(0, rows(list).size());
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(activity.getString(R.string.woorden_melding_lege_selectie), status.getText().toString());
        screen.findViewById(R.id.cbWoordenBegintMet).performClick();
        settle();
        assertEquals(View.GONE, status.getVisibility());

        // The query and both check boxes must be stored as they were left: "kast", begint met
        // false and eindigt op true.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("kast", prefs.getString("lwnl_zoek_argument_woorden", null));
        assertFalse(prefs.getBoolean("lwnl_zoeken_begint_met", true));
        assertTrue(prefs.getBoolean("lwnl_zoeken_eindigt_op", false));

        // The dialog's negative button toggles the bookmark: the first tap sets koelkast's
        // bladwijzer to "true" and the row shows the filled bookmark icon, the second sets it back
        // to "false".
        assertEquals("de koelkast", tapAndAnswer(activity, list, 0, DialogInterface.BUTTON_NEGATIVE));
        assertEquals("true", column("koelkast", "bladwijzer"));
        ImageView mark = list.getChildAt(0).findViewById(R.id.imbWoordRegelBladwijzer);
        // getCreatedFromResId tells which drawable resource the icon was loaded from.
        assertEquals(R.drawable.ic_bookmark_black_24dp, shadowOf(mark.getDrawable()).getCreatedFromResId());

        tapAndAnswer(activity, list, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("false", column("koelkast", "bladwijzer"));
    }

    /**
     * Builds a new MainActivity, clicks the view with the given id and settles, so current()
     * returns the destination that click leads to.
     */
    static MainActivity startOn(int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        activity.findViewById(tab).performClick();
        settle();
        return activity;
    }

    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Reads only the child views currently laid out, not the adapter, so rows off screen are not
     * returned and order is screen order.
     */
    static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView word = list.getChildAt(i).findViewById(R.id.tvwWoordRegelWoordMetLidwoord);
            texts.add(word.getText().toString());
        }
        return texts;
    }

    /** Taps a row as a finger does (the pause keeps two taps from being a double tap), answers the word dialog with the given button and returns the dialog's title. */
    static String tapAndAnswer(MainActivity activity, RecyclerView list, int row, int button) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View child = list.getChildAt(row);
        // Touches the row's centre in the list's own coordinates, which dispatchTouchEvent on the
        // list expects; e.g. a row at y 120 with height 80 is touched at y 160.
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        // DOWN and UP share the same down time and point and are 50 ms apart, which makes a short
        // tap rather than a long press or a drag.
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
        settle();
        // The dialog is found by tag in the current fragment's parent manager, so a tap that
        // opened no dialog fails here with a NullPointerException.
        DialogFragment dialog = (DialogFragment) current(activity).getParentFragmentManager()
                .findFragmentByTag("woordenklikdialoog");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        // The title is read before the button click, because an AlertDialog button dismisses the
        // dialog.
        String title = ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
        alert.getButton(button).performClick();
        settle();
        return title;
    }

    /**
     * The column name is concatenated into the SQL while the word is bound as an argument. The
     * first matching row's value is returned, and a word missing from lidwoord fails the
     * assertTrue.
     */
    static String column(String word, String column) {
        try (Cursor cursor = LwNlApplication.database.rawQuery(
                "select " + column + " from lidwoord where woord = ?", new String[] {word})) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(0);
        }
    }
}
