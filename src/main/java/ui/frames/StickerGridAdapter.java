package ui.frames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.ImageEditorActivity;
import com.vk.santaclauscallgreetings.R;

import java.util.ArrayList;

import models.StickerItem;

/**
 * Grid adapter over StickerItem entries, each loaded from the assets by folder and file name.
 */
public final class StickerGridAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList items;

    public StickerGridAdapter(final ImageEditorActivity activity, ArrayList list) {
        this.context = activity;
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names an item only while the list stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View recycledView, ViewGroup parent) {
        ImageHolder holder;
        Context context = this.context;
        // Only new rows are inflated and tagged. A recycled row brings its holder along in its
        // tag.
        if (recycledView == null) {
            holder = new ImageHolder();
            recycledView = LayoutInflater.from(context).inflate(R.layout.stickerview, parent, false);
            holder.imageView = recycledView.findViewById(R.id.frames_item_imageview);
            recycledView.setTag(holder);
        } else {
            holder = (ImageHolder) recycledView.getTag();
        }

        StickerItem item = (StickerItem) items.get(position);
        String path = "file:///android_asset/" + item.folder + "/" + item.fileName;

        // Glide clears any earlier request on the same ImageView, so a recycled row never ends up
        // showing its previous sticker.
        Glide.with(context).load(path).into(holder.imageView);
        // The listener is replaced on every bind, so a recycled row acts on its current position.
        recycledView.setOnClickListener(new StickerLoadClickListener(this, position));
        return recycledView;
    }
}
