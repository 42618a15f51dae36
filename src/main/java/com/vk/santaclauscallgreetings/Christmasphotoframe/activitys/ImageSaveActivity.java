/*
 * Shows the edited picture decoded from ImageEditorActivity.tempFile and shares it through four
 * buttons. onCreate binds the views and makes this activity the click listener for every button.
 * It decodes the file into the bitmap field, which shareImage later writes to MediaStore. When the
 * device is online, it picks one ad path from stored preference flags: a custom banner image
 * loaded with Glide, a native ad from the app's ad manager, or a NativeAdHolder. Back, from the
 * hardware key or the toolbar, opens ImageSelectActivity.
 */
package com.vk.santaclauscallgreetings.Christmasphotoframe.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.safedk.android.utils.Logger;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.R;

import app.ads.BitmapLoadTarget;

import app.ads.BannerClickListener;

import app.ads2.NativeAdHolder;

import prefs.PrefsUtil;

public class ImageSaveActivity extends AppCompatActivity implements View.OnClickListener {
    public RelativeLayout whatsappButton;
    public Bitmap bitmap;
    public RelativeLayout shareButton;
    public ImageView previewImage;
    public RelativeLayout facebookButton;
    public Toolbar toolbar;
    public RelativeLayout instagramButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_save_activity);
        previewImage = findViewById(R.id.img_save);
        facebookButton = findViewById(R.id.rl_facebook);
        instagramButton = findViewById(R.id.rl_intagram);
        whatsappButton = findViewById(R.id.rl_whatsapp);
        shareButton = findViewById(R.id.rl_share);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        whatsappButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // If decoding fails, bitmap is null and the preview shows nothing, because no check is
        // made here.
        bitmap = BitmapFactory.decodeFile(ImageEditorActivity.tempFile.getAbsolutePath());
        previewImage.setImageBitmap(bitmap);

        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
        RelativeLayout bannerLayout=findViewById(R.id.relBanner);
        // The banner row starts hidden; in this method it is only handed to BitmapLoadTarget and
        // given a click listener, so making it visible is left to them.
        bannerLayout.setVisibility(View.GONE);
        ImageView customBanner=findViewById(R.id.ivCustomBanner);
        ShimmerFrameLayout shimmer=findViewById(R.id.shimmer_view_container);
        // The shimmer starts before any ad decision, and nothing in this method stops it, so it
        // keeps running when there is no internet.
        shimmer.startShimmer();
        if(App.getInstance().hasInternet()) {
            // The custom banner flag is checked first, so when it is set neither native ad path
            // runs.
            if (PrefsUtil.getBoolean(ImageSaveActivity.this, "custom_banner_ads_show")) {
                Glide.with(ImageSaveActivity.this).asBitmap().load(PrefsUtil.getString(ImageSaveActivity.this, "custom_banner_ads_img", "")).into(new BitmapLoadTarget(bannerLayout, shimmer, customBanner, 1));
                bannerLayout.setOnClickListener(new BannerClickListener(ImageSaveActivity.this));
            } else {
                // With IS_GOOGLE_NATIVE set but a null adManager, no ad is requested at all;
                // without the flag, NativeAdHolder is used instead.
                if (PrefsUtil.getBoolean(ImageSaveActivity.this, "IS_GOOGLE_NATIVE")) {
                    if (App.getInstance().adManager != null)
                        App.getInstance().adManager.loadNativeAd(ImageSaveActivity.this, adPlaceholder, shimmer);
                } else {
                    new NativeAdHolder(ImageSaveActivity.this, adPlaceholder, shimmer);
                }
            }

        }
    }

    /**
     * Logs a fixed debug line first and then starts the intent; a null intent is still logged but
     * never started.
     */
    public static void startActivityWithLog(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }

    /**
     * Writes the bitmap into MediaStore and shares the returned content URI. "share", or any other
     * name, sets no package, so the chooser lists every receiving app. Any exception, including a
     * failed insert, ends the share with a message.
     */
    public final void shareImage(String name) {
        try {
            // Each call inserts a new MediaStore entry titled "temp", so sharing the same image
            // twice stores two copies.
            String insertedUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "temp", null);
            Uri imageUri = Uri.parse(insertedUri);
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("image/png");
            shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
            // name is compared with equals, so a null name would throw inside the try and end in
            // the toast; onClick only passes the four literal names.
            if (name.equals("instagram")) {
                shareIntent.setPackage("com.instagram.android");
            } else if (name.equals("whatsapp")) {
                shareIntent.setPackage("com.whatsapp");
            } else if (name.equals("facebook")) {
                shareIntent.setPackage("com.facebook.katana");
            }
            startActivityWithLog(this,Intent.createChooser(shareIntent, "Share"));
        } catch (Exception e) {
            Toast.makeText(this, "The image could not be shared", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The toolbar home arrow goes through onBackPressed, so it also opens ImageSelectActivity
     * before the super result is returned.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // A new ImageSelectActivity is started explicitly and this one finished, rather than
        // relying on the back stack; the slide animation is set before super.onBackPressed runs.
        startActivityWithLog(this,new Intent(this, ImageSelectActivity.class));
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Each button id maps to one share name; a view with any other id is ignored.
        if (view.getId() == R.id.rl_facebook) {
            shareImage("facebook");
        } else if (view.getId() == R.id.rl_intagram) {
            shareImage("instagram");
        } else if (view.getId() == R.id.rl_whatsapp) {
            shareImage("whatsapp");
        } else if (view.getId() == R.id.rl_share) {
            shareImage("share");    }
    }

}
