// Stand-in for the fetch-if-cache-expired step of Firebase ConfigFetchHandler, which the splash reaches
// in this AppLovin package; Firebase is not served here.
package com.applovin.impl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.util.Map;

import fetch.FetchHandler;

/**
 * Answers the cached document while it is younger than the minimum fetch interval, else fetches
 * it again with the given headers. A failed fetch fails the task.
 */
public final class FetchIfExpiredContinuation implements Continuation<JSONObject, Task<JSONObject>> {
    private final FetchHandler handler;
    private final long minimumFetchIntervalInSeconds;
    private final Map<String, String> headers;

    public FetchIfExpiredContinuation(FetchHandler handler, long minimumFetchIntervalInSeconds, Map<String, String> headers) {
        this.handler = handler;
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
        this.headers = headers;
    }

    @Override
    public Task<JSONObject> then(Task<JSONObject> cached) {
        long lastFetch = handler.metadata.prefs.getLong("last_fetch_time_in_millis", 0);
        if (cached.isSuccessful() && cached.getResult() != null
                && System.currentTimeMillis() - lastFetch < minimumFetchIntervalInSeconds * 1000) {
            return cached;
        }
        try {
            return Tasks.forResult(handler.fetch(headers));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
