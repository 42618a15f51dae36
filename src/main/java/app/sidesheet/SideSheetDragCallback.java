package app.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.applovin.impl.tv;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

public final class SideSheetDragCallback extends ViewDragHelper.Callback {
    public final SideSheetBehavior sheet;

    public SideSheetDragCallback(SideSheetBehavior sheetBehavior) {
        sheet = sheetBehavior;
    }

    /**
     * Clamps the horizontal position between getAvailableWidth() and m. For example, 500 with
     * bounds 240 and 300 gives 300.
     */
    @Override
    public final int a(@NonNull View view, int i) {
        return MathUtils.a(i, sheet.a.getAvailableWidth(), sheet.m);
    }

    /**
     * Keeps the current top, so the sheet only moves horizontally.
     */
    @Override
    public final int b(@NonNull View view, int i) {
        return view.getTop();
    }

    @Override
    public final int c(@NonNull View view) {
        return sheet.m;
    }

    @Override
    public final void h(int i) {
        // Only when g is set does entering drag state 1 go to sheet.s.
        if (i == 1 && sheet.g) {
            sheet.s(1);
        }
    }

    /**
     * Keeps the sibling's right margin in step with the sheet's left edge. For example, m 300 and
     * left 220 give a margin of 80; past m the margin keeps its old value.
     */
    @Override
    public final void i(@NonNull View view, int i, int i2) {
        int maxOffset;
        Reference siblingRef = sheet.p;
        View view2 = siblingRef != null ? (View) siblingRef.get() : null;
        if (view2 != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
            if (marginLayoutParams != null) {
                CallbackHolder callbackHolder = sheet.a;
                int left = view.getLeft();
                view.getRight();
                maxOffset = ((SideSheetBehavior) callbackHolder.target).m;
                if (left <= maxOffset) {
                    marginLayoutParams.rightMargin = maxOffset - left;
                }
                view2.setLayoutParams(marginLayoutParams);
            }
        }
        Set t = sheet.t;
        if (!t.isEmpty()) {
            CallbackHolder callbackHolder2 = sheet.a;
            callbackHolder2.getMaxOffset();
            callbackHolder2.getAvailableWidth();
            Iterator it = t.iterator();
            if (it.hasNext()) {
                tv.p(it.next());
                throw null;
            }
        }
    }

    @Override
    public final void j(@NonNull View view, float f, float yVel) {
        int i;
        CallbackHolder callbackHolder = sheet.a;
        // Any leftward fling selects state 3, whatever its speed.
        if (f < 0.0f) {
            i = 3;
        } else {
            float right = view.getRight();
            float y = ((SideSheetBehavior) callbackHolder.target).k;
            float yVel2 = f * y;
            if (Math.abs(right + yVel2) > 0.5f) {
                // Otherwise a rightward fling that beats the vertical speed with yVel over 500
                // selects 5. Else the midpoint decides: for m 300 and available width 240 the
                // midpoint is 30, and a left edge at or below it selects 3.
                if (!(Math.abs(f) > Math.abs(yVel) && yVel > 500) && view.getLeft() <= (callbackHolder.getMaxOffset() - callbackHolder.getAvailableWidth()) / 2) {
                    i = 3;
                } else {
                    i = 5;
                }
            } else if (f == 0.0f || !(Math.abs(f) > Math.abs(yVel))) {
                // With no clear fling, the state for the nearer edge is chosen; a tie selects 5.
                int left = view.getLeft();
                i = Math.abs(left - callbackHolder.getAvailableWidth()) < Math.abs(left - callbackHolder.getMaxOffset()) ? 3 : 5;
            } else {
                i = 5;
            }
        }
        sheet.t(i, view, true);
    }

    @Override
    public final boolean k(int i, @NonNull View view) {
        // Refuses capture while the state is 1, and captures only the sheet view itself.
        return sheet.h != 1 &&
                sheet.o != null &&
                sheet.o.get() == view;
    }
}
