/*
 * Runs a full-screen dialog where the user types text and styles it, with every choice kept in one
 * shared TextStyle that the preview TextView mirrors. onCreateView inflates the layout.
 * onViewCreated then fills in a default style if none was set, binds the views, attaches the
 * click, seek-bar, checkbox, text-watcher and list-adapter listeners, and ends with
 * refreshPreview, which copies the style onto the preview. onClick switches between typing and the
 * styling panels by changing panel visibility, highlighting the chosen icon and loading style
 * values into the seek bars. The save icon passes the style to callback, or reports empty text,
 * and then dismisses the dialog.
 */
package textedit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vk.santaclauscallgreetings.Christmasphotoframe.pixelperfect.Editor.EditText;
import com.vk.santaclauscallgreetings.R;

import app.sidesheet.CallbackHolder;
import app.ui.style.FontListAdapter;
import app.ui.style.FontSelectionListener;
import app.ui.style.ShadowListAdapter;
import app.ui.style.ShadowSelectionListener;
import app.ui.style.SquareColorAdapter;
import app.ui.style.SquareSelectionListener;
import app.ui.style.TextColorAdapter;
import app.ui.style.TextSelectionListener;

import utils.ViewUtils;

import watcher.EditTextWatcher;

import java.util.ArrayList;

import model.TextStyle;

/**
 * The fragment is its own click handler and also the selection listener for the font, shadow,
 * text-color and square-color adapters, so a pick in any of the four lists calls back into this
 * same instance.
 */
public class TextEditDialogFragment extends DialogFragment implements View.OnClickListener, FontSelectionListener, ShadowSelectionListener, TextSelectionListener, SquareSelectionListener {
    public ImageView alignCenterIcon;
    public ImageView alignLeftIcon;
    public ImageView alignRightIcon;
    public ImageView saveButton;
    public ImageView saveEditButton;
    /**
     * Nothing in this class assigns it, so it has to be set from outside before a save tap reaches
     * onClick.
     */
    public TextSubmitListener callback;
    public CheckBox backgroundCheck;
    public RecyclerView colorRecycler;
    public RecyclerView bgRecycler;
    public FontListAdapter fontAdapter;
    /**
     * Obtained in onViewCreated and used by every branch of onClick that shows or hides the soft
     * keyboard.
     */
    public InputMethodManager inputMethodManager;
    public LinearLayout fontChangePanel;
    public RecyclerView fontRecycler;
    public RecyclerView shadowRecycler;
    public SeekBar textSizeSeekBar;
    public SeekBar widthSeekBar;
    public SeekBar heightSeekBar;
    public SeekBar bgOpacitySeekBar;
    public SeekBar radiusSeekBar;
    public SeekBar opacitySeekBar;
    /**
     * The single mutable style that all listeners read and change. refreshPreview renders it and
     * the save branch hands it to callback. When it is public and still null at view creation,
     * onViewCreated replaces it with defaults.
     */
    public TextStyle style;
    /**
     * Live preview of the styled text. Only refreshPreview and the alignment branches write to it
     * directly.
     */
    public TextView previewText;
    public ConstraintLayout toolsLayout;
    public ScrollView colorAdjustPanel;
    /**
     * Project EditText subclass rather than the platform widget. onViewCreated links it back to
     * this fragment through setTextFragment.
     */
    public EditText textInput;
    public ImageView adjustIcon;
    public ImageView colorIcon;
    public ImageView keyboardIcon;
    public TextView backgroundLabel;
    public TextView colorLabel;
    public TextView heightLabel;
    public TextView radiusLabel;
    public TextView sizeLabel;
    public TextView widthLabel;
    /**
     * Passed as the flags argument to every hideSoftInputFromWindow call and as the hide flags of
     * the keyboard branch's toggleSoftInput.
     */
    public static final int DEFAULT_FLAG = 0;
    public ConstraintLayout colorLayout;
    public ShadowListAdapter shadowAdapter;
    /**
     * Shown by the background tab and hidden by the color tab, the opposite of colorBgPanel.
     */
    public ScrollView bgFontPanel;
    public ScrollView shadowPanel;
    public TextView bgTab;
    public TextView colorTab;
    /**
     * Shown by the color tab, the adjust icon and the second adjust icon. Hidden by the background
     * tab and by the color icon.
     */
    public ScrollView colorBgPanel;
    public TextView fontTab;
    public TextView shadowTab;

    @Override
    public final void onResume() {
        super.onResume();
        // Installed again on every resume on the dialog window's decor view, so the window-inset
        // handling sits on the window actually on screen. The 9 is passed through to
        // CallbackHolder unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(getDialog().getWindow().getDecorView(), new CallbackHolder(this, 9));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and then the window
        // setup is skipped.
        if (dialog != null) {
            // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
            dialog.getWindow().setLayout(-1, -1);
            // A ColorDrawable of 0 is fully transparent, which removes the default dialog frame
            // behind the custom layout.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Defaults apply only when no style was assigned before the view existed. A preassigned
        // style keeps all its values, including text, and refreshPreview shows them at the end of
        // this method.
        if (this.style == null) {
            TextStyle newStyle = new TextStyle();
            newStyle.textSize = 30;
            newStyle.fontName = "36.ttf";
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white. The two alpha values of 255 mean
            // fully opaque text and background.
            newStyle.textColor = -1;
            newStyle.textAlpha = 255;
            newStyle.backgroundAlpha = 255;
            newStyle.paddingWidth = 12;
            newStyle.selectedIndex = 0;
            newStyle.showBackground = false;
            newStyle.backgroundRadius = 8;
            // 4 is View.TEXT_ALIGNMENT_CENTER. The alignment handlers in onClick also use 2 for
            // TEXT_START and 3 for TEXT_END.
            newStyle.textAlign = 4;
            this.style = newStyle;
        }
        // Every view must be bound before the listener and adapter setup below, which dereferences
        // these fields without null checks.
        this.textInput = view.findViewById(R.id.add_text_edit_text);
        this.keyboardIcon = view.findViewById(R.id.image_view_keyboard);
        this.colorIcon = view.findViewById(R.id.image_view_color);
        this.alignLeftIcon = view.findViewById(R.id.imageViewAlignLeft);
        this.alignCenterIcon = view.findViewById(R.id.imageViewAlignCenter);
        this.alignRightIcon = view.findViewById(R.id.imageViewAlignRight);
        this.fontTab = view.findViewById(R.id.textViewFont);
        this.colorTab = view.findViewById(R.id.textViewColor);
        this.bgTab = view.findViewById(R.id.textViewBg);
        this.shadowTab = view.findViewById(R.id.textViewShadow);
        this.colorBgPanel = view.findViewById(R.id.color_background);
        this.colorLayout = view.findViewById(R.id.cn_color);
        this.shadowPanel = view.findViewById(R.id.font_shadow);
        this.bgFontPanel = view.findViewById(R.id.background_font);
        this.sizeLabel = view.findViewById(R.id.seekbarSize);
        this.colorLabel = view.findViewById(R.id.seekbarColor);
        this.backgroundLabel = view.findViewById(R.id.seekbarBackground);
        this.radiusLabel = view.findViewById(R.id.seekbarRadius);
        this.widthLabel = view.findViewById(R.id.seekbarWith);
        this.heightLabel = view.findViewById(R.id.seekbarHeight);
        this.adjustIcon = view.findViewById(R.id.image_view_adjust);
        this.saveButton = view.findViewById(R.id.image_view_save_change);
        this.saveEditButton = view.findViewById(R.id.image_view_save_changee);
        this.fontChangePanel = view.findViewById(R.id.scroll_view_change_font_layout);
        this.colorAdjustPanel = view.findViewById(R.id.scroll_view_change_color_adjust);
        this.toolsLayout = view.findViewById(R.id.linear_layout_edit_text_tools);
        this.fontRecycler = view.findViewById(R.id.recycler_view_fonts);
        this.shadowRecycler = view.findViewById(R.id.recycler_view_shadow);
        this.opacitySeekBar = view.findViewById(R.id.seekbar_text_opacity);
        this.previewText = view.findViewById(R.id.text_view_preview_effect);
        this.backgroundCheck = view.findViewById(R.id.checkbox_background);
        this.widthSeekBar = view.findViewById(R.id.seekbar_width);
        this.heightSeekBar = view.findViewById(R.id.seekbar_height);
        this.bgOpacitySeekBar = view.findViewById(R.id.seekbar_background_opacity);
        this.textSizeSeekBar = view.findViewById(R.id.seekbar_text_size);
        this.radiusSeekBar = view.findViewById(R.id.seekbar_radius);
        this.colorRecycler = view.findViewById(R.id.recyclerViewColor);
        // A one-span horizontal GridLayoutManager lays the swatches out as a single scrolling row.
        // The background, font and shadow lists below use the same setup.
        GridLayoutManager colorLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        this.colorRecycler.setLayoutManager(colorLayoutManager);
        this.colorRecycler.setAdapter(new TextColorAdapter(this));
        this.bgRecycler = view.findViewById(R.id.recyclerViewBg);
        GridLayoutManager bgLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        this.bgRecycler.setLayoutManager(bgLayoutManager);
        this.bgRecycler.setAdapter(new SquareColorAdapter(this));
        // Gives the custom EditText a reference to this fragment, so the input can reach back into
        // the dialog.
        this.textInput.setTextFragment(this);
        ArrayList toolIcons = new ArrayList();
        toolIcons.add(this.keyboardIcon);
        toolIcons.add(this.colorIcon);
        toolIcons.add(this.adjustIcon);
        toolIcons.add(this.saveButton);
        this.keyboardIcon.setOnClickListener(this);
        this.fontTab.setOnClickListener(this);
        this.colorTab.setOnClickListener(this);
        this.bgTab.setOnClickListener(this);
        this.shadowTab.setOnClickListener(this);
        this.adjustIcon.setOnClickListener(this);
        this.colorIcon.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.saveEditButton.setOnClickListener(this);
        this.alignLeftIcon.setOnClickListener(this);
        this.alignCenterIcon.setOnClickListener(this);
        this.alignRightIcon.setOnClickListener(this);
        // Both tool panels start hidden.
        this.fontChangePanel.setVisibility(View.GONE);
        this.colorAdjustPanel.setVisibility(View.GONE);
        // Sets the width bar from the style before its SeekBarListener is attached further down,
        // so this first value does not reach that listener.
        this.widthSeekBar.setProgress(this.style.paddingWidth);
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        this.inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focuses the input and forces the keyboard open, so the dialog starts in typing mode. 2
        // in toggleSoftInput is InputMethodManager.SHOW_FORCED.
        this.textInput.requestFocus();
        this.textInput.setTextSize(20.0f);
        // The input's own alignment, size and white color are fixed here and are independent of
        // style. Only the preview follows the style.
        this.textInput.setTextAlignment(4);
        this.textInput.setTextColor(Color.parseColor("#ffffff"));
        this.inputMethodManager.toggleSoftInput(2, 0);
        GridLayoutManager fontLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        this.fontRecycler.setLayoutManager(fontLayoutManager);
        // The font list comes from ViewUtils.getFontList. Setting listener to this routes font
        // picks back through FontSelectionListener.
        FontListAdapter localFontAdapter = new FontListAdapter(getContext(), ViewUtils.getFontList(getContext()));
        this.fontAdapter = localFontAdapter;
        localFontAdapter.listener = this;
        this.fontRecycler.setAdapter(this.fontAdapter);
        GridLayoutManager shadowLayoutManager = new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false);
        this.shadowRecycler.setLayoutManager(shadowLayoutManager);
        // Shadow choices come from TextStyle.getShadows, and picks return through
        // ShadowSelectionListener.
        ShadowListAdapter adapter = new ShadowListAdapter(getContext(), TextStyle.getShadows());
        this.shadowAdapter = adapter;
        adapter.listener = this;
        this.shadowRecycler.setAdapter(this.shadowAdapter);
        // Each seek bar gets its own SeekBarListener. The second argument is 0 to 5 here and
        // differs per bar, so changing it or reusing one listener would mix up which style value a
        // bar drives.
        this.opacitySeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
        // Attached before refreshPreview runs, so when refreshPreview puts existing text into the
        // input, this watcher is notified as well.
        this.textInput.addTextChangedListener(new EditTextWatcher(this, 1));
        this.backgroundCheck.setOnCheckedChangeListener(new BackgroundCheckListener(this));
        this.widthSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        this.heightSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        this.bgOpacitySeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 3));
        this.textSizeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 4));
        this.radiusSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 5));
        // A keyboard height is stored in the private "APP_EDITOR" preferences, and -1 is the
        // default when none is saved. Only a positive stored height is applied.
        if (requireContext().getSharedPreferences("APP_EDITOR", 0).getInt("height_of_keyboard", -1) > 0) {
            final int keyboardHeight = getContext().getSharedPreferences("APP_EDITOR", 0).getInt("height_of_keyboard", -1);
            // Posting to a Handler created on this thread runs KeyboardHeightRunnable after the
            // current message finishes, that is, after view creation completes, rather than during
            // it.
            new Handler().post(new KeyboardHeightRunnable(this, keyboardHeight));
        }
        // Runs last, once every view and listener exists, because it writes to the input, the seek
        // bars and the alignment icons.
        refreshPreview();
    }

    /**
     * Copies the current style onto the preview and syncs the related controls. The steps run in
     * order and later ones override earlier ones. Each background step runs only when
     * showBackground is true. Turning it off here does not clear a background that was set
     * earlier.
     */
    public final void refreshPreview() {
        if (this.style.showBackground) {
            int backgroundColor = this.style.backgroundColor;
            // A backgroundColor of 0 is skipped, so the preview keeps its current background for
            // this step. The alpha and radius steps below still run.
            if (backgroundColor != 0) {
                this.previewText.setBackgroundColor(backgroundColor);
            }
            int backgroundAlpha = this.style.backgroundAlpha;
            if (backgroundAlpha < 255) {
                // Rebuilds the color with the chosen alpha. For example, alpha 128 with color
                // 0xFF2196F3 gives argb(128, 0x21, 0x96, 0xF3) = 0x802196F3.
                this.previewText.setBackgroundColor(Color.argb(backgroundAlpha, Color.red(this.style.backgroundColor), Color.green(this.style.backgroundColor), Color.blue(this.style.backgroundColor)));
            }
            // A positive radius replaces the plain color set above with a rounded
            // GradientDrawable. It uses the same alpha-adjusted color and a corner radius
            // converted by ViewUtils.dpToPx.
            if (this.style.backgroundRadius > 0) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius((float) ViewUtils.dpToPx(requireContext(), this.style.backgroundRadius));
                gradientDrawable.setColor(Color.argb(this.style.backgroundAlpha, Color.red(this.style.backgroundColor), Color.green(this.style.backgroundColor), Color.blue(this.style.backgroundColor)));
                this.previewText.setBackground(gradientDrawable);
            }
        }
        if (this.style.paddingHeight > 0) {
            TextView textView = this.previewText;
            // Top and bottom padding take paddingHeight exactly as stored and keep the current
            // left and right. A height of 0 leaves vertical padding and the height bar unchanged.
            textView.setPadding(textView.getPaddingLeft(), this.style.paddingHeight, this.previewText.getPaddingRight(), this.style.paddingHeight);
            this.heightSeekBar.setProgress(this.style.paddingHeight);
        }
        int paddingWidth = this.style.paddingWidth;
        if (paddingWidth > 0) {
            TextView textView = this.previewText;
            textView.setPadding(paddingWidth, textView.getPaddingTop(), this.style.paddingWidth, this.previewText.getPaddingBottom());
            // The width bar follows paddingWidth. The left and right padding set just above are
            // replaced by the dp-converted values applied further down.
            this.widthSeekBar.setProgress(this.style.paddingWidth);
        }
        String text = this.style.text;
        if (text != null) {
            this.previewText.setText(text);
            // Writes the text to the input as well, which fires the EditTextWatcher attached in
            // onViewCreated. Null text leaves both views as they are.
            this.textInput.setText(this.style.text);
        }
        if (this.style.textShader != null) {
            // 1 is View.LAYER_TYPE_SOFTWARE. The preview switches to a software layer before the
            // style's shader is put on its paint.
            this.previewText.setLayerType(1, null);
            this.previewText.getPaint().setShader(this.style.textShader);
        }
        // Marks only the icon of the current alignment as selected and does not reset the other
        // two. A value other than 2, 3 or 4 marks none.
        int textAlign = this.style.textAlign;
        if (textAlign == 4) {
            this.alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center_select));
        } else if (textAlign == 3) {
            this.alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right_select));
        } else if (textAlign == 2) {
            this.alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left_select));
        }
        // The final left and right padding are paddingWidth passed through ViewUtils.dpToPx. This
        // runs unconditionally, so it also applies when paddingWidth is 0.
        this.previewText.setPadding(ViewUtils.dpToPx(getContext(), this.style.paddingWidth), this.previewText.getPaddingTop(), ViewUtils.dpToPx(getContext(), this.style.paddingWidth), this.previewText.getPaddingBottom());
        this.previewText.setTextColor(this.style.textColor);
        this.previewText.setTextAlignment(this.style.textAlign);
        // The float overload of setTextSize is in scaled pixels, so textSize 30 shows as 30sp.
        this.previewText.setTextSize((float) this.style.textSize);
        ViewUtils.applyFont(getContext(), this.previewText, this.style.fontName);
        // Schedules a redraw so a changed shader or background shows without waiting for another
        // layout change.
        this.previewText.invalidate();
    }

    /**
     * Switches focusability, touch focus and clickability together. While the styling panels are
     * shown, the input then cannot take focus or reopen the keyboard until typing mode enables it
     * again.
     */
    public final void setTextInputEnabled(boolean enabled) {
        this.textInput.setFocusable(enabled);
        this.textInput.setFocusableInTouchMode(enabled);
        this.textInput.setClickable(enabled);
    }

    /**
     * Dispatches on the clicked view's id. The four tabs only restyle tab backgrounds and swap the
     * two color panels. The alignment icons change style.textAlign. The four bottom icons switch
     * modes. The save icon ends the dialog. The font and shadow tabs change nothing but
     * backgrounds.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.textViewFont) {
            this.fontTab.setBackgroundResource(R.drawable.background_selected);
            this.shadowTab.setBackgroundResource(R.drawable.background_unslelected);
            this.colorTab.setBackgroundResource(R.drawable.background_unslelected);
            this.bgTab.setBackgroundResource(R.drawable.background_unslelected);
        } else if (view.getId() == R.id.textViewShadow) {
            this.fontTab.setBackgroundResource(R.drawable.background_unslelected);
            this.shadowTab.setBackgroundResource(R.drawable.background_selected);
            this.colorTab.setBackgroundResource(R.drawable.background_unslelected);
            this.bgTab.setBackgroundResource(R.drawable.background_unslelected);
        } else if (view.getId() == R.id.textViewColor) {
            this.fontTab.setBackgroundResource(R.drawable.background_unslelected);
            this.colorTab.setBackgroundResource(R.drawable.background_selected);
            this.shadowTab.setBackgroundResource(R.drawable.background_unslelected);
            this.bgTab.setBackgroundResource(R.drawable.background_unslelected);
            this.colorBgPanel.setVisibility(View.VISIBLE);
            this.bgFontPanel.setVisibility(View.GONE);
        } else if (view.getId() == R.id.textViewBg) {
            this.fontTab.setBackgroundResource(R.drawable.background_unslelected);
            this.bgTab.setBackgroundResource(R.drawable.background_selected);
            this.colorTab.setBackgroundResource(R.drawable.background_unslelected);
            this.shadowTab.setBackgroundResource(R.drawable.background_unslelected);
            this.colorBgPanel.setVisibility(View.GONE);
            this.bgFontPanel.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.imageViewAlignLeft) {
            TextStyle textStyle = this.style;
            int align = textStyle.textAlign;
            if (align == 3 || align == 4) {
                textStyle.textAlign = 2;
                this.alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left_select));
                this.alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center));
                this.alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right));
            }
            this.previewText.setTextAlignment(this.style.textAlign);
            TextView textView = this.previewText;
            // Setting the text first with a trailing space and then trimmed leaves it free of
            // leading and trailing whitespace and makes the TextView lay out again with the new
            // alignment.
            textView.setText(textView.getText().toString().trim() + " ");
            textView.setText(textView.getText().toString().trim());
        } else if (view.getId() == R.id.imageViewAlignCenter) {
            TextStyle textStyle = this.style;
            int align = textStyle.textAlign;
            if (align == 2 || align == 3) {
                textStyle.textAlign = 4;
                this.alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center_select));
                this.alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left));
                this.alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right));
            }
            this.previewText.setTextAlignment(this.style.textAlign);
            TextView textView = this.previewText;
            textView.setText(textView.getText().toString().trim() + " ");
            textView.setText(textView.getText().toString().trim());
        } else if (view.getId() == R.id.imageViewAlignRight) {
            TextStyle textStyle = this.style;
            int align = textStyle.textAlign;
            if (align == 4 || align == 2) {
                textStyle.textAlign = 3;
                this.alignLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_left));
                this.alignCenterIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_center));
                this.alignRightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_format_align_right_select));
            }
            this.previewText.setTextAlignment(this.style.textAlign);
            TextView textView = this.previewText;
            textView.setText(textView.getText().toString().trim() + " ");
            textView.setText(textView.getText().toString().trim());
        } else if (view.getId() == R.id.image_view_adjust) {
            this.keyboardIcon.setBackgroundResource(R.drawable.background_unslelected);
            this.adjustIcon.setBackgroundResource(R.drawable.background_selected_color);
            this.colorIcon.setBackgroundResource(R.drawable.background_unslelected);
            this.saveEditButton.setBackgroundResource(R.drawable.background_unslelected);
            this.keyboardIcon.setColorFilter(getResources().getColor(R.color.white));
            this.saveEditButton.setColorFilter(getResources().getColor(R.color.white));
            this.adjustIcon.setColorFilter(getResources().getColor(R.color.mainColor));
            this.colorIcon.setColorFilter(getResources().getColor(R.color.white));
            this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), DEFAULT_FLAG);
            this.colorAdjustPanel.setVisibility(View.GONE);
            this.fontChangePanel.setVisibility(View.VISIBLE);
            this.shadowPanel.setVisibility(View.GONE);
            this.textInput.setVisibility(View.GONE);
            this.colorLayout.setVisibility(View.VISIBLE);
            this.colorTab.setBackgroundResource(R.drawable.background_selected);
            this.bgTab.setBackgroundResource(R.drawable.background_unslelected);
            this.bgFontPanel.setVisibility(View.GONE);
            this.colorBgPanel.setVisibility(View.VISIBLE);
            // Both opacity bars are inverted, with progress = 255 minus alpha. An alpha of 255
            // gives progress 0, and a textAlpha of 100 gives 155. When the value changes,
            // setProgress notifies each bar's SeekBarListener with fromUser false.
            this.bgOpacitySeekBar.setProgress(255 - this.style.backgroundAlpha);
            this.textSizeSeekBar.setProgress(this.style.textSize);
            this.radiusSeekBar.setProgress(this.style.backgroundRadius);
            this.widthSeekBar.setProgress(this.style.paddingWidth);
            this.heightSeekBar.setProgress(this.style.paddingHeight);
            this.opacitySeekBar.setProgress(255 - this.style.textAlpha);
            // Disables the hidden input so it cannot grab focus while the panels are shown.
            setTextInputEnabled(false);
        } else if (view.getId() == R.id.image_view_color) {
            this.saveEditButton.setBackgroundResource(R.drawable.background_unslelected);
            this.saveEditButton.setColorFilter(getResources().getColor(R.color.white));
            this.keyboardIcon.setBackgroundResource(R.drawable.background_unslelected);
            this.adjustIcon.setBackgroundResource(R.drawable.background_unslelected);
            this.colorIcon.setBackgroundResource(R.drawable.background_selected_color);
            this.keyboardIcon.setColorFilter(getResources().getColor(R.color.white));
            this.adjustIcon.setColorFilter(getResources().getColor(R.color.white));
            this.textSizeSeekBar.setProgress(this.style.textSize);
            this.colorIcon.setColorFilter(getResources().getColor(R.color.mainColor));
            this.colorLayout.setVisibility(View.GONE);
            this.colorBgPanel.setVisibility(View.GONE);
            this.bgFontPanel.setVisibility(View.GONE);
            this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), DEFAULT_FLAG);
            this.fontChangePanel.setVisibility(View.VISIBLE);
            this.shadowPanel.setVisibility(View.VISIBLE);
            this.colorBgPanel.setVisibility(View.GONE);
            this.colorAdjustPanel.setVisibility(View.GONE);
            setTextInputEnabled(false);
            this.textInput.setVisibility(View.GONE);
            FontListAdapter localFontAdapter = this.fontAdapter;
            // One index drives both lists. Selecting position 3 in either adapter marks position 3
            // in the other as well.
            int selectedIndex = this.style.selectedIndex;
            this.shadowAdapter.selectedPosition = selectedIndex;
            localFontAdapter.selectedPosition = selectedIndex;
            // Syncing the checkbox fires BackgroundCheckListener when the checked state changes.
            this.backgroundCheck.setChecked(this.style.showBackground);
            this.backgroundCheck.setChecked(this.style.showBackground);
        } else if (view.getId() == R.id.image_view_save_change) {
            // Null or empty text counts as removing the text, so onStickersEmpty is called and no
            // style is passed. callback is used without a null check and must be set before either
            // save path can run.
            String text = this.style.text;
            if (text == null || text.length() == 0) {
                this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), DEFAULT_FLAG);
                this.callback.onStickersEmpty();
                dismiss();
                return;
            }
            // Records the preview's measured size from its last layout pass, so the size as shown
            // goes out with the style. A preview that was never measured reports 0.
            this.style.textWidth = this.previewText.getMeasuredWidth();
            this.style.textHeight = this.previewText.getMeasuredHeight();
            this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), DEFAULT_FLAG);
            // Hands over the fragment's own TextStyle instance and then closes the dialog. dismiss
            // also runs on the empty-text path above.
            this.callback.submitText(this.style);
            dismiss();
        } else if (view.getId() == R.id.image_view_save_changee) {
            this.keyboardIcon.setBackgroundResource(R.drawable.background_unslelected);
            this.adjustIcon.setBackgroundResource(R.drawable.background_unslelected);
            this.colorIcon.setBackgroundResource(R.drawable.background_unslelected);
            this.saveEditButton.setBackgroundResource(R.drawable.background_selected_color);
            this.keyboardIcon.setColorFilter(getResources().getColor(R.color.white));
            this.saveEditButton.setColorFilter(getResources().getColor(R.color.mainColor));
            this.adjustIcon.setColorFilter(getResources().getColor(R.color.white));
            this.colorIcon.setColorFilter(getResources().getColor(R.color.white));
            this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), DEFAULT_FLAG);
            this.colorAdjustPanel.setVisibility(View.VISIBLE);
            this.fontChangePanel.setVisibility(View.GONE);
            this.shadowPanel.setVisibility(View.GONE);
            this.textInput.setVisibility(View.GONE);
            this.colorLayout.setVisibility(View.VISIBLE);
            this.colorTab.setBackgroundResource(R.drawable.background_selected);
            this.bgFontPanel.setVisibility(View.GONE);
            this.colorBgPanel.setVisibility(View.VISIBLE);
            this.bgOpacitySeekBar.setProgress(255 - this.style.backgroundAlpha);
            this.textSizeSeekBar.setProgress(this.style.textSize);
            this.radiusSeekBar.setProgress(this.style.backgroundRadius);
            this.widthSeekBar.setProgress(this.style.paddingWidth);
            this.heightSeekBar.setProgress(this.style.paddingHeight);
            this.opacitySeekBar.setProgress(255 - this.style.textAlpha);
            setTextInputEnabled(false);
        } else if (view.getId() == R.id.image_view_keyboard) {
            this.keyboardIcon.setBackgroundResource(R.drawable.background_selected_color);
            this.adjustIcon.setBackgroundResource(R.drawable.background_unslelected);
            this.colorIcon.setBackgroundResource(R.drawable.background_unslelected);
            this.keyboardIcon.setColorFilter(getResources().getColor(R.color.mainColor));
            this.adjustIcon.setColorFilter(getResources().getColor(R.color.white));
            this.saveEditButton.setBackgroundResource(R.drawable.background_unslelected);
            this.saveEditButton.setColorFilter(getResources().getColor(R.color.white));
            this.colorIcon.setColorFilter(getResources().getColor(R.color.white));
            setTextInputEnabled(true);
            this.textInput.setVisibility(View.VISIBLE);
            this.textInput.requestFocus();
            this.fontChangePanel.setVisibility(View.GONE);
            this.colorAdjustPanel.setVisibility(View.GONE);
            this.toolsLayout.invalidate();
            // 2 is SHOW_FORCED, the same flag used at startup, so the keyboard opens even though
            // focus came from code rather than a touch.
            this.inputMethodManager.toggleSoftInput(2, DEFAULT_FLAG);
        }
    }

    /**
     * Inflates with attachToRoot false because the fragment framework attaches the returned view
     * itself. onViewCreated then receives this view and binds everything from it.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_text, viewGroup, false);
    }
}
