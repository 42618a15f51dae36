// Stand-in for Firebase components/common lambdas that R8 merged into one class under this name.
package com.applovin.impl.adview;

import app.info.InfoExtractor;
import inject.DeferredHandler;
import inject.Provider;

/**
 * Kind b picks the body: 29 is a handler that does nothing; 24, 25, 26 and others name the detail
 * AppInfoComponent extracts.
 */
public final class p_2 implements DeferredHandler, InfoExtractor {
    public final int b;

    public p_2(int b) {
        this.b = b;
    }

    @Override
    public void handle(Provider provider) {
    }
}
