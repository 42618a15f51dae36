/*
 * Click handler for a row's delete icon. It shows a yes/no dialog on the adapter's activity. Only
 * "yes" hands the same row position to DeleteConfirmedListener; "No" just closes the dialog.
 */
package app.wishlist;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final WishListAdapter adapter;
    public final int position;

    public DeleteConfirmListener(WishListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        WishListAdapter wishListAdapter = this.adapter;
        AlertDialog.Builder builder = new AlertDialog.Builder(wishListAdapter.activity);
        builder.setMessage("Are you sure delete this file ?");
        // Back presses and outside taps cannot dismiss the dialog, so the user must pick a button.
        builder.setCancelable(false);
        DeleteConfirmedListener deleteConfirmedListener = new DeleteConfirmedListener(wishListAdapter, this.position);
        builder.setPositiveButton("yes", deleteConfirmedListener);
        builder.setNegativeButton("No", null);
        builder.create().show();
    }
}
