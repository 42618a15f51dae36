// Stand-in for Firebase components/common lambdas, which share this one class.
package com.applovin.impl.adview;

import com.google.firebase.inject.Deferred.DeferredHandler;
import com.google.firebase.inject.Provider;

import app.info.InfoExtractor;

/**
 * Kind picks the body: 29 is a handler that does nothing; 24, 25, 26 and others name the detail
 * AppInfoComponent extracts.
 */
public final class ComponentCallback implements DeferredHandler, InfoExtractor {
    public final int kind;

    public ComponentCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void handle(Provider provider) {
    }
}
