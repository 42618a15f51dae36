package com.google.android.gms.internal.ads;

import android.content.Context;

import com.vk.santaclauscallgreetings.Christmasphotoframe.pixelperfect.Editor.PhotoEditorVieww;

/**
 * The app's photo-editor settings (R8 placed the class in this package): the context, the text
 * layer view and whether text may be pinch-scaled.
 */
public final class ym0 {
    public final Context context;
    public final PhotoEditorVieww view;
    public boolean b;

    public ym0(Context context, PhotoEditorVieww view) {
        this.context = context;
        this.view = view;
    }
}
