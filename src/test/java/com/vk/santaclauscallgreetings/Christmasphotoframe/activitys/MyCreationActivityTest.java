/*
 * Checks MyCreationActivity, which loads saved pictures in the background and sets its
 * RecyclerView adapter only when the load is done. open() waits for that adapter. One test first
 * saves a picture through the editor's save menu item, so the grid and App.creationPaths hold it.
 * The other starts with nothing saved and expects the empty message. A delete sets a new adapter,
 * which is how the test tells that the reload has finished.
 */
package com.vk.santaclauscallgreetings.Christmasphotoframe.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import app.models.ImageItem;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.BackgroundWork;
import com.vk.santaclauscallgreetings.LookupHost;
import com.vk.santaclauscallgreetings.R;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

/** J29: the saved pictures in a grid, or the empty message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ImageEditorActivityTest.DecodingMedia.class)
public class MyCreationActivityTest {
    @Rule
    public final LookupHost lookupHost = new LookupHost();

    /** Starts the screen and waits (at most 5 s) for its background load to fill the grid. */
    private static MyCreationActivity open() {
        MyCreationActivity creations = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // A non-null adapter marks the end of the load, since the adapter is only set once the
        // load completes.
        BackgroundWork.await(5000, () -> creations.recyclerView.getAdapter() != null);
        return creations;
    }

    @Test
    public void listsThePictureTheEditorSaved() {
        // Builds the editor through its test helper and runs the save menu item, so one picture
        // exists before this screen loads.
        ImageEditorActivityTest.open().onOptionsItemSelected(new RoboMenuItem(R.id.save));
        MyCreationActivity creations = open();
        assertEquals(1, creations.recyclerView.getAdapter().getItemCount());
        // With at least one picture, the empty-state text stays blank.
        assertEquals("", creations.dataText.getText().toString());
        // creationPaths and creations hold untyped elements, hence the casts. The stored path is a
        // MediaStore content URI, while the grid item holds a file path on disk.
        assertTrue(((String) App.getInstance().creationPaths.get(0)).startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        assertTrue(new File(((ImageItem) creations.creations.get(0)).path).exists());

        // Its delete action removes it from the grid.
        RecyclerView.Adapter listed = creations.recyclerView.getAdapter();
        // The row at position 0 must already be laid out for a view holder to exist, and open()
        // has waited for the adapter.
        creations.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        BackgroundWork.await(5000, () -> creations.recyclerView.getAdapter() != listed);
        assertEquals(0, creations.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void showsNoItemFoundWhenNothingIsSaved() {
        MyCreationActivity creations = open();
        assertEquals(0, creations.recyclerView.getAdapter().getItemCount());
        // With nothing saved, the grid is empty and dataText shows this exact message.
        assertEquals("Opps! No Item Found", creations.dataText.getText().toString());
    }
}
