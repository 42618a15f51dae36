// Stand-in for Firebase Crashlytics (SettingsProvider).
package reporting;

/**
 * The settings a crash report is written with.
 */
public class ExceptionContext {
}
