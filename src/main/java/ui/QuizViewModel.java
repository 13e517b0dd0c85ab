package ui;

import androidx.lifecycle.ViewModel;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;

import dutch.lidwoord.WordEntry;

/**
 * Provides the storage class for UI state extensions around the quiz process.
 */
public class QuizViewModel extends ViewModel {

    /**
     * As a ViewModel this state outlives configuration changes of its owner.
     */
    private int elapsedMillis;
    private ArrayList<WordEntry> words = new ArrayList<WordEntry>();
    private int consecutiveCorrect = 0;
    private int consecutiveWrong = 0;
    private boolean enabled = false;
    private boolean finished = false;
    private boolean answerable = true;
    private int score = 0;
    /**
     * -1 means nothing selected.
     */
    private int selectedIndex = -1;
    private int questionLimit = 20;
    private int timeLimitMillis = 1000;
    private LocalTime startTime;
    private LocalTime endTime;
    private boolean shuffleEnabled = false;
    private boolean reverseOrder = false;
    private int wrongCount = 0;
    private int correctCount = 0;
    /**
     * Always five slots; setAnswer and setAnswers never resize the array.
     */
    private String[] answers = new String[5];
    /**
     * Starts at 1, not 0.
     */
    private int currentIndex = 1;
    private int attempts = 0;
    private int hintsUsed = 0;
    private String feedback = "";
    private WordEntry currentWord;
    private int bonusPoints = 0;
    private int lastScore = 0;
    private int skipped = 0;
    private int wordsTotal = 0;
    private boolean paused = false;
    private String answerText = "";
    private String questionText = "";
    private boolean complete = false;

    public QuizViewModel() {

        super();

    }

    public String[] getAnswers() {

        // Returns a copy, so changes to the result leave the stored answers untouched.
        return(Arrays.copyOf(answers, answers.length));

    }

    public LocalTime getStartTime() {

        // Never returns null. While unset, each call returns a new current time, so two reads can
        // differ.
        return((startTime == null) ? LocalTime.now() : startTime);

    }

    public LocalTime getEndTime() {

        // Never returns null. While unset, it reads the current time on each call.
        return((endTime == null) ? LocalTime.now() : endTime);

    }

    public boolean isFinished() {

        return(finished);

    }

    public int getScore() {

        return(score);

    }

    public int getTimeLimitMillis() {

        return(timeLimitMillis);

    }

    public boolean isShuffleEnabled() {

        return(shuffleEnabled);

    }

    public boolean isReverseOrder() {

        return(reverseOrder);

    }

    public String getAnswerText() {

        return(answerText);

    }

    public String getQuestionText() {

        return(questionText);

    }

    public String getFeedback() {

        return(feedback);

    }

    public boolean isComplete() {

        return(complete);

    }

    public void setStartTime(LocalTime startTime) {

        this.startTime = startTime;

    }

    public void setEndTime(LocalTime endTime) {

        this.endTime = endTime;

    }

    public void setAnswers(final String[] answers) {

        // A null array throws NullPointerException.
        final int length = answers.length;

        // An empty array or one longer than five is ignored entirely, not truncated. Three answers
        // replace slots 0 to 2 and keep slots 3 and 4.
        if (length > 0 && length <= this.answers.length) {

            for (int index = 0; index < length; index++) {

                this.answers[index] = answers[index];

            }

        }

    }

    public void setFinished(boolean finished) {

        this.finished = finished;

    }

    public void setScore(int score) {

        this.score = score;

    }

    public int getCurrentIndex() {

        return(currentIndex);

    }

    public void setCurrentIndex(int currentIndex) {

        this.currentIndex = currentIndex;

    }

    public int getWordCount(){

        return(words.size());

    }

    public void setTimeLimitMillis(int timeLimitMillis) {

        this.timeLimitMillis = timeLimitMillis;

    }

    public ArrayList<WordEntry> getWords() {

        // Returns the live list, so callers can change the stored words directly.
        return(words);

    }

    public void setShuffleEnabled(boolean shuffleEnabled) {

        this.shuffleEnabled = shuffleEnabled;

    }

    public int getElapsedMillis() {

        return(elapsedMillis);

    }

    public void setReverseOrder(boolean reverseOrder) {

        this.reverseOrder = reverseOrder;

    }

    public int getConsecutiveCorrect() {

        return(consecutiveCorrect);

    }

    public int getConsecutiveWrong() {

        return(consecutiveWrong);

    }

    public void setAnswerText(String answerText) {

        this.answerText = answerText;

    }

    public int getSelectedIndex() {

        return(selectedIndex);

    }

    public void setElapsedMillis(int elapsedMillis) {

        this.elapsedMillis = elapsedMillis;

    }

    public void setQuestionText(String questionText) {

        this.questionText = questionText;

    }

    public void setAttempts(int attempts) {

        this.attempts = attempts;

    }

    public WordEntry getCurrentWord() {

        return(currentWord);

    }

    public void setFeedback(String feedback) {

        this.feedback = feedback;

    }

    public int getWordsTotal() {

        return(wordsTotal);

    }

    public void setWords(final ArrayList<WordEntry> words) {

        // Cleared before copying, so passing the list from getWords() leaves it empty. Otherwise
        // the elements are copied and later changes to the argument do not show here.
        this.words.clear();
        this.words.addAll(words);

    }

    public void setComplete(boolean complete) {

        this.complete = complete;

    }

    public int getSkipped() {

        return(skipped);

    }

    public String getAnswer(int index) {

        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException, unlike setAnswer.
        return(answers[index]);

    }

    public int getLastScore() {

        return(lastScore);

    }

    public int getHintsUsed() {

        return(hintsUsed);

    }

    public boolean isPaused() {

        return(paused);

    }

    public int getQuestionLimit() {

        return(questionLimit);

    }

    public int getCorrectCount() {

        return(correctCount);

    }

    public int getWrongCount() {

        return(wrongCount);

    }

    public boolean isAnswerable(){

        return(answerable);

    }

    public void setEnabled(boolean enabled) {

        this.enabled = enabled;

    }

    public void setSelectedIndex(int selectedIndex) {

        this.selectedIndex = selectedIndex;

    }

    public void setQuestionLimit(int questionLimit) {

        this.questionLimit = questionLimit;

    }

    public void setHintsUsed(int hintsUsed) {

        this.hintsUsed = hintsUsed;

    }

    public void setPaused(boolean paused) {

        this.paused = paused;

    }

    public void setBonusPoints(int bonusPoints) {

        this.bonusPoints = bonusPoints;

    }

    public void setCurrentWord(WordEntry currentWord) {

        this.currentWord = currentWord;

    }

    public void setSkipped(int skipped) {

        this.skipped = skipped;

    }

    public void setAnswer(int index, String answer) {

        // The bound 4 matches the five-slot array; any other index is ignored without error.
        if (index >= 0 && index <= 4) {

            answers[index] = answer;

        }

    }

    public void setWordsTotal(int wordsTotal) {

        this.wordsTotal = wordsTotal;

    }

    public void setLastScore(int lastScore) {

        this.lastScore = lastScore;

    }

    public void setAnswerable(final boolean answerable) {

        this.answerable = answerable;

    }

    public void setConsecutiveCorrect(int consecutiveCorrect) {

        this.consecutiveCorrect = consecutiveCorrect;

    }

    public void setConsecutiveWrong(int consecutiveWrong) {

        this.consecutiveWrong = consecutiveWrong;

    }

    public void setCorrectCount(int correctCount) {

        this.correctCount = correctCount;

    }

    public void setWrongCount(int wrongCount) {

        this.wrongCount = wrongCount;

    }

}
