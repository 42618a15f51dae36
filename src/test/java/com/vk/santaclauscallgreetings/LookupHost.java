/*
 * A JUnit rule that sets lookup.host before each test and clears it after, so no test inherits
 * another's setting. Tests may call online() in between.
 */
package com.vk.santaclauscallgreetings;

import org.junit.rules.ExternalResource;

/**
 * Keeps App.hasInternet() offline during a test: the looked-up host (system property lookup.host) is an invalid
 * literal, which fails at once without asking DNS. online() points it at this machine; the property is cleared after.
 */
public class LookupHost extends ExternalResource {
    @Override
    protected void before() {
        System.setProperty("lookup.host", "[offline]");
    }

    @Override
    protected void after() {
        System.clearProperty("lookup.host");
    }

    public void online() {
        System.setProperty("lookup.host", "localhost");
    }
}
