package com.google.android.gms.internal.ads;

import android.content.Context;

import com.vk.santaclauscallgreetings.Christmasphotoframe.pixelperfect.Editor.PhotoEditorVieww;

/**
 * The app's photo-editor settings (R8 placed the class in this package) for one editor and its
 * text layer view: b, whether text may be pinch-scaled.
 */
public final class ym0 {
    public boolean b;

    public ym0(Context context, PhotoEditorVieww view) {
    }
}
