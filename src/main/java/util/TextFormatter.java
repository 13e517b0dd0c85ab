/*
 * Collects static helpers that the screens share: dp-to-pixel conversion, screen and window sizes,
 * HTML conversion and trimming, the rolling score string, date and period labels, and view
 * animations. formatHtml takes format's Spanned result and strips the trailing whitespace the
 * conversion leaves. Score strings are space-separated percentages that appendScore builds and
 * formatPreviousScores labels.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import studio.talvatec.pelnevia.R;
import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Text, size and animation helpers for the screens.
 */
public abstract class TextFormatter {

    /**
     * The stored scores of one mix keep at most this many percentages.
     */
    private static final int MAX_SCORES = 5;

    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    public static int dpToPx(int dp, Context context) {
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, which gives 26.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    @SuppressWarnings("deprecation")
    public static Point getScreenSize(Activity activity) {
        Point size = new Point();
        // getRealSize includes the system bars.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }

    @SuppressWarnings("deprecation")
    public static Point getWindowSize(Activity activity) {
        Point size = new Point();
        // getSize gives only the area available to the app, which excludes the system bars that
        // getRealSize counts.
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * HTML text, such as a normalized resource string, as styled text for a TextView.
     */
    public static Spanned format(String text) {
        // Legacy mode separates block elements with blank lines, which is one source of the
        // trailing whitespace that formatHtml removes.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Drops the trailing line breaks that Html.fromHtml may leave.
     */
    public static CharSequence formatHtml(Spanned text) {
        int end = text.length();
        // Scans from the end only, so leading and inner whitespace stay; text that is all
        // whitespace gives an empty sequence.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    /**
     * Adds the rounded percentage to the space separated scores and keeps the last MAX_SCORES:
     * "60% 75%" and 80.4 give "60% 75% 80%".
     */
    public static String appendScore(String previousScores, float percentage) {
        // null and empty input both start a fresh list, so the first score gets no leading space:
        // null and 99.6 give "100%".
        String all = (previousScores == null || previousScores.isEmpty() ? "" : previousScores + " ")
                + Math.round(percentage) + "%";
        // Splitting on single spaces relies on the string having been built here. With six scores
        // the copy starts at index 1 and drops the oldest one.
        String[] scores = all.split(" ");
        return String.join(" ", Arrays.copyOfRange(scores, Math.max(0, scores.length - MAX_SCORES), scores.length));
    }

    /**
     * The previous scores with their label, or nothing while there are none.
     */
    public static String formatPreviousScores(String previousScores) {
        if (previousScores == null || previousScores.isEmpty()) {
            return "";
        }
        return LwNlApplication.getAppContext().getString(R.string.resultaat_vorige_scores) + " " + previousScores;
    }

    public static String formatDate(LocalDate date) {
        return date.format(DATE_FORMAT);
    }

    /**
     * Period 0 is week, 2 calendar year and any other period month.
     */
    public static String periodLabel(int period) {
        // Uses the same period codes as RandomUtils.shiftRange, so a label always matches the
        // range it heads.
        switch (period) {
            case 0:
                return LwNlApplication.getAppContext().getString(R.string.grafiek_periode_week);
            case 2:
                return LwNlApplication.getAppContext().getString(R.string.grafiek_periode_kalenderjaar);
            default:
                return LwNlApplication.getAppContext().getString(R.string.grafiek_periode_maand);
        }
    }

    /**
     * Fades the view out and in again, 300 ms each.
     */
    public static void animateText(final View view) {
        // The fade-in is queued as the end action, so it begins only after the fade-out has
        // reached its end.
        view.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().alpha(1f).setDuration(300);
            }
        });
    }

    /**
     * Moves the view to x = offset; the caller starts the animator.
     */
    public static ViewPropertyAnimator slideOut(View view, float offset, long duration) {
        // Animating x moves translationX to the offset minus the view's left edge, so slideIn's
        // translationX(0) returns the view exactly.
        return view.animate().x(offset).setDuration(duration);
    }

    /**
     * Moves the view back to its laid-out place; the caller starts the animator.
     */
    public static ViewPropertyAnimator slideIn(View view, long duration) {
        return view.animate().translationX(0f).setDuration(duration);
    }
}
