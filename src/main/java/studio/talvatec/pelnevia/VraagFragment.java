/*
 * Runs an article quiz in which the user picks de or het for each noun, and each answer is scored,
 * colored and animated before the next question appears after a delay. onResume restores all quiz
 * state from the activity-scoped QuizViewModel, then resumes the quiz, finishes it, or starts a
 * QuizSessionTask. A 20 ms polling runnable calls loadQuestions, which copies the selection from
 * QuizSession whenever QuizSession.isReady() returns false and shows the first question. Each
 * answer passes through answerQuestion, updateProgress and saveToViewModel, so the view model
 * holds the latest counts and index. When the index passes the last question, finishQuiz reports
 * to the host through QuizListener.
 */
package studio.talvatec.pelnevia;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dutch.lidwoord.WordEntry;

import util.TextFormatter;

import task.QuizSessionTask;

import java.time.LocalTime;
import java.util.ArrayList;

import studio.talvatec.pelnevia.ui.LwNlApplication;
import studio.talvatec.pelnevia.ui.LwNlWoordCategorieView;
import ui.QuizViewModel;

public class VraagFragment extends Fragment {

    private FrameLayout frame;

    private LwNlWoordCategorieView categoryView;

    private TextView previousScores;
    private TextView greenScore;
    private TextView redScore;

    private LinearLayout wordSection;

    private TextView numberText;
    private TextView nounText;
    private TextView hintText;

    private TextView clickHintText;

    private LinearLayout buttonSection;

    private Button deButton;
    private Button hetButton;

    private QuizListener listener;

    private QuizViewModel viewModel;
    /**
     * Source and size settings are read from the view model in onResume and handed to
     * QuizSessionTask when a new session starts. category also picks the previous-score text and
     * the category view mask.
     */
    private boolean fromBookmarks = false;
    private boolean fromAllWords = true;
    private int category = 0;
    private int questionCount = 20;
    /**
     * Base pause in milliseconds before the next question; answerQuestion lengthens it when a hint
     * is shown.
     */
    private int delayMillis = 1000;

    /**
     * True while a loaded quiz has not finished; onResume uses it to choose between resuming and
     * starting a new session.
     */
    private boolean inProgress = false;
    /**
     * Index of the question on screen. It is -1 right after loading, so the first showNextQuestion
     * moves it to 0.
     */
    private int currentIndex = 0;

    private ArrayList<WordEntry> questions = new ArrayList<>();

    private int correctCount = 0;
    private int almostCount = 0;
    private int wrongCount = 0;

    /**
     * Read from the view model; when true, onResume keeps the restored state and starts nothing.
     */
    private boolean abortPending = false;
    private String previousScoresText = "";
    /**
     * Layout weights of the green and red score bars; both at 1 means nothing has been answered
     * yet.
     */
    private float greenWeight = 0;
    private float redWeight = 0;
    /**
     * Cleared on the first answer to a question and set again by showNextQuestion, so taps during
     * the delay are ignored.
     */
    private boolean canAnswer = true;
    /**
     * Number of questions in the current quiz, reset from questions.size() whenever questions are
     * loaded or resumed.
     */
    private int total = 30;

    private Handler handler = new Handler();
    /**
     * Localized labels that setupQuestionView caches, so they are not fetched from resources for
     * each question.
     */
    private StringBuilder questionLabel = new StringBuilder(10);
    private StringBuilder compoundLabel = new StringBuilder(200);
    private StringBuilder pluralLabel = new StringBuilder(200);
    private StringBuilder diminutiveLabel = new StringBuilder(200);

    /**
     * Reused buffer returned by buildAnswerText; callers turn it into a String at once because the
     * next call overwrites it.
     */
    private StringBuilder wordString = new StringBuilder(100);

    /**
     * Answer texts of half-right and wrong answers, each followed by a plus sign, saved to the
     * view model as single strings.
     */
    private StringBuilder halfRightWords = new StringBuilder(200);
    private StringBuilder wrongWords = new StringBuilder(200);
    private float progress = 0F;
    QuizSessionTask session;

    private Handler updater = new Handler();
    /**
     * Calls loadQuestions every 20 ms, from the post in onResume until onPause removes the
     * callbacks.
     */
    private Runnable updateRunner = new Runnable() {
        @Override
        public void run() {
            loadQuestions();
            updater.postDelayed(updateRunner, 20);
        }
    };

    /**
     * Colors both bars blue when both weights are 1 and green and red otherwise, then gives each
     * bar its weight inside their LinearLayout, so a higher score gives the green bar a larger
     * share of the spare space.
     */
    private void updateScoreBars() {
        if (greenWeight == 1 && redWeight == 1) {
            greenScore.setBackgroundColor(LwNlApplication.getAppContext().getResources().getColor(R.color.pelneviaBlauw));
            redScore.setBackgroundColor(LwNlApplication.getAppContext().getResources().getColor(R.color.pelneviaBlauw));
        } else {
            greenScore.setBackgroundColor(LwNlApplication.getAppContext().getResources().getColor(R.color.pelneviaGroen));
            redScore.setBackgroundColor(LwNlApplication.getAppContext().getResources().getColor(R.color.pelneviaRood));
        }

        greenScore.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, greenWeight));
        redScore.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, redWeight));
    }

    /**
     * Callback the host activity must implement; onAttach enforces it.
     */
    public interface QuizListener {
        void onAction(int sourceFragment, int action);
    }

    /**
     * Advances the index before reading it, so reaching total finishes the quiz instead of reading
     * past the list. Otherwise it shows the word, its description and a counter such as "3 <label>
     * 20" for index 2 of 20, resets both buttons to the neutral background and accepts answers
     * again.
     */
    private void showNextQuestion() {
        wordSection.setVisibility(View.VISIBLE);
        buttonSection.setVisibility(View.VISIBLE);

        currentIndex++;

        if (currentIndex >= total) {
            finishQuiz();
        } else {

            nounText.setText(questions.get(currentIndex).word);

            hintText.setText(questions.get(currentIndex).description);
            String volgNummer = (currentIndex + 1) + " " + questionLabel.toString() + " " + total;
            numberText.setText(volgNummer);


            deButton.setBackgroundResource(R.drawable.pelnevia_button);
            hetButton.setBackgroundResource(R.drawable.pelnevia_button);
            canAnswer = true;
        }
    }

    /**
     * The score is correct answers plus half the almost answers, divided by all answered. Example:
     * 3 correct, 2 almost and 1 wrong give (3 + 1) / 6 = 0.67, so green weight 0.67 and red 0.33.
     * With nothing answered, both weights are set to 1 to show the neutral bars and to avoid
     * dividing by zero.
     */
    private void updateProgress() {

        if (answeredCount() == 0) {
            progress = 0F;

            greenWeight = 1F;
            redWeight = 1F;

            updateScoreBars();
        } else {
            progress = (float) (correctCount + almostCount *0.5F) / (float) (answeredCount());

            greenWeight = progress;
            redWeight = 1 - progress;

            updateScoreBars();
        }

        //  store in view model
        saveToViewModel();
    }

    /**
     * Each value goes through a fixed setter that onResume reads back with the matching getter.
     * The almost count travels as the half-right count. Both sides must change together.
     */
    private void saveToViewModel() {
        viewModel.setQuizInProgress(inProgress);
        viewModel.setQuestionIndex(currentIndex);
        viewModel.setWords(questions);
        viewModel.setCorrectAnswerCount(correctCount);
        viewModel.setHalfRightAnswerCount(almostCount);
        viewModel.setWrongAnswerCount(wrongCount);
        viewModel.setHalfRightWords(halfRightWords.toString());
        viewModel.setWrongWords(wrongWords.toString());
    }


    /**
     * Scores the current question once per question. A choice matching the word's article is
     * correct, with a pulse and a green button. A wrong choice on a word that takes both articles
     * counts as almost, with a yellow button. Anything else is wrong, with a shake and a red
     * button. Almost and wrong answers also log the word's text.
     */
    private void answerQuestion(final boolean isDe) {
        int delay = delayMillis;

        if (canAnswer) {
            canAnswer = false;
            questions.get(currentIndex).computeScore(isDe);

            // Correct when the chosen article agrees with the word's own isDe flag.
            if (isDe && questions.get(currentIndex).isDe || !isDe && !questions.get(currentIndex).isDe) {
                correctCount++;
                if (isDe) {
                    pulseButton(deButton);
                    deButton.setBackgroundResource(R.drawable.pelnevia_button_groen);
                } else {
                    pulseButton(hetButton);
                    hetButton.setBackgroundResource(R.drawable.pelnevia_button_groen);
                }
            } else if (questions.get(currentIndex).hasBothArticles) {
                almostCount++;

                if (isDe) {
                    deButton.setBackgroundResource(R.drawable.pelnevia_button_geel);
                } else {
                    hetButton.setBackgroundResource(R.drawable.pelnevia_button_geel);
                }

                halfRightWords.append(this.buildAnswerText().toString());
                halfRightWords.append("+");

            } else {
                wrongCount++;

                if (isDe) {
                    shakeButton(deButton);
                    deButton.setBackgroundResource(R.drawable.pelnevia_button_rood);
                } else {
                    shakeButton(hetButton);
                    hetButton.setBackgroundResource(R.drawable.pelnevia_button_rood);
                }

                wrongWords.append(this.buildAnswerText().toString());
                wrongWords.append("+");
            }

            // Article types 3, 1 and 2 get the compound, plural and diminutive labels, followed by
            // the base word with its article.
            String hint = "";
            if (questions.get(currentIndex).articleType == 3) {
                hint = compoundLabel.toString() + " " + questions.get(currentIndex).getBaseWithArticle();
            }
            if (questions.get(currentIndex).articleType == 1) {
                hint = pluralLabel.toString() + " " + questions.get(currentIndex).getBaseWithArticle();
            }
            if (questions.get(currentIndex).articleType == 2) {
                hint = diminutiveLabel.toString() + " " + questions.get(currentIndex).getBaseWithArticle();
            }
            // Any type other than -1 replaces the hint and lengthens the pause so it can be read.
            // A base delay of 500 becomes 1200, and 1000 becomes 2200.
            if (questions.get(currentIndex).articleType != -1) {
                hintText.setText(hint);
                if (delay == 500) {
                    delay += 700;
                } else {
                    delay += 1200;
                }
            }
            // Progress and view model are updated at once, before the delayed move to the next
            // question.
            updateProgress();

            // Posted on handler so onPause can cancel it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showNextQuestion();
                }
            }, delay);

        }
    }

    /**
     * Rotates 3 degrees and back, then -3 degrees and back, 50 ms each way, and plays the same set
     * again after 200 ms, giving two shakes.
     */
    private void shakeButton(final Button button) {
        if (null == button) return;

        final AnimatorSet shakeAnimator;

        ObjectAnimator a = ObjectAnimator.ofFloat(button, "rotation", 3);
        a.setRepeatCount(1);
        a.setDuration(50);
        a.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator b = ObjectAnimator.ofFloat(button, "rotation", -3);
        b.setRepeatCount(1);
        b.setDuration(50);
        b.setRepeatMode(ValueAnimator.REVERSE);

        shakeAnimator = new AnimatorSet();

        shakeAnimator.playSequentially(a, b);
        shakeAnimator.start();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shakeAnimator.start();
            }
        }, 200);
    }

    /**
     * Grows the button to 1.2 times on both axes and back, at the same time. The 300 ms set on the
     * AnimatorSet applies to each child animation, so growing and shrinking take 300 ms each.
     */
    private void pulseButton(final Button button) {
        if (null == button) return;

        ValueAnimator a = ObjectAnimator.ofFloat(button, "scaleX", 1.2F);
        a.setRepeatCount(1);
        a.setRepeatMode(ValueAnimator.REVERSE);

        ValueAnimator b = ObjectAnimator.ofFloat(button, "scaleY", 1.2F);
        b.setRepeatCount(1);
        b.setRepeatMode(ValueAnimator.REVERSE);

        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(a, b);
        animSet.setDuration(300);
        animSet.start();
    }

    /**
     * Wires both buttons to answerQuestion, caches the labels, hides the buttons until a question
     * is shown and fills in the previous scores. It must run before any answer, because
     * answerQuestion builds its hints from these labels.
     */
    private void setupQuestionView() {
        categoryView.setCategoryMask(category);

        deButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerQuestion(true);
            }
        });
        hetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerQuestion(false);
            }
        });
        questionLabel.setLength(0);
        questionLabel.append(LwNlApplication.getAppContext().getResources().getString(R.string.vraag_vragen_van));

        compoundLabel.setLength(0);
        compoundLabel.append(LwNlApplication.getAppContext().getResources().getString(R.string.vraag_vragen_samengesteld));

        pluralLabel.setLength(0);
        pluralLabel.append(LwNlApplication.getAppContext().getResources().getString(R.string.vraag_vragen_meervoud));

        diminutiveLabel.setLength(0);
        diminutiveLabel.append(LwNlApplication.getAppContext().getResources().getString(R.string.vraag_vragen_verkleinwoord));

        buttonSection.setVisibility(View.GONE);

        // Show the previous scores
        previousScores.setText(TextFormatter.format(previousScoresText));
    }

    /**
     * Resumes a restored quiz: total comes from the restored list, the bars are redrawn, and
     * showNextQuestion moves on from the restored index.
     */
    private void startQuiz() {
        total = questions.size();
        updateProgress();
        showNextQuestion();
    }

    /**
     * Builds the articled word plus its description when there is one. When the index is out of
     * range, the buffer is left empty.
     */
    private StringBuilder buildAnswerText() {

        wordString.setLength(0);

        // Fill string with the current question's word and description
        if (currentIndex >= 0 && currentIndex < total) {
            wordString.append(questions.get(currentIndex).getArticledWord(true));

            if (questions.get(currentIndex).description.length() > 0) {
                wordString.append(" ");
                wordString.append(questions.get(currentIndex).description);
            }
        }

        return wordString;
    }

    /**
     * Marks the quiz as finished, saves the final state and reports to the host with the codes 7
     * and 9.
     */
    private void finishQuiz() {
        inProgress = false;
        viewModel.setQuizInProgress(false);

        saveToViewModel();

        listener.onAction(7, 9);
    }

    /**
     * Looks up the views in the inflated layout; every later method relies on these fields being
     * set.
     */
    private void bindViews(View rootView) {
        frame = rootView.findViewById(R.id.vraag_frame);
        categoryView = rootView.findViewById(R.id.vwVraagWoordCategorien);

        previousScores = rootView.findViewById(R.id.vraag_vorige_scores);
        greenScore = rootView.findViewById(R.id.vraag_score_groen);
        redScore = rootView.findViewById(R.id.vraag_score_rood);

        wordSection = rootView.findViewById(R.id.vraag_woord_sectie);

        numberText = rootView.findViewById(R.id.vraag_tekst_volgnummer);
        nounText = rootView.findViewById(R.id.vraag_tekst_znwoord);
        hintText = rootView.findViewById(R.id.vraag_tekst_toelichting);

        clickHintText = rootView.findViewById(R.id.vraag_tekst_klik_antwoord);
        buttonSection = rootView.findViewById(R.id.vraag_knoppen_sectie);
        deButton = rootView.findViewById(R.id.btnVraagDe);
        hetButton = rootView.findViewById(R.id.btnVraagHet);

    }

    /**
     * Takes over the preselected questions once a new selection is available.
     */

    public void loadQuestions() {

        // Wait until a new selection is available
        if (app.pelnevia.data.QuizSession.isReady()) {
            // Returns without any change while QuizSession.isReady() is true.
            return;
        }

        // Past the check, the selection replaces the quiz: the index goes to -1 so
        // showNextQuestion shows item 0, all counts and word logs are cleared, the state is saved
        // and the bars are reset to neutral.
        categoryView.setCategoryMask(category);


        inProgress = true;
        currentIndex = -1;

        questions.clear();
        questions.addAll(app.pelnevia.data.QuizSession.selected);


        viewModel.setWords(questions);
        total = questions.size();
        correctCount = 0;
        almostCount = 0;
        wrongCount = 0;
        wrongWords.setLength(0);
        halfRightWords.setLength(0);

        saveToViewModel();

        greenWeight = 1;
        redWeight = 1;
        updateScoreBars();

        showNextQuestion();

        // The selection has been taken over
        app.pelnevia.data.QuizSession.markComplete();
    }

    public VraagFragment() {

    }

    /**
     * Throws when the host does not implement QuizListener, because finishQuiz reports through it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof QuizListener) {
            listener = (QuizListener) context;
        } else {
            throw new RuntimeException(context.toString() + "Question fragment must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_vraag, container, false);

        bindViews(rootView);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancel pending task requests
        updater.removeCallbacksAndMessages(null);

        // Also drops the delayed next question and the second shake, so an answer's follow-up does
        // not run while paused.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first poll runs only after onResume has returned on the main thread, so viewModel is
        // set by then.
        updater.postDelayed(updateRunner, 20);

        // Activity-scoped, so the quiz state outlives a recreated fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
        if (null != viewModel) {
            fromBookmarks = viewModel.isQuizFromBookmarks();
            fromAllWords = viewModel.isQuizFromAllWords();
            category = viewModel.getCategoryMix();
            questionCount = viewModel.getQuizWordCount();
            delayMillis = viewModel.getWaitMillis();

            // Quiz progress is restored on every resume and overwrites the fields.
            inProgress = viewModel.isQuizInProgress();
            currentIndex = viewModel.getQuestionIndex();
            questions.clear();
            questions.addAll(viewModel.getWords());
            correctCount = viewModel.getCorrectAnswerCount();
            almostCount = viewModel.getHalfRightAnswerCount();
            wrongCount = viewModel.getWrongAnswerCount();

            halfRightWords.setLength(0);
            halfRightWords.append(viewModel.getHalfRightWords());

            wrongWords.setLength(0);
            wrongWords.append(viewModel.getWrongWords());

            abortPending = viewModel.isAbortPending();
            previousScoresText = viewModel.getPreviousScore(category);
        }

        setupQuestionView();
        // A set abort flag is consumed once: the restored state is kept and no new session
        // starts.
        if (abortPending) {
            abortPending = false;
            viewModel.setAbortPending(false);
        } else if (inProgress == false) {
            // Starts a new session task with the current settings; the quiz itself begins when the
            // polling loadQuestions gets past its QuizSession.isReady() check.
            session = new QuizSessionTask(fromBookmarks, fromAllWords, category, questionCount);
            session.start();

            viewModel.setStartTime(LocalTime.now());
            // No end time yet: the results read the current time unless a resumed quiz ended.
            viewModel.setEndTime(null);

        } else {
            total = questions.size();

            // A restored quiz with every question answered is ended with the current time instead
            // of being shown again.
            if (answeredCount() >= total) {
                viewModel.setEndTime(LocalTime.now());
                finishQuiz();
            } else {
                startQuiz();
            }
        }
    }

    /**
     * Sum of the three answer counts; updateProgress divides by it and onResume compares it with
     * total.
     */
    private int answeredCount() {
        return wrongCount + almostCount + correctCount;
    }
}
