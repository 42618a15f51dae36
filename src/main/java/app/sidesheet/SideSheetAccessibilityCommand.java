package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

/**
 * An accessibility action that moves the sheet to one fixed state.
 */
public final class SideSheetAccessibilityCommand implements AccessibilityViewCommand {
    public final SideSheetBehavior sheet;
    public final int state;

    public SideSheetAccessibilityCommand(SideSheetBehavior sheetBehavior, int i) {
        sheet = sheetBehavior;
        state = i;
    }

    @Override
    public final boolean a(@NonNull View view) {
        // States 1 and 2 are refused with IllegalArgumentException; per the message, only dragging
        // or settling reaches them.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(androidx.activity.result.a_2.n(new StringBuilder("STATE_"),
                    state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference sheetRef = sheet.o;
        if (sheetRef != null && sheetRef.get() != null) {
            View sheetView = (View) sheet.o.get();
            androidx.core.content.res.a_2 settleAction = new androidx.core.content.res.a_2(state, 4, sheet);
            ViewParent parent = sheetView.getParent();
            // Wait for a pending layout before settling the sheet.
            if (parent != null && parent.isLayoutRequested() && ViewCompat.G(sheetView)) {
                sheetView.post(settleAction);
            } else {
                settleAction.run();
            }
        } else {
            // With no live sheet view there is nothing to settle, so the state goes straight to
            // sheet.s.
            sheet.s(state);
        }
        // Always reports the action as handled.
        return true;
    }
}
