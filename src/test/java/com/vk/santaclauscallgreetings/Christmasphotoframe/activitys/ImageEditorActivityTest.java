/*
 * Exercises the photo editor end to end under Robolectric's native graphics. photo builds a
 * two-coloured PNG and serves it from a MediaStore address. open hands that photo to the editor
 * through the static ImageSelectActivity.outputUri, with "check" set to "gallery". The tests then
 * read pixels back from the editor's static views to check filters, frames, overlay, brightness,
 * flipping, stickers, text, saving and the rewarded-ad prompt. Editor state lives in static fields
 * such as tempFile, the views and the FrameConfig flags, so setUp and open put them back to a
 * fresh process's values. DecodingMedia replaces MediaStore's bitmap loading so the served bytes
 * are really decoded.
 */
package com.vk.santaclauscallgreetings.Christmasphotoframe.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;
import app.ads2.AdHelper;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.BackgroundWork;
import com.vk.santaclauscallgreetings.LookupHost;
import com.vk.santaclauscallgreetings.R;
import editor.FrameConfig;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import prefs.PrefsUtil;
import sticker.TextSticker;
import textedit.TextEditDialogFragment;

/** J20-J27, J30 and the rewarded save (A5): the photo editor opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ImageEditorActivityTest.DecodingMedia.class)
public class ImageEditorActivityTest {
    @Rule
    public final LookupHost lookupHost = new LookupHost();
    /**
     * Colours of the test photo's left and right halves. Pixel (5, 5) lies in the left half, so it
     * tells which half is showing.
     */
    static final int LEFT = 0xffcc3333;
    static final int RIGHT = 0xff3366cc;
    /**
     * The pixel colour the first emoji sticker is expected to draw.
     */
    static final int STICKER = 0xffffca28;

    /** Robolectric's MediaStore answers a blank 100x100 bitmap; this decodes the content as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A PNG, left half one colour and right half another, served under a MediaStore address. */
    static Uri photo(int left, int right) {
        // The picture is 40 by 30 pixels. The fill gives every pixel the right colour, then
        // columns 0 to 19 are overwritten with the left one, so a horizontal flip moves the right
        // colour onto column 5.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(right);
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 20; x++) {
                bitmap.setPixel(x, y, left);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so decoded pixels equal the colours exactly; the quality argument has
        // no effect on it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The last path segment is the two colours XORed, in hex. The address therefore depends
        // only on the two colours, and a one-colour photo ends in "0".
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toHexString(left ^ right));
        // The supplier builds a new stream on each call, because every open consumes one.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    @Before
    public void setUp() {
        // tempFile is static, so a save from an earlier test would otherwise still be found.
        ImageEditorActivity.tempFile = null;
        freshFlags();
    }

    /** The frame flags of a fresh process; ImageSelectActivity changes them. */
    static void freshFlags() {
        // These static flags survive between tests in one process; only the horizontal frame is
        // on, as at first launch.
        FrameConfig.isHorizontal = true;
        FrameConfig.isVertical = FrameConfig.isVerticalMirror = FrameConfig.isHorizontalMirror = false;
    }

    /** The editor as a Gallery pick opens it, in the horizontal frame. */
    static ImageEditorActivity open() {
        freshFlags();
        // With "check" set to "gallery", the editor loads the picked picture from this static Uri.
        ImageSelectActivity.outputUri = photo(LEFT, RIGHT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class).putExtra("check", "gallery");
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
        // Runs what the editor posted during setup, so the photo is in place before the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    private static Bitmap shown() {
        return ((BitmapDrawable) ImageEditorActivity.gestureImageView.getDrawable()).getBitmap();
    }

    @Test
    public void filterTapRecoloursThePhotoAndTheOriginalRestoresIt() {
        ImageEditorActivity editor = open();
        editor.findViewById(R.id.rl_filter).performClick();
        // The button stays disabled after the tap and is enabled again once the looper has run for
        // a second.
        assertFalse(editor.filterButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(editor.filterButton.isEnabled());
        RecyclerView filters = editor.findViewById(R.id.recyclerview_frame);
        // There are eighteen filter rows. Position 2 gives a grey picture, with equal red and blue
        // channels, and the last one, 17, gives back the original.
        assertEquals(18, filters.getAdapter().getItemCount());

        filters.findViewHolderForAdapterPosition(2).itemView.performClick();
        int grey = shown().getPixel(5, 5);
        assertNotEquals(LEFT, grey);
        assertEquals(Color.red(grey), Color.blue(grey));
        // Row 17 is off screen, so it is scrolled into view and laid out first;
        // findViewHolderForAdapterPosition returns null for positions that are not bound.
        filters.scrollToPosition(17);
        shadowOf(Looper.getMainLooper()).idle();
        filters.findViewHolderForAdapterPosition(17).itemView.performClick();
        assertEquals(LEFT, shown().getPixel(5, 5));
    }

    @Test
    public void frameOverlayBrightnessFlipAndGalleryChangeThePicture() {
        ImageEditorActivity editor = open();
        // A frame from the list borders the photo, which shows inside it.
        editor.findViewById(R.id.rl_frame).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) editor.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The frame arrives from a background load, so this waits up to 5 s for the frame view to
        // hold a bitmap.
        BackgroundWork.await(5000, () -> ImageEditorActivity.frameImageView.getDrawable() instanceof BitmapDrawable);
        Bitmap framed = ImageEditorActivity.stickerView.createBitmap();
        // Pixel 1 at mid-height belongs to the frame. Three eighths of the width in is inside the
        // frame and still in the photo's left half.
        assertEquals(0xff1565c0, framed.getPixel(1, framed.getHeight() / 2));
        assertEquals(LEFT, framed.getPixel(framed.getWidth() * 3 / 8, framed.getHeight() / 2));

        editor.findViewById(R.id.rl_overlay).performClick();
        assertEquals(R.drawable.img_overlay, shadowOf(ImageEditorActivity.overlayImageView.getDrawable()).getCreatedFromResId());
        editor.overlaySeekBar.setProgress(50);
        assertEquals(0.5f, ImageEditorActivity.overlayImageView.getAlpha(), 0.001f);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView overlays = editor.findViewById(R.id.recyclerview_overlay);
        // Row 0 of the overlay list removes the overlay, hiding its view.
        overlays.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, ImageEditorActivity.overlayImageView.getVisibility());

        // Progress 150 tints the photo white and 50 tints it black, both at alpha 127, drawn over
        // its pixels with SRC_ATOP.
        editor.brightnessSeekBar.setProgress(150);
        assertEquals(new PorterDuffColorFilter(Color.argb(127, 255, 255, 255), PorterDuff.Mode.SRC_ATOP),
                ImageEditorActivity.gestureImageView.getColorFilter());
        editor.brightnessSeekBar.setProgress(50);
        assertEquals(new PorterDuffColorFilter(Color.argb(127, 0, 0, 0), PorterDuff.Mode.SRC_ATOP),
                ImageEditorActivity.gestureImageView.getColorFilter());

        editor.findViewById(R.id.rl_flip).performClick();
        // Flip mirrors the photo, so the right half now covers pixel (5, 5); a second flip
        // restores it.
        assertEquals(RIGHT, shown().getPixel(5, 5));
        editor.findViewById(R.id.rl_flip).performClick();
        assertEquals(LEFT, shown().getPixel(5, 5));

        // The gallery tool: without the permission only the request, with it the pick replaces the photo.
        editor.findViewById(R.id.rl_gallery).performClick();
        // Without READ_MEDIA_IMAGES, the tap only starts the permission request, which Robolectric
        // records as this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(editor).getNextStartedActivityForResult().intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor.findViewById(R.id.rl_gallery).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // A one-colour photo comes back as the pick result, and both the shown bitmap and
        // sourceBitmap must switch to it.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(RIGHT, RIGHT)));
        assertEquals(RIGHT, shown().getPixel(5, 5));
        assertEquals(RIGHT, editor.sourceBitmap.getPixel(5, 5));
    }

    @Test
    public void stickerAndTextAreAddedTextIsEditedAndAnEmptyTextAddsNothing() {
        ImageEditorActivity editor = open();
        editor.findViewById(R.id.rl_sticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView categories = editor.findViewById(R.id.recyclerview_sticker);
        // Category 0 opens a dialog with a grid of stickers; a tap on the first sticker closes the
        // dialog and adds it.
        categories.findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog grid = ShadowDialog.getLatestDialog();
        GridView stickers = grid.findViewById(R.id.grid_stickers);
        stickers.getAdapter().getView(0, null, stickers).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(grid.isShowing());
        assertStickerCentred();

        editor.findViewById(R.id.rl_text).performClick();
        write(textDialog(editor), "Hello");
        assertEquals("Hello", textOnPhoto());
        // A tap on the text opens it again with its words; saving replaces it.
        View photo = ImageEditorActivity.photoEditorView;
        // A down and an up at the same time and place, at the centre where the text sits, form a
        // tap on the text sticker.
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, photo.getWidth() / 2f, photo.getHeight() / 2f, 0));
        TextEditDialogFragment edit = textDialog(editor);
        assertEquals("Hello", edit.textInput.getText().toString());
        write(edit, "Merry Christmas");
        assertEquals("Merry Christmas", textOnPhoto());

        editor.findViewById(R.id.rl_text).performClick();
        // An empty text adds no sticker and leaves the existing one, so textOnPhoto still finds
        // exactly one.
        write(textDialog(editor), "");
        assertEquals("Merry Christmas", textOnPhoto());
    }

    private static TextEditDialogFragment textDialog(ImageEditorActivity editor) {
        // The dialog is shown through a fragment transaction that runs on the looper, so the tag
        // lookup would find nothing before idling.
        shadowOf(Looper.getMainLooper()).idle();
        return (TextEditDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TextFragment");
    }

    /** Types the words and taps Save: the dialog closes. */
    private static void write(TextEditDialogFragment text, String words) {
        text.textInput.setText(words);
        text.saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Save dismisses the dialog, so after idling it is no longer attached.
        assertFalse(text.isAdded());
    }

    private static String textOnPhoto() {
        // Exactly one sticker must exist: a second text, or one added for empty input, fails here.
        assertEquals(1, ImageEditorActivity.photoEditorView.getStickers().size());
        return ((TextSticker) ImageEditorActivity.photoEditorView.getStickers().get(0)).style.text;
    }

    /** The first emoji sticker (a 32 px yellow square) is drawn in the middle of the picture, not at its top. */
    private static void assertStickerCentred() {
        Bitmap picture = ImageEditorActivity.stickerView.createBitmap();
        int x = picture.getWidth() / 2;
        // The 32 px square must sit in the middle. The centre pixel has its colour, while y = 4 in
        // the same column does not, which it would if the square were placed at the top.
        assertEquals(STICKER, picture.getPixel(x, picture.getHeight() / 2));
        assertNotEquals(STICKER, picture.getPixel(x, 4));
    }

    @Test
    public void stickerPickedBeforeThePictureIsLaidOutIsAddedCentredOnceItIs() {
        ImageSelectActivity.outputUri = photo(LEFT, RIGHT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class).putExtra("check", "gallery");
        // Only created: nothing is laid out yet, so the picture has no size.
        ActivityController<ImageEditorActivity> controller = Robolectric.buildActivity(ImageEditorActivity.class, intent).create();
        RecyclerView categories = controller.get().findViewById(R.id.recyclerview_sticker);
        // The list has not laid out any rows, so the first category's holder is created and bound
        // by hand so it can be clicked.
        RecyclerView.ViewHolder category = categories.getAdapter().createViewHolder(categories, 0);
        categories.getAdapter().bindViewHolder(category, 0);
        category.itemView.performClick();
        GridView stickers = ShadowDialog.getLatestDialog().findViewById(R.id.grid_stickers);
        stickers.getAdapter().getView(0, null, stickers).performClick();
        // Becoming visible triggers the first layout; the pending sticker is then placed against
        // the picture's real size.
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertStickerCentred();
    }

    @Test
    public void saveWritesThePictureAndOpensTheSaveScreen() {
        ImageEditorActivity editor = open();
        // The picture before the text, kept to compare with the saved one at the text's corner.
        Bitmap plain = ImageEditorActivity.stickerView.createBitmap();
        editor.findViewById(R.id.rl_text).performClick();
        write(textDialog(editor), "Merry Christmas");
        // The text's bounds mapped onto the picture, giving the corner pixel to compare.
        RectF text = ImageEditorActivity.photoEditorView.getStickers().get(0).getMappedBounds();
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap saved = BitmapFactory.decodeFile(ImageEditorActivity.tempFile.getAbsolutePath());
        assertEquals(ImageEditorActivity.stickerView.getWidth(), saved.getWidth());
        // The text's corner holds the picture, not its selection border and handle.
        int corner = saved.getPixel((int) text.left, (int) text.top), expected = plain.getPixel((int) text.left, (int) text.top);
        assertEquals(Color.red(expected), Color.red(corner), 16);
        assertEquals(Color.blue(expected), Color.blue(corner), 16);
        assertEquals(ImageSaveActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        // Offline there is no reward prompt: the next save saves again.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertEquals(ImageSaveActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", PrefsUtil.getString(editor, "REWARD_COUNT", "0"));
    }

    /** On Android 10 and later a save fills its one gallery entry with the picture. */
    @Test
    public void saveWritesThePictureIntoItsGalleryEntry() throws IOException {
        ImageEditorActivity editor = open();
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        ContentResolver resolver = editor.getContentResolver();
        Uri entry;
        // One save adds exactly one row to the images collection, and its id builds the entry's
        // Uri.
        try (Cursor rows = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID}, null, null, null)) {
            assertEquals(1, rows.getCount());
            rows.moveToFirst();
            entry = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getLong(0));
        }
        Bitmap saved;
        try (InputStream in = resolver.openInputStream(entry)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // The same picture as the save screen shows.
        assertTrue(saved.sameAs(BitmapFactory.decodeFile(ImageEditorActivity.tempFile.getAbsolutePath())));
    }

    /** A picked picture that cannot be read closes the editor with a message instead of opening it empty. */
    @Test
    public void aPictureThatCannotBeReadClosesTheEditorWithAMessage() {
        Uri broken = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "broken");
        // Bytes that are not an image make DecodingMedia return null.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(broken, () -> new ByteArrayInputStream("not a picture".getBytes()));
        ImageSelectActivity.outputUri = broken;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class).putExtra("check", "gallery");
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
        assertTrue(editor.isFinishing());
        assertEquals("The picture could not be opened", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineEveryOtherSaveAsksForTheRewardedAdAndSavesOnceGranted() {
        lookupHost.online();
        App app = App.getInstance();
        // These preferences turn on the rewarded unit and set the save count to 1; a new AdHelper
        // is then given to the app.
        PrefsUtil.putBoolean(app, "IS_GOOGLE_REWARD", true);
        PrefsUtil.putString(app, "ADX_REWARDED", "rewarded-unit");
        PrefsUtil.putString(app, "REWARD_COUNT", "1");
        app.adManager = new AdHelper(app);
        ImageEditorActivity editor = open();

        // With the count at 1, this save asks first: the reward dialog shows and no screen is
        // started.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Closed: nothing saved, and the next Save saves at once.
        reward.findViewById(R.id.ivClose).performClick();
        assertFalse(reward.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertEquals(ImageSaveActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // The save after the one that went through asks again, so every other save prompts.
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        reward = ShadowDialog.getLatestDialog();
        // Cleared so that the check below proves the file was written by the save that followed
        // the watch.
        ImageEditorActivity.tempFile = null;
        reward.findViewById(R.id.llWatchVideo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ImageEditorActivity.tempFile.length() > 0);
        assertEquals(ImageSaveActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLeaving() {
        ImageEditorActivity editor = open();
        editor.onBackPressed();
        // Back shows a confirmation dialog instead of finishing, and No dismisses it while the
        // editor stays open.
        assertTrue(editor.exitDialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.exitDialog.findViewById(R.id.btn_no).performClick();
        assertFalse(editor.exitDialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        editor.exitDialog.findViewById(R.id.btn_yes).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void pictureSharedFromAnotherAppOpensInTheDefaultFrame() {
        // Even after the frame choice was opened and left.
        Robolectric.buildActivity(ImageSelectActivity.class).setup().get().onBackPressed();
        // Opening and leaving the frame choice changes the static frame flags, yet the shared
        // picture must still get the horizontal frame.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, photo(RIGHT, LEFT));
        send.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // A copy without a component is resolved through the manifest, so the check proves the
        // share filter points at the editor. The package limits the resolution to this app.
        Intent resolved = new Intent(send).setComponent(null);
        assertEquals(ImageEditorActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(resolved, 0).activityInfo.name);
        send.setClassName(RuntimeEnvironment.getApplication(), ImageEditorActivity.class.getName());
        ImageEditorActivity editor = Robolectric.buildActivity(ImageEditorActivity.class, send).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.img_hframe, shadowOf(ImageEditorActivity.frameImageView.getDrawable()).getCreatedFromResId());
        // photo(RIGHT, LEFT) puts RIGHT in the left half, so pixel (5, 5) shows the shared picture
        // unflipped.
        assertEquals(RIGHT, shown().getPixel(5, 5));
        assertEquals("direct", ImageEditorActivity.checkType);
    }
}
