/*
 * Saved view state that carries a map from String keys to Bundles alongside the superclass state.
 * writeToParcel writes the parent state, then the entry count, the key array and the Bundle array.
 * The Parcel constructor reads them back in that same order into a fresh map.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

import parcel.ParcelableCreator;

public final class ExtendableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR;
    public final SimpleArrayMap states;

    static {
        CREATOR = new ParcelableCreator(4);
    }

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        this.states = new SimpleArrayMap();
    }

    public ExtendableSavedState(Parcel in, ClassLoader classLoader) {
        super(in, classLoader);
        // Reading depends on this exact order. The count sizes both arrays, and readStringArray
        // needs an array of the written length.
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] values = new Bundle[size];
        in.readTypedArray(values, Bundle.CREATOR);
        // keys[i] pairs with values[i], and a count of 0 gives empty arrays and an empty map.
        this.states = new SimpleArrayMap(size);

        for (int i = 0; i < size; ++i) {
            this.states.put(keys[i], values[i]);
        }

    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public void writeToParcel(Parcel output, int flags) {
        output.writeParcelable(getSuperState(), flags);
        int size = this.states.size();
        output.writeInt(size);
        String[] keys = new String[size];
        Bundle[] values = new Bundle[size];

        // keyAt and valueAt share an index, which keeps keys and values aligned. Entries must be
        // String keys and Bundle values, or the casts fail.
        for (int i = 0; i < size; ++i) {
            keys[i] = (String) this.states.keyAt(i);
            values[i] = (Bundle) this.states.valueAt(i);
        }

        output.writeStringArray(keys);
        // The Bundles are written with flags of 0 rather than the caller's flags.
        output.writeTypedArray(values, 0);
    }
}
