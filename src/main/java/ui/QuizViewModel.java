/*
 * Keeps screen state in an androidx ViewModel, so the values outlive configuration changes. Most
 * members are plain fields with a getter and a setter and carry no checks. A few add rules. Unset
 * start and end times read as the current time. The word list is one list owned here and refilled
 * in place. Previous scores use five fixed slots with bounds-checked writes.
 */
package ui;

import androidx.lifecycle.ViewModel;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;

import dutch.lidwoord.WordEntry;

/**
 * Screen state shared by the activity and its fragments: the quiz settings, the running quiz,
 * the search, list and chart positions and the word shown on the meaning page.
 */
public class QuizViewModel extends ViewModel {

    /**
     * No initializer, so it starts at 0 like the other answer counters.
     */
    private int wrongAnswerCount;
    /**
     * The same list instance for the object's whole life. setWords refills it, and getWords
     * returns this live list, so changes a caller makes through that reference show up here.
     */
    private ArrayList<WordEntry> words = new ArrayList<WordEntry>();
    private int correctAnswerCount = 0;
    private int halfRightAnswerCount = 0;
    private boolean darkMode = false;
    private boolean quizFromBookmarks = false;
    private boolean quizFromAllWords = true;
    private int categoryMix = 0;
    /**
     * -1 means no question of the quiz answered yet.
     */
    private int questionIndex = -1;
    private int quizWordCount = 20;
    private int waitMillis = 1000;
    /**
     * Both times are null until set. The getters replace null with the current time, so callers
     * never receive null.
     */
    private LocalTime startTime;
    private LocalTime endTime;
    private boolean searchStartsWith = false;
    private boolean searchEndsWith = false;
    private int chartPeriod = 0;
    private int chartPage = 0;
    /**
     * The previous scores text per category mix. Always five slots; setPreviousScore and
     * setPreviousScores never resize the array.
     */
    private String[] previousScores = new String[5];
    /**
     * The screen that opened the word dialog, by its action category: 1 for the word list, 3 for
     * the bookmarks. Starts at 1, not 0.
     */
    private int sourceScreen = 1;
    private int wordsClickedPosition = 0;
    private int wordsScrollPosition = 0;
    /**
     * searchText, wrongWords and halfRightWords start as empty strings, not null.
     */
    private String searchText = "";
    private WordEntry currentWord;
    private int bookmarksClickedPosition = 0;
    private int bookmarksScrollPosition = 0;
    private int chartRangeStart = 0;
    private int chartRangeEnd = 0;
    private boolean quizInProgress = false;
    private String wrongWords = "";
    private String halfRightWords = "";
    private boolean abortPending = false;

    public QuizViewModel() {

        super();

    }

    public String[] getPreviousScores() {

        // Returns a copy, so changes to the result leave the stored scores untouched.
        return(Arrays.copyOf(previousScores, previousScores.length));

    }

    public LocalTime getStartTime() {

        // While no start time is stored, every call returns a new now(), so two calls can differ.
        // If both times are unset, end minus start is close to zero.
        return((startTime == null) ? LocalTime.now() : startTime);

    }

    public LocalTime getEndTime() {

        // Same fallback as getStartTime: without a stored end time, the current time is returned.
        return((endTime == null) ? LocalTime.now() : endTime);

    }

    public boolean isQuizFromBookmarks() {

        return(quizFromBookmarks);

    }

    public int getCategoryMix() {

        return(categoryMix);

    }

    public int getWaitMillis() {

        return(waitMillis);

    }

    public boolean isSearchStartsWith() {

        return(searchStartsWith);

    }

    public boolean isSearchEndsWith() {

        return(searchEndsWith);

    }

    public String getWrongWords() {

        return(wrongWords);

    }

    public String getHalfRightWords() {

        return(halfRightWords);

    }

    public String getSearchText() {

        return(searchText);

    }

    public boolean isAbortPending() {

        return(abortPending);

    }

    public void setStartTime(LocalTime startTime) {

        this.startTime = startTime;

    }

    public void setEndTime(LocalTime endTime) {

        this.endTime = endTime;

    }

    public void setPreviousScores(final String[] previousScores) {

        // A null array throws NullPointerException here, before any slot changes.
        final int length = previousScores.length;

        // An empty array or one longer than five is ignored entirely, not truncated. Three scores
        // replace slots 0 to 2 and keep slots 3 and 4.
        if (length > 0 && length <= this.previousScores.length) {

            for (int index = 0; index < length; index++) {

                this.previousScores[index] = previousScores[index];

            }

        }

    }

    public void setQuizFromBookmarks(boolean quizFromBookmarks) {

        this.quizFromBookmarks = quizFromBookmarks;

    }

    public void setCategoryMix(int categoryMix) {

        this.categoryMix = categoryMix;

    }

    public int getSourceScreen() {

        return(sourceScreen);

    }

    /**
     * Any int is accepted; nothing checks it against the 1 and 3 used for screens.
     */
    public void setSourceScreen(int sourceScreen) {

        this.sourceScreen = sourceScreen;

    }

    public int getWordCount(){

        // 0 until setWords adds entries.
        return(words.size());

    }

    public void setWaitMillis(int waitMillis) {

        this.waitMillis = waitMillis;

    }

    public ArrayList<WordEntry> getWords() {

        // Returns the live list, unlike getPreviousScores, which returns a copy.
        return(words);

    }

    public void setSearchStartsWith(boolean searchStartsWith) {

        this.searchStartsWith = searchStartsWith;

    }

    public int getWrongAnswerCount() {

        return(wrongAnswerCount);

    }

    public void setSearchEndsWith(boolean searchEndsWith) {

        this.searchEndsWith = searchEndsWith;

    }

    public int getCorrectAnswerCount() {

        return(correctAnswerCount);

    }

    public int getHalfRightAnswerCount() {

        return(halfRightAnswerCount);

    }

    public void setWrongWords(String wrongWords) {

        this.wrongWords = wrongWords;

    }

    public int getQuestionIndex() {

        return(questionIndex);

    }

    public void setWrongAnswerCount(int wrongAnswerCount) {

        this.wrongAnswerCount = wrongAnswerCount;

    }

    public void setHalfRightWords(String halfRightWords) {

        this.halfRightWords = halfRightWords;

    }

    public void setWordsClickedPosition(int wordsClickedPosition) {

        this.wordsClickedPosition = wordsClickedPosition;

    }

    public WordEntry getCurrentWord() {

        return(currentWord);

    }

    public void setSearchText(String searchText) {

        this.searchText = searchText;

    }

    public int getChartRangeEnd() {

        return(chartRangeEnd);

    }

    public void setWords(final ArrayList<WordEntry> words) {

        // The list is cleared before the copy. Passing getWords() itself therefore empties the
        // source first and leaves the list empty. A null argument throws at addAll after the old
        // entries are already gone.
        this.words.clear();
        this.words.addAll(words);

    }

    public void setAbortPending(boolean abortPending) {

        this.abortPending = abortPending;

    }

    public int getChartRangeStart() {

        return(chartRangeStart);

    }

    public String getPreviousScore(int index) {

        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException, unlike setPreviousScore.
        return(previousScores[index]);

    }

    public int getBookmarksScrollPosition() {

        return(bookmarksScrollPosition);

    }

    public int getWordsScrollPosition() {

        return(wordsScrollPosition);

    }

    public boolean isQuizInProgress() {

        return(quizInProgress);

    }

    public int getQuizWordCount() {

        return(quizWordCount);

    }

    public int getChartPage() {

        return(chartPage);

    }

    public int getChartPeriod() {

        return(chartPeriod);

    }

    public boolean isQuizFromAllWords(){

        return(quizFromAllWords);

    }

    public void setDarkMode(boolean darkMode) {

        this.darkMode = darkMode;

    }

    public void setQuestionIndex(int questionIndex) {

        // No range check. Setting -1 returns to the state where no question has been answered.
        this.questionIndex = questionIndex;

    }

    public void setQuizWordCount(int quizWordCount) {

        this.quizWordCount = quizWordCount;

    }

    public void setWordsScrollPosition(int wordsScrollPosition) {

        this.wordsScrollPosition = wordsScrollPosition;

    }

    public void setQuizInProgress(boolean quizInProgress) {

        this.quizInProgress = quizInProgress;

    }

    public void setBookmarksClickedPosition(int bookmarksClickedPosition) {

        this.bookmarksClickedPosition = bookmarksClickedPosition;

    }

    public void setCurrentWord(WordEntry currentWord) {

        this.currentWord = currentWord;

    }

    public void setChartRangeStart(int chartRangeStart) {

        // No check ties the start to the end; either can be set to any value.
        this.chartRangeStart = chartRangeStart;

    }

    public void setPreviousScore(int index, String score) {

        // An index outside 0 to 4 is silently ignored. For example, setPreviousScore(5, "x")
        // changes nothing.
        if (index >= 0 && index <= 4) {

            previousScores[index] = score;

        }

    }

    public void setChartRangeEnd(int chartRangeEnd) {

        this.chartRangeEnd = chartRangeEnd;

    }

    public void setBookmarksScrollPosition(int bookmarksScrollPosition) {

        this.bookmarksScrollPosition = bookmarksScrollPosition;

    }

    public void setQuizFromAllWords(final boolean quizFromAllWords) {

        this.quizFromAllWords = quizFromAllWords;

    }

    public void setCorrectAnswerCount(int correctAnswerCount) {

        this.correctAnswerCount = correctAnswerCount;

    }

    public void setHalfRightAnswerCount(int halfRightAnswerCount) {

        this.halfRightAnswerCount = halfRightAnswerCount;

    }

    public void setChartPage(int chartPage) {

        this.chartPage = chartPage;

    }

    public void setChartPeriod(int chartPeriod) {

        this.chartPeriod = chartPeriod;

    }

}
