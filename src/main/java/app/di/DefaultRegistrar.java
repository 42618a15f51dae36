package app.di;

import com.google.android.gms.internal.ads.w21;

/**
 * Adds no members of its own; everything comes from w21.
 */
public final class DefaultRegistrar extends w21 {
}
