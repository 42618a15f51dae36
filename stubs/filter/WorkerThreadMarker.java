// Stand-in for Firebase Crashlytics (the thread factory of its background executor).
package filter;

/**
 * Marks, per thread, whether the thread is one of its workers.
 */
public class WorkerThreadMarker {
    public final ThreadLocal threadState = new ThreadLocal();
}
