/*
 * Carries the side sheet's state integer through a parcel, after the parent view state.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.customview.view.AbsSavedState;

import common.SavedStateCreator;

public final class SideSheetSavedState extends AbsSavedState {

    @NonNull
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new SavedStateCreator(3);
    public final int sheetState;

    public SideSheetSavedState(@NonNull Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        sheetState = parcel.readInt();
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The write order must match the constructor's read order: the parent state first, then
        // the integer.
        parcel.writeParcelable(getSuperState(), flags);
        parcel.writeInt(sheetState);
    }
}
