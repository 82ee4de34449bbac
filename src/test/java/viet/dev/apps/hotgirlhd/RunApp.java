package viet.dev.apps.hotgirlhd;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README start command's main (mvn -q -B test-compile exec:exec@run-app): hosts Robolectric by
 * running LaunchApp through JUnitCore, then exits, since Robolectric leaves a non-daemon thread.
 */
public final class RunApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        // Each failure's trace goes to stderr before the summary line.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.out.println("RunApp: ran=" + result.getRunCount() + " failures=" + result.getFailureCount());
        // Exit status 0 only when every test passed, so the start command fails otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
