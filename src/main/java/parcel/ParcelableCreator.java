/*
 * Rebuilds ExtendableSavedState from a parcel when saved state is restored. Both createFromParcel
 * calls use the same constructor, and the one-argument variant passes null as the class loader.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.ExtendableSavedState;

/**
 * Library callbacks that share one class; kind 4 is the CREATOR of ExtendableSavedState
 * (the copy of Material's).
 */
public final class ParcelableCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
    public ParcelableCreator(int kind) {
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new ExtendableSavedState(in, loader);
    }

    @Override
    public ExtendableSavedState createFromParcel(Parcel in) {
        return new ExtendableSavedState(in, null);
    }

    @Override
    public ExtendableSavedState[] newArray(int size) {
        // Every slot of the new array starts null.
        return new ExtendableSavedState[size];
    }
}
