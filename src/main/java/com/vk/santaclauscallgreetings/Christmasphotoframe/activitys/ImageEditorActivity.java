/*
 * Runs the photo-frame editor. It picks a layout and a frame asset folder from the static
 * FrameConfig flags, loads the picture to edit from a shared stream or from
 * ImageSelectActivity.outputUri, and fills horizontal lists of frames, overlays, filter previews
 * and sticker categories. The bottom tool buttons all go through onClick, which shows one panel
 * and hides the rest. Saving renders the sticker view to a JPEG and opens ImageSaveActivity. On
 * some taps, Save first offers a rewarded ad, and the save then runs from the reward callbacks
 * instead. Several views and the saved file live in static fields so adapters and callbacks
 * outside this class can reach them.
 */
package com.vk.santaclauscallgreetings.Christmasphotoframe.activitys;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import editor.PhotoEditorSettings;
import com.safedk.android.utils.Logger;
import com.vk.santaclauscallgreetings.App;
import com.vk.santaclauscallgreetings.R;
import com.vk.santaclauscallgreetings.Christmasphotoframe.pixelperfect.Editor.PhotoEditorVieww;
import com.xiaopo.flying.sticker.StickerView;

import ui.frames.StickerPickerCloser;

import com.alexvasilkov.gestures.Settings;

import app.callbacks.ConsentOrPhotoPickCallback;
import app.listeners.EditorCallbacks;
import app.listeners.DeferredEditorAction;
import app.listeners.RewardAdClickListener;
import app.listeners.DismissClickListener;
import app.listeners.ToolbarDismissListener;
import app.listeners.ExitConfirmListener;
import app.listeners.SeekBarProgressListener;

import ui.frames.FrameAdapter;
import ui.frames.StickerGridAdapter;
import ui.frames.FilterAdapter;
import ui.frames.StickerAdapter;

import editor.FrameConfig;

import models.AssetItem;
import models.StickerItem;

import app.ads2.InterstitialManager;
import app.ads2.RewardAdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import textedit.TextEditDialogFragment;

import org.wysaid.nativePort.CGENativeLibrary;

import editor.PhotoEditorListener;

import utils.FileHelper;

import filters.FilterFactory;

import permissions.PermissionHelper;

import utils.ViewUtils;

import editor.PhotoEditor;

import sticker.TextSticker;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import editor.ActionIcon;

import prefs.PrefsUtil;

/**
 * Implements the click listener for the tool buttons plus the listener interfaces of both rewarded
 * ad sources and of the photo editor, so all of those callbacks arrive on this one instance and
 * share its fields.
 */
public class ImageEditorActivity extends AppCompatActivity implements View.OnClickListener, RewardAdListener, OnUserEarnedRewardListener, MaxRewardedAdListener, PhotoEditorListener {


    public Toolbar toolbar;
    /**
     * Loaded once in onCreate and reused by every panel change; the same Animation objects are
     * started on different views, so changing either resource changes every panel's motion.
     */
    public Animation slideUpAnim, slideDownAnim;
    /**
     * One horizontal list per tool; each onClick branch leaves at most one of them visible.
     */
    public RecyclerView frameRecycler,filterRecycler,stickerRecycler,overlayRecycler;
    public FrameAdapter frameAdapter;
    /**
     * Reused for both asset lists: onCreate fills it with frame names, then replaces it with
     * overlay names, so after onCreate this field and frameAdapter refer to the overlay list.
     */
    public ArrayList frameItems = new ArrayList<>();
    public AssetManager assets;
    public StickerGridAdapter frameAssetAdapter;
    /**
     * Asset folder for the current frame layout, chosen in onCreate from the FrameConfig flags:
     * one of vmframes, hmframes, vframes or hframes.
     */
    public String frameFolder;
    public RelativeLayout frameButton, galleryButton, filterButton, textButton, stickerButton,cancelLayout,brightnessLayoutButton,brightnessLayout,flipButton,overlayButton,overlayLayout;
    public ImageView cancelButton;
    public HorizontalScrollView lineView;
    /**
     * These static views are reassigned by each onCreate, so they refer to the most recently
     * created editor and stay reachable from adapters and callbacks outside this class.
     */
    public static GestureImageView gestureImageView;
    public static ImageView frameImageView, overlayImageView;
    /**
     * Picture shared from another app through EXTRA_STREAM; null when the editor was opened from
     * inside the app.
     */
    public static Uri streamUri;
    /**
     * Set from the intent's check extra and overridden to direct whenever a shared stream arrives.
     */
    public static String checkType;
    /**
     * Set by saveImage before it opens ImageSaveActivity; null until the first save.
     */
    public static File tempFile;
    public static StickerView stickerView;
    public TextView titleText;
    public LinearLayoutManager layoutManager;
    /**
     * flippedBitmap starts as the loaded picture and is replaced by a mirrored copy on each flip
     * tap; sourceBitmap is refreshed from the displayed drawable whenever filter or flip is
     * tapped, so it follows the latest edit rather than the original file.
     */
    public Bitmap flippedBitmap;
    public Bitmap sourceBitmap;
    public InterstitialManager interstitialManager;
    public BottomSheetDialog exitDialog;
    public ArrayList icons;
    public static PhotoEditorVieww photoEditorView;
    public Uri photoUri;
    public SeekBar overlaySeekBar,brightnessSeekBar;
    public TextSticker textSticker;

    /**
     * Same list object as FrameConfig.stickerCategories, filled in the constructor, so a change
     * made through either name shows in the other.
     */
    public final ArrayList stickerItems;

    /**
     * Filter previews in the order the filter list shows them: seventeen filtered versions of a
     * sample drawable followed by the unfiltered original, eighteen entries in all.
     */
    public ArrayList filterBitmaps=new ArrayList<>();

    /**
     * Created in onCreate only when the MAX rewarded source is enabled in preferences and the
     * other rewarded source was not chosen first.
     */
    public MaxRewardedAd rewardedAd;
    public PermissionHelper permissionHelper;
    public String overlayFolder;
    public static StickerPickerCloser stickerPickerCloser;

    /**
     * Registered in the constructor because an activity result launcher has to be registered
     * before the activity reaches the started state; its result goes to
     * ConsentOrPhotoPickCallback.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher;
    /**
     * Consecutive MAX load failures; reset on a successful load and used as the backoff exponent
     * in onAdLoadFailed.
     */
    public int adLoadRetries;

    /**
     * Rebuilds the shared sticker category list on every new editor instance, so categories do not
     * pile up across openings; each entry pairs an asset folder name with an icon and a label.
     */
    public ImageEditorActivity() {
        FrameConfig.stickerCategories = new ArrayList<>();
        FrameConfig.stickerCategories.add(new StickerItem("christmas_emoji", R.drawable.ic_emoji, "Emoji"));
        FrameConfig.stickerCategories.add(new StickerItem("christmas_hats", R.drawable.ic_hats, "Hats"));
        FrameConfig.stickerCategories.add(new StickerItem("christmas_gifts", R.drawable.ic_gift, "Gifts"));
        FrameConfig.stickerCategories.add(new StickerItem("christmas_tree", R.drawable.ic_trees, "Tree"));
        FrameConfig.stickerCategories.add(new StickerItem("christmas_bells", R.drawable.ic_bell, "Bells"));
        FrameConfig.stickerCategories.add(new StickerItem("c_sticker", R.drawable.ic_sticker, "Sticker"));
        FrameConfig.stickerCategories.add(new StickerItem("christmas_balls", R.drawable.ic_balls, "Balls"));
        FrameConfig.stickerCategories.add(new StickerItem("chrismas_text", R.drawable.ic_text, "Text"));
        this.stickerItems = FrameConfig.stickerCategories;
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ConsentOrPhotoPickCallback(this, 18));
    }

    /**
     * Returns a new bitmap of the same size mirrored left to right: preScale(-1, 1) negates x, and
     * createBitmap shifts the transformed bounds back to the origin, so the result is not offset.
     * Filtering is on. Applying it twice gives back the original orientation, and the input bitmap
     * is not changed.
     */
    public static Bitmap flipHorizontal(Bitmap src) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A picture shared from another app opens in the horizontal frame, whatever was chosen before.
        if (getIntent().hasExtra(Intent.EXTRA_STREAM)) {
            FrameConfig.isVertical = FrameConfig.isVerticalMirror = FrameConfig.isHorizontalMirror = false;
            FrameConfig.isHorizontal = true;
        }
        // The first flag that is set picks both the layout and the frame folder; the mirror flags
        // are tested before the plain ones, so a mirror layout wins when flags overlap. Vertical
        // and vertical-mirror share one layout, as do the two horizontal kinds.
        if (FrameConfig.isVerticalMirror) {
            setContentView(R.layout.image_editor_activity_vertical);
            ImageView imageView = findViewById(R.id.imageview_frame);
            imageView.setImageResource(R.drawable.img_vmframe);
            frameFolder = "vmframes";
        } else if (FrameConfig.isHorizontalMirror) {
            setContentView(R.layout.image_editor_activity);
            ImageView imageView = findViewById(R.id.imageview_frame);
            imageView.setImageResource(R.drawable.img_hmframe);
            frameFolder = "hmframes";
        } else if (FrameConfig.isVertical) {
            setContentView(R.layout.image_editor_activity_vertical);
            ImageView imageView = findViewById(R.id.imageview_frame);
            imageView.setImageResource(R.drawable.img_vframe);
            frameFolder = "vframes";
        } else if (FrameConfig.isHorizontal) {
            setContentView(R.layout.image_editor_activity);
            ImageView imageView = findViewById(R.id.imageview_frame);
            imageView.setImageResource(R.drawable.img_hframe);
            frameFolder = "hframes";
        }
        // At most one rewarded source is prepared: the app's ad manager when its preference is on,
        // there is a connection and the manager exists, otherwise the MAX ad whose unit id is read
        // from preferences.
        if (PrefsUtil.getBoolean(ImageEditorActivity.this,"IS_GOOGLE_REWARD") && App.getInstance().hasInternet() && App.getInstance().adManager!=null) {
            App.getInstance().adManager.rewardListener = ImageEditorActivity.this;
            App.getInstance().adManager.loadRewardedAd(ImageEditorActivity.this);
        }else if (PrefsUtil.getBoolean(ImageEditorActivity.this,"IS_APPLOVIN_REWARD")){
            rewardedAd = MaxRewardedAd.getInstance("" + PrefsUtil.getString(ImageEditorActivity.this,"APPLOVIN_REWARDED",""), ImageEditorActivity.this);
            rewardedAd.setListener(ImageEditorActivity.this);
            rewardedAd.loadAd();
        }
        int nativeFlag = CGENativeLibrary.loaded;
        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_to_up);
        slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.up_to_bottom);
        checkType = getIntent().getStringExtra("check");
        gestureImageView = findViewById(R.id.imageview);
        frameImageView = findViewById(R.id.imageview_frame);
        overlayImageView = findViewById(R.id.imageview_overlay);
        frameRecycler = findViewById(R.id.recyclerview);
        overlayRecycler = findViewById(R.id.recyclerview_overlay);
        filterRecycler = findViewById(R.id.recyclerview_frame);
        stickerRecycler = findViewById(R.id.recyclerview_sticker);
        frameButton = findViewById(R.id.rl_frame);
        galleryButton = findViewById(R.id.rl_gallery);
        filterButton = findViewById(R.id.rl_filter);
        textButton = findViewById(R.id.rl_text);
        stickerButton = findViewById(R.id.rl_sticker);
        cancelLayout = findViewById(R.id.rl_cancel);
        cancelButton = findViewById(R.id.img_cancel);
        flipButton = findViewById(R.id.rl_flip);
        overlayButton = findViewById(R.id.rl_overlay);
        overlayLayout = findViewById(R.id.relative_ov);
        brightnessLayoutButton = findViewById(R.id.rl_brightness);
        brightnessLayout = findViewById(R.id.relative_brightness);
        brightnessSeekBar = findViewById(R.id.seekbar);
        overlaySeekBar = findViewById(R.id.seekbar_ov);
        stickerView = findViewById(R.id.stickerview);
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.txt_name);
        photoEditorView = findViewById(R.id.photo_editor_view);
        // Pinch scaling is enabled for text, and the new editor reports its events to this
        // activity through PhotoEditorListener.
        PhotoEditorSettings editorParams = new PhotoEditorSettings(this, photoEditorView);
        editorParams.pinchTextScalable = true;
        new PhotoEditor(editorParams).listener = this;
        // Four handle icons for photoEditorView's stickers, each pairing a drawable with a
        // position and a method reference on PhotoEditorVieww; the array order passed to setIcons
        // is remove, flip, edit, rotate.
        ActionIcon[] editorIcons = new ActionIcon[4];
        ActionIcon removeIcon = new ActionIcon(ContextCompat.getDrawable(this, R.drawable.close_white), 0, "REMOVE");
        removeIcon.iconEvent = PhotoEditorVieww::removeHandlingSticker;
        editorIcons[0] = removeIcon;
        ActionIcon flipIcon = new ActionIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_flip), 1, "FLIP");
        flipIcon.iconEvent = PhotoEditorVieww::flipHandlingSticker;
        editorIcons[1] = flipIcon;
        ActionIcon rotateIcon = new ActionIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate), 3, "ROTATE");
        rotateIcon.iconEvent = PhotoEditorVieww::invalidate;
        ActionIcon editIcon = new ActionIcon(ContextCompat.getDrawable(this, R.drawable.ic_outline_edit), 1, "EDIT");
        editIcon.iconEvent = PhotoEditorVieww::editHandlingSticker;
        editorIcons[2] = editIcon;
        editorIcons[3] = rotateIcon;
        // A failure while installing the icons is shown as a toast with the exception message
        // instead of ending onCreate.
        try {
            photoEditorView.setIcons(Arrays.asList(editorIcons));
            photoEditorView.locked = false;
            photoEditorView.invalidate();
            photoEditorView.constrained = true;
            photoEditorView.postInvalidate();
        }catch (Exception e){
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Sticker operations on the photo editor view go to an EditorCallbacks bound to this
        // activity; a separate EditorCallbacks instance is created for each consumer.
        photoEditorView.onStickerOperationListener = new EditorCallbacks(this);
        permissionHelper = new PermissionHelper(this);

        // Up navigation on the toolbar arrives in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        toolbar.setTitle("Photo Editor");
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Intent intent = getIntent();
        intent.getAction();
        intent.getType();
        // A non-null shared stream forces the direct path even when the check extra said
        // otherwise.
        streamUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (streamUri != null) {
            checkType = "direct";
        }

        frameButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        filterButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        brightnessLayoutButton.setOnClickListener(this);
        overlayButton.setOnClickListener(this);
        flipButton.setOnClickListener(this);

        // Gesture settings for the picture: pan, zoom up to 2x, double tap and free rotation.
        // Bounds are off and the overscroll distance is zero, so the picture can be moved past the
        // view edges; it is first fitted inside the view and centred.
        Settings settings = gestureImageView.getController().getSettings();
        settings.setAnimationsDuration(2000L);
        settings.setMaxZoom(2.0f);
        settings.setPanEnabled(true);
        settings.setZoomEnabled(true);
        settings.setDoubleTapEnabled(true);
        settings.setRotationEnabled(true);
        settings.disableBounds();
        settings.setFillViewport(false);
        settings.setOverscrollDistance(0.0f, 0.0f);
        settings.setOverzoomFactor(2.0f);
        settings.setRestrictRotation(false);
        settings.setFitMethod(Settings.Fit.INSIDE);
        settings.setGravity(Gravity.CENTER);
        ImageView imageView = gestureImageView;

        // "direct" reads the shared URI, and both other branches read
        // ImageSelectActivity.outputUri. A picture that cannot be read is logged, and the editor
        // tells the user and closes instead of opening without a picture.
        if (checkType.equals("direct")) {
            try {
              sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),streamUri);

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (checkType.equals("gallery")){
            try {
                sourceBitmap=MediaStore.Images.Media.getBitmap(getContentResolver(),ImageSelectActivity.outputUri);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            try {
                sourceBitmap=MediaStore.Images.Media.getBitmap(getContentResolver(),ImageSelectActivity.outputUri);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (sourceBitmap == null) {
            Toast.makeText(this, "The picture could not be opened", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        imageView.setImageBitmap(sourceBitmap);
        flippedBitmap = sourceBitmap;

        // Each file name in the frame folder becomes one AssetItem, in the order AssetManager.list
        // returns them; an IOException leaves the frame list without an adapter, and onCreate
        // continues.
        assets = getResources().getAssets();
        String[] files = null;
        try {
            files = assets.list(frameFolder);
            frameItems = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                AssetItem item = new AssetItem();
                item.fileName = files[i];
                frameItems.add(item);
            }
            frameAdapter = new FrameAdapter(this, frameItems, frameFolder);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            frameRecycler.setLayoutManager(layoutManager);
            frameRecycler.setAdapter(frameAdapter);
            frameAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The overlay list is built the same way from overlay_imgs, reusing the frameItems,
        // frameAdapter and layoutManager fields, so their frame values are replaced here.
        try {
            overlayFolder = "overlay_imgs";
            files = assets.list("overlay_imgs");
            frameItems = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                AssetItem item = new AssetItem();
                item.fileName = files[i];
                frameItems.add(item);
            }
            frameAdapter = new FrameAdapter(this, frameItems, overlayFolder);
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            overlayRecycler.setLayoutManager(layoutManager);
            overlayRecycler.setAdapter(frameAdapter);
            frameAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerRecycler.setLayoutManager(stickerLayoutManager);

        LinearLayoutManager filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(filterLayoutManager);

        // Previews are made from the bundled sample drawable, not from the user's picture, so they
        // look the same whatever is being edited.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.photo);
        FilterFactory filterFactory = new FilterFactory(13);

        // A fresh activity starts with an empty list, so this replacement only matters if previews
        // were already present; the appends below then start from zero.
        if (filterBitmaps.size() != 0) {
            filterBitmaps = new ArrayList<>();
        }

        filterBitmaps.add(filterFactory.createFilter1(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter2(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter3(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter4(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter5(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter6(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter7(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter8(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter9(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter10(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter11(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter12(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter13(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter14(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter15(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter16(this, bitmap));
        filterBitmaps.add(filterFactory.createFilter17(this, bitmap));
        filterBitmaps.add(FilterFactory.createOriginalFilter(this, bitmap));
        FilterAdapter filterAdapter=new FilterAdapter(this,filterBitmaps,new EditorCallbacks(this));
        filterRecycler.setAdapter(filterAdapter);

        StickerAdapter stickerAdapter = new StickerAdapter(this,stickerItems,new EditorCallbacks(this));
        stickerRecycler.setAdapter(stickerAdapter);

        // Starting values for the overlay alpha and both bars are set here; later changes come
        // through SeekBarProgressListener, built with 0 for the overlay bar and 1 for the
        // brightness bar.
        overlayImageView.setAlpha(0.2f);

        overlaySeekBar.setProgress(20);
        overlaySeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this,0));

        brightnessSeekBar.setProgress(100);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBarProgressListener(this,1));

        // Handles for stickers on stickerView: delete, zoom drawn with the rotate icon, and
        // horizontal flip. The second constructor argument is the corner each handle sits at in
        // the sticker library's numbering: 0, 3 and 1.
        BitmapStickerIcon[] stickerIcons = new BitmapStickerIcon[3];
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_delete), 0);
        deleteIcon.iconEvent = new DeleteIconEvent();
        stickerIcons[0] = deleteIcon;
        BitmapStickerIcon stickerRotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_rotate), 3);
        stickerRotateIcon.iconEvent = new ZoomIconEvent();
        stickerIcons[1] = stickerRotateIcon;
        BitmapStickerIcon stickerFlipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_flip), 1);
        stickerFlipIcon.iconEvent = new FlipHorizontallyEvent();
        stickerIcons[2] = stickerFlipIcon;
        stickerView.setIcons(Arrays.asList(stickerIcons));
        stickerView.setLocked(false);
        stickerView.invalidate();
        stickerView.setConstrained(true);
        stickerView.postInvalidate();
        // Prepares a text sticker on a transparent background; its text box spans the sticker's
        // own width and height, and the text is centred and black.
        textSticker = new TextSticker(this);
        textSticker.drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background);
        textSticker.realBounds.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
        textSticker.textRect.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
        textSticker.text = "Hello, world!";
        textSticker.textPaint.setColor(Color.BLACK);
        textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
        // Shrink the text until it fits its bounds; at the minimum size, cut the last fitting line with an ellipsis
        Rect textRect = textSticker.textRect;
        int availableHeight = textRect.height();
        int availableWidth = textRect.width();
        String text = textSticker.text;
        // Nothing is fitted for null or empty text, a zero-sized box or a non-positive maximum
        // size; staticLayout is then not built here.
        if (text != null && text.length() > 0 && availableHeight > 0 && availableWidth > 0) {
            float textSize = textSticker.maxTextSize;
            if (!(textSize <= 0.0f)) {
                TextPaint textPaint = textSticker.textPaint;
                textPaint.setTextSize(textSize);
                int textHeight = new StaticLayout(text, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, textSticker.lineSpacingMultiplier, 0.0f, true).getHeight();
                float minTextSize;
                // Shrinks by 2 px per pass and re-measures with wrapping on; Math.max pins the
                // last step to the minimum. With a maximum of 25 and a minimum of 12, the sizes
                // tried are 25, 23, 21 and so on down to 13, then 12 rather than 11, which lets
                // the equality test below see the minimum exactly.
                while (true) {
                    minTextSize = textSticker.minTextSize;
                    if (textHeight <= availableHeight || !(textSize > minTextSize)) {
                        break;
                    }
                    textSize = Math.max(textSize - 2.0f, minTextSize);
                    textPaint.setTextSize(textSize);
                    textHeight = new StaticLayout(text, textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, textSticker.lineSpacingMultiplier, 0.0f, true).getHeight();
                }
                // Only reached when even the minimum size overflows. getLineForVertical gives the
                // line under the bottom edge, so one less is the last line that ends inside the
                // box. Characters are taken off its end until its width plus the ellipsis fits
                // availableWidth, and the text is cut there. When the first line already
                // overflows, lastLine is negative and the text stays whole.
                if (textSize == minTextSize && textHeight > availableHeight) {
                    TextPaint ellipsisPaint = new TextPaint(textPaint);
                    ellipsisPaint.setTextSize(textSize);
                    StaticLayout ellipsisLayout = new StaticLayout(text, ellipsisPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, textSticker.lineSpacingMultiplier, 0.0f, false);
                    if (ellipsisLayout.getLineCount() > 0) {
                        int lastLine = ellipsisLayout.getLineForVertical(availableHeight) - 1;
                        if (lastLine >= 0) {
                            int lineStart = ellipsisLayout.getLineStart(lastLine);
                            int lineEnd = ellipsisLayout.getLineEnd(lastLine);
                            float lineWidth = ellipsisLayout.getLineWidth(lastLine);
                            float ellipsisWidth = ellipsisPaint.measureText("\u2026");
                            while (availableWidth < lineWidth + ellipsisWidth) {
                                lineEnd--;
                                lineWidth = ellipsisPaint.measureText(text.subSequence(lineStart, lineEnd + 1).toString());
                            }
                            textSticker.text = text.subSequence(0, lineEnd) + "\u2026";
                        }
                    }
                }
                // The final layout uses the sticker's own alignment, while the measuring layouts
                // above used normal alignment; alignment does not change a layout's height, so the
                // fitted size still holds.
                textPaint.setTextSize(textSize);
                textSticker.staticLayout = new StaticLayout(textSticker.text, textPaint, textRect.width(), textSticker.alignment, textSticker.lineSpacingMultiplier, 0.0f, true);
            }
        }
        stickerView.setOnStickerOperationListener(new EditorCallbacks(this));

        // Exit confirmation shown by onBackPressed. Its ad placeholder, banner and shimmer are
        // hidden, and its two buttons go to ExitConfirmListener and ToolbarDismissListener.
        exitDialog = new BottomSheetDialog(this);
        exitDialog.setContentView(R.layout.bottom_app_dialog_exit);
        TextView yesBtn = exitDialog.findViewById(R.id.btn_yes);
        TextView noBtn = exitDialog.findViewById(R.id.btn_no);
        yesBtn.setOnClickListener(new ExitConfirmListener(this));
        noBtn.setOnClickListener(new ToolbarDismissListener(this));
        FrameLayout dialogAdPlaceholder = exitDialog.findViewById(R.id.fl_adplaceholder);
        RelativeLayout dialogBanner = exitDialog.findViewById(R.id.relBanner);
        ShimmerFrameLayout dialogShimmer = exitDialog.findViewById(R.id.shimmer_view_container);
        dialogBanner.setVisibility(View.GONE);
        dialogShimmer.setVisibility(View.GONE);
        dialogAdPlaceholder.setVisibility(View.GONE);
        // Ads in the main layout load only with a connection. The banner loads whenever there is
        // one, with its flag read from AD_BANNER_STATUS_MAIN. The MAX interstitial loads only when
        // its preference is on. Without a connection, interstitialManager stays null, which the
        // save path checks before showing.
        if (App.getInstance().hasInternet()) {
            FrameLayout adContainer = findViewById(R.id.ad_view_container);
            ShimmerFrameLayout shimmerContainer = findViewById(R.id.shimmer_view_container);
            App.getInstance().loadBanner(adContainer, shimmerContainer, ImageEditorActivity.this, PrefsUtil.getBoolean(ImageEditorActivity.this,"AD_BANNER_STATUS_MAIN"));
            if (PrefsUtil.getBoolean(ImageEditorActivity.this,"IS_APPLOVIN_INTERSTITIAL")){
                interstitialManager = new InterstitialManager(this, new EditorCallbacks(this));
                interstitialManager.load();
            }
        }

    }

    /**
     * Logs the call, then starts the activity with the given context; a null intent returns
     * without starting anything.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Plays the panel entrance. Each visible row starts 500 px lower and transparent, then slides
     * up while fading in over 500 ms, delayed 100 ms per row after the first visible one, so the
     * third visible row starts after 200 ms. The whole list then slides up while the tool strip
     * slides down and is hidden. Overwrites the layoutManager field; exceptions are swallowed so a
     * failed animation does not block the panel change.
     */
    public final void animateRecycler(RecyclerView recyclerView) {
        try {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                    final View view = layoutManager.findViewByPosition(i);
                    if (view != null) {
                        view.setTranslationY(500);
                        view.setAlpha(0.0f);
                        view.animate().translationY(0).alpha(1).setStartDelay((i - firstVisibleItem) * 100).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
                    }
                }
            }
            recyclerView.startAnimation(slideUpAnim);
            lineView = findViewById(R.id.line);
            lineView.startAnimation(slideDownAnim);
            lineView.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Adds the save action handled in onOptionsItemSelected.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_image, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        item.setTitle("Photo Eitor");
        if (itemId == android.R.id.home) {
            onBackPressed();
        }else if (itemId == R.id.save){
            // REWARD_COUNT alternates saves between direct and rewarded. Starting at 0, the first
            // Save saves at once and stores 1. The next Save with a connection opens the reward
            // dialog and stores 0 without saving, and the save then comes from the reward
            // callbacks. Offline, every Save is direct and the count keeps growing.
            String rewardCountStr = PrefsUtil.getString(this, "REWARD_COUNT", "0");
            int rewardCount = Integer.parseInt(rewardCountStr);
            if (rewardCount >= 1 && App.getInstance().hasInternet()) {
                try {
                    Dialog rewardDialog = new Dialog(ImageEditorActivity.this);
                    rewardDialog.setCancelable(true);
                    rewardDialog.setContentView(R.layout.dialog_reward_ad);
                    Window window = rewardDialog.getWindow();
                    Objects.requireNonNull(window).setBackgroundDrawableResource(android.R.color.transparent);
                    rewardDialog.findViewById(R.id.llWatchVideo).setOnClickListener(new RewardAdClickListener(this, rewardDialog));
                    rewardDialog.findViewById(R.id.ivClose).setOnClickListener(new DismissClickListener(rewardDialog));
                    rewardDialog.show();
                } catch (Exception e) {
                }
                rewardCount = 0;
            } else {
                rewardCount++;
                saveImage();
                // After a direct save, an interstitial may show, but only when more than AD_GAP
                // seconds have passed since LAST_AD_LOAD_TIME. AD_GAP is 30 when the preference is
                // absent or cannot be parsed; a value of 45 gives 45000 ms. The app's ad manager
                // is tried before the MAX interstitial, which must already be loaded.
                if (App.getInstance().hasInternet()) {
                    long adGap = 30 * 1000L;
                    try {
                        String adGapStr = PrefsUtil.getString(this, "AD_GAP", "30");
                        adGap = Long.parseLong(adGapStr) * 1000L;
                    } catch (Exception ignored) {

                    }
                    String lastAdLoadTimeStr = PrefsUtil.getString(this, "LAST_AD_LOAD_TIME", "0");
                    long lastAdLoadTime = Long.parseLong(lastAdLoadTimeStr);
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastAdLoadTime > adGap) {
                        if (PrefsUtil.getBoolean(ImageEditorActivity.this,"IS_GOOGLE_INTERSTITIAL")){
                            App.getInstance().adManager.showInterstitial(ImageEditorActivity.this);
                        }else if (PrefsUtil.getBoolean(ImageEditorActivity.this,"IS_APPLOVIN_INTERSTITIAL")){
                            if (interstitialManager!=null && interstitialManager.isReady()){
                                interstitialManager.show();
                            }
                        }
                    }
                }
            }
            // Stored as a string; the next Save reads it back with Integer.parseInt.
            PrefsUtil.putString(this, "REWARD_COUNT", String.valueOf(rewardCount));

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Renders stickerView to a bitmap and writes it to tempFile; from API 29 on, it also writes
     * the picture into a new MediaStore image. On success it opens ImageSaveActivity and finishes
     * this editor, so callers should expect the activity to end.
     */
    public final void saveImage() {
        ContentResolver contentResolver = null;
        Uri imageUri = null;
        OutputStream galleryStream = null;
        // On API 29 and later a MediaStore entry is first created under DCIM/<app name> and the
        // picture is written into it; the save screen's copy goes to the app's cache. Before that,
        // the picture is written to DCIM/<app name> through FileHelper. tempFile is static, so it
        // still holds the file after this activity finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The display name is the local date and time to the second plus .jpg, and the MIME
            // type marks the entry as a JPEG image. A failure to open the stream is rethrown
            // unchecked and is not handled by the catch further down.
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String fileName = timestamp + ".jpg";
            contentResolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + getResources().getString(R.string.app_name));
            imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {
                galleryStream = contentResolver.openOutputStream(imageUri);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
            tempFile = new File(getCacheDir(), "saved.jpg");

        } else {
            tempFile = FileHelper.newPictureFile(this, getString(R.string.app_name));
        }

        // tempFile is null only when FileHelper returned no file before API 29; then nothing is
        // rendered and only a toast is shown.
        if (tempFile != null) {
            File file = tempFile;
            StickerView view = ImageEditorActivity.stickerView;
            // The text's selection border and handles stay out of the saved picture.
            photoEditorView.setHandlingSticker(null);
            // galleryStream is null before API 29; try-with-resources accepts a null resource and
            // skips closing it, and the null check below skips the MediaStore write. The same
            // bitmap goes to the file through ViewUtils and, as a quality-100 JPEG, to the
            // MediaStore stream; the file is then passed to ViewUtils.scanFile.
            try (OutputStream out = galleryStream) {
                Bitmap picture = view.createBitmap();
                ViewUtils.saveBitmap(file, picture);
                if (out != null) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                ViewUtils.scanFile(view.getContext(), file);
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                // A picture that could not be rendered or written leaves no empty gallery entry.
                if (imageUri != null) {
                    contentResolver.delete(imageUri, null, null);
                }
                Toast.makeText(this, "The image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // Reached only after both writes succeed; the editor then finishes, so it is no longer
            // in the back stack behind the save screen.
            startActivitySafely(this, new Intent(this, ImageSaveActivity.class));
            this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            Toast.makeText(this, "Image saved", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "the file is null", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * exitDialog is null only when onCreate stopped early because the picture could not be opened;
     * the activity then simply closes.
     */
    @Override
    public final void onBackPressed() {
        Dialog dialog = exitDialog;
        if (dialog != null) {
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }



    /**
     * Forwards every permission result to permissionHelper, which issued the requests from the
     * gallery branch of onClick.
     */
    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Each tool button shows its own panel and hides all others. The list and slider tools also
     * show the cancel bar, while gallery, text and flip hide it because they act at once.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_frame) {

            animateRecycler(frameRecycler);
            titleText.setText("Frames");
            frameRecycler.setVisibility(View.VISIBLE);
            filterRecycler.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            overlayRecycler.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.rl_gallery) {

            frameRecycler.setVisibility(View.GONE);
            overlayRecycler.setVisibility(View.GONE);
            filterRecycler.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            // From API 33 on, only READ_MEDIA_IMAGES is needed; earlier versions ask for both
            // storage permissions. When they are missing, the request is made and the picker does
            // not open on this tap.
            String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
                    : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (!permissionHelper.hasPermissions(permissions)) {
                permissionHelper.requestPermissions(permissions);
            } else {
                // Permissions already granted, proceed to open gallery
                Intent photoPickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image comes back through galleryLauncher to
                // ConsentOrPhotoPickCallback.
                galleryLauncher.launch(photoPickIntent);
            }

        } else if (v.getId() == R.id.rl_filter) {
            titleText.setText("Filter");
            animateRecycler(filterRecycler);
            filterRecycler.setVisibility(View.VISIBLE);
            frameRecycler.setVisibility(View.GONE);
            overlayRecycler.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.VISIBLE);

            // Captures the picture as currently shown, including earlier flips, as the input for
            // filtering; the cast relies on the view holding the BitmapDrawable that
            // setImageBitmap gives it. The filter button is disabled, and the deferred action
            // built with 1 runs one second later on the main thread.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) gestureImageView.getDrawable();
            sourceBitmap = bitmapDrawable.getBitmap();
            filterButton.setEnabled(false);
            new Handler().postDelayed(new DeferredEditorAction(ImageEditorActivity.this, 1), 1000L);

        } else if (v.getId() == R.id.rl_overlay) {
            titleText.setText("Overlay");
            animateRecycler(overlayRecycler);
            // The overlay image is reset to the default overlay drawable each time this tool
            // opens.
            overlayImageView.setImageResource(R.drawable.img_overlay);
            frameRecycler.setVisibility(View.GONE);
            filterRecycler.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.VISIBLE);
            overlayRecycler.setVisibility(View.VISIBLE);
            cancelLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.rl_text) {

            frameRecycler.setVisibility(View.GONE);
            overlayRecycler.setVisibility(View.GONE);
            filterRecycler.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            // The text dialog opens with Test in white. show only schedules the fragment
            // transaction, so the callback assigned right after it is set before the dialog's
            // views exist.
            String inputText = "Test";
            int colorCode = ContextCompat.getColor(this, R.color.white);
            Bundle bundle = new Bundle();
            bundle.putString("extra_input_text", inputText);
            bundle.putInt("extra_color_code", colorCode);
            TextEditDialogFragment textEditDialogFragment = new TextEditDialogFragment();
            textEditDialogFragment.setArguments(bundle);
            textEditDialogFragment.show(getSupportFragmentManager(), "TextFragment");
            textEditDialogFragment.callback = new EditorCallbacks(this);

        } else if (v.getId() == R.id.rl_sticker) {
            titleText.setText("Stickers");
            animateRecycler(stickerRecycler);
            stickerRecycler.setVisibility(View.VISIBLE);
            frameRecycler.setVisibility(View.GONE);
            overlayRecycler.setVisibility(View.GONE);
            filterRecycler.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.img_cancel) {
            // Closes any open panel and brings the tool strip back with the slide-up animation;
            // the frame list also plays the slide-down animation before it is hidden.
            frameRecycler.startAnimation(slideDownAnim);
            filterRecycler.setVisibility(View.GONE);
            View toolStrip = findViewById(R.id.line);
            toolStrip.startAnimation(slideUpAnim);
            toolStrip.setVisibility(View.VISIBLE);
            overlayRecycler.setVisibility(View.GONE);
            frameRecycler.startAnimation(slideDownAnim);
            frameRecycler.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.GONE);

        } else if (v.getId() == R.id.rl_brightness) {

            // Brightness uses a panel rather than a list, so it animates the panel itself instead
            // of calling animateRecycler, and hides the tool strip the same way animateRecycler
            // does.
            titleText.setText("Brightness");
            lineView = findViewById(R.id.line);
            lineView.startAnimation(slideDownAnim);
            lineView.setVisibility(View.GONE);
            overlayRecycler.setVisibility(View.GONE);
            brightnessLayout.startAnimation(slideUpAnim);
            brightnessLayout.setVisibility(View.VISIBLE);
            frameRecycler.setVisibility(View.GONE);
            filterRecycler.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.rl_flip) {

            frameRecycler.setVisibility(View.GONE);
            filterRecycler.setVisibility(View.GONE);
            overlayRecycler.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            stickerRecycler.setVisibility(View.GONE);
            brightnessLayout.setVisibility(View.GONE);
            cancelLayout.setVisibility(View.GONE);
            // Mirrors the picture as currently displayed, so each tap flips it again and two taps
            // restore it. flippedBitmap is a mirrored copy of the previous sourceBitmap, taken
            // before sourceBitmap is refreshed from the view.
            flippedBitmap = flipHorizontal(sourceBitmap);
            BitmapDrawable drawable = (BitmapDrawable) gestureImageView.getDrawable();
            sourceBitmap = drawable.getBitmap();
            Bitmap mirrored = flipHorizontal(sourceBitmap);
            gestureImageView.setImageBitmap(mirrored);

        }
    }

    @Override
    public final void onAdLoaded(@NonNull MaxAd ad) {
        // A successful load resets the backoff, so the next failure waits 2 seconds again.
        adLoadRetries = 0;
    }

    @Override
    public final void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
        // A failed display triggers a reload, so another ad can be ready for the next reward
        // dialog.
        rewardedAd.loadAd();
    }

    @Override
    public final void onAdDisplayed(@NonNull MaxAd ad) {

    }

    @Override
    public final void onAdHidden(@NonNull MaxAd ad) {
        // Saves only if onUserRewarded set the flag for this ad, then clears it so a later ad
        // closed without a reward does not save; in both cases a new ad is requested.
        if (rewardEarned) {
            saveImage();
            rewardEarned = false; // reset
        }
        rewardedAd.loadAd();
    }

    @Override
    public final void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        // Increase retry count
        adLoadRetries++;
        // Retry with exponential backoff - 2^1 = 2 second delay, 2^2 = 4 second delay, ...
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, adLoadRetries)));
        new Handler().postDelayed(new DeferredEditorAction(ImageEditorActivity.this, 0), delayMillis);
    }

    @Override
    public final void onAdClicked(@NonNull MaxAd ad) {

    }

    /**
     * Set by onUserRewarded and read and cleared in onAdHidden; it carries the reward from the
     * moment it is earned to the moment the ad closes.
     */
    public boolean rewardEarned = false;

    @Override
    public final void onUserRewarded(@NonNull MaxAd ad,@NonNull MaxReward reward) {
        rewardEarned = true;
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd ad) {

    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd ad) {

    }

    /**
     * The Google reward, earned and the ad closed: the picture is saved.
     */
    @Override
    public final void onRewardGranted() {
        // On success, saveImage also opens the save screen and closes this editor.
        saveImage();
    }

    /**
     * No rewarded ad could be shown: the user is told, and the next Save saves directly.
     */
    @Override
    public final void onAdUnavailable() {
        Toast.makeText(this, "Ad not available, please try again", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {

    }
}
