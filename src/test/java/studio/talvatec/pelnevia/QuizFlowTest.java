/*
 * Drives full quizzes through MainActivity's widgets and checks grading, the results screen, saved
 * history and resuming a quiz. start() runs SQL on LwNlApplication.database before building the
 * activity and keeps the controller in a static field that later lifecycle calls use. shown() maps
 * the noun on screen back to its WordEntry in the shared QuizViewModel, so each answer can be made
 * right or wrong on purpose. idle(3000) moves the main looper past the pause after an answer so
 * the next question appears. The kwl table and the score preferences are then read back to check
 * what a finished or stopped quiz stored.
 */
package studio.talvatec.pelnevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import dutch.lidwoord.WordEntry;
import studio.talvatec.pelnevia.ui.LwNlApplication;
import ui.QuizViewModel;
import ui.WordListAdapter;
import util.RandomUtils;

@RunWith(RobolectricTestRunner.class)
public class QuizFlowTest extends AppTestSupport {

    /** Starts the app after the first-run database is built and the given SQL has run on it. */
    static ActivityController<MainActivity> controller;

    /**
     * Each string must be a single statement that returns no rows, as execSQL requires. The static
     * controller is overwritten on every call, so later pause or resume calls act on the most
     * recent activity.
     */
    static MainActivity start(String... sql) {
        settle();
        for (String statement : sql) LwNlApplication.database.execSQL(statement);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return controller.get();
    }

    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * idleFor advances the paused main looper's clock and runs whatever became due, e.g. the next
     * question 3000 ms after an answer; settle() is then called for any work that queued.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The word on screen; the quiz holds it in the shared view model. */
    static WordEntry shown(MainActivity activity) {
        // A noun that matches no quiz word fails with an AssertionError naming it; if two entries
        // share the noun, the first one is returned.
        String noun = text(activity, R.id.vraag_tekst_znwoord);
        for (WordEntry w : new ViewModelProvider(activity).get(QuizViewModel.class).getWords()) {
            if (w.word.equals(noun)) return w;
        }
        throw new AssertionError("not in the quiz: " + noun);
    }

    /**
     * true clicks btnVraagDe and false clicks btnVraagHet, so passing w.isDe answers a
     * single-article word correctly and !w.isDe answers it wrongly.
     */
    static void answer(MainActivity activity, boolean de) {
        activity.findViewById(de ? R.id.btnVraagDe : R.id.btnVraagHet).performClick();
    }

    static List<int[]> kwlRows() {
        List<int[]> rows = new ArrayList<>();
        // Values come back as ints in the fixed order dt, awa, awb, awc, cwa, cwb, cwc, sec.
        // Callers index them 0 to 7, so reordering the select would shift every check.
        try (Cursor c = LwNlApplication.database.rawQuery("SELECT dt, awa, awb, awc, cwa, cwb, cwc, sec FROM kwl ORDER BY _id", null)) {
            while (c.moveToNext()) {
                int[] row = new int[8];
                for (int i = 0; i < 8; i++) row[i] = c.getInt(i);
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Leaves as quiz candidates only the B words with a base word (each gets a rule hint) and the C
     * words that take both articles; mix 3 then asks 5 of each.
     */
    static MainActivity playMix3Quiz(List<WordEntry> played) {
        MainActivity activity = start("UPDATE lidwoord SET bladwijzer = 'true' WHERE NOT "
                + "((categorie = 'C' AND hetde = 'true') OR (categorie = 'B' AND basiswoord <> ''))");
        ((SeekBar) activity.findViewById(R.id.sbKwisCategorieSelectie)).setProgress(3);
        ((SeekBar) activity.findViewById(R.id.sbKwisWoorden)).setProgress(0);
        // Category progress 3 with word progress 0 gives a ten-question run, as the "i van 10"
        // checks in the loop require.
        activity.findViewById(R.id.mbKwisStart).performClick();
        settle();
        boolean wrongGiven = false;
        for (int i = 1; i <= 10; i++) {
            assertEquals(i + " van 10", text(activity, R.id.vraag_tekst_volgnummer));
            WordEntry w = shown(activity);
            played.add(w);
            // Both-article words get !isDe and score 50, the first single-article word is answered
            // wrongly and scores 0, and the other four score 100. Sorted, that gives [0, 50×5,
            // 100×4], the list asserted by the caller.
            if (w.hasBothArticles) {
                answer(activity, !w.isDe);
            } else if (!wrongGiven) {
                wrongGiven = true;
                answer(activity, !w.isDe);
                // After the wrong answer, the explanation text must end with getBaseWithArticle(),
                // so the hint names the word's base word with its article.
                assertTrue(text(activity, R.id.vraag_tekst_toelichting).endsWith(w.getBaseWithArticle()));
            } else {
                answer(activity, w.isDe);
            }
            // There is no wait after the tenth answer, so callers decide when to move on to the
            // results with their own idle(3000).
            if (i < 10) idle(3000);
        }
        return activity;
    }

    @Test
    public void quizAsksTenNounsGradesThemAndEndsOnResults() {
        List<WordEntry> played = new ArrayList<>();
        MainActivity activity = playMix3Quiz(played);
        // Five words with categoryIndex 1 and articleType != -1, and five with categoryIndex 2
        // that take both articles, so mix 3 splits the ten evenly between the two unbookmarked
        // groups.
        assertEquals(5, played.stream().filter(w -> w.categoryIndex == 1 && w.articleType != -1).count());
        assertEquals(5, played.stream().filter(w -> w.categoryIndex == 2 && w.hasBothArticles).count());
        assertEquals("[0, 50, 50, 50, 50, 50, 100, 100, 100, 100]",
                played.stream().map(WordEntry::getScore).sorted().collect(Collectors.toList()).toString());
        // The green bar's weight is the run's score as a fraction: (0 + 5×50 + 4×100) / 1000 = 650
        // / 1000 = 0.65.
        float green = ((LinearLayout.LayoutParams) activity.findViewById(R.id.vraag_score_groen).getLayoutParams()).weight;
        assertEquals(0.65f, green, 0.001f);
        // Only after the pause following the last answer does the quiz hand over to
        // ResultaatFragment.
        idle(3000);
        assertTrue(current(activity) instanceof ResultaatFragment);
    }

    @Test
    public void resultsShowScoreSaveHistoryAndBookmarkTheMisses() {
        List<WordEntry> played = new ArrayList<>();
        MainActivity activity = playMix3Quiz(played);
        idle(3000);
        // The 65% run must pick the resultaat_score_65_procent text.
        assertEquals(activity.getString(R.string.resultaat_score_65_procent), text(activity, R.id.resultaat_score));
        String summary = text(activity, R.id.tvwResultaatOverzichtScore);
        for (WordEntry w : played) {
            // A word appears in the summary, as its word with article plus its description,
            // exactly when it scored below 100. So the five 50s and the 0 are listed and the four
            // 100s are not.
            assertEquals(w.word, w.getScore() < 100, summary.contains(w.getArticledWord(true) + " " + w.description));
        }
        // "Half goed: 5" matches the five 50 scores and "Fout: 1" the single 0.
        assertTrue(summary.contains("Half goed: 5") && summary.contains("Fout: 1"));
        assertEquals("65%", PreferenceManager.getDefaultSharedPreferences(activity).getString("scoreMoeilijkheid4", null));
        List<int[]> rows = kwlRows();
        assertEquals(1, rows.size());
        int[] r = rows.get(0);
        assertEquals(RandomUtils.toDayNumber(LocalDate.now()), r[0]);
        // For this run, fields 1 to 6 must read 0 5 5 0 4 3. dt must equal today's
        // RandomUtils.toDayNumber value, and sec only has to be non-negative.
        assertEquals("0 5 5 0 4 3", r[1] + " " + r[2] + " " + r[3] + " " + r[4] + " " + r[5] + " " + r[6]);
        assertTrue(r[7] >= 0);
        // Pausing and resuming the results screen must not save the run again: there is still one
        // kwl row and the same stored score.
        controller.pause().resume();
        settle();
        assertEquals(1, kwlRows().size());
        assertEquals("65%", PreferenceManager.getDefaultSharedPreferences(activity).getString("scoreMoeilijkheid4", null));

        // After a further 3000 ms the bookmark section is visible; its button bookmarks the
        // misses, and stopping returns to KwisFragment.
        idle(3000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlResultaatBladwijzersSectie).getVisibility());
        activity.findViewById(R.id.mbResultaatMaakBladwijzers).performClick();
        settle();
        activity.findViewById(R.id.mbResultaatKlikStop).performClick();
        settle();
        assertTrue(current(activity) instanceof KwisFragment);
        activity.findViewById(R.id.bladwijzersFragment2).performClick();
        settle();
        List<String> listed = new ArrayList<>();
        // Reads the adapter's items rather than the child views, so bookmarked words outside the
        // laid-out rows still count.
        for (WordEntry w : ((WordListAdapter) ((RecyclerView) activity.findViewById(R.id.rvBladwijzers)).getAdapter()).items) {
            listed.add(w.word);
        }
        for (WordEntry w : played) {
            assertEquals(w.word, w.getScore() < 100, listed.contains(w.word));
        }
    }

    /**
     * Back from the quiz must keep KwisFragment and show the dialog tagged kwisafbrekendialoog.
     * Pressing back on the dialog itself must leave it showing, so only one of its buttons closes
     * it. In these tests positive continues the quiz and negative ends it on the results screen.
     */
    static void leaveAndAnswerDialog(MainActivity activity, int button) {
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertTrue(current(activity) instanceof KwisFragment);
        DialogFragment dialog = (DialogFragment) current(activity).getParentFragmentManager().findFragmentByTag("kwisafbrekendialoog");
        dialog.getDialog().onBackPressed();
        settle();
        assertTrue(dialog.getDialog().isShowing());
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        settle();
    }

    @Test
    public void runningQuizFoundOnReturnContinuesOrStops() throws Exception {
        MainActivity activity = start();
        ((SeekBar) activity.findViewById(R.id.sbKwisWoorden)).setProgress(0);
        activity.findViewById(R.id.mbKwisStart).performClick();
        settle();
        for (int i = 1; i <= 10; i++) {
            if (i == 4) {
                leaveAndAnswerDialog(activity, AlertDialog.BUTTON_POSITIVE);
                // Leaving at question 4 and choosing positive must resume at the same question,
                // neither skipped nor repeated.
                assertEquals("4 van 10", text(activity, R.id.vraag_tekst_volgnummer));
            }
            answer(activity, shown(activity).isDe);
            if (i < 10) idle(3000);
        }
        // Leaving after the last answer and choosing positive lands on the results screen, since
        // no questions remain.
        leaveAndAnswerDialog(activity, AlertDialog.BUTTON_POSITIVE);
        assertTrue(current(activity) instanceof ResultaatFragment);
        activity.findViewById(R.id.mbResultaatKlikStop).performClick();
        settle();
        Thread.sleep(1100);

        activity.findViewById(R.id.mbKwisStart).performClick();
        settle();
        answer(activity, !shown(activity).isDe);
        leaveAndAnswerDialog(activity, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(current(activity) instanceof ResultaatFragment);
        assertEquals(activity.getString(R.string.resultaat_score_20_procent_of_minder), text(activity, R.id.resultaat_score));
        List<int[]> rows = kwlRows();
        assertEquals(2, rows.size());
        // The first run was ten correct answers, giving 10 and 10. The second stopped after one
        // wrong answer, giving 1 and 0, and falls in the 20%-or-less score band.
        assertEquals("10 10 1 0", rows.get(0)[1] + " " + rows.get(0)[4] + " " + rows.get(1)[1] + " " + rows.get(1)[4]);
        assertTrue(rows.get(1)[7] >= 0);
        // The previous scores line shows only the first run, while scoreMoeilijkheid1 keeps both
        // runs as "100% 0%", the first run first.
        assertEquals("Vorige scores: 100%", text(activity, R.id.resultaat_vorige_scores));
        assertEquals("100% 0%", PreferenceManager.getDefaultSharedPreferences(activity).getString("scoreMoeilijkheid1", null));
        // Playing again restarts at question 1 of 10.
        activity.findViewById(R.id.mbResultaatKlikNogmaals).performClick();
        settle();
        assertEquals("1 van 10", text(activity, R.id.vraag_tekst_volgnummer));
    }
}
