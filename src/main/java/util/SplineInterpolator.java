/*
 * Solves the tridiagonal system for the second derivatives once, in the constructor. valueAt then
 * finds the bracketing interval by bisection and evaluates the cubic piece there.
 */
package util;

/**
 * Natural cubic spline through the points (x[i], y[i]); x must be ascending.
 */
public class SplineInterpolator {

    private final double[] x;
    private final double[] y;
    /**
     * Second derivatives at the points; 0 at both ends (natural spline).
     */
    private final double[] y2;

    public SplineInterpolator(double[] x, double[] y) {
        this.x = x;
        this.y = y;
        int n = x.length;
        y2 = new double[n];
        // Holds the forward sweep's right-hand side. u[0] and u[n-1] stay 0, which matches the
        // zero curvature at both ends.
        double[] u = new double[n];
        // Forward elimination: y2[i] briefly holds the elimination factor, which the back
        // substitution below turns into the real second derivative.
        for (int i = 1; i < n - 1; i++) {
            double sig = (x[i] - x[i - 1]) / (x[i + 1] - x[i - 1]);
            double p = sig * y2[i - 1] + 2.0;
            y2[i] = (sig - 1.0) / p;
            u[i] = (y[i + 1] - y[i]) / (x[i + 1] - x[i]) - (y[i] - y[i - 1]) / (x[i] - x[i - 1]);
            u[i] = (6.0 * u[i] / (x[i + 1] - x[i - 1]) - sig * u[i - 1]) / p;
        }
        // The back substitution starts from y2[n-1] = 0. For the points (0,0), (1,1), (2,0): sig =
        // 0.5, p = 2, y2[1] = -0.25 and u[1] = (6 * -2 / 2) / 2 = -3, so y2[1] becomes -0.25 * 0 -
        // 3 = -3.
        for (int k = n - 2; k >= 0; k--) {
            y2[k] = y2[k] * y2[k + 1] + u[k];
        }
    }

    /**
     * Outside x[0]..x[n-1] the first or last piece is extended.
     */
    public double valueAt(double value) {
        // Needs at least two points. The loop ends with adjacent lo and hi, and a value equal to
        // x[mid] moves lo up.
        int lo = 0;
        int hi = x.length - 1;
        while (hi - lo > 1) {
            int mid = (hi + lo) / 2;
            if (x[mid] > value) {
                hi = mid;
            } else {
                lo = mid;
            }
        }
        // x values must be strictly increasing, because h is a divisor here.
        double h = x[hi] - x[lo];
        double a = (x[hi] - value) / h;
        double b = (value - x[lo]) / h;
        return a * y[lo] + b * y[hi] + ((a * a * a - a) * y2[lo] + (b * b * b - b) * y2[hi]) * h * h / 6.0;
    }
}
