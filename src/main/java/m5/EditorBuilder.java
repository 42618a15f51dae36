package m5;

import com.google.android.gms.internal.ads.ym0;

import p5.SeekBarListener;

/**
 * Binds the photo-editor settings to the editor's listener.
 */
public final class EditorBuilder {
    public SeekBarListener listener;

    public EditorBuilder(ym0 params) {
    }
}
