/*
 * Builds a solid-colour PNG, writes it to the file that the static ImageEditorActivity.tempFile
 * names, and only then starts ImageSaveActivity. The preview must show that picture. Each of the
 * four buttons must start a chooser around an image send, and back must reopen
 * ImageSelectActivity. The static field is the shared state between the two screens, so it must be
 * set and the file written before the activity is built.
 */
package com.vk.santaclauscallgreetings.Christmasphotoframe.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import com.vk.santaclauscallgreetings.LookupHost;
import com.vk.santaclauscallgreetings.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** J28: the saved picture and its share buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageSaveActivityTest {
    @Rule
    public final LookupHost lookupHost = new LookupHost();

    @Test
    public void showsTheSavedPictureAndEachButtonSharesItToItsApp() throws Exception {
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff2e7d32);
        // The file sits in the app cache directory. It must exist before setup(), because the
        // preview is checked right after setup returns.
        ImageEditorActivity.tempFile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(ImageEditorActivity.tempFile)) {
            // PNG at quality 100 is lossless, so the pixel read back later equals the colour
            // written here exactly.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageSaveActivity save = Robolectric.buildActivity(ImageSaveActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) save.previewImage.getDrawable()).getBitmap();
        // (3, 3) lies inside the 30 x 20 picture. The colour matches only if the preview was
        // decoded from that file.
        assertEquals(0xff2e7d32, shown.getPixel(3, 3));

        // These are parallel arrays: index i pairs a button with the package its send intent must
        // target. The null for rl_share means the generic share sets no package.
        int[] buttons = {R.id.rl_facebook, R.id.rl_intagram, R.id.rl_whatsapp, R.id.rl_share};
        String[] apps = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        for (int i = 0; i < 4; i++) {
            save.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent from its own click.
            Intent chooser = shadowOf(save).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the real send intent in EXTRA_INTENT. The type, package and
            // stream are checked on that inner intent, not on the chooser.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/png", send.getType());
            assertEquals(apps[i], send.getPackage());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // Back both starts the select screen and finishes this one. Both are checked below.
        save.onBackPressed();
        assertEquals(ImageSelectActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        assertTrue(save.isFinishing());
    }
}
