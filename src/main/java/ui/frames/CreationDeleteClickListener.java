/*
 * Handles the delete button of one My Creations row: it deletes the picture at the row's position,
 * then reloads the list into the activity. The position is fixed when the adapter binds the row.
 * The picture is looked up in App's shared creationPaths, so that list must still match the rows
 * when the tap arrives.
 */
package ui.frames;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.Christmasphotoframe.activitys.MyCreationActivity;

import app.listeners.MyCreationLoadTask;

public final class CreationDeleteClickListener implements View.OnClickListener {
    public final MyCreationAdapter adapter;
    public final int position;

    public CreationDeleteClickListener(final MyCreationAdapter adapter,
        int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Deletes the saved item's URI, then reloads the creations list even if deleting threw.
     * adapter.activity must be a MyCreationActivity.
     */
    @Override
    public void onClick(View view) {
        MyCreationAdapter adapter = this.adapter;
        int count = adapter.clickCount;
        Activity activity = adapter.activity;
        // clickCount lives on the adapter, so every row's listener adds to one shared count.
        adapter.clickCount = count + 1;
        Uri uri = Uri.parse((String) App.getInstance().creationPaths.get(position));
        Uri[] uris = {uri};
        try {
            MyCreationAdapter.deleteUris(activity, uris);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new MyCreationLoadTask((MyCreationActivity) activity).execute(new Void[0]);
        // The counter wraps to 0 on the fifth click, so it stays between 0 and 4.
        if (adapter.clickCount == 5) {
            adapter.clickCount = 0;
        }
    }
}
