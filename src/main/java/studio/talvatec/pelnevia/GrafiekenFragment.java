/*
 * Draws one of seven statistics pages (bar-and-trend charts, a pie, a bubble chart or a text
 * summary) for a period kind and a date range held as day numbers. Range, period and page changes
 * go through changeRange, setPeriod and slidePage, which store the state in the shared
 * QuizViewModel and start a StatsLoader. A 20 ms handler tick then checks StatsCalculator.ready
 * and redraws the current page from StatsCalculator's static lists. onCreateView must bind the
 * views before onResume restores state, wires the listeners and loads; onPause stops the tick and
 * saves the state back.
 */
package studio.talvatec.pelnevia;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import app.pelnevia.data.StatsCalculator;

import loader.StatsLoader;

import java.time.LocalDate;
import java.util.ArrayList;

import ui.QuizViewModel;
import ui.SwipeGestureListener;

import util.BubbleValueFormatter;
import util.CategoryAxisFormatter;
import util.NumberValueFormatter;
import util.PeriodAxisFormatter;
import util.RandomUtils;
import util.TestResultValueFormatter;
import util.TextFormatter;

import studio.talvatec.pelnevia.ui.LwNlGrafiekCirkelsView;
import studio.talvatec.pelnevia.ui.VeegRelativeLayout;

/**
 * Implements SegmentSelectListener so a tap on the circle row jumps straight to a page. All chart
 * state lives in the fields below and in StatsCalculator's static fields, which every show method
 * reads.
 */
public class GrafiekenFragment extends Fragment implements LwNlGrafiekCirkelsView.SegmentSelectListener {
    /**
     * period is 0, 1 or 2 and picks the title word, the time unit and the radio button. The range
     * defaults to the 31 day numbers from 30 days ago up to today, both ends inclusive, as
     * produced by RandomUtils.toDayNumber.
     */
    private int period = 1, rangeStart = RandomUtils.toDayNumber(LocalDate.now().minusDays(30)), rangeEnd = RandomUtils.toDayNumber(LocalDate.now());
    /**
     * Toggled by a click on the period header; when true the choice panel replaces the animation
     * section.
     */
    private boolean choiceVisible = false;
    /**
     * Index of the shown page, kept in 0..6 by the wraparound in slidePage and by the seven circle
     * segments.
     */
    private int page = 0;
    private TextView periodText, rangeText, titleText;
    private RelativeLayout headerSection, periodSelectionSection, choiceSection, animationSection;
    /**
     * Set in onAttach and cleared in onDetach; saveToViewModel calls it on every save, including
     * the one in onPause.
     */
    private OnFragmentInteractionListener listener;
    private GestureDetector gestureDetector;
    private VeegRelativeLayout gestureContainer;
    private ImageView leftArrow, rightArrow;
    private RadioGroup periodRadioGroup;
    private RadioButton weekRadio, monthRadio, yearRadio;
    private BarChart barChart;
    private CombinedChart combinedChart;
    private PieChart pieChart;
    private BubbleChart bubbleChart;
    private RelativeLayout summarySection;
    private TextView wordCountText, percentageText, totalTimeText, averageTimeText;
    private LwNlGrafiekCirkelsView circlesView;
    private QuizViewModel viewModel;
    /**
     * Passed to setMinimumHeight on all four charts in onCreateView.
     */
    private int chartMinHeight = 300;
    /**
     * slidePage sets this to +1000 or -1000 before any read, and the delayed slide-in reads it
     * back to place the section on the opposite side.
     */
    private float slideOffset = -50f;
    /**
     * Replaced by a new StatsLoader on every startLoading call.
     */
    private StatsLoader loadTask;
    /**
     * barSpacing, axisMinimum and axisMaximum are shared scratch state: computeAxisBounds writes
     * them and the bar-chart builders read them right after, and computeBubbleAxisBounds reuses
     * whatever barSpacing was left behind.
     */
    private float barSpacing = 0f;
    private float axisMinimum = 0f;
    private float axisMaximum = 0f;

    /**
     * Runs tickRunnable; onPause removes every callback queued on it, which is the only place the
     * tick is stopped.
     */
    private Handler handler = new Handler();
    // Polls every 20 ms until the loaded statistics are ready to be drawn
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Redraws only when StatsCalculator.ready is set, so most ticks do nothing.
            updateChartIfReady();
            // The repost happens whether or not a draw took place, so the tick keeps running after
            // data arrives and picks up the result of the next load as well.
            handler.postDelayed(this, 20);
        }
    };

    /**
     * The period choice panel and the animation section are shown one at a time; the hidden one is
     * GONE, so it takes no space.
     */
    private void showChoice(boolean show) {
        if (show) {
            choiceSection.setVisibility(View.VISIBLE);
            animationSection.setVisibility(View.GONE);
        } else {
            choiceSection.setVisibility(View.GONE);
            animationSection.setVisibility(View.VISIBLE);
        }
    }

    /**
     * later and earlier are passed to RandomUtils.shiftRange along with the period and the current
     * range, and element 0 and element 1 of the result become the new start and end. refreshData
     * and onResume call this with both flags false, and the arrow clicks call it with exactly one
     * flag true.
     */
    private void changeRange(boolean later, boolean earlier) {
        int[] range = RandomUtils.shiftRange(period, rangeStart, rangeEnd, later, earlier);
        rangeStart = range[0];
        rangeEnd = range[1];

        // The new range is written to the view model, and then saveToViewModel stores all four
        // chart values and notifies the host.
        viewModel.setChartRangeStart(rangeStart);
        viewModel.setChartRangeEnd(rangeEnd);
        saveToViewModel();
        // The arrows are recomputed from the new range, so their enabled state and tint always
        // match the range just stored.
        updateArrows();

        // The labels animate only when exactly one direction was asked for, which means an arrow
        // click, not the both-false refresh.
        if (later != earlier) {
            TextFormatter.animateText(periodText);
            TextFormatter.animateText(rangeText);
        }
    }

    /**
     * Spacing is 90% of the span from the first to the last getX() divided by the entry count.
     * Example: getX() 0 and 9 with 10 entries gives 0.9 per bar and 0.81. An empty list gives 0, and
     * a single entry also gives 0 because first equals last.
     */
    private float computeBarSpacing(ArrayList<Entry> barEntries) {
        int entryCount = barEntries.size();

        if (entryCount < 1)
            return 0f;

        // Uses the x of the first and last entries in list order, so the result assumes the list
        // is sorted by x.
        float first = barEntries.get(0).getX();
        float last = barEntries.get(entryCount - 1).getX();
        // Float division, because last - first is already a float; 9 / 10 gives 0.9, not 0.
        float widthPerBar = (last - first) / entryCount;
        return widthPerBar * 0.9f;
    }

    /**
     * Precondition: entries is not empty, because get(0) throws otherwise. Every caller returns on
     * an empty list first. Example: getX() from 0 to 9 over 10 entries gives spacing 0.81, so
     * axisMinimum is -0.405 and axisMaximum 9.405, and the outer bars are not cut in half.
     */
    private void computeAxisBounds(ArrayList<Entry> entries) {
        barSpacing = computeBarSpacing(entries);

        // Center minimum and maximum on bars
        axisMinimum = entries.get(0).getX() - barSpacing / 2f;
        axisMaximum = entries.get(entries.size() - 1).getX() + barSpacing / 2f;
    }

    /**
     * Reuses the barSpacing left by the last computeAxisBounds call, which is 0 before any bar
     * chart was drawn. The bounds are then exactly the first and last getX() values.
     */
    private void computeBubbleAxisBounds(ArrayList<BubbleEntry> entries) {
        axisMinimum = entries.get(0).getX() - barSpacing / 2f;
        axisMaximum = entries.get(entries.size() - 1).getX() + barSpacing / 2f;
    }

    /**
     * Maps 0, 1 and 2 to the colours for categories A, B and C. Any other index falls back to the
     * A colour. The pie and bubble pages index their three labels the same way, so the labels and
     * colours line up by position.
     */
    private int getCategoryColor(int index) {
        switch (index) {
            case 0:
                return getResources().getColor(R.color.pelneviaCategorieA);
            case 1:
                return getResources().getColor(R.color.pelneviaCategorieB);
            case 2:
                return getResources().getColor(R.color.pelneviaCategorieC);
            default:
                return getResources().getColor(R.color.pelneviaCategorieA);
        }
    }

    /**
     * Period 0 gives the dag title, 1 gives week and 2 gives maand. Any other value falls back to
     * the week title.
     */
    private String getPeriodTitle() {
        switch (period) {
            case 0:
                return getResources().getString(R.string.grafiek_titel_periode_dag);
            case 1:
                return getResources().getString(R.string.grafiek_titel_periode_week);
            case 2:
                return getResources().getString(R.string.grafiek_titel_periode_maand);
            default:
                return getResources().getString(R.string.grafiek_titel_periode_week);
        }
    }

    /**
     * Clearing the data makes the chart draw its no-data text, which is switched from the waiting
     * text set in onCreateView to grafiek_geen_data here.
     */
    private void showPieNoData() {
        pieChart.setData(null);
        pieChart.setNoDataText(getString(R.string.grafiek_geen_data));
        pieChart.notifyDataSetChanged();
        pieChart.invalidate();
    }

    /**
     * Unlike the pie version this skips notifyDataSetChanged, because setData(null) and invalidate
     * are enough to draw the no-data text.
     */
    private void showBubbleNoData() {
        bubbleChart.setData(null);
        bubbleChart.setNoDataText(getString(R.string.grafiek_geen_data));
        bubbleChart.invalidate();
    }

    /**
     * Used by all four pages that share the combined chart, so an empty page replaces whatever the
     * previous page drew there.
     */
    private void showBarNoData() {
        combinedChart.setData(null);
        combinedChart.setNoDataText(getString(R.string.grafiek_geen_data));
        combinedChart.invalidate();
    }

    /**
     * Period 2 uses the uren string and every other period uses minuten. The unit appears in the
     * time chart title and the summary total, so both stay in step with the period.
     */
    private String getTimeUnit() {
        if (period == 2) {
            return requireContext().getResources().getString(R.string.grafiek_titel_periode_uren);
        } else {
            return requireContext().getResources().getString(R.string.grafiek_titel_periode_minuten);
        }
    }

    /**
     * adjustPage is true for swipes, which step page by one with wraparound: from page 6 a next
     * step gives 7, which becomes 0, and from page 0 a previous step gives -1, which becomes 6.
     * onSegmentSelected passes false because it has already set page itself.
     */
    private void slidePage(boolean left, boolean adjustPage) {
        if (adjustPage) {
            if (!left) {
                page += 1;

                // Seven pages, 0 to 6, matching the seven circle segments set in showChartForPage.
                if (page == 7)
                    page = 0;
            } else {
                page -= 1;

                if (page < 0)
                    page = 6;
            }
        }

        // left slides the section out towards +1000 and brings it back from -1000, and the other
        // direction does the reverse, so content enters from the side opposite to where it left.
        if (left) {
            slideOffset = 1000f;
        } else {
            slideOffset = -1000f;
        }

        // The animator is kept in slideAnimator and replaced by the slide-in animator 300 ms
        // later.
        slideAnimator = TextFormatter.slideOut(animationSection, slideOffset, 300);
        slideAnimator.start();

        // Bring the section back in from the opposite side once it has slid out
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Jumps the section to the opposite side before sliding it in. Example: left gives
                // slideOffset 1000, so the section restarts at x = -1000.
                animationSection.setX(-slideOffset);
                // Reads the page field when the runnable runs, so a second slide within 300 ms
                // draws the latest page.
                showChartForPage(page);
                slideAnimator = TextFormatter.slideIn(animationSection, 300);
                slideAnimator.start();
            }
        }, 300);
    }

    /**
     * The period, range and page are kept in the view model's chart slots. onResume reads them
     * back from the same slots, so the two places must
     * stay paired.
     */
    private void saveToViewModel() {
        viewModel.setChartPeriod(period);
        viewModel.setChartRangeStart(rangeStart);
        viewModel.setChartRangeEnd(rangeEnd);
        viewModel.setChartPage(page);
        // Passes the codes 6 and 2 to the host activity after the four values are stored.
        listener.onAction(6, 2);
    }

    /**
     * Marks the page as the selected segment among seven, sets chart visibility for the page, then
     * fills the content. The combined chart serves pages 0, 1, 4 and 5, the pie page 2, the bubble
     * chart page 3 and the summary page 6, while barChart stays GONE on every page.
     */
    private void showChartForPage(int value) {
        circlesView.setSegments(7, value);

        switch (page) {
            case 0:
                setChartVisibilities(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case 1:
                setChartVisibilities(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case 2:
                setChartVisibilities(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case 3:
                setChartVisibilities(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                break;
            case 4:
                setChartVisibilities(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case 5:
                setChartVisibilities(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            case 6:
                setChartVisibilities(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                break;
        }

        // Content is drawn after the visibility change, so the chart is already visible when its
        // animation starts.
        showChartContent(value);
    }

    /**
     * The argument order is pie, combined, bar, bubble, summary, and each call in showChartForPage
     * passes VISIBLE in exactly one position.
     */
    private void setChartVisibilities(int pie, int combined, int bar, int bubble, int summary) {
        pieChart.setVisibility(pie);
        combinedChart.setVisibility(combined);
        barChart.setVisibility(bar);
        bubbleChart.setVisibility(bubble);
        summarySection.setVisibility(summary);
    }

    /**
     * Order: publish the range for the current period, start a load, set the range text at once
     * without the 300 ms delay, then set the period label. The load finishes later through the
     * tick, not inside this call.
     */
    private void refreshData() {
        changeRange(false, false);
        startLoading();
        updateDateRange(true);
        updatePeriodLabel();
    }

    /**
     * Copies StatsCalculator.categoryResults into a local list, then shows the no-data text if the
     * list is empty or its bubble sizes sum to zero.
     */
    private void showBubbleChart() {
        titleText.setText(getString(R.string.grafiek_bubble_test_resultaat_per_categorie));
        ArrayList<BubbleEntry> bubbleEntries = new ArrayList<>();
        bubbleEntries.addAll(StatsCalculator.categoryResults);

        if (bubbleEntries.size() == 0) {
            showBubbleNoData();
            return;
        }

        // Sums getSize() over all entries. A zero total shows the no-data text, just as an empty list
        // does.
        float y = 0f;

        int size = bubbleEntries.size();

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                y += bubbleEntries.get(i).getSize();
            }
        }

        if (y == 0f) {
            showBubbleNoData();
            return;
        }

        // Opschonen
        String[] labels = {getResources().getString(R.string.grafiek_categorie_A_label), getResources().getString(R.string.grafiek_categorie_B_label), getResources().getString(R.string.grafiek_categorie_C_label)};
        // Clears the old data and any custom legend before rebuilding, so nothing from a previous
        // build remains when the page is drawn again.
        bubbleChart.setData(null);
        bubbleChart.getLegend().resetCustom();

        // Gegevens koppelen
        BubbleDataSet dataSet = new BubbleDataSet(bubbleEntries, "");
        // Three colours in category order; the data set applies them to the entries by position.
        dataSet.setColors(getCategoryColor(0), getCategoryColor(1), getCategoryColor(2));
        dataSet.setDrawValues(false);
        dataSet.setFormSize(3f);
        BubbleData data = new BubbleData(dataSet);
        // Writes axisMinimum and axisMaximum, but the x axis below uses the fixed bounds 0.4 and
        // 3.6 instead of those fields.
        computeBubbleAxisBounds(bubbleEntries);

        // Koppelen aan grafiek
        bubbleChart.setData(data);

        // X-as instellen
        XAxis xAxis = bubbleChart.getXAxis();
        xAxis.setGranularity(7f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new CategoryAxisFormatter());
        xAxis.setTextSize(12f);
        // Fixed x range from 0.4 to 3.6, independent of the entry x values.
        xAxis.setAxisMinimum(0.4f);
        xAxis.setAxisMaximum(3.6f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.white));
        xAxis.setDrawGridLines(false);

        // Y-as instellen
        YAxis yAxisLeft = bubbleChart.getAxisLeft();
        yAxisLeft.setValueFormatter(new BubbleValueFormatter());
        // Fixed y range from -18 to 118 on every draw, rather than one taken from the data.
        yAxisLeft.setAxisMinimum(-18f);
        yAxisLeft.setAxisMaximum(118f);
        yAxisLeft.setGranularity(1f);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);
        yAxisLeft.setTextSize(12f);
        // Only the left y axis is drawn.
        bubbleChart.getAxisRight().setEnabled(false);
        bubbleChart.animateY(300);

        // Grafiek aanpassen
        bubbleChart.getDescription().setEnabled(false);
        // 5 units of extra padding on the left and right, none at the top or bottom.
        bubbleChart.setExtraOffsets(5f, 0f, 5f, 0f);

        // Legenda voorbereiden
        Legend legend = bubbleChart.getLegend();
        legend.setEnabled(true);
        legend.setWordWrapEnabled(true);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setXOffset(10f);
        legend.setXEntrySpace(15f);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        // Legenda aanpassen
        LegendEntry[] legendEntries = new LegendEntry[3];

        // Three custom legend entries built from labels[i] and getCategoryColor(i), so the legend
        // and the bubbles share one order of categories.
        for (int i = 0; i < 3; i++) {
            legendEntries[i] = new LegendEntry(labels[i], Legend.LegendForm.CIRCLE, 10f, 2f, null, getCategoryColor(i));
        }

        // The custom legend replaces the one the library would build from the single unlabelled
        // data set.
        legend.setCustom(legendEntries);
        legend.setForm(Legend.LegendForm.CIRCLE);

        // Alles vernieuwen
        data = bubbleChart.getData();
        data.notifyDataChanged();
        bubbleChart.notifyDataSetChanged();
        bubbleChart.invalidate();
    }

    /**
     * On a ready result it redraws the current page and then clears the flag, so later ticks skip
     * redrawing until a new result sets the flag again.
     */
    private void updateChartIfReady() {
        if (StatsCalculator.ready) {
            // showChartForPage also sets visibility and the circle segments, so the ready redraw
            // refreshes the whole page, not only the chart data.
            showChartForPage(page);
            onDataReady();
            StatsCalculator.clearReady();
        }
    }

    private void onDataReady() {
    }

    /**
     * Returns without drawing while StatsCalculator.busy is set; the tick draws the page once
     * ready is set. value picks the content, 0 to 6, in the same page order as showChartForPage.
     */
    private void showChartContent(int value) {
        if (StatsCalculator.busy) return;

        switch (value) {
            case 0:
                showTestResultChart();
                break;
            case 1:
                showWordsBarChart();
                break;
            case 2:
                showPieChart();
                break;
            case 3:
                showBubbleChart();
                break;
            case 4:
                showTimeBarChart();
                break;
            case 5:
                showTimePerWordChart();
                break;
            case 6:
                showSummary();
                break;
        }
    }

    /**
     * Copies StatsCalculator.categoryCounts into a raw-typed list for PieDataSet. The no-data text
     * shows when the list is empty or totalCount is zero.
     */
    private void showPieChart() {
        titleText.setText(getString(R.string.grafiek_pie_woorden_per_categorie));
        ArrayList pieEntries = new ArrayList<>();
        pieEntries.addAll(StatsCalculator.categoryCounts);
        final double totalValue = StatsCalculator.totalCount;

        if (pieEntries.size() == 0 || totalValue == 0f) {
            showPieNoData();
            return;
        }

        // Label order A, B, C matches getCategoryColor(0..2) for the legend entries built below.
        String[] labels = {getResources().getString(R.string.grafiek_categorie_A_label), getResources().getString(R.string.grafiek_categorie_B_label), getResources().getString(R.string.grafiek_categorie_C_label)};

        try {
            // Opschonen
            pieChart.setData(null);
            pieChart.setDrawEntryLabels(true);
            pieChart.setUsePercentValues(false);
            pieChart.getDescription().setEnabled(false);
            // The centre shows the total rounded to a whole number: Math.round on a double gives a
            // long, so 41.6 shows as 42.
            pieChart.setCenterText(String.valueOf(Math.round(totalValue)));
            pieChart.setCenterTextSize(18f);
            pieChart.setDrawCenterText(true);
            // The hole radius (30) is smaller than the transparent circle radius (35), so the
            // translucent ring shows as a band around the hole.
            pieChart.setHoleRadius(30f);
            pieChart.setTransparentCircleRadius(35f);
            pieChart.setDrawHoleEnabled(true);
            pieChart.setTransparentCircleColor(getResources().getColor(R.color.toolbarIconen));
            pieChart.setTransparentCircleAlpha(110);
            pieChart.setRotationAngle(-90f);
            pieChart.setRotationEnabled(false);
            pieChart.setHighlightPerTapEnabled(false);
            pieChart.setEntryLabelColor(getResources().getColor(R.color.white));
            // Runs a 300 ms animation on both axes each time the pie is rebuilt.
            pieChart.animateXY(300, 300);

            // Labels uitzetten
            pieChart.getDescription().setEnabled(false);

            // Legende voorbereiden
            Legend legend = pieChart.getLegend();
            legend.setWordWrapEnabled(true);
            legend.setTextSize(12f);
            legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
            legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
            legend.setXOffset(10f);
            legend.setXEntrySpace(15);
            legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
            legend.setDrawInside(false);

            // Legende aanpassen
            LegendEntry[] legendEntries = new LegendEntry[3];

            // Three legend entries with the category labels and colours by index, the same pairing
            // the slices use.
            for (int i = 0; i < 3; i++) {
                legendEntries[i] = new LegendEntry(labels[i], Legend.LegendForm.CIRCLE, 10f, 2f, null, getCategoryColor(i));
            }

            // The custom legend replaces the one the library would build from the unlabelled data
            // set.
            legend.setCustom(legendEntries);
            legend.setForm(Legend.LegendForm.CIRCLE);
            legend.setYOffset(0f);

            // Gegevens koppelen
            PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
            pieDataSet.setDrawIcons(false);
            pieDataSet.setSliceSpace(1f);
            // Slices take the three category colours in entry order.
            pieDataSet.setColors(getCategoryColor(0), getCategoryColor(1), getCategoryColor(2));

            // A second empty check on the built data set; it shows the no-data text before any
            // PieData is attached.
            if (pieDataSet.getEntryCount() == 0) {
                showPieNoData();
                return;
            }

            PieData pieData = new PieData(pieDataSet);
            // Zero decimals on slice values: 12.0 prints as 12.
            pieData.setValueFormatter(new DefaultValueFormatter(0));
            pieData.setValueTextSize(17);
            pieData.setValueTextColor(getResources().getColor(R.color.white));
            pieChart.setEntryLabelTextSize(17f);

            // Koppelen aan grafiek
            pieChart.setData(pieData);
            // Notifies the data and then the chart so the slice angles are recomputed before the
            // check below reads them.
            pieChart.getData().notifyDataChanged();
            pieChart.notifyDataSetChanged();
            // Passing null clears any highlighted slice.
            pieChart.highlightValues(null);

            // No slice angles after the recompute means nothing can be drawn, so the no-data text
            // is shown instead.
            if (pieChart.getDrawAngles().length == 0) {
                showPieNoData();
                return;
            }

            // Alles vernieuwen
            pieChart.invalidate();
        } catch (Exception ignored) {
        }
    }

    /**
     * totalTimeText shows StatsCalculator.totalTime followed by the unit from getTimeUnit.
     * averageTimeText shows averageSeconds, and a float prints with a decimal, for example 12.5 or
     * 3.0.
     */
    private void showSummary() {
        // Fills the four text views from StatsCalculator's totals, each with its own colour.
        titleText.setText(getString(R.string.grafiek_samenvatting_titel));
        float wordTotal = StatsCalculator.totalCount;
        int levelPercentage = StatsCalculator.accuracyPercent;
        int totalTime = StatsCalculator.totalTime;
        float secondsAverage = StatsCalculator.averageSeconds;

        // Math.round on a float gives an int, so 12.6 words shows as 13.
        String summaryText = Math.round(wordTotal) + " " + requireContext().getResources().getString(R.string.grafiek_samenvatting_aantal);
        wordCountText.setText(summaryText);
        wordCountText.setTextColor(ContextCompat.getColor(requireContext(), R.color.pelneviaBlauw));

        // The percentage is an int, so it prints with no decimals, for example "85% " followed by
        // the resource text.
        summaryText = levelPercentage + "% " + requireContext().getResources().getString(R.string.grafiek_samenvatting_percentage);
        percentageText.setText(summaryText);
        percentageText.setTextColor(ContextCompat.getColor(requireContext(), R.color.pelneviaGroen));

        // The unit comes from getTimeUnit, so a period change also changes the unit text.
        summaryText = totalTime + " " + getTimeUnit() + " " + requireContext().getResources().getString(R.string.grafiek_samenvatting_tijd);
        totalTimeText.setText(summaryText);
        totalTimeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.grafiek_purple_gradient_eind));

        summaryText = secondsAverage + " " + requireContext().getResources().getString(R.string.grafiek_samenvatting_seconden);
        averageTimeText.setText(summaryText);
        averageTimeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.grafiek_brown_gradient_eind));
    }

    /**
     * Copies StatsCalculator.countPoints for the bars and StatsCalculator.smoothedCounts for the
     * trend line. The trend line is coloured only when more than one bar is above zero.
     */
    private void showWordsBarChart() {
        titleText.setText(getString(R.string.grafiek_bar_aantal_woorden) + " " + getPeriodTitle() + " " + getResources().getString(R.string.grafiek_titel_met_trendlijn));
        ArrayList<Entry> countPoints = new ArrayList<>();
        ArrayList smoothedCounts = new ArrayList<>();
        countPoints.addAll(StatsCalculator.countPoints);
        smoothedCounts.addAll(StatsCalculator.smoothedCounts);
        // Counts the bars with y above zero; see the colour choice below.
        int linePoints = 0;

        if (countPoints.size() == 0) {
            showBarNoData();
            return;
        }

        int size = countPoints.size();

        // Sums the getY() values and counts the entries above zero. An all-zero series shows the
        // no-data text instead of empty axes, and the count decides whether the trend line is
        // coloured.
        float y = 0f;

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                y += countPoints.get(i).getY();

                if (countPoints.get(i).getY() > 0f) {
                    linePoints += 1;
                }
            }
        }

        // A series that sums to zero shows the no-data text, even though the list has entries.
        if (y == 0f) {
            showBarNoData();
            return;
        }

        // Opschonen
        combinedChart.setData(null);
        combinedChart.getLegend().resetCustom();

        // Staafgrafiek voorbereiden
        BarDataSet staalDataSet = new BarDataSet(countPoints, "");
        // The words bars use pelneviaBlauw, which is also the colour of the word count in the
        // summary.
        staalDataSet.setColors(getResources().getColor(R.color.pelneviaBlauw));
        staalDataSet.setDrawValues(false);
        staalDataSet.setFormSize(3f);
        BarData barData = new BarData(staalDataSet);
        // Must run before barData.setBarWidth and the xAxis.setAxisMinimum and setAxisMaximum
        // calls below, which read the barSpacing, axisMinimum and axisMaximum it sets.
        computeAxisBounds(countPoints);
        // Bar width equals barSpacing in x units. Example: x 0 to 9 over 10 entries gives bars
        // 0.81 wide.
        barData.setBarWidth(barSpacing);

        // Lijngrafiek voorbereiden
        LineDataSet lijnDataSet = new LineDataSet(smoothedCounts, "");
        lijnDataSet.setLineWidth(1.5f);
        lijnDataSet.setDrawCircles(false);

        // Example: bar heights 0, 4, 0 give linePoints 1, so the line is transparent; heights 3,
        // 4, 0 give 2, so it uses colorPrimary.
        if (linePoints > 1) {
            lijnDataSet.setColor(getResources().getColor(R.color.colorPrimary));
        } else {
            lijnDataSet.setColor(getResources().getColor(R.color.transparant));
        }

        // A cubic Bézier curve with intensity 0.15 smooths the line between points.
        lijnDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lijnDataSet.setCubicIntensity(0.15f);
        lijnDataSet.setDrawValues(false);
        lijnDataSet.setValueTextSize(9f);
        lijnDataSet.setValueTextColor(getResources().getColor(R.color.talvatec_text_color));
        lijnDataSet.setValueFormatter(new NumberValueFormatter());
        lijnDataSet.setDrawFilled(false);
        lijnDataSet.setFormSize(0f);

        // Omhulsel voor beide diagrammen voorbereiden
        LineData lijnData = new LineData(lijnDataSet);
        // Both data objects go into one CombinedData; setData keeps one slot per chart type, so
        // the line and the bars are held side by side.
        CombinedData combiChartData = new CombinedData();
        combiChartData.setData(lijnData);
        combiChartData.setData(barData);

        // Omhulsel toekennen om alles te tonen
        combinedChart.setData(combiChartData);
        // Bars are drawn first and the line on top, so the trend stays visible over the bars.
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

        // X-as instellen
        XAxis xAxis = combinedChart.getXAxis();
        // Granularity 7 keeps x labels at least 7 units apart.
        xAxis.setGranularity(7f);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setValueFormatter(new PeriodAxisFormatter());
        xAxis.setTextSize(12f);
        // Uses the bounds computeAxisBounds just set, so half a bar of space is left at each end.
        xAxis.setAxisMinimum(axisMinimum);
        xAxis.setAxisMaximum(axisMaximum);

        // Y-as instellen
        YAxis yAxisLeft = combinedChart.getAxisLeft();
        yAxisLeft.setValueFormatter(new NumberValueFormatter());
        // The y axis starts at 0, and granularity 1 keeps labels on whole-number steps.
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setGranularity(1f);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);
        yAxisLeft.setTextSize(12f);
        combinedChart.getAxisRight().setEnabled(false);
        combinedChart.animateY(300);

        // Grafiek instellen
        combinedChart.getDescription().setEnabled(false);
        // Padding of 5 units on the left, top and right, none at the bottom, where there is no
        // legend.
        combinedChart.setExtraOffsets(5f, 5f, 5f, 0f);

        // Legenda voorbereiden
        Legend legend = combinedChart.getLegend();
        // The legend is turned off on this page; the settings after it take effect only while it
        // stays off if something enables it.
        legend.setEnabled(false);
        legend.setWordWrapEnabled(true);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setXOffset(10f);
        legend.setXEntrySpace(15);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        // Alles vernieuwen
        combiChartData = combinedChart.getData();
        combiChartData.notifyDataChanged();
        combinedChart.notifyDataSetChanged();
        combinedChart.invalidate();
    }

    /**
     * Same build as the words chart, using timePoints and smoothedTimes, purple bars and a title
     * that includes the time unit from getTimeUnit.
     */
    private void showTimeBarChart() {
        titleText.setText(getString(R.string.grafiek_bar_tijd_besteed) + " " + getTimeUnit() + " " + getResources().getString(R.string.grafiek_titel_per) + " " + getPeriodTitle() + " " + getResources().getString(R.string.grafiek_titel_met_trendlijn));
        ArrayList<Entry> timePoints = new ArrayList<>();
        ArrayList smoothedTimes = new ArrayList<>();
        timePoints.addAll(StatsCalculator.timePoints);
        smoothedTimes.addAll(StatsCalculator.smoothedTimes);
        int linePoints = 0;

        if (timePoints.size() == 0) {
            showBarNoData();
            return;
        }

        int size = timePoints.size();

        // Sums the bar heights and counts those above zero. A zero sum shows the no-data text, and
        // the count decides whether the trend line is coloured.
        float y = 0f;

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                y += timePoints.get(i).getY();

                if (timePoints.get(i).getY() > 0f) {
                    linePoints += 1;
                }
            }
        }

        if (y == 0f) {
            showBarNoData();
            return;
        }

        // Opschonen
        combinedChart.setData(null);
        combinedChart.getLegend().resetCustom();

        // Staafgrafiek voorbereiden
        BarDataSet staalDataSet = new BarDataSet(timePoints, "");
        // grafiek_purple_gradient_eind is also the colour of the total time line in the summary.
        staalDataSet.setColors(getResources().getColor(R.color.grafiek_purple_gradient_eind));
        staalDataSet.setDrawValues(false);
        staalDataSet.setFormSize(3f);
        BarData barData = new BarData(staalDataSet);
        // Sets barSpacing and the x bounds read by setBarWidth and the xAxis calls below.
        computeAxisBounds(timePoints);
        barData.setBarWidth(barSpacing);

        // Lijngrafiek voorbereiden
        LineDataSet lijnDataSet = new LineDataSet(smoothedTimes, "");
        lijnDataSet.setLineWidth(1.5f);
        lijnDataSet.setDrawCircles(false);

        // The trend line is coloured only when more than one bar is above zero; otherwise it is
        // transparent.
        if (linePoints > 1) {
            lijnDataSet.setColor(getResources().getColor(R.color.colorPrimary));
        } else {
            lijnDataSet.setColor(getResources().getColor(R.color.transparant));
        }

        lijnDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lijnDataSet.setCubicIntensity(0.15f);
        lijnDataSet.setDrawValues(false);
        lijnDataSet.setValueTextSize(9f);
        lijnDataSet.setValueTextColor(getResources().getColor(R.color.talvatec_text_color));
        lijnDataSet.setValueFormatter(new NumberValueFormatter());
        lijnDataSet.setDrawFilled(false);
        lijnDataSet.setFormSize(0f);

        // Omhulsel voor beide diagrammen voorbereiden
        LineData lijnData = new LineData(lijnDataSet);
        CombinedData combiChartData = new CombinedData();
        combiChartData.setData(lijnData);
        combiChartData.setData(barData);

        // Omhulsel toekennen om alles te tonen
        combinedChart.setData(combiChartData);
        // Bars first and the line on top, as on the other bar pages.
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

        // X-as instellen
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setGranularity(7f);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setValueFormatter(new PeriodAxisFormatter());
        xAxis.setTextSize(12f);
        // Half a bar of padding at each end, taken from computeAxisBounds.
        xAxis.setAxisMinimum(axisMinimum);
        xAxis.setAxisMaximum(axisMaximum);

        // Y-as instellen
        YAxis yAxisLeft = combinedChart.getAxisLeft();
        yAxisLeft.setValueFormatter(new NumberValueFormatter());
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setGranularity(1f);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);
        yAxisLeft.setTextSize(12f);
        combinedChart.getAxisRight().setEnabled(false);
        combinedChart.animateY(300);

        // Grafiek instellen
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setExtraOffsets(5f, 5f, 5f, 0f);

        // Legenda voorbereiden
        Legend legend = combinedChart.getLegend();
        // The legend is turned off on this page.
        legend.setEnabled(false);
        legend.setWordWrapEnabled(true);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setXOffset(10f);
        legend.setXEntrySpace(15);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        // Alles vernieuwen
        combiChartData = combinedChart.getData();
        combiChartData.notifyDataChanged();
        combinedChart.notifyDataSetChanged();
        combinedChart.invalidate();
    }

    /**
     * Stacked bars for the test results, with two labels and two colours, plus a trend from
     * smoothedPercents. This is the only combined-chart page with its legend enabled.
     */
    private void showTestResultChart() {
        titleText.setText(getString(R.string.grafiek_bar_test_resultaat) + " " + getPeriodTitle() + " " + getResources().getString(R.string.grafiek_titel_met_trendlijn));
        ArrayList<Entry> percentPoints = new ArrayList<>();
        ArrayList smoothedPercents = new ArrayList<>();
        percentPoints.addAll(StatsCalculator.percentPoints);
        smoothedPercents.addAll(StatsCalculator.smoothedPercents);
        int linePoints = 0;

        if (percentPoints.size() == 0) {
            showBarNoData();
            return;
        }

        int size = percentPoints.size();

        // Sums the bar totals and counts those above zero. A zero sum shows the no-data text, and
        // the count decides whether the trend line is drawn.
        float y = 0f;

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                y += percentPoints.get(i).getY();

                if (percentPoints.get(i).getY() > 0f) {
                    linePoints += 1;
                }
            }
        }

        if (y == 0f) {
            showBarNoData();
            return;
        }

        // Opschonen
        final String[] labels = {getResources().getString(R.string.grafiek_test_goed), getResources().getString(R.string.grafiek_test_fout)};
        combinedChart.setData(null);
        combinedChart.getLegend().resetCustom();

        // Staafgrafiek voorbereiden
        BarDataSet staalDataSet = new BarDataSet(percentPoints, "");
        // The two labels and the two colours below are matched by position: grafiek_test_goed goes
        // with pelneviaGroen and grafiek_test_fout with pelneviaRood. Reordering one list
        // needs the other reordered too.
        staalDataSet.setStackLabels(labels);
        // Two colours, one for each of the two stack values in each entry.
        staalDataSet.setColors(getResources().getColor(R.color.pelneviaGroen), getResources().getColor(R.color.pelneviaRood));
        staalDataSet.setDrawValues(false);
        staalDataSet.setFormSize(3f);
        BarData barData = new BarData(staalDataSet);
        // Sets barSpacing and the x bounds used for the bar width and the x axis below.
        computeAxisBounds(percentPoints);
        barData.setBarWidth(barSpacing);

        // Lijngrafiek voorbereiden
        LineDataSet lijnDataSet = new LineDataSet(smoothedPercents, "");
        lijnDataSet.setLineWidth(1.5f);
        lijnDataSet.setDrawCircles(false);
        lijnDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lijnDataSet.setCubicIntensity(0.15f);
        lijnDataSet.setDrawValues(false);
        lijnDataSet.setValueTextSize(9f);
        // Value labels are turned off, and their colour is transparent as well.
        lijnDataSet.setValueTextColor(getResources().getColor(R.color.transparant));
        // The line values and the left y axis use the same TestResultValueFormatter.
        lijnDataSet.setValueFormatter(new TestResultValueFormatter());
        lijnDataSet.setDrawFilled(false);
        lijnDataSet.setFormSize(0f);

        // With more than one bar above zero the line uses talvatec_text_color and gets the
        // grafiek_test_trend label. Otherwise it is transparent and keeps the empty label.
        if (linePoints > 1) {
            lijnDataSet.setColor(getResources().getColor(R.color.talvatec_text_color));
            lijnDataSet.setLabel(getResources().getString(R.string.grafiek_test_trend));
        } else {
            lijnDataSet.setColor(getResources().getColor(R.color.transparant));
        }

        // Omhulsel voor beide diagrammen voorbereiden
        LineData lijnData = new LineData(lijnDataSet);
        CombinedData combiChartData = new CombinedData();
        combiChartData.setData(lijnData);
        combiChartData.setData(barData);

        // Omhulsel toekennen om alles te tonen
        combinedChart.setData(combiChartData);
        // Bars are drawn first and the trend line on top.
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

        // X-as instellen
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setGranularity(7f);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setValueFormatter(new PeriodAxisFormatter());
        xAxis.setTextSize(12f);
        xAxis.setAxisMinimum(axisMinimum);
        xAxis.setAxisMaximum(axisMaximum);

        // Y-as instellen
        YAxis yAxisLeft = combinedChart.getAxisLeft();
        // The y labels go through TestResultValueFormatter rather than the NumberValueFormatter
        // used on the other bar pages.
        yAxisLeft.setValueFormatter(new TestResultValueFormatter());
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setGranularity(1f);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);
        yAxisLeft.setTextSize(12f);
        combinedChart.getAxisRight().setEnabled(false);
        combinedChart.animateY(300);

        // Grafiek instellen
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setExtraOffsets(5f, 5f, 5f, 0f);

        // Legenda voorbereiden
        Legend legend = combinedChart.getLegend();
        // The legend is enabled here so the two stack labels and their colours are shown below the
        // chart.
        legend.setEnabled(true);
        legend.setWordWrapEnabled(true);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setXOffset(10f);
        legend.setXEntrySpace(15);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        // Alles vernieuwen
        combiChartData = combinedChart.getData();
        combiChartData.notifyDataChanged();
        combinedChart.notifyDataSetChanged();
        combinedChart.invalidate();
    }

    /**
     * Same build as the words chart, using ratePoints and smoothedRates, brown bars and the
     * tijd_per_woord title.
     */
    private void showTimePerWordChart() {
        titleText.setText(getString(R.string.grafiek_bar_tijd_per_woord) + " " + getPeriodTitle() + " " + getResources().getString(R.string.grafiek_titel_met_trendlijn));
        ArrayList<Entry> ratePoints = new ArrayList<>();
        ArrayList smoothedRates = new ArrayList<>();
        ratePoints.addAll(StatsCalculator.ratePoints);
        smoothedRates.addAll(StatsCalculator.smoothedRates);
        int linePoints = 0;

        if (ratePoints.size() == 0) {
            showBarNoData();
            return;
        }

        int size = ratePoints.size();

        // Sums the bar heights and counts those above zero; a zero sum shows the no-data text.
        float y = 0f;

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                y += ratePoints.get(i).getY();

                if (ratePoints.get(i).getY() > 0f) {
                    linePoints += 1;
                }
            }
        }

        if (y == 0f) {
            showBarNoData();
            return;
        }

        // Opschonen
        combinedChart.setData(null);
        combinedChart.getLegend().resetCustom();

        // Staafgrafiek voorbereiden
        BarDataSet staalDataSet = new BarDataSet(ratePoints, "");
        // grafiek_brown_gradient_eind is also the colour of the average time line in the summary.
        staalDataSet.setColors(getResources().getColor(R.color.grafiek_brown_gradient_eind));
        staalDataSet.setDrawValues(false);
        staalDataSet.setFormSize(3f);
        BarData barData = new BarData(staalDataSet);
        // Must run before setBarWidth and the x axis bounds below, which read the fields it sets.
        computeAxisBounds(ratePoints);
        barData.setBarWidth(barSpacing);

        // Lijngrafiek voorbereiden
        LineDataSet lijnDataSet = new LineDataSet(smoothedRates, "");
        lijnDataSet.setLineWidth(1.5f);
        lijnDataSet.setDrawCircles(false);

        // The trend line is coloured only when at least two bars are above zero.
        if (linePoints > 1) {
            lijnDataSet.setColor(getResources().getColor(R.color.colorPrimary));
        } else {
            lijnDataSet.setColor(getResources().getColor(R.color.transparant));
        }

        lijnDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lijnDataSet.setCubicIntensity(0.15f);
        lijnDataSet.setDrawValues(false);
        lijnDataSet.setValueTextSize(9f);
        lijnDataSet.setValueTextColor(getResources().getColor(R.color.talvatec_text_color));
        lijnDataSet.setValueFormatter(new NumberValueFormatter());
        lijnDataSet.setDrawFilled(false);
        lijnDataSet.setFormSize(0f);

        // Omhulsel voor beide diagrammen voorbereiden
        LineData lijnData = new LineData(lijnDataSet);
        CombinedData combiChartData = new CombinedData();
        combiChartData.setData(lijnData);
        combiChartData.setData(barData);

        // Omhulsel toekennen om alles te tonen
        combinedChart.setData(combiChartData);
        // Bars first, then the line over them.
        combinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

        // X-as instellen
        XAxis xAxis = combinedChart.getXAxis();
        xAxis.setGranularity(7f);
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setValueFormatter(new PeriodAxisFormatter());
        xAxis.setTextSize(12f);
        xAxis.setAxisMinimum(axisMinimum);
        xAxis.setAxisMaximum(axisMaximum);

        // Y-as instellen
        YAxis yAxisLeft = combinedChart.getAxisLeft();
        yAxisLeft.setValueFormatter(new NumberValueFormatter());
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setGranularity(1f);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);
        yAxisLeft.setTextSize(12f);
        combinedChart.getAxisRight().setEnabled(false);
        combinedChart.animateY(300);

        // Grafiek instellen
        combinedChart.getDescription().setEnabled(false);
        combinedChart.setExtraOffsets(5f, 5f, 5f, 0f);

        // Legenda voorbereiden
        Legend legend = combinedChart.getLegend();
        // The legend is off on this page, as on the words and time pages.
        legend.setEnabled(false);
        legend.setWordWrapEnabled(true);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextSize(12f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setXOffset(10f);
        legend.setXEntrySpace(15);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        // Alles vernieuwen
        combiChartData = combinedChart.getData();
        combiChartData.notifyDataChanged();
        combinedChart.notifyDataSetChanged();
        combinedChart.invalidate();
    }

    /**
     * Called from the radio group. rangeStart 0 and rangeEnd 100 are what refreshData's
     * changeRange(false, false) passes to RandomUtils.shiftRange with the new period. After that
     * the range is stored, a load starts, and the choice panel closes.
     */
    private void setPeriod(int index) {
        rangeStart = 0;
        rangeEnd = 100;
        period = index;
        refreshData();
        // Resets the flag along with the view, so the next header click opens the panel again.
        choiceVisible = false;
        showChoice(false);
    }

    /**
     * Each call creates a new loader for the current period and range and queues another tick 20
     * ms later. The result reaches the screen only through that tick and StatsCalculator.ready.
     */
    private void startLoading() {
        loadTask = new StatsLoader(period, rangeStart, rangeEnd);
        loadTask.load();
        handler.postDelayed(tickRunnable, 20);
    }

    /**
     * Writes "start - end" with both day numbers formatted as dates. When immediately is false the
     * text is set after 300 ms, the same delay slidePage uses, so the arrow clicks change it after
     * the animation starts.
     */
    private void updateDateRange(boolean immediately) {
        // Capacity 40 fits two formatted dates and the separator.
        final StringBuilder newTextBuilder = new StringBuilder(40);
        newTextBuilder.append(TextFormatter.formatDate(RandomUtils.fromDayNumber(rangeStart)));
        newTextBuilder.append(" ");
        newTextBuilder.append("-");
        newTextBuilder.append(" ");
        newTextBuilder.append(TextFormatter.formatDate(RandomUtils.fromDayNumber(rangeEnd)));

        if (immediately) {
            rangeText.setText(newTextBuilder.toString());
        } else {
            // Posts to the main looper, so the text is set on the UI thread after 300 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    rangeText.setText(newTextBuilder.toString());
                }
            }, 300);
        }
    }

    /**
     * diff is the inclusive length of the range in day numbers. Example: start 100 and end 129
     * give 30. The left arrow is disabled when one more step back would go below day 0, and tinted
     * talvatec_icoon_vulling when a second step would. The right arrow is disabled once end
     * reaches today, and tinted when one more step would reach it.
     */
    private void updateArrows() {
        // Today as a day number, on the same scale as rangeStart and rangeEnd.
        int today = RandomUtils.toDayNumber(LocalDate.now());
        int start = rangeStart;
        int end = rangeEnd;
        int diff = end - start + 1;

        // Example: start 20 and diff 30 give 20 - 30 < 0, so the left arrow is white and disabled.
        // Start 40 gives 40 - 60 < 0 on the second test only, so it is tinted and enabled.
        if (start - diff < 0) {
            leftArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            leftArrow.setEnabled(false);
        } else if (start - (diff * 2) < 0) {
            leftArrow.setColorFilter(getResources().getColor(R.color.talvatec_icoon_vulling), PorterDuff.Mode.SRC_IN);
            leftArrow.setEnabled(true);
        } else {
            leftArrow.setColorFilter(getResources().getColor(R.color.talvatec_donker_grijs), PorterDuff.Mode.SRC_IN);
            leftArrow.setEnabled(true);
        }

        // Example: today 500, end 480 and diff 30 give 480 + 30 >= 500, so the right arrow is
        // tinted but still enabled. End 500 disables it.
        if (end >= today) {
            rightArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            rightArrow.setEnabled(false);
        } else if (end + diff >= today) {
            rightArrow.setColorFilter(getResources().getColor(R.color.talvatec_icoon_vulling), PorterDuff.Mode.SRC_IN);
            rightArrow.setEnabled(true);
        } else {
            rightArrow.setColorFilter(getResources().getColor(R.color.talvatec_donker_grijs), PorterDuff.Mode.SRC_IN);
            rightArrow.setEnabled(true);
        }
    }

    /**
     * The same index redraws in place without animation. A lower index slides as a previous step
     * and a higher one as a next step. page is set first, and slidePage is told not to adjust it.
     */
    @Override
    public void onSegmentSelected(int index) {
        if (index == page) {
            showChartForPage(page);
        } else if (index < page) {
            page = index;
            slidePage(true, false);
        } else {
            page = index;
            slidePage(false, false);
        }
    }

    /**
     * The host context must implement OnFragmentInteractionListener; otherwise attaching throws a
     * RuntimeException that names the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GrafiekenFragment.OnFragmentInteractionListener) {
            listener = (GrafiekenFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " Graph fragment must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the activity, so the chart state outlives this fragment's view and is shared
        // with anything else using that activity's QuizViewModel.
        viewModel = new ViewModelProvider(getActivity()).get(QuizViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container.
        View rootView = inflater.inflate(R.layout.fragment_grafieken, container, false);
        gestureContainer = rootView.findViewById(R.id.rlGrafiekenContainer);

        // A left swipe moves to the next page and a right swipe to the previous one; both step
        // page with wraparound in slidePage. Every callback returns false.
        gestureDetector = new GestureDetector(getActivity(), new SwipeGestureListener(gestureContainer) {
            @Override
            public boolean onSwipeLeft() {
                slidePage(false, true);
                return false;
            }

            @Override
            public boolean onSwipeRight() {
                slidePage(true, true);
                return false;
            }

            @Override
            public boolean onTap() {
                return false;
            }
        });

        // Returns the negation of the detector result, so an event the detector does not handle is
        // reported as consumed.
        gestureContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !gestureDetector.onTouchEvent(event);
            }
        });

        // The same detector is also handed to the custom container.
        gestureContainer.setGestureDetector(gestureDetector);
        headerSection = rootView.findViewById(R.id.rlGrafiekenPeriodeKopSectie);
        periodSelectionSection = rootView.findViewById(R.id.rlGrafiekenPeriodeSelectieSectie);
        leftArrow = rootView.findViewById(R.id.imvGrafiekenLinks);
        rightArrow = rootView.findViewById(R.id.imvGrafiekenRechts);
        periodText = rootView.findViewById(R.id.tvwGrafiekenPeriode);
        rangeText = rootView.findViewById(R.id.tvwGrafiekenDatumBereik);
        choiceSection = rootView.findViewById(R.id.rlGrafiekenPeriodeKeuzeSectie);
        periodRadioGroup = rootView.findViewById(R.id.rgGrafiekenPeriodeKeuze);
        weekRadio = rootView.findViewById(R.id.rbGrafiekeKeuzeWeek);
        monthRadio = rootView.findViewById(R.id.rbGrafiekenKeuzeMaand);
        yearRadio = rootView.findViewById(R.id.rbGrafiekenKeuzeKalenderjaar);
        animationSection = rootView.findViewById(R.id.rlGrafiekenAnimatieSectie);
        titleText = rootView.findViewById(R.id.tvwGrafiekenTitel);
        circlesView = rootView.findViewById(R.id.vwGrafiekenCirkels);
        pieChart = rootView.findViewById(R.id.pchGrafiekenPieChart);
        // Every chart has touch off, and the bar-type charts also have zoom, scale and drag off,
        // so the only gestures are the page swipes on the container.
        pieChart.setTouchEnabled(false);
        pieChart.setMinimumHeight(chartMinHeight);
        // The waiting text stays until the page's show method sets data or switches to
        // grafiek_geen_data.
        pieChart.setNoDataText(getString(R.string.grafiek_wacht_op_data));
        // The info paint draws the no-data text; 18 dp is converted to pixels for the current
        // screen density.
        pieChart.getPaint(Chart.PAINT_INFO).setTextSize(Utils.convertDpToPixel(18f));
        pieChart.setNoDataTextColor(getResources().getColor(R.color.primaryTekst));
        combinedChart = rootView.findViewById(R.id.cchGrafiekenCombinedChart);
        combinedChart.setTouchEnabled(false);
        combinedChart.setPinchZoom(false);
        combinedChart.setScaleEnabled(false);
        combinedChart.setDragEnabled(false);
        combinedChart.setMinimumHeight(chartMinHeight);
        combinedChart.setNoDataText(getString(R.string.grafiek_wacht_op_data));
        combinedChart.getPaint(Chart.PAINT_INFO).setTextSize(Utils.convertDpToPixel(18f));
        combinedChart.setNoDataTextColor(getResources().getColor(R.color.primaryTekst));
        barChart = rootView.findViewById(R.id.bchGrafiekenBarChart);
        barChart.setTouchEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setScaleEnabled(false);
        barChart.setDragEnabled(false);
        barChart.setMinimumHeight(chartMinHeight);
        barChart.setNoDataText(getString(R.string.grafiek_wacht_op_data));
        barChart.getPaint(Chart.PAINT_INFO).setTextSize(Utils.convertDpToPixel(18f));
        barChart.setNoDataTextColor(getResources().getColor(R.color.primaryTekst));
        bubbleChart = rootView.findViewById(R.id.buchGrafiekenBubbleChart);
        bubbleChart.setTouchEnabled(false);
        bubbleChart.setPinchZoom(false);
        bubbleChart.setScaleEnabled(false);
        bubbleChart.setDragEnabled(false);
        bubbleChart.setMinimumHeight(chartMinHeight);
        bubbleChart.setNoDataText(getString(R.string.grafiek_wacht_op_data));
        bubbleChart.getPaint(Chart.PAINT_INFO).setTextSize(Utils.convertDpToPixel(18f));
        bubbleChart.setNoDataTextColor(getResources().getColor(R.color.primaryTekst));
        // Page 6 shows this section instead of a chart; showSummary fills its four text views.
        summarySection = rootView.findViewById(R.id.rlGrafiekenSamenvattingSectie);
        wordCountText = rootView.findViewById(R.id.tvwGrafiekenAantalWoorden);
        percentageText = rootView.findViewById(R.id.tvwGrafiekenPercentageCorrect);
        totalTimeText = rootView.findViewById(R.id.tvwGrafiekenTotaleTijd);
        averageTimeText = rootView.findViewById(R.id.tvwGrafiekenGemiddeldeTijd);
        return rootView;
    }

    /**
     * Holds the current slide-out or slide-in animator from slidePage.
     */
    private ViewPropertyAnimator slideAnimator;

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment no longer refers to the host after detaching.
        listener = null;
    }

    @Override
    public void onPause() {
        // Removes every pending tick before saving, so no redraw runs while the fragment is
        // paused.
        handler.removeCallbacksAndMessages(null);

        // Stores period, range and page for onResume, which reads the same four view model slots
        // back.
        saveToViewModel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a view model the field defaults stay: the last 30 days up to today, period 1 and
        // page 0.
        if (viewModel != null) {
            period = viewModel.getChartPeriod();
            rangeStart = viewModel.getChartRangeStart();
            rangeEnd = viewModel.getChartRangeEnd();
            page = viewModel.getChartPage();
        }

        // A stored start of 0 is passed through changeRange to derive a range for the period. Any
        // other start only refreshes the arrows here, although refreshData below calls
        // changeRange(false, false) either way.
        if (rangeStart == 0) {
            changeRange(false, false);
        } else {
            updateArrows();
        }

        // Each click on the period header toggles the choice panel against the animation section.
        periodSelectionSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choiceVisible = !choiceVisible;
                showChoice(choiceVisible);
            }
        });

        // Moves the range earlier, updates the date text after the 300 ms delay, then starts a
        // load whose result the tick draws.
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRange(false, true);
                updateDateRange(false);
                startLoading();
            }
        });

        // Moves the range later, with the same delayed text update and reload as the left arrow.
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRange(true, false);
                updateDateRange(false);
                startLoading();
            }
        });

        // Period 0 checks the week button, 1 the month button and 2 the calendar-year button. On
        // the first resume this runs before the change listener below is set, so restoring the
        // selection does not call setPeriod.
        switch (period) {
            case 0:
                weekRadio.setChecked(true);
                break;
            case 1:
                monthRadio.setChecked(true);
                break;
            case 2:
                yearRadio.setChecked(true);
                break;
        }

        // Maps each radio id to period 0, 1 or 2 and rebuilds through setPeriod.
        periodRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rbGrafiekeKeuzeWeek) {
                    setPeriod(0);
                } else if (checkedId == R.id.rbGrafiekenKeuzeMaand) {
                    setPeriod(1);
                } else if (checkedId == R.id.rbGrafiekenKeuzeKalenderjaar) {
                    setPeriod(2);
                }
            }
        });

        // Starts a load, restores the panel state, and draws the current page at once from
        // whatever StatsCalculator holds; the tick redraws it when the new load sets ready.
        refreshData();
        showChoice(choiceVisible);
        showChartForPage(page);
    }

    /**
     * TextFormatter.periodLabel turns the period index into the header text.
     */
    private void updatePeriodLabel() {
        periodText.setText(TextFormatter.periodLabel(period));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Implemented by the host activity, as onAttach requires; saveToViewModel calls onAction after
     * each save.
     */
    public interface OnFragmentInteractionListener {
        void onAction(int fragment, int action);
    }
}
