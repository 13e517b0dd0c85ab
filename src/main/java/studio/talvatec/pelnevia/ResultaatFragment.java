/*
 * Shows the outcome of a finished quiz. On each resume it reads the answer list, the correct,
 * half-right and wrong counts and the marked word lists from the activity-scoped QuizViewModel
 * into fields, and showResults turns them into a score ratio. That ratio sizes a green and a red
 * bar, picks a rating line that plays an animation, and fills an HTML recap held in
 * summaryBuilder. When the animation ends, the recap, the buttons and, if buildSummary asked for
 * it, the bookmark offer are revealed. Only on the first resume is the percentage appended to the
 * category's stored scores, action 2 sent and a per-category AnswerRecord saved. The host activity
 * must implement ResultaatListener, which receives every action except the bookmark button's,
 * which builds bookmarks itself.
 */
package studio.talvatec.pelnevia;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import app.pelnevia.data.RandomColors;

import util.TextFormatter;

import util.BookmarkCreator;

import util.SessionSaver;

import dutch.lidwoord.AnswerRecord;
import dutch.lidwoord.WordEntry;

import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

import ui.QuizViewModel;

import studio.talvatec.pelnevia.ui.LwNlApplication;
import studio.talvatec.pelnevia.ui.LwNlWoordCategorieView;

public class ResultaatFragment extends Fragment {

    /**
     * This fragment always passes category 8. The actions it sends are 2 after storing the
     * score, 30 about 2.5 s after showing results, 5 for retry and 0 for stop.
     */
    public interface ResultaatListener {
        void onAction(int category, int action);
    }

    private boolean fromBookmarks = false;
    /**
     * Starts true and is replaced on resume by the view model's flag; buildSummary offers
     * bookmarks only while it is true.
     */
    private boolean fromAllWords = true;
    private ResultaatListener listener;
    /**
     * Category mask read from the view model; it keys the stored previous scores and is passed to
     * woordCategorieView.
     */
    private int categoryMix = 0;
    private boolean isFinished = false;
    private int questionIndex = 0;
    /**
     * Refilled from viewModel.getWords() on every resume; saving the session, counting scored
     * answers and creating bookmarks all iterate it.
     */
    private ArrayList<WordEntry> answers = new ArrayList<>();
    /**
     * These three counts come from the view model; their sum is totalQuestions(), the score's
     * denominator, with each half-right answer weighing 0.5.
     */
    private int correctCount = 0;
    private int halfCorrectCount = 0;
    private int wrongCount = 0;
    /**
     * Stored score history for categoryMix as text; it is shown in previousScoresView, and the new
     * percentage is appended to it and written back.
     */
    private String previousScores = "";
    /**
     * Layout weights of the green and red bars; 1.0 for both marks the no-questions case, which
     * updateScoreBars paints blue.
     */
    private float greenWeight = 0.0f;
    private float redWeight = 0.0f;
    private boolean canAnimate = true;
    private TextView scoreView;
    /**
     * The initial 30 is replaced in onResume by answers.size().
     */
    private int answerCount = 30;
    /**
     * Number of answers whose isScored() is true; the recap prints it as the question total.
     */
    private int scoredCount = 30;
    private QuizViewModel viewModel;
    /**
     * Carries only the delayed overview reveal and is cleared in onPause; the no-argument
     * constructor binds it to the looper of the thread that builds the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Reused for every recap and emptied with setLength(0) at the start of buildSummary.
     */
    private StringBuilder summaryBuilder = new StringBuilder(2000);
    private float scoreRatio = 0.0f;
    /**
     * Both word lists terminate each word with '+', which buildSummary splits on.
     */
    private String halfRightWords = "";
    private String wrongWords = "";
    /**
     * Set by buildSummary and read when the score animation ends to decide whether the bookmark
     * section appears.
     */
    private boolean bookmarkPending = false;
    /**
     * Set after the first onResume; guards saveSession, the score storage and action 2 so a later
     * resume does not record the same quiz again.
     */
    private boolean sessionSaved = false;
    BookmarkCreator bookmarkCreator;
    SessionSaver sessionSaver;
    private MaterialButton retryButton;
    private MaterialButton stopButton;
    private MaterialButton makeBookmarksButton;
    private TextView overviewScoreView;
    private FrameLayout frameLayout;
    private RelativeLayout bookmarkSection;
    private RelativeLayout recapSection;
    private TextView bookmarkQuestionView;
    private LwNlWoordCategorieView woordCategorieView;
    private TextView previousScoresView;
    private TextView scoreGreenView;
    private TextView scoreRedView;

    /**
     * Hides the overview and buttons, then fills bars and recap and starts the rating animation
     * whose end listener shows them again. Example: 6 correct, 2 half right and 2 wrong give (6 +
     * 2 × 0.5) / 10 = 0.7, so green weight 0.7, red weight 0.3 and 70 percent.
     */
    private void showResults() {

        canAnimate = false;
        overviewScoreView.setAlpha(0.0f);
        retryButton.setAlpha(0.0f);
        stopButton.setAlpha(0.0f);

        // With no counted questions the ratio stays 0, and both weights become 1.0 so
        // updateScoreBars draws the neutral blue state instead of an all-red bar.
        if (totalQuestions() == 0) {
            scoreRatio = 0.0f;
            greenWeight = 1.0f;
            redWeight = 1.0f;
            updateScoreBars();
        } else {
            scoreRatio = (correctCount + halfCorrectCount * 0.5f) / (float) (totalQuestions());
            greenWeight = scoreRatio;
            redWeight = 1.0f - scoreRatio;
            updateScoreBars();
        }
        final float percentage = scoreRatio * 100.0f;
        showScoreText(percentage);
        // Makes the overview visible 2020 ms after the animation starts; its alpha stays 0 until
        // the animation end listener raises it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                overviewScoreView.setVisibility(View.VISIBLE);
            }
        }, 2020L);
        // The recap counts scored answers rather than totalQuestions(), and its percentage comes
        // from greenWeight, which equals the ratio unless no question was counted.
        scoredCount = countScoredAnswers();
        buildSummary(scoredCount, halfCorrectCount, halfRightWords, wrongCount, wrongWords, greenWeight);
        // Html.fromHtml turns the <br /> and &nbsp; markup from buildSummary into a Spanned before
        // TextFormatter formats it.
        Spanned spanResult = Html.fromHtml(summaryBuilder.toString());
        overviewScoreView.setText(TextFormatter.formatHtml(spanResult));

        // The answer is stored and the host is notified only when at least one question was
        // counted, and only on the first showing of this result.
        if (totalQuestions() > 0 && !sessionSaved) {
            viewModel.setPreviousScore(categoryMix, TextFormatter.appendScore(previousScores, percentage));
            listener.onAction(8, 2);
        }
        // The null check covers a detach during the 2.5 s before this runnable runs, since
        // onDetach clears the listener.
        final Handler delayHandler = new Handler(Looper.myLooper());
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAction(8, 30);
                }
            }
        }, 2500);
    }

    /**
     * Correct is derived as answerCount minus halfWrongCount minus wrongCount, so 10 scored
     * answers with 2 half right and 2 wrong print 10 and 6.
     */
    private void buildSummary(int answerCount, int halfWrongCount, String halfWrongWords, int wrongCount, String wrongWords, float ratio) {

        int passIndex = 0;
        int loopCount;
        float percentage = ratio * 100.0f;
        summaryBuilder.setLength(0);
        summaryBuilder.append(String.valueOf(answerCount));
        summaryBuilder.append(' ');
        summaryBuilder.append(LwNlApplication.getAppContext().getString(R.string.resultaat_recapitulatie_vragen));
        summaryBuilder.append(' ');
        summaryBuilder.append(String.valueOf(answerCount - halfWrongCount - wrongCount));
        summaryBuilder.append(' ');
        summaryBuilder.append(LwNlApplication.getAppContext().getString(R.string.resultaat_recapitulatie_correct));
        summaryBuilder.append("<br />");
        if (answerCount > 0) {
            summaryBuilder.append(LwNlApplication.getAppContext().getString(R.string.resultaat_recapitulatie_score));
            summaryBuilder.append(' ');
            // Uses the default locale with one decimal, so a ratio of 0.7 prints 70.0, or 70,0
            // where the comma is the decimal mark.
            summaryBuilder.append(String.format("%.1f", percentage));
            summaryBuilder.append("%");
        } else {
            summaryBuilder.append(LwNlApplication.getAppContext().getString(R.string.resultaat_geen_score));
        }
        if (halfWrongCount > 0) {
            summaryBuilder.append("<br />");
            summaryBuilder.append(LwNlApplication.getAppContext().getString(R.string.resultaat_recapitulatie_half_goed));
            summaryBuilder.append(' ');
            summaryBuilder.append(String.valueOf(halfWrongCount));
            // each word ends with a '+' and goes on its own indented line
            loopCount = -1;
            int maxCount = halfWrongWords.length();
            // Trace for "ab+cde+": the first pass finds '+' at 2 and appends "ab"; the next starts
            // at 3, finds '+' at 6 and appends "cde"; then 6 < 6 fails. Text after the last '+'
            // makes indexOf return -1, which ends the loop without appending it, and an empty
            // string never enters the loop.
            while (loopCount < maxCount - 1) {
                loopCount++;
                passIndex = loopCount;
                loopCount = halfWrongWords.indexOf("+", loopCount);
                if (loopCount > -1) {
                    summaryBuilder.append("<br />");
                    summaryBuilder.append("&nbsp;");
                    summaryBuilder.append(' ');
                    summaryBuilder.append("&nbsp;");
                    summaryBuilder.append(' ');
                    summaryBuilder.append(halfWrongWords.substring(passIndex, loopCount));
                } else {
                    loopCount = maxCount;
                }
            }
        }
        if (wrongCount > 0) {
            summaryBuilder.append("<br />");
            summaryBuilder.append(LwNlApplication.getAppContext().getString(R.string.resultaat_recapitulatie_fout));
            summaryBuilder.append(' ');
            summaryBuilder.append(String.valueOf(wrongCount));
            // Same splitting as above with the roles swapped: loopCount holds the word start and
            // passIndex the '+' position.
            passIndex = -1;
            int wrongLength = wrongWords.length();
            while (passIndex < wrongLength - 1) {
                passIndex++;
                loopCount = passIndex;
                passIndex = wrongWords.indexOf("+", passIndex);
                if (passIndex > -1) {
                    summaryBuilder.append("<br />");
                    summaryBuilder.append("&nbsp;");
                    summaryBuilder.append(' ');
                    summaryBuilder.append("&nbsp;");
                    summaryBuilder.append(' ');
                    summaryBuilder.append(wrongWords.substring(loopCount, passIndex));
                } else {
                    passIndex = wrongLength;
                }
            }
        }
        // Reset first so a recap with nothing missed clears an offer left by an earlier build.
        bookmarkPending = false;
        // The bookmark offer appears only when something was not fully correct and fromAllWords is
        // on.
        if (halfWrongCount + wrongCount > 0 && fromAllWords) {
            bookmarkPending = true;
        }
    }

    /**
     * Must run before onResume, because showResults and setupButtons use these fields;
     * onCreateView calls it, and the fragment lifecycle runs that first.
     */
    private void bindViews(View fragmentView) {
        frameLayout = fragmentView.findViewById(R.id.resultaat_frame);
        woordCategorieView = fragmentView.findViewById(R.id.vwResultaatWoordCategorien);
        previousScoresView = fragmentView.findViewById(R.id.resultaat_vorige_scores);
        scoreGreenView = fragmentView.findViewById(R.id.resultaat_score_groen);
        scoreRedView = fragmentView.findViewById(R.id.resultaat_score_rood);
        recapSection = fragmentView.findViewById(R.id.resultaat_recapitulatie_sectie);
        overviewScoreView = fragmentView.findViewById(R.id.tvwResultaatOverzichtScore);
        bookmarkSection = fragmentView.findViewById(R.id.rlResultaatBladwijzersSectie);
        bookmarkQuestionView = fragmentView.findViewById(R.id.tvwResultaatBladwijzersVraag);
        makeBookmarksButton = fragmentView.findViewById(R.id.mbResultaatMaakBladwijzers);
        retryButton = fragmentView.findViewById(R.id.mbResultaatKlikNogmaals);
        stopButton = fragmentView.findViewById(R.id.mbResultaatKlikStop);
        scoreView = fragmentView.findViewById(R.id.resultaat_score);
    }

    /**
     * Both weights at 1.0 arise only from the no-questions branch of showResults, since otherwise
     * red is 1 minus green; that case paints both bars blue with equal weights.
     */
    private void updateScoreBars() {
        if (greenWeight == 1.0f && redWeight == 1.0f) {
            scoreGreenView.setBackgroundColor(LwNlApplication.getAppContext().getResources().getColor(R.color.pelneviaBlauw));
            scoreRedView.setBackgroundColor(LwNlApplication.getAppContext().getResources().getColor(R.color.pelneviaBlauw));
        } else {
            scoreGreenView.setBackgroundColor(LwNlApplication.getAppContext().getResources().getColor(R.color.pelneviaGroen));
            scoreRedView.setBackgroundColor(LwNlApplication.getAppContext().getResources().getColor(R.color.pelneviaRood));
        }
        // Fresh LayoutParams carry the weights, which divide the parent LinearLayout's spare
        // space, so 0.7 and 0.3 give the green bar seven tenths of it.
        scoreGreenView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, greenWeight));
        scoreRedView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, redWeight));
    }

    /**
     * An empty list returns 0.
     */
    private int countScoredAnswers() {
        int i, count = 0;
        int answerSize = answers.size();
        if (answerSize > 0) {
            for (i = 0; i < answerSize; i++) {
                if (answers.get(i).isScored()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Groups scored answers by categoryIndex 0, 1 or 2 and sums getScore() per group; any other
     * index is skipped. Each sum divided by 100 and rounded gives that group's correct count, so
     * scores 100, 50 and 100 sum to 250, give 2.5 and round to 3. An empty answer list returns at
     * once.
     */
    private void saveSession() {

        int i;
        int countA = 0;
        int len = answers.size();
        if (len == 0) {
            return;
        }
        int correctA = 0;
        int scoreSumA = 0;
        int countB = 0;
        int scoreSumB = 0;
        int countC = 0;
        int scoreSumC = 0;
        for (i = 0; i < len; i++) {
            if (answers.get(i).isScored()) {
                int wordCategory = answers.get(i).categoryIndex;
                switch (wordCategory) {
                    case 0:
                        countA++;
                        scoreSumA += answers.get(i).getScore();
                        break;
                    case 1:
                        countB++;
                        scoreSumB += answers.get(i).getScore();
                        break;
                    case 2:
                        countC++;
                        scoreSumC += answers.get(i).getScore();
                        break;
                }
            }
        }

        float scoreBFloat = 0.0f;
        if (countB > 0) {
            scoreBFloat = scoreSumB / 100.0f;
        }
        float scoreCFloat = 0.0f;
        if (countC > 0) {
            scoreCFloat = scoreSumC / 100.0f;
        }
        int correctB = Math.round(scoreBFloat);
        int correctC = Math.round(scoreCFloat);
        float scoreAFloat = 0.0f;
        if (countA > 0) {
            scoreAFloat = scoreSumA / 100.0f;
        }
        correctA = Math.round(scoreAFloat);
        // Whole seconds between the view model's start and end times, narrowed to int for the
        // record; a quiz that ends past midnight counts on into the next day.
        final long secondsElapsed = Math.floorMod(viewModel.getStartTime().until(viewModel.getEndTime(), ChronoUnit.SECONDS), 86400L);
        // A record is saved only when at least one scored answer fell in categories 0 to 2; the
        // elapsed seconds fit the int cast because floorMod keeps them below 86400.
        int totalQuestions = countA + countB + countC;
        if (totalQuestions > 0) {
            AnswerRecord record = new AnswerRecord(
                    countA, countB, countC, correctA, correctB, correctC, (int) secondsElapsed);
            sessionSaver = new SessionSaver(record);
            sessionSaver.save();
        }
    }

    /**
     * Runs twice in onResume, before and after the view model is read, so the second call applies
     * the freshly loaded categoryMix and previousScores; setting the same listener again replaces
     * the earlier one.
     */
    private void setupButtons() {

        woordCategorieView.setCategoryMask(categoryMix);
        retryButton.setOnClickListener(buttonClickListener);
        stopButton.setOnClickListener(buttonClickListener);
        previousScoresView.setText(TextFormatter.formatPreviousScores(previousScores));
        makeBookmarksButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Dispatches by view id: retry sends action 5 and stop sends action 0 to the host, while the
     * bookmark button builds the set and is then disabled so further taps do not build another.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.mbResultaatKlikNogmaals) {
                listener.onAction(8, 5);
            } else if (viewId == R.id.mbResultaatKlikStop) {
                listener.onAction(8, 0);
            } else if (viewId == R.id.mbResultaatMaakBladwijzers) {
                createBookmarkSet();
                makeBookmarksButton.setEnabled(false);
            }
        }
    };

    /**
     * Collects the scored answers below full score, 100, and hands them to BookmarkCreator; with
     * no answers nothing is created, while a list with only full scores still reaches
     * BookmarkCreator empty.
     */
    private void createBookmarkSet() {

        int i;
        int wordCount = answers.size();
        if (wordCount == 0) {
            return;
        }
        ArrayList selectedWords = new ArrayList();
        for (i = 0; i < wordCount; i++) {
            if (answers.get(i).isScored() && answers.get(i).getScore() < 100) {
                selectedWords.add(answers.get(i));
            }
        }
        bookmarkCreator = new BookmarkCreator(selectedWords);
        bookmarkCreator.create();

    }

    /**
     * An empty public constructor lets the framework recreate the fragment.
     */
    public ResultaatFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Takes the host as listener; a host that does not implement ResultaatListener makes attaching
     * throw a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ResultaatListener) {
            listener = (ResultaatListener) context;
        } else {
            throw new RuntimeException(context.toString() + "Result fragment must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View resultView = inflater.inflate(R.layout.fragment_resultaat, container, false);
        bindViews(resultView);
        return resultView;
    }

    /**
     * Clearing the listener lets the delayed action-30 runnable, which checks for null, send
     * nothing after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Removes every callback posted on handler, which is the delayed overview reveal from
     * showResults.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * All state is reloaded from the view model on every resume, so the score animation repeats
     * each time the fragment resumes; the result is stored and saved only on the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupButtons();
        // Scoped to the activity, so other fragments of that activity share this instance.
        viewModel = new ViewModelProvider(requireActivity()).get(QuizViewModel.class);
        if (viewModel != null) {
            categoryMix = viewModel.getCategoryMix();
            fromBookmarks = viewModel.isQuizFromBookmarks();
            fromAllWords = viewModel.isQuizFromAllWords();
            // The view model is told the quiz is over and that no abort is pending, since the
            // result is now on screen.
            viewModel.setQuizInProgress(false);
            questionIndex = viewModel.getQuestionIndex();
            // Cleared before copying so repeated resumes do not duplicate entries.
            answers.clear();
            answers.addAll(viewModel.getWords());
            correctCount = viewModel.getCorrectAnswerCount();
            halfCorrectCount = viewModel.getHalfRightAnswerCount();
            wrongCount = viewModel.getWrongAnswerCount();
            halfRightWords = viewModel.getHalfRightWords();
            wrongWords = viewModel.getWrongWords();
            viewModel.setAbortPending(false);
            previousScores = viewModel.getPreviousScore(categoryMix);
        }
        answerCount = answers.size();
        setupButtons();
        // showResults runs before sessionSaved is set, so its guarded score storage and action 2
        // happen on the first resume together with saveSession.
        showResults();
        if (!sessionSaved) {
            saveSession();
            sessionSaved = true;
        }
    }

    /**
     * Computed from the view model's counts, independently of the answers list.
     */
    private int totalQuestions() {
        return wrongCount + halfCorrectCount + correctCount;
    }

    /**
     * Picks a rating string by rounded percentage, with a 100 band, five-point bands from 65 to
     * 99, one band from 20 to 64 and one at 19 or below. It then shows it in scoreView and plays
     * the woord_groter_en_fadeout animation.
     */
    public void showScoreText(float percentage) {

        StringBuilder formattedText = new StringBuilder(String.valueOf(Math.round(percentage)));
        formattedText.append("%");
        // The bands test the rounded value, so 64.6 becomes 65 and lands in the 65 band, and 99.4
        // becomes 99 and lands in the 95 band.
        int rounded = Math.round(percentage);
        formattedText.setLength(0);
        if (rounded > 99) {
            formattedText.append(LwNlApplication.getAppContext().getResources().getString(R.string.resultaat_score_100_procent));
        } else if (rounded > 94) {
            formattedText.append(LwNlApplication.getAppContext().getResources().getString(R.string.resultaat_score_95_procent));
        } else if (rounded > 89) {
            formattedText.append(LwNlApplication.getAppContext().getResources().getString(R.string.resultaat_score_90_procent));
        } else if (rounded > 84) {
            formattedText.append(LwNlApplication.getAppContext().getResources().getString(R.string.resultaat_score_85_procent));
        } else if (rounded > 79) {
            formattedText.append(LwNlApplication.getAppContext().getResources().getString(R.string.resultaat_score_80_procent));
        } else if (rounded > 74) {
            formattedText.append(LwNlApplication.getAppContext().getResources().getString(R.string.resultaat_score_75_procent));
        } else if (rounded > 69) {
            formattedText.append(LwNlApplication.getAppContext().getResources().getString(R.string.resultaat_score_70_procent));
        } else if (rounded > 64) {
            formattedText.append(LwNlApplication.getAppContext().getResources().getString(R.string.resultaat_score_65_procent));
        } else if (rounded > 19) {
            formattedText.append(LwNlApplication.getAppContext().getResources().getString(R.string.ressultaat_score_60_procent_of_minder));
        } else {
            formattedText.append(LwNlApplication.getAppContext().getResources().getString(R.string.resultaat_score_20_procent_of_minder));
        }
        // Looked up in the activity's view hierarchy, replacing the reference bindViews set, so
        // the fragment must be attached here.
        scoreView = getActivity().findViewById(R.id.resultaat_score);
        scoreView.setText(formattedText.toString());
        scoreView.setVisibility(View.VISIBLE);
        scoreView.setGravity(Gravity.CENTER);
        // force a fully opaque text color
        scoreView.setTextColor(RandomColors.randomColor(255, Boolean.TRUE) | 0xff000000);
        // The end listener shows the bookmark section if bookmarkPending is set; buildSummary sets
        // that flag after this method returns but before the animation can end.
        Animation scoreAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.woord_groter_en_fadeout);
        scoreAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scoreView.setVisibility(View.GONE);
                overviewScoreView.setAlpha(1.0f);
                retryButton.setAlpha(1.0f);
                stopButton.setAlpha(1.0f);
                if (bookmarkPending) {
                    bookmarkSection.setVisibility(View.VISIBLE);
                }
                // Each animator runs from the view's current alpha to 1.0 for 300 ms and, with
                // repeat count 1, plays twice.
                ObjectAnimator retryFade = ObjectAnimator.ofFloat(retryButton, "alpha", 1.0f);
                retryFade.setRepeatCount(1);
                retryFade.setDuration(300L);
                ObjectAnimator stopFade = ObjectAnimator.ofFloat(stopButton, "alpha", 1.0f);
                stopFade.setRepeatCount(1);
                stopFade.setDuration(300L);
                ObjectAnimator overviewFade = ObjectAnimator.ofFloat(overviewScoreView, "alpha", 1.0f);
                overviewFade.setRepeatCount(1);
                overviewFade.setDuration(300L);
                // Plays the stop and overview fades together.
                AnimatorSet fadeSet = new AnimatorSet();
                fadeSet.playTogether(stopFade, overviewFade);
                fadeSet.start();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        scoreView.startAnimation(scoreAnimation);
    }
}
