/*
 * A RecyclerView adapter over the start screen's list of StartItem objects. Each row is inflated
 * from row_startscreen into an ItemViewHolder. On bind it gets the item's name and icon resource,
 * and its icon gets a MenuItemClickListener built from this adapter and the row position.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.StartScreenActivity;

import java.util.ArrayList;
import java.util.List;

import model.StartItem;

public final class StartScreenAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * This is the caller's list itself, not a copy, so changes to it show only once the adapter is
     * notified.
     */
    public final List items;
    public final StartScreenActivity activity;
    public final LayoutInflater inflater;

    public StartScreenAdapter(StartScreenActivity activity, Context context, ArrayList startItems) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        items = startItems;
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        List list = items;
        itemViewHolder.nameView.setText(((StartItem) list.get(position)).name);
        int iconRes = ((StartItem) list.get(position)).iconRes;
        ImageView imageView = itemViewHolder.iconView;
        imageView.setImageResource(iconRes);
        // A new listener is attached on every bind and replaces the old one, so a recycled row's
        // icon reports its current position.
        imageView.setOnClickListener(new MenuItemClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params resolve.
        View row = inflater.inflate(R.layout.row_startscreen, parent, false);
        return new ItemViewHolder(row);
    }
}
