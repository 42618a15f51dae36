/*
 * Robolectric tests for WishListActivity, run against a MediaStore provider registered before each
 * test. record() inserts audio rows, and open() builds the activity and waits for its background
 * load. rows() reads file names from the RecyclerView's attached children. The fake store adds a
 * random suffix after a hyphen, so rows() and the player check compare only the part before the
 * first hyphen. The test opens one row, cancels a delete, then confirms one, which goes through a
 * system delete request.
 */
package com.vk.santaclauscallgreetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import cn.pedant.SweetAlert.SweetAlertDialog;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowDialog;

/** J15: the wish list of recordings in Music/&lt;app_name&gt;, opening one and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class WishListActivityTest {
    /**
     * Robolectric's MediaStore (FakeMediaProvider) with the one call it lacks: the delete request, answered with a
     * PendingIntent as the system's confirmation screen would be.
     */
    public static class MediaStoreWithDeleteRequest extends ContentProvider {
        /**
         * Creating the FakeMediaProvider under the MediaStore authority gives this wrapper a
         * working store to delegate to. mediaStore() then registers the wrapper under the same
         * authority, so the app's resolver reaches the wrapper.
         */
        private final FakeMediaProvider store = Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return store.query(uri, projection, selection, args, order);
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return store.insert(uri, values); }
        @Override public int delete(Uri uri, String selection, String[] args) { return store.delete(uri, selection, args); }
        /**
         * Updates change nothing and report zero rows.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        @Override public String getType(Uri uri) { return store.getType(uri); }
        /**
         * Answers every call() method the same way: EXTRA_RESULT holds an immutable PendingIntent
         * for an empty Intent, which the activity then launches as an intent sender.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
    }

    @Before
    public void mediaStore() {
        // Runs before each test, so every test starts with its own empty store.
        Robolectric.setupContentProvider(MediaStoreWithDeleteRequest.class, MediaStore.AUTHORITY);
    }

    @Test
    public void listsTheRecordingsOpensOneAndDeletesOneAfterAsking() {
        // Listed by the time taken, not by the order they were stored in.
        Uri later = record("20251224_110000.mp3", 2000);
        // Inserted after the 2000 entry, so listing in store order would put the 11:00 file first;
        // the expected order proves the list is sorted by DATE_TAKEN.
        record("20251224_100000.mp3", 1000);
        WishListActivity list = open();
        assertEquals(List.of("20251224_100000.mp3", "20251224_110000.mp3"), rows(list));

        // Child 1 is the later recording, and clicking it starts the audio player with a file path
        // in the URL extra.
        list.recyclerView.getChildAt(1).performClick();
        Intent player = shadowOf(list).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), player.getComponent().getClassName());
        // The path's file name carries the store's suffix, so only the part before the first
        // hyphen is compared.
        assertEquals("20251224_110000.mp3", new File(player.getStringExtra("URL")).getName().split("-")[0]);

        list.recyclerView.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure delete this file ?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Negative leaves both rows in place.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, rows(list).size());

        // Child 0, the earlier recording, is deleted this time.
        list.recyclerView.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On Android 11+ the system is asked to delete it (request 9001); the row goes at once.
        assertEquals(9001, shadowOf(list).getLastIntentSenderRequest().requestCode);
        assertEquals(List.of("20251224_110000.mp3"), rows(list));
        // wishUris is left holding only the remaining later recording's URI.
        assertEquals(List.of(later.toString()), App.getInstance().wishUris);
    }

    /** Adds a recording as the call screens do: a MediaStore audio entry in Music/<app_name>. */
    private static Uri record(String name, long taken) {
        // DATE_TAKEN sets the list order, and RELATIVE_PATH puts the row in the Music folder named
        // after the app.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATE_TAKEN, taken);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Music/" + RuntimeEnvironment.getApplication().getString(R.string.app_name));
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Opens the wish list and waits (at most 5 s) for its background load to be shown. */
    private static WishListActivity open() {
        WishListActivity list = Robolectric.buildActivity(WishListActivity.class).setup().get();
        // The loading dialog is already shown when setup returns, before the background load
        // finishes.
        assertEquals("Loading", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // adapter is assigned once the load completes; if that takes more than 5 s, the next
        // assert fails.
        BackgroundWork.await(5000, () -> list.adapter != null);
        assertTrue(list.adapter != null);
        return list;
    }

    /** The file names shown, top to bottom, without the "-<random>.mp3" Robolectric's MediaStore adds to each. */
    private static List<String> rows(WishListActivity list) {
        // Idles first so posted adapter changes are laid out; only attached children are read, so
        // every row must be on screen.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            names.add(((TextView) list.recyclerView.getChildAt(i).findViewById(R.id.tvFileName)).getText().toString().split("-")[0]);
        }
        return names;
    }
}
