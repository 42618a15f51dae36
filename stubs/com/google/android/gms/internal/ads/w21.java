// Stand-in for Google Play services (the registrar base class R8 named w21).
package com.google.android.gms.internal.ads;

/**
 * Base of a component registrar; it has no members of its own.
 */
public class w21 {
}
