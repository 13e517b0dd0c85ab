package util;

/**
 * Writes the bubble chart's y axis as whole percentages, as test results are written.
 */
public class BubbleValueFormatter extends TestResultValueFormatter {
}
