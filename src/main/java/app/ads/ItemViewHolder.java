/*
 * Keeps the views of one list row, so an adapter can fill the name text and icon without looking
 * them up on each bind.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final ImageView iconView;
    public final View rootView;

    public ItemViewHolder(View view) {
        super(view);
        // findViewById returns null when the row layout lacks txtName or img_icon, and that null
        // only shows up once the field is used.
        this.nameView = view.findViewById(R.id.txtName);
        this.iconView = view.findViewById(R.id.img_icon);
        this.rootView = view;
    }
}
