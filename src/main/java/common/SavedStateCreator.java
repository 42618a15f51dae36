/*
 * Rebuilds SideSheetSavedState from a parcel when state is restored, forwarding the class loader
 * when the caller supplies one.
 */
package common;

import android.os.Parcel;
import android.os.Parcelable;

import app.sidesheet.SideSheetSavedState;

/**
 * Library callbacks that share one class; kind 3 is the CREATOR of SideSheetSavedState
 * (the copy of Material's side sheet state).
 */
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SideSheetSavedState> {
    public SavedStateCreator(int kind) {
    }

    @Override
    public SideSheetSavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new SideSheetSavedState(in, loader);
    }

    @Override
    public SideSheetSavedState createFromParcel(Parcel in) {
        // This variant has no loader to forward, so it calls the same constructor with null.
        return new SideSheetSavedState(in, null);
    }

    @Override
    public SideSheetSavedState[] newArray(int size) {
        // Every slot of the new array starts null.
        return new SideSheetSavedState[size];
    }
}
