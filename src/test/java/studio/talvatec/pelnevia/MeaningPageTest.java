/*
 * Reaches BetekenisFragment two ways and reads the last URL its wvBetekenis WebView was asked to
 * load, through Robolectric's shadow. A search for "stoel", a tapped row and the word dialog's
 * positive button must load WIKI plus that word. WordEntry values set straight into QuizViewModel
 * and shown through activity.onAction(1, 8) must load either the word's own page or its base
 * word's page, going back after each case. The tapping and navigation helpers come from
 * WordListFlowTest.
 */
package studio.talvatec.pelnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static studio.talvatec.pelnevia.WordListFlowTest.current;
import static studio.talvatec.pelnevia.WordListFlowTest.startOn;
import static studio.talvatec.pelnevia.WordListFlowTest.tapAndAnswer;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dutch.lidwoord.WordEntry;
import ui.QuizViewModel;

/** The meaning screen asks its WebView for the word's Wiktionary page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class MeaningPageTest extends AppTestSupport {

    private static final String WIKI = "https://nl.wiktionary.org/wiki/";

    @Test
    public void meaningOfTappedWordLoadsItsWiktionaryPage() {
        MainActivity activity = startOn(R.id.woordenFragment3);
        ((SearchView) current(activity).getView().findViewById(R.id.svWoorden)).setQuery("stoel", false);
        settle();
        RecyclerView list = current(activity).getView().findViewById(R.id.rvWoorden);
        // The dialog title "de stoel" shows row 0 is the searched word with its article before the
        // positive button leads to the meaning screen.
        assertEquals("de stoel", tapAndAnswer(activity, list, 0, DialogInterface.BUTTON_POSITIVE));

        assertTrue(current(activity) instanceof BetekenisFragment);
        assertEquals(WIKI + "stoel", loadedUrl(activity));
    }

    @Test
    public void derivedWordsLookUpTheirBaseWord() {
        MainActivity activity = startOn(R.id.woordenFragment3);
        QuizViewModel viewModel = new ViewModelProvider(activity).get(QuizViewModel.class);
        // Each case holds the word, its base word, the fourth WordEntry argument and the expected
        // page name. Only "keukentafel" with "D" keeps its own page; the "H" cases switch to the
        // base word, e.g. "kinderen" with base "kind" must load WIKI + "kind".
        String[][] cases = {
                {"keukentafel", "tafel", "D", "keukentafel"},
                {"kinderen", "kind", "H", "kind"},
                {"boekje", "boek", "H", "boek"},
        };
        for (String[] c : cases) {
            viewModel.setCurrentWord(new WordEntry(1, c[0], "A", c[2], "false", c[1], "", "false"));
            // onAction(1, 8) opens the meaning screen for the view model's current word here, as
            // the URL check that follows requires.
            activity.onAction(1, 8);
            settle();
            // The word doubles as the assertion message, so a failure names the case that broke.
            assertEquals(c[0], WIKI + c[3], loadedUrl(activity));
            // Going back after each case makes the next onAction open the meaning screen afresh,
            // so loadedUrl reads the new page and not the previous one.
            Navigation.findNavController(activity, R.id.nav_host_fragment).navigateUp();
            settle();
        }
    }

    /**
     * Assumes current() is the meaning fragment; getLastLoadedUrl returns only the latest loadUrl,
     * so earlier loads are not visible.
     */
    private static String loadedUrl(MainActivity activity) {
        WebView webView = current(activity).getView().findViewById(R.id.wvBetekenis);
        return shadowOf(webView).getLastLoadedUrl();
    }
}
