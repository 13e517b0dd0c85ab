/*
 * Lets the user set up a quiz: the word source (bookmarks, all words or both), a category mix from
 * 0 to 4, the number of words and the wait time per word. onResume copies the settings from an
 * activity-scoped QuizViewModel into fields, and applyInitialState pushes them into the views.
 * Each user change writes all five settings back through saveSettings, which also signals the host
 * with onAction(0, 2). Once loading flags clear, a BookmarkLoadTask starts and a 20 ms handler
 * poll refreshes the bookmark controls when WordLoader reports loaded. The start button and the
 * abort dialog's choices go to the host as onAction codes 5 and 9.
 */
package studio.talvatec.pelnevia;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import dialog.AbortDialogFragment;

import dutch.lidwoord.DatabaseHelper;

import app.pelnevia.data.WordLoader;

import tasks.BookmarkLoadTask;

import ui.QuizViewModel;

import studio.talvatec.pelnevia.ui.LwNlWoordCategorieView;

public class KwisFragment extends Fragment
        implements AbortDialogFragment.Listener {

    /**
     * Defaults until onResume copies the view model values. The checkbox listener keeps at least
     * one of these two flags true whenever the user unchecks a box.
     */
    private boolean bookmarks = false;
    private boolean allWords = true;
    /**
     * Seek bar index from 0 to 4, used directly as the progress; formatCategory shows any other
     * value the same as 0.
     */
    private int categorySelection = 0;
    /**
     * Stored as a word count, not a progress: 20 maps to progress 2 through wordCountToProgress.
     */
    private int wordCount = 20;
    /**
     * Stored in milliseconds: 1000 maps to progress 1 through millisToProgress.
     */
    private int waitMillis = 1000;
    private boolean abortPending = false;

    /**
     * Inverse of progressToMillis, with 500 ms per step and progress 0 meaning 500 ms, so 1000
     * gives (1000 - 500) / 500 = 1. Integer division drops values that fall between steps: 1200
     * also gives 1.
     */
    private int millisToProgress(int millis) {
        return (millis - 500) / 500;
    }

    private int progressToMillis(int progress) {
        return 500 * progress + 500;
    }

    /**
     * Inverse of progressToWordCount, with 10 words at progress 0 and 5 more per step: 20 gives 2
     * and 35 gives 5.
     */
    private int wordCountToProgress(int count) {
        return (count - 10) / 5;
    }

    private int progressToWordCount(int progress) {
        return 10 + 5 * progress;
    }

    private String formatWordCount(int count) {
        return count + " " + getResources().getString(R.string.kwis_selectie_woorden);
    }

    /**
     * Rounds to one decimal of a second, so 1500 shows as "1.5" and 1000 as "1.0", followed by the
     * localized unit.
     */
    private String formatSeconds(int millis) {
        return Math.round(millis / 1000d * 10d) / 10d
                + " " + getResources().getString(R.string.kwis_selectie_tijd);
    }

    /**
     * Maps the category index to a label: 0, 2 and 4 are a single category at 100% (A, B and C),
     * and 1 and 3 are 50/50 mixes of A with B and of B with C.
     */
    private String formatCategory(int category) {
        switch (category) {
            case 0:
                return "100% " + getResources().getString(R.string.info_categorie_A_kop);
            case 1:
                return "50% " + getResources().getString(R.string.info_categorie_A_kop)
                        + " " + getResources().getString(R.string.kwis_selectie_en)
                        + " 50% " + getResources().getString(R.string.info_categorie_B_kop);
            case 2:
                return "100% " + getResources().getString(R.string.info_categorie_B_kop);
            case 3:
                return "50% " + getResources().getString(R.string.info_categorie_B_kop)
                        + " " + getResources().getString(R.string.kwis_selectie_en)
                        + " 50% " + getResources().getString(R.string.info_categorie_C_kop);
            case 4:
                return "100% " + getResources().getString(R.string.info_categorie_C_kop);
            default:
                return "100% " + getResources().getString(R.string.info_categorie_A_kop);
        }
    }

    private QuizViewModel kwisSettings;
    private KwisNavigationListener listener;
    private BookmarkLoadTask loader;
    private FrameLayout frame;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment. The tick and retry runnables both run there, which lets them touch
     * views.
     */
    private Handler handler = new Handler();
    /**
     * Posts itself again every 20 ms, so it runs until onPause clears all of the handler's
     * callbacks.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            refreshIfNeeded();
            handler.postDelayed(tickRunnable, 20);
        }
    };
    private TextView introText;
    private CheckBox bookmarkCheckBox;
    private CheckBox allWordsCheckBox;
    private LwNlWoordCategorieView categoryView;
    private TextView categoryText;
    private SeekBar categorySeekBar;
    private TextView wordCountText;
    private SeekBar wordCountSeekBar;
    private TextView secondsText;
    private SeekBar secondsSeekBar;
    private MaterialButton startButton;
    /**
     * Set while this class calls setChecked itself, so checkedListener ignores the callbacks that
     * those calls cause.
     */
    private boolean suppressUpdates = false;

    private View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.mbKwisStart:
                    listener.onAction(0, 5);
                    break;
                default:
            }
        }
    };

    /**
     * Each case reads the moved bar's progress, converts it to a setting, updates its label and
     * saves all settings. It reacts the same way whether the change came from the user or not.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener =
            new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    switch (seekBar.getId()) {
                        case R.id.sbKwisCategorieSelectie:
                            categorySelection = categorySeekBar.getProgress();
                            categoryView.setCategory(categorySelection);
                            categoryText.setText(formatCategory(categorySelection));
                            saveSettings();
                            break;
                        case R.id.sbKwisWoorden:
                            wordCount = progressToWordCount(wordCountSeekBar.getProgress());
                            wordCountText.setText(formatWordCount(wordCount));
                            saveSettings();
                            break;
                        case R.id.sbKwisSeconden:
                            waitMillis = progressToMillis(secondsSeekBar.getProgress());
                            secondsText.setText(formatSeconds(waitMillis));
                            saveSettings();
                            break;
                        default:
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            };

    private CompoundButton.OnCheckedChangeListener checkedListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    switch (buttonView.getId()) {
                        case R.id.cbKwisBladwijzers:
                            // Unchecking bookmarks while all words is unchecked checks all words
                            // again. suppressUpdates makes the callback from that setChecked a
                            // no-op, so the rule does not bounce between the two boxes.
                            if (!suppressUpdates) {
                                bookmarks = isChecked;
                                suppressUpdates = true;
                                if (!bookmarks && !allWords) {
                                    allWords = true;
                                    allWordsCheckBox.setChecked(allWords);
                                }
                                suppressUpdates = false;
                                saveSettings();
                            }
                            break;
                        case R.id.cbkwisAlleWoorden:
                            // Mirror of the bookmark case: unchecking all words while bookmarks is
                            // off re-checks bookmarks, so the quiz always keeps a source.
                            if (!suppressUpdates) {
                                allWords = isChecked;
                                suppressUpdates = true;
                                if (!bookmarks && !allWords) {
                                    bookmarks = true;
                                    bookmarkCheckBox.setChecked(bookmarks);
                                }
                                suppressUpdates = false;
                                saveSettings();
                            }
                            break;
                        default:
                    }
                }
            };

    public KwisFragment() {
        // Required empty public constructor
    }

    /**
     * With at least 20 loaded words, both boxes are enabled and re-read from the view model.
     * Otherwise bookmarks is forced off, all words is forced on when needed, and both boxes are
     * disabled. The whole body runs with suppressUpdates set, so its setChecked calls never save
     * settings through the listener.
     */
    private void updateBookmarkControls() {
        suppressUpdates = true;
        if (WordLoader.count() >= 20) {
            if (this.kwisSettings != null) {
                this.bookmarks = this.kwisSettings.isQuizFromBookmarks();
                this.allWords = this.kwisSettings.isQuizFromAllWords();
            }
            bookmarkCheckBox.setEnabled(true);
            bookmarkCheckBox.setText(getResources().getString(R.string.kwis_keuze_bladwijzers));
            bookmarkCheckBox.setChecked(this.bookmarks);
            allWordsCheckBox.setEnabled(true);
            allWordsCheckBox.setChecked(this.allWords);
        } else {
            if (this.bookmarks) {
                this.bookmarks = false;
                bookmarkCheckBox.setChecked(this.bookmarks);
                if (!allWords) {
                    this.allWords = true;
                    allWordsCheckBox.setChecked(this.allWords);
                }
            }
            // Builds the disabled label as the "less than" text, " 20 ", the bookmarks text, ". "
            // and the "not available" text, so the threshold shown matches the count check above.
            String condition = requireContext().getResources().getString(R.string.kwis_keuze_bladwijzers_minder_dan)
                    + " 20 "
                    + requireContext().getResources().getString(R.string.kwis_keuze_bladwijzers)
                    + ". "
                    + requireContext().getResources().getString(R.string.kwis_keuze_bladwijzers_niet_beschikbaar);
            bookmarkCheckBox.setText(condition);

            bookmarkCheckBox.setEnabled(false);
            allWordsCheckBox.setEnabled(false);
        }
        suppressUpdates = false;
    }

    /**
     * Each value is set before its listener is attached, so on the first call these setChecked and
     * setProgress calls do not trigger saveSettings. On later calls the listeners from earlier
     * passes are still attached.
     */
    private void applyInitialState() {

        bookmarkCheckBox.setChecked(bookmarks);
        allWordsCheckBox.setChecked(allWords);
        updateBookmarkControls();
        bookmarkCheckBox.setOnCheckedChangeListener(checkedListener);
        allWordsCheckBox.setOnCheckedChangeListener(checkedListener);

        categoryView.setCategory(categorySelection);
        categoryText.setText(formatCategory(categorySelection));
        categorySeekBar.setProgress(categorySelection);
        categorySeekBar.setOnSeekBarChangeListener(seekBarListener);

        wordCountText.setText(formatWordCount(wordCount));
        wordCountSeekBar.setProgress(wordCountToProgress(wordCount));
        wordCountSeekBar.setOnSeekBarChangeListener(seekBarListener);

        secondsText.setText(formatSeconds(waitMillis));
        secondsSeekBar.setProgress(millisToProgress(waitMillis));
        secondsSeekBar.setOnSeekBarChangeListener(seekBarListener);

        startButton.setOnClickListener(startClickListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void bindViews(View view) {
        frame = view.findViewById(R.id.kwis_frame);
        introText = view.findViewById(R.id.twwKwisIntro);
        bookmarkCheckBox = view.findViewById(R.id.cbKwisBladwijzers);
        allWordsCheckBox = view.findViewById(R.id.cbkwisAlleWoorden);
        categoryView = view.findViewById(R.id.vwKwisWoordCategorien);
        categoryText = view.findViewById(R.id.twwKwisCategorieSelectie);
        categorySeekBar = view.findViewById(R.id.sbKwisCategorieSelectie);
        wordCountText = view.findViewById(R.id.twwKwisAantalWoorden);
        wordCountSeekBar = view.findViewById(R.id.sbKwisWoorden);
        secondsText = view.findViewById(R.id.twwKwisSecondenWachttijd);
        secondsSeekBar = view.findViewById(R.id.sbKwisSeconden);
        startButton = view.findViewById(R.id.mbKwisStart);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_kwis,
                container, false);
        bindViews(view);
        return view;
    }

    /**
     * Only runs when neither loading flag is set. It starts a new BookmarkLoadTask and begins the
     * 20 ms tick that waits for WordLoader.loaded.
     */
    private void startTicking() {
        if (!WordLoader.loading && !DatabaseHelper.creatingDatabase) {
            loader = new BookmarkLoadTask();
            loader.start();
            handler.postDelayed(tickRunnable, 20);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scoped to the activity, so the settings outlive this fragment's views and are shared
        // with anything else that gets QuizViewModel from the same activity.
        this.kwisSettings = new ViewModelProvider(this.requireActivity())
                .get(QuizViewModel.class);
        if (this.kwisSettings != null) {
            this.bookmarks = this.kwisSettings.isQuizFromBookmarks();
            this.allWords = this.kwisSettings.isQuizFromAllWords();
            this.categorySelection = this.kwisSettings.getCategoryMix();
            this.wordCount = this.kwisSettings.getQuizWordCount();
            this.waitMillis = this.kwisSettings.getWaitMillis();
            this.abortPending = this.kwisSettings.isAbortPending();
        }
        // Runs after the fields are copied, so the views show the view model values rather than
        // the defaults.
        applyInitialState();
        // If loading is still in progress, startTicking is retried every second until it is done.
        if (WordLoader.loading || DatabaseHelper.creatingDatabase) {
            // The retry runs on the fragment's handler, so onPause cancels it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (WordLoader.loading || DatabaseHelper.creatingDatabase) {
                        handler.postDelayed(this, 1000);
                    } else {
                        startTicking();
                    }
                }
            }, 1000);
        } else {
            startTicking();
        }
        // The abort request is used only once: it is cleared both in the field and in the view
        // model before anything is shown.
        if (this.abortPending) {
            this.abortPending = false;
            this.kwisSettings.setAbortPending(false);
            // A question index of -1 only ends the quiz in progress. Any other index asks the user
            // through the abort dialog.
            if (this.kwisSettings.getQuestionIndex() == -1) {
                this.kwisSettings.setQuizInProgress(false);
            } else {
                showAbortDialog();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the tick and any pending loading retry. onResume schedules them again, so polling
        // only happens while the fragment is resumed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement KwisNavigationListener. Any other context fails at
        // attach time with a RuntimeException.
        if (context instanceof KwisNavigationListener) {
            listener = (KwisNavigationListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + "Test fragment must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Builds the abort dialog with the localized intro text and shows it under the tag
     * "kwisafbrekendialoog". The fragment is set as the dialog's target with request code 300, and
     * onChoice handles the user's choice.
     */
    private void showAbortDialog() {
        FragmentManager fm = getFragmentManager();
        AbortDialogFragment dialog = AbortDialogFragment.newInstance(
                getString(R.string.kwis_afbreken_intro));
        dialog.setTargetFragment(KwisFragment.this, 300);
        dialog.show(fm, "kwisafbrekendialoog");
    }

    /**
     * Called on every tick. On any tick where WordLoader.loaded is true, it redraws the bookmark
     * controls, saves the settings and then calls WordLoader.invalidate().
     */
    private void refreshIfNeeded() {
        if (WordLoader.loaded) {
            updateBookmarkControls();
            this.saveSettings();
            WordLoader.invalidate();
        }
    }

    /**
     * Writes all five settings, but not abortPending. It needs kwisSettings, which is only set in
     * onResume, and a listener, which is only set between onAttach and onDetach. The host receives
     * onAction(0, 2) on every call, including each seek bar step.
     */
    public void saveSettings() {
        this.kwisSettings.setQuizFromBookmarks(this.bookmarks);
        this.kwisSettings.setQuizFromAllWords(this.allWords);
        this.kwisSettings.setCategoryMix(this.categorySelection);
        this.kwisSettings.setQuizWordCount(this.wordCount);
        this.kwisSettings.setWaitMillis(this.waitMillis);
        listener.onAction(0, 2);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onChoice, which checks for null, makes no call after detach.
        // saveSettings does not make this check.
        listener = null;
    }

    /**
     * Choice 0 sends the same onAction(0, 5) as the start button and choice 1 sends onAction(0,
     * 9). Any other code only clears the abort flag.
     */
    @Override
    public void onChoice(int code) {
        // The abort flag is cleared for every choice, including codes other than 0 and 1.
        this.kwisSettings.setAbortPending(false);
        switch (code) {
            case 0:
                if (listener != null) {
                    listener.onAction(0, 5);
                }
                break;
            case 1:
                if (listener != null) {
                    listener.onAction(0, 9);
                }
                break;
        }
    }

    /**
     * Only source 0 is sent here, with code 2 for saved settings and codes 5 and 9 for the start
     * button and dialog choices.
     */
    public interface KwisNavigationListener {
        void onAction(int source, int code);
    }
}
