// Stand-in for Google Play services (the base class of a component registrar).
package com.google.android.gms.internal.ads;

/**
 * Base of a component registrar; it has no members of its own.
 */
public class RegistrarBase {
}
