// Stand-in for Firebase Crashlytics (CrashlyticsController).
package crash;

/**
 * Writes crash reports; its worker runs the report tasks.
 */
public class CrashReportController {
    public final BackgroundWorker worker = new BackgroundWorker();
}
