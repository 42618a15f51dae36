// Stand-in for Firebase Crashlytics (the analytics event logger it reports through).
package analytics;

/**
 * The bridge from Crashlytics to analytics.
 */
public interface AnalyticsBridge {
}
