// Stand-in for androidx.activity's FullyDrawnReporter: a() runs the report callback.
package androidx.activity;

public class FullyDrawnReporter {
    public final Runnable reportFullyDrawn;
    public boolean reported;

    public FullyDrawnReporter(Runnable reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    public static void a(FullyDrawnReporter reporter) {
        reporter.reported = true;
        reporter.reportFullyDrawn.run();
    }
}
