package ui.frames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vk.santaclauscallgreetings.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import models.AssetItem;

public final class FrameAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final String assetFolder;
    public final ArrayList items;
    /**
     * -1 matches no position, so no row is highlighted until the first click.
     */
    public int selectedPosition = -1;

    public FrameAdapter(Context context, ArrayList items, String assetFolder) {
        this.context = context;
        this.items = items;
        this.assetFolder = assetFolder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        final FrameViewHolder holder = (FrameViewHolder)viewHolder;
        Context context = this.context;
        AssetItem item = (AssetItem) items.get(index);
        String path = "file:///android_asset/" + assetFolder + "/" + item.fileName;
        try {
            URLEncoder.encode(path, "UTF-8");
            Glide.with(context).load(path).into(holder.imageView);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new OverlayClickListener(this, index, path));

        // Both branches set the color because holders are reused; without the else, a recycled row
        // would keep the highlight of the row it showed before.
        if (index == selectedPosition) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.frams_item, parent, false);
        return new FrameViewHolder(view);
    }
}
