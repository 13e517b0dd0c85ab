/*
 * Marks two words as bookmarked directly in the lidwoord table, opens the bookmarks tab and checks
 * its list. It then answers the removal dialog for one row. Rows show the word with its article,
 * boek before koelkast, and the status text is gone while the list has rows.
 */
package studio.talvatec.pelnevia;

import static org.junit.Assert.assertEquals;
import static studio.talvatec.pelnevia.WordListFlowTest.column;
import static studio.talvatec.pelnevia.WordListFlowTest.current;
import static studio.talvatec.pelnevia.WordListFlowTest.rows;
import static studio.talvatec.pelnevia.WordListFlowTest.tapAndAnswer;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import studio.talvatec.pelnevia.ui.LwNlApplication;
import ui.WordListAdapter;

/** The bookmarks screen lists the bookmarked words; removing one drops its row and its flag. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class BookmarksFlowTest extends AppTestSupport {

    @Test
    public void removeBookmarkFromList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The flags are stored as the text values 'true' and 'false' in the bladwijzer column.
        LwNlApplication.database.execSQL("update lidwoord set bladwijzer = 'true' where woord in ('koelkast', 'boek')");
        activity.findViewById(R.id.bladwijzersFragment2).performClick();
        settle();
        View screen = current(activity).getView();
        RecyclerView list = screen.findViewById(R.id.rvBladwijzers);
        assertEquals(Arrays.asList("het boek", "de koelkast"), rows(list));
        assertEquals(View.GONE, screen.findViewById(R.id.tvwBladwijzersLijstStatus).getVisibility());
        // A second adapter built over an empty list leaves the shown list at two rows, so adapters
        // don't share their row data.
        new WordListAdapter(activity, new ArrayList<>());
        assertEquals(2, list.getAdapter().getItemCount());

        // Answering the dialog for row 1 with the negative button removes that bookmark: the row
        // leaves the list and koelkast's column becomes 'false', while boek keeps 'true'.
        assertEquals("de koelkast", tapAndAnswer(activity, list, 1, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(Arrays.asList("het boek"), rows(list));
        assertEquals("false", column("koelkast", "bladwijzer"));
        assertEquals("true", column("boek", "bladwijzer"));
    }
}
