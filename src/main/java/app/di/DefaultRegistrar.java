package app.di;

import com.google.android.gms.internal.ads.RegistrarBase;

/**
 * Adds no members of its own; everything comes from RegistrarBase.
 */
public final class DefaultRegistrar extends RegistrarBase {
}
