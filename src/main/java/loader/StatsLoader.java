/*
 * Queues one StatsCalculator.loadStats call with a fixed period and start and end day numbers on
 * the shared executor. load returns at once, and the results appear in StatsCalculator's static
 * state.
 */
package loader;

import app.pelnevia.data.StatsCalculator;

import studio.talvatec.pelnevia.ui.LwNlApplication;

/**
 * Computes the history statistics on the application's thread pool. Callers poll
 * StatsCalculator.ready and read its series.
 */
public class StatsLoader {
    private final int period;
    private final int start;
    private final int end;

    public StatsLoader(int period, int start, int end) {
        this.period = period;
        this.start = start;
        this.end = end;
    }

    public void load() {
        LwNlApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                StatsCalculator.loadStats(period, start, end);
            }
        });
    }
}
