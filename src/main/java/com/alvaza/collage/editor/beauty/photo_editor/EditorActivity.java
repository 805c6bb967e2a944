/*
 * Runs a single-photo editor screen. A background task loads the chosen picture and keeps it as an
 * untouched original, a derived background bitmap and a working copy. The user then edits through
 * a bottom tab bar that opens tool panels in a slide-up top menu. Seek bars, filter and background
 * lists, sticker packs and a text-sticker editor all report back into this activity, which applies
 * each change to the foreground view originalImage, the background view backImage or the shared
 * stickerView. The frame's shape changes by rewriting one dimension ratio in a ConstraintSet, and
 * saving snapshots mainLayout to a file before showing an interstitial ad or the share screen.
 * Several statics (savedBitmap, stickerView, CollageUtils lists, TextEditorFragment styles) carry
 * state between this activity, its listener objects and other screens, so most methods assume
 * onCreate has already found every view.
 */
package com.alvaza.collage.editor.beauty.photo_editor;

import android.support.v4.view.PagerAdapter;
import app.util.CommonUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.collage.adapter.BackgroundAdapter;
import app.collage.adapter.ColorAdapter;
import app.collage.adapter.FilterAdapter;
import app.collage.adapter.GradientAdapter;
import app.collage.adapter.PatternAdapter;
import app.collage.adapter.RatioAdapter;
import app.editor.textstyle.EmptyFragment;
import app.editor.textstyle.TextEditorFragment;
import app.collage.editor.listeners.BackgroundColorListener;
import app.collage.editor.listeners.BlurCountDownTimer;
import app.collage.editor.listeners.CleanupTask;
import app.collage.editor.listeners.StickerPackClickListener;
import app.collage.editor.listeners.DismissAndCallbackListener;
import app.collage.editor.listeners.DismissOnClickListener;
import app.collage.editor.listeners.EditorMenuListener;
import app.collage.editor.listeners.EditorPageChangeListener;
import app.collage.editor.listeners.ExitOnClickListener;
import app.collage.editor.listeners.GlobalLayoutSizer;
import app.collage.editor.listeners.GradientBackgroundListener;
import app.collage.editor.listeners.ImageBackgroundListener;
import app.collage.editor.listeners.LayoutResizeDismissTaskI;
import app.collage.editor.listeners.LayoutResizeDismissTaskB;
import app.collage.editor.listeners.LayoutResizeDismissTaskC;
import app.collage.editor.listeners.LayoutResizeDismissTaskD;
import app.collage.editor.listeners.LayoutResizeDismissTaskE;
import app.collage.editor.listeners.LayoutResizeDismissTaskF;
import app.collage.editor.listeners.LayoutResizeDismissTaskG;
import app.collage.editor.listeners.LayoutResizeDismissTaskH;
import app.collage.editor.listeners.ResizeRunnable;
import app.collage.editor.listeners.ShareLauncher;
import app.collage.editor.listeners.StickerButtonListener;
import app.collage.editor.listeners.StickerCallbackListener;
import app.collage.editor.listeners.TabFooterAdapter;
import app.collage.editor.listeners.TabSelectionListener;
import app.collage.editor.listeners.TabViewFactory;
import app.collage.editor.listeners.RatioSelectListener;
import app.collage.editor.listeners.ZoomChangeListener;
import app.collage.gridpager.TopicPagerAdapter;
import app.collage.util.CollageUtils;
import app.collage.editor.utils.FontTouchListener;
import app.collage.photo.editor.ui.util.ImageFilterUtils;
import app.helper.AppHelper;
import app.share.AppShare;
import app.sticker.TextStickerItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.errors.report.ErrorLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.MineBex.mylib.stickerview.StickerView;
import com.MineBex.mylib.util.CustomViewPager;
import com.alvaza.collage.editor.beauty.Model_Classes.Background;
import com.alvaza.collage.editor.beauty.Model_Classes.Ratio;
import com.alvaza.collage.editor.beauty.Model_Classes.StickerData;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.ShareActivity;
import com.alvaza.collage.editor.beauty.collagemaker.ActivityPatternImageSelection;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import dmax.dialog.SpotsDialog;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import me.relex.circleindicator.CircleIndicator;

import uk.co.senab.photoview.PhotoViewAttacher;

public class EditorActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        FilterAdapter.FilterSelectListener, BackgroundAdapter.BackgroundSelectListener {
    /**
     * Static, so it outlives this activity; onActivityResult reads it for request code 4, and a
     * null value there makes that result do nothing.
     */
    public static Bitmap savedBitmap;
    /**
     * Static handle to this screen's sticker canvas, reassigned in every onCreate; text stickers
     * are added to it and saveImage locks and unlocks it.
     */
    public static StickerView stickerView;
    public RelativeLayout topMenu;
    public SeekBar warmthSeekBar;
    /**
     * Background version of the picture: the loader derives it from originalBitmap, and a picked
     * background photo replaces it. The blur seek bar always blurs from it rather than from the
     * last blurred result.
     */
    public Bitmap backgroundBitmap;
    public SeekBar saturationSeekBar;
    /**
     * Unfiltered picture kept as the source for every filter choice, so picking a new filter
     * replaces the old one instead of stacking on it.
     */
    public Bitmap originalBitmap;
    public View layoutRotate;
    /**
     * Bitmap copy that the flip methods mirror alongside the displayed image; the loader and the
     * blur seek bar both reset it to backgroundBitmap.
     */
    public Bitmap workingBitmap;
    public SeekBar zoomSeekBar;
    public Animation slideUpAnimation;
    public TextView zoomValueText;
    public Animation slideDownAnimation;
    public ImageView rotateLeftImage;
    public ImageView rotateRightImage;
    public ImageView flipHorizontalImage;
    public View layoutFit;
    public ImageView flipVerticalImage;
    public ImageView zoomImage;
    public RatioAdapter ratioAdapter;
    public TextView rotateLeftText;
    public RecyclerView ratioRecyclerView;
    public TextView rotateRightText;
    public LinearLayoutManager ratioLayoutManager;
    public TextView flipHorizontalText;
    public View layoutBlur;
    public TextView flipVerticalText;
    public TextView blurStatusText;
    public TextView zoomLabelText;
    public TextView percentageText;
    public View layoutSticker;
    public SeekBar blurSeekBar;
    public RecyclerView stickerRecyclerView;
    public View layoutBackground;
    public LinearLayoutManager stickerLayoutManager;
    public LinearLayout colorBackgroundLayout;
    public LinearLayout downloadMoreStickerLayout;
    public LinearLayout gradientBackgroundLayout;
    public LinearLayout subPatternLayout;
    public StickerAdapter stickerAdapter;
    public LinearLayout backgroundMenuLayout;
    public String stickerDirectoryName;
    public LinearLayout downloadMoreLayout;
    public TopicPagerAdapter stickerPagerAdapter;
    public LinearLayout backLayout;
    public ViewPager stickerPager;
    public ColorAdapter colorAdapter;
    public CircleIndicator stickerIndicator;
    public GradientAdapter gradientAdapter;
    public SmartTabLayout bottomTabLayout;
    public TextStickerItem newTextSticker;
    public BackgroundAdapter backgroundAdapter;
    public PatternAdapter patternAdapter;
    public InputMethodManager inputMethodManager;
    public CustomViewPager textStickerPager;
    public LinearLayout textFullLayout;
    public EditText addTextEditText;
    public ConstraintLayout parentConstraint;
    public FrameLayout mainFrameLayout;
    public RecyclerView colorRecyclerView;
    public RelativeLayout mainLayout;
    public RecyclerView gradientRecyclerView;
    public RecyclerView backgroundRecyclerView;
    public SpotsDialog loadingDialog;
    public RecyclerView subPatternRecyclerView;
    public SpotsDialog blurDialog;
    public LinearLayoutManager colorLayoutManager;
    public InterstitialAd interstitialAd;
    public LinearLayoutManager gradientLayoutManager;
    public SpotsDialog adsDialog;
    public LinearLayoutManager backgroundLayoutManager;
    public LinearLayoutManager subPatternLayoutManager;
    public BitmapDrawable backgroundDrawable;
    public AssetManager assetManager;
    /**
     * Position of the chosen background entry, read by LoadSubPatternTask as an index into
     * backgrounds.
     */
    public int selectedBackgroundIndex;
    public Button saveButton;
    public GPUImage imageFilter;
    public View layoutFilter;
    public RecyclerView filterRecyclerView;
    public RelativeLayout layoutTop;
    public LinearLayoutManager filterLayoutManager;
    public ImageView backImage;
    public FilterAdapter filterAdapter;
    public ImageView originalImage;
    public View layoutAdjust;
    public PhotoViewAttacher photoAttacher;
    public SeekBar lightnessSeekBar;
    /**
     * Ratio string last applied to the frame, such as "4:5"; request code 4 applies it again. It
     * starts null and becomes "1:1" once the picture loads.
     */
    public String selectedRatio;
    public SeekBar contrastSeekBar;
    /**
     * The activity itself, kept in a field for the dialogs, adapters and helpers that need a
     * Context or Activity.
     */
    public Activity activity = this;
    /**
     * Checked by onBackPressed: true means leave at once, false means ask first.
     */
    public boolean imageSaved = false;
    /**
     * Path of the picture to load, copied from CollageUtils.selectedImagePath in onCreate.
     */
    public String imagePath = "";
    /**
     * Last value reported by the blur seek bar; the blur itself runs only when the drag ends.
     */
    public int blurProgress = 0;
    /**
     * Most recent blur result, or the unblurred background when the radius was 0; filters applied
     * to the background start from it when it is set.
     */
    public Bitmap blurredBitmap = null;
    public ArrayList<Ratio> ratios = new ArrayList<>();
    public ArrayList<Integer> colors = new ArrayList<>();
    public ArrayList<String> gradients = new ArrayList<>();
    public ArrayList<String> subPatternPaths = new ArrayList<>();
    public ArrayList<String> subPatternNames = new ArrayList<>();
    public ArrayList<Background> backgrounds = new ArrayList<>();
    public ArrayList<String> stickerPaths;
    public TextStickerItem currentTextSticker;
    public String savedImagePath;

    /**
     * Sets the three fields that have no initial value at their declaration: an empty sticker path
     * list, no current text sticker and an empty saved path.
     */
    public EditorActivity() {
        stickerPaths = new ArrayList<>();
        currentTextSticker = null;
        savedImagePath = "";
    }

    /**
     * Static accessor that returns the asset manager the given activity captured in onCreate.
     */
    public static AssetManager getAssetManager(EditorActivity editorActivity) {
        return editorActivity.assetManager;
    }

    /**
     * Static wrapper that shows the sticker pack at index in the given activity through
     * loadStickerPack.
     */
    public static void showStickerPack(EditorActivity editorActivity, int index) {
        editorActivity.loadStickerPack(index);
    }

    /**
     * Static accessor for the activity's interstitial ad, which stays null until onCreate creates
     * it.
     */
    public static InterstitialAd getInterstitialAd(EditorActivity editorActivity) {
        return editorActivity.interstitialAd;
    }

    /**
     * Looks up the pack at index in CollageUtils.stickerList, so index must lie within that list,
     * and then lists the files in the pack's directory. If listing fails, the error is logged and
     * stickerPaths keeps its previous contents. If the list is empty, the pager keeps whatever
     * adapter it already had.
     */
    public final void loadStickerPack(int index) {
        stickerDirectoryName = CollageUtils.stickerList.get(index).getStickerDirectoryName();
        try {
            stickerPaths = CommonUtils.getDirectoryFiles(stickerDirectoryName, getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        if (stickerPaths.size() > 0) {
            stickerPagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(), stickerPaths, getResources());
            // Keeps up to four pages on each side of the current one alive, so nearby sticker
            // pages do not reload on swipe.
            stickerPager.setOffscreenPageLimit(4);
            stickerPager.setAdapter(stickerPagerAdapter);
            stickerIndicator.setViewPager(stickerPager);
            // Keeps the page indicator in sync with the adapter's data
            PagerAdapter pagerAdapter = stickerPagerAdapter;
            DataSetObserver dataSetObserver = stickerIndicator.getDataSetObserver();
            pagerAdapter.registerDataSetObserver(dataSetObserver);
        }
    }

    /**
     * Back closes the innermost open layer first: the text panel, then the top tool menu. Only
     * when neither is showing does it leave, at once if the picture was saved and otherwise
     * through a three-button prompt. An INVISIBLE text panel matches the first branch but is not
     * closed, so back then does nothing.
     */
    @Override
    public void onBackPressed() {
        if (textFullLayout.getVisibility() != View.GONE) {
            if (textFullLayout.getVisibility() == View.VISIBLE) {
                bottomTabLayout.getTabAt(8).setSelected(false);
                hideTextPanel();
            }
        } else if (topMenu.getVisibility() == View.VISIBLE) {
            // Clears the highlight on all nine bottom tabs, indices 0 to 8, one per page added in
            // onCreate, before sliding the menu away.
            bottomTabLayout.getTabAt(0).setSelected(false);
            bottomTabLayout.getTabAt(1).setSelected(false);
            bottomTabLayout.getTabAt(2).setSelected(false);
            bottomTabLayout.getTabAt(3).setSelected(false);
            bottomTabLayout.getTabAt(4).setSelected(false);
            bottomTabLayout.getTabAt(5).setSelected(false);
            bottomTabLayout.getTabAt(6).setSelected(false);
            bottomTabLayout.getTabAt(7).setSelected(false);
            bottomTabLayout.getTabAt(8).setSelected(false);
            topMenu.startAnimation(slideDownAnimation);
            topMenu.setVisibility(View.GONE);
        } else if (imageSaved) {
            finish();
        } else {
            // Not cancelable, so the user has to pick Yes, No or Save; each button gets a handler
            // built with this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getResources().getString(R.string.alert_Title_text));
            builder.setMessage(getResources().getString(R.string.alert_Supporting_text));
            builder.setPositiveButton("Yes", new ExitOnClickListener(this));
            builder.setNegativeButton("No", new DismissOnClickListener(this));
            builder.setNeutralButton("Save", new DismissAndCallbackListener(this));
            builder.setCancelable(false);
            builder.show();
        }
    }

    /**
     * Builds the whole screen in one pass: dialogs, toolbar, every tool panel and list, the
     * sticker packs, the picture loader, the bottom tab bar, the text-sticker pager, the
     * interstitial ad and a layout listener.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editor);
        loadingDialog = new SpotsDialog(this, "Please Wait...", R.style.Custom);
        blurDialog = new SpotsDialog(this, "Blurring Image...", R.style.Custom);
        assetManager = getAssets();
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The helper returns the support action bar it set up. The back arrow replaces the default
        // Up icon and reaches onBackPressed through onOptionsItemSelected.
        ActionBar actionBar = CommonUtils.setupToolbar(this, toolbar, true, true, "");
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.txtToolbarTitle);
        textView.setText("Editor");
        saveButton = findViewById(R.id.btnSave);
        backImage = findViewById(R.id.backImage);
        originalImage = findViewById(R.id.originalImage);
        parentConstraint = findViewById(R.id.parentContsraint);
        mainFrameLayout = findViewById(R.id.framelayoutmain);
        mainLayout = findViewById(R.id.mainLayoutRelative);
        LinearLayout blurMainLayout = findViewById(R.id.blurmainlayout);
        layoutBackground = findViewById(R.id.bgLayout);
        colorRecyclerView = findViewById(R.id.rvColor1);
        gradientRecyclerView = findViewById(R.id.rvGradient);
        backgroundRecyclerView = findViewById(R.id.rvBackground);
        subPatternRecyclerView = findViewById(R.id.rvSubPatternBackground);
        colorLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        gradientLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        subPatternLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        backgroundLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        colorRecyclerView.setLayoutManager(colorLayoutManager);
        gradientRecyclerView.setLayoutManager(gradientLayoutManager);
        backgroundRecyclerView.setLayoutManager(backgroundLayoutManager);
        subPatternRecyclerView.setLayoutManager(subPatternLayoutManager);
        colorBackgroundLayout = findViewById(R.id.llColorBackground);
        gradientBackgroundLayout = findViewById(R.id.llGradientBackground);
        // The gradient row starts hidden; onBackgroundSelected and the background panel's back
        // button show and hide it.
        gradientBackgroundLayout.setVisibility(View.GONE);
        subPatternLayout = findViewById(R.id.llsubpatternbg);
        topMenu = findViewById(R.id.topMenu);
        layoutFit = findViewById(R.id.fitLayout);
        layoutBlur = findViewById(R.id.blurLayout);
        blurStatusText = findViewById(R.id.blurText);
        ImageView imageView = findViewById(R.id.blurImageOnOff);
        percentageText = findViewById(R.id.txtBlurPercentage);
        blurSeekBar = findViewById(R.id.blurSeekbar);
        layoutFilter = findViewById(R.id.filterLayout);
        filterRecyclerView = findViewById(R.id.rvFilter);
        filterLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(filterLayoutManager);
        layoutAdjust = findViewById(R.id.adjustLayout);
        lightnessSeekBar = findViewById(R.id.lightnessSeekbar);
        contrastSeekBar = findViewById(R.id.contrastSeekbar);
        warmthSeekBar = findViewById(R.id.warmthSeekbar);
        saturationSeekBar = findViewById(R.id.saturationSeekbar);
        ImageView imageView2 = findViewById(R.id.lightI);
        ImageView imageView3 = findViewById(R.id.contrastI);
        ImageView imageView4 = findViewById(R.id.hueI);
        ImageView imageView5 = findViewById(R.id.satureI);
        TextView lightText = findViewById(R.id.lightT);
        TextView contrastText = findViewById(R.id.contrastT);
        TextView hueText = findViewById(R.id.hueT);
        TextView saturationText = findViewById(R.id.satureT);
        layoutRotate = findViewById(R.id.rotateLayout);
        zoomSeekBar = findViewById(R.id.zoomSeekbar);
        zoomValueText = findViewById(R.id.zoomTxtSeekbar);
        rotateLeftImage = findViewById(R.id.imagerotateleft);
        rotateRightImage = findViewById(R.id.imagerotateright);
        flipHorizontalImage = findViewById(R.id.imageflipH);
        flipVerticalImage = findViewById(R.id.imageflipV);
        zoomImage = findViewById(R.id.zoomRI);
        rotateLeftText = findViewById(R.id.txtrotateleft);
        rotateRightText = findViewById(R.id.txtrotateright);
        flipHorizontalText = findViewById(R.id.txtflipH);
        flipVerticalText = findViewById(R.id.txtflipV);
        zoomLabelText = findViewById(R.id.zoomRT);
        ratioRecyclerView = findViewById(R.id.rvRatio);
        ratioLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        ratioRecyclerView.setLayoutManager(ratioLayoutManager);
        stickerView = findViewById(R.id.sticker_view);
        // White canvas behind the stickers, unlocked so they can be moved, and constrained;
        // saveImage locks it for the capture.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        layoutSticker = findViewById(R.id.stickerlayout);
        stickerPager = findViewById(R.id.stickerPager);
        stickerIndicator = findViewById(R.id.indicator);
        stickerRecyclerView = findViewById(R.id.rvStickers);
        stickerLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        stickerRecyclerView.setLayoutManager(stickerLayoutManager);
        LinearLayout linearLayout = findViewById(R.id.llsticker);
        downloadMoreStickerLayout = findViewById(R.id.llDownloadMoreSticker);
        downloadMoreStickerLayout.setOnClickListener(new StickerButtonListener(this));
        // Rebuilds the shared pack list from scratch and keeps only packs whose directory lists at
        // least one file; a pack whose listing throws is skipped. Request code 9 repeats the same
        // filter.
        CollageUtils.stickerList.clear();
        ArrayList<StickerData> allStickers = CommonUtils.getStickerList();
        for (int i = 0; i < allStickers.size(); i++) {
            try {
                if (CommonUtils.getDirectoryFiles(allStickers.get(i).getStickerDirectoryName(), activity).size() > 0) {
                    CollageUtils.stickerList.add(allStickers.get(i));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        stickerAdapter = new StickerAdapter(activity, CollageUtils.stickerList);
        stickerRecyclerView.setAdapter(stickerAdapter);
        // Shows the first remaining pack, which needs the filtered list to hold at least one
        // entry.
        loadStickerPack(0);
        imageFilter = new GPUImage(activity);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        topMenu.setVisibility(View.GONE);
        // Pinch zoom on the foreground image, with scale changes reported to ZoomChangeListener.
        photoAttacher = new PhotoViewAttacher(originalImage);
        photoAttacher.setOnScaleChangeListener(new ZoomChangeListener(this));
        imagePath = CollageUtils.selectedImagePath;
        // The loader runs only when a picture path was handed over; without one the image views
        // stay empty.
        if (imagePath != null) {
            new LoadImageTask().execute(new Void[0]);
        }
        colors = CommonUtils.getColorList();
        colorAdapter = new ColorAdapter(activity, colors);
        colorRecyclerView.setAdapter(colorAdapter);
        // Only backgrounds marked as downloaded are listed; reloadBackgrounds uses the same filter
        // later.
        backgrounds.clear();
        ArrayList<Background> allBackgrounds = CommonUtils.getBackgroundList(activity);
        for (int i = 0; i < allBackgrounds.size(); i++) {
            if (allBackgrounds.get(i).isDownload()) {
                backgrounds.add(allBackgrounds.get(i));
            }
        }
        backgroundAdapter = new BackgroundAdapter(activity, backgrounds);
        backgroundRecyclerView.setAdapter(backgroundAdapter);
        gradients = CommonUtils.getAssetFiles(activity, "gradient");
        gradientAdapter = new GradientAdapter(activity, gradients);
        gradientRecyclerView.setAdapter(gradientAdapter);
        backgroundMenuLayout = findViewById(R.id.llbackround);
        downloadMoreLayout = findViewById(R.id.llDownloadMore);
        downloadMoreLayout.setOnClickListener(this);
        backLayout = findViewById(R.id.llback1);
        backLayout.setOnClickListener(this);
        ratios.clear();
        ratios = CommonUtils.getRatioList();
        ratioAdapter = new RatioAdapter(activity, ratios);
        ratioRecyclerView.setAdapter(ratioAdapter);
        saveButton.setOnClickListener(new EditorMenuListener(this));
        blurSeekBar.setOnSeekBarChangeListener(this);
        lightnessSeekBar.setOnSeekBarChangeListener(this);
        contrastSeekBar.setOnSeekBarChangeListener(this);
        warmthSeekBar.setOnSeekBarChangeListener(this);
        saturationSeekBar.setOnSeekBarChangeListener(this);
        zoomSeekBar.setOnSeekBarChangeListener(this);
        // Each list reports taps through FontTouchListener to its own listener: one for colors,
        // one for gradients, one for pattern images and one for ratios.
        colorRecyclerView.addOnItemTouchListener(new FontTouchListener(activity, new BackgroundColorListener(this)));
        gradientRecyclerView.addOnItemTouchListener(new FontTouchListener(activity, new GradientBackgroundListener(this)));
        subPatternRecyclerView.addOnItemTouchListener(new FontTouchListener(activity, new ImageBackgroundListener(this)));
        ratioRecyclerView.addOnItemTouchListener(new FontTouchListener(activity, new RatioSelectListener(this)));
        ViewGroup bottomView = findViewById(R.id.tabBottom);
        bottomView.addView(LayoutInflater.from(this).inflate(R.layout.custom_tab_for_footer, bottomView, false));
        // Nine EmptyFragment pages give the tab strip nine tabs. Paging is disabled, so the tabs
        // work as buttons through TabSelectionListener rather than by swiping.
        CustomViewPager bottomPager = findViewById(R.id.viewPagerBottom);
        bottomTabLayout = findViewById(R.id.viewPagerBottomTab);
        bottomPager.setPagingEnabled(false);
        bottomTabLayout.setDividerColors(ContextCompat.getColor(activity, R.color.transparent));
        bottomTabLayout.setCustomTabView(new TabFooterAdapter(this, LayoutInflater.from(bottomTabLayout.getContext())));
        FragmentPagerItems bottomPages = new FragmentPagerItems(activity);
        bottomPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        bottomPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        bottomPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        bottomPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        bottomPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        bottomPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        bottomPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        bottomPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        bottomPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        bottomPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), bottomPages));
        bottomTabLayout.setViewPager(bottomPager);
        bottomTabLayout.setSelected(false);
        // Starts with the strip and tabs 0 and 8 unhighlighted, so no tool looks selected at
        // first.
        bottomTabLayout.getTabAt(0).setSelected(false);
        bottomTabLayout.getTabAt(8).setSelected(false);
        bottomTabLayout.setOnTabClickListener(new TabSelectionListener(this));
        adsDialog = new SpotsDialog(this, "Showing ADS...", R.style.Custom);
        // Static flag on the sticker view class, cleared for each new editor and set by
        // applyTextSticker after text is added.
        StickerView.textAdded = false;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        addTextEditText = findViewById(R.id.addTxtEditText);
        textFullLayout = findViewById(R.id.textFullLayout);
        ViewGroup viewGroup = findViewById(R.id.tabTextSticker);
        // Six TextEditorFragment pages back the text editor's tabs. Paging is off, and the pager
        // opens on page 2, the page that hideTextPanel and applyTextSticker return to.
        viewGroup.addView(LayoutInflater.from(this).inflate(R.layout.viewpager_text_sticker, viewGroup, false));
        textStickerPager = findViewById(R.id.viewPagerTextSticker);
        SmartTabLayout smartTabLayout = findViewById(R.id.viewpagertextsticker);
        smartTabLayout.setDividerColors(ContextCompat.getColor(activity, R.color.divider_color_text));
        textStickerPager.setPagingEnabled(false);
        smartTabLayout.setCustomTabView(new TabViewFactory(this, LayoutInflater.from(smartTabLayout.getContext())));
        FragmentPagerItems textPages = new FragmentPagerItems(activity);
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textStickerPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), textPages));
        smartTabLayout.setViewPager(textStickerPager);
        textStickerPager.setCurrentItem(2, true);
        textStickerPager.addOnPageChangeListener(new EditorPageChangeListener(this));
        stickerView.setOnStickerOperationListener(new StickerCallbackListener(this));
        // The save interstitial is requested at start so it has time to load before saveImage
        // checks isLoaded; ShareLauncher receives its events.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_editor_save_interstitial_ads));
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        requestBuilder.addTestDevice("");
        AdRequest adRequest = requestBuilder.build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new ShareLauncher(this));
        layoutTop = findViewById(R.id.topLayer);
        // Runs GlobalLayoutSizer on each layout pass of the top layer, once views have real sizes.
        layoutTop.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutSizer(this));
        int visibility = CollageUtils.hidden;
        // This must run after topMenu, the seven tool layouts and slideUpAnimation are set
        // up, because it uses all of them.
        setPanelVisibility(visibility, visibility, visibility, visibility, visibility, visibility, visibility);
    }

    /**
     * One handler serves all six seek bars, which are told apart by view id. Color adjustments go
     * to both the foreground and background views so the two stay matched. Blur only records the
     * value here because the blur itself is costly.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.blurSeekbar:
                blurProgress = progress;
                return;
            case R.id.contrastSeekbar:
                ImageFilterUtils.applyContrast(originalImage, progress);
                ImageFilterUtils.applyContrast(backImage, progress);
                return;
            case R.id.lightnessSeekbar:
                ImageFilterUtils.applyLightness(originalImage, (float) progress);
                ImageFilterUtils.applyLightness(backImage, (float) progress);
                return;
            case R.id.saturationSeekbar:
                ImageFilterUtils.applySaturation(originalImage, (float) progress);
                ImageFilterUtils.applySaturation(backImage, (float) progress);
                return;
            case R.id.warmthSeekbar:
                ImageFilterUtils.applyWarmth(originalImage, (float) progress);
                ImageFilterUtils.applyWarmth(backImage, (float) progress);
                return;
            case R.id.zoomSeekbar:
                // Values of 10 or less leave the scale unchanged, so the image cannot shrink to
                // nothing. Otherwise the scale is progress / 100: 150 gives 1.5 and 100 gives 1.0.
                if (progress > 10) {
                    float parseFloat = Float.parseFloat(String.valueOf(progress)) / 100.0f;
                    originalImage.setScaleY(parseFloat);
                    originalImage.setScaleX(parseFloat);
                }
                // The label shows the offset from 100 in half steps, using integer division: 150
                // shows 25, 100 shows 0 and 40 shows -30.
                zoomValueText.setText(String.valueOf((progress - 100) / 2));
                return;
            default:
                return;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Starts the blur when the user lets go of the blur seek bar, so only one blur runs per drag.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.blurSeekbar) {
            int radius = blurProgress;
            Bitmap bitmap = backgroundBitmap;
            percentageText.setText(String.valueOf(radius));
            // A radius of 0 skips blurring: the plain background gets the current filter at once
            // and stands in as the blurred bitmap. Any other radius runs BlurImageTask, which
            // shows the blur dialog while it works.
            if (radius == 0) {
                backImage.setImageBitmap(imageFilter.getBitmapWithFilterApplied(bitmap));
                blurredBitmap = bitmap;
            } else {
                new BlurImageTask(radius, bitmap).execute(new String[0]);
            }
            workingBitmap = bitmap;
        }
    }

    /**
     * Turns the text box into a text sticker. If currentTextSticker is set, it updates that
     * sticker's text, font, color, background, shadow and alpha in place. Otherwise it creates a
     * new TextStickerItem, adds it to stickerView and makes it current. Empty text changes no
     * sticker, but the panel is still closed and the keyboard locked.
     */
    public void applyTextSticker() {
        bottomTabLayout.getTabAt(8).setSelected(false);
        String text = addTextEditText.getText().toString();
        View backgroundView = findViewById(R.id.viewBG);
        // viewBG is given the edit box's measured size, so background snapshots match the text
        // box. It is set back to wrap content once a sticker is applied.
        int measuredWidth = addTextEditText.getMeasuredWidth();
        int measuredHeight = addTextEditText.getMeasuredHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundView.getLayoutParams();
        layoutParams.height = measuredHeight;
        layoutParams.width = measuredWidth;
        backgroundView.setLayoutParams(layoutParams);
        backgroundView.requestLayout();
        if (!addTextEditText.getText().toString().equals("")) {
            // Edit branch: font and text color are read back from the edit box itself, not from
            // the fragment's static style fields.
            if (currentTextSticker != null) {
                currentTextSticker.text = text;
                Typeface typeface = addTextEditText.getTypeface();
                currentTextSticker.textPaint.setTypeface(typeface);
                currentTextSticker.setTextColor(addTextEditText.getCurrentTextColor());
                Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background);
                if (TextEditorFragment.hasBackground) {
                    // bgColorState 0 means a solid box: the stroke_rect drawable is tinted with
                    // bgColor, drawn at its own size and then stretched to the edit box's size.
                    // Any other state treats bgColor as a drawable resource id, which is tiled
                    // across viewBG and captured.
                    if (TextEditorFragment.bgColorState == 0) {
                        Drawable strokeDrawable = activity.getResources().getDrawable(R.drawable.stroke_rect);
                        strokeDrawable.setColorFilter(new LightingColorFilter(TextEditorFragment.bgColor, TextEditorFragment.bgColor));
                        int intrinsicWidth = strokeDrawable.getIntrinsicWidth();
                        // Shapes without a fixed size report -1 here, so the size is raised to 1,
                        // because a bitmap needs positive dimensions.
                        int width = intrinsicWidth <= 0 ? 1 : intrinsicWidth;
                        int intrinsicHeight = strokeDrawable.getIntrinsicHeight();
                        int height = intrinsicHeight <= 0 ? 1 : intrinsicHeight;
                        Bitmap strokeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(strokeBitmap);
                        strokeDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        strokeDrawable.draw(canvas);
                        // Scaling needs measuredWidth and measuredHeight above 0, so the edit box
                        // must already have been laid out.
                        BitmapDrawable scaledDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(strokeBitmap, measuredWidth, measuredHeight, true));
                        drawable = scaledDrawable;
                        // Converts opacity in percent to 0–255 alpha: 50 gives round(127.5) = 128,
                        // and 100 gives 255.
                        scaledDrawable.setAlpha(Math.round((TextEditorFragment.bgOpacity / 100.0f) * 255.0f));
                    } else {
                        Bitmap patternBitmap = BitmapFactory.decodeResource(getResources(), TextEditorFragment.bgColor);
                        BitmapDrawable patternDrawable = new BitmapDrawable(getResources(), patternBitmap);
                        patternDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        backgroundView.setBackgroundDrawable(patternDrawable);
                        Bitmap viewBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(viewBitmap);
                        // Lays the view out at its current bounds and draws it into the new
                        // bitmap, capturing the tiled pattern at the edit box's size.
                        backgroundView.layout(backgroundView.getLeft(), backgroundView.getTop(), backgroundView.getRight(), backgroundView.getBottom());
                        backgroundView.draw(canvas);
                        BitmapDrawable viewDrawable = new BitmapDrawable(getResources(), viewBitmap);
                        viewDrawable.setAlpha(Math.round((TextEditorFragment.bgOpacity / 100.0f) * 255.0f));
                        drawable = viewDrawable;
                    }
                }
                currentTextSticker.setDrawable(drawable);
                currentTextSticker.setShadowLayer(TextEditorFragment.shadowRadius, TextEditorFragment.shadowDx, TextEditorFragment.shadowDy, TextEditorFragment.shadowColor);
                currentTextSticker.textPaint.setAlpha(addTextEditText.getPaint().getAlpha());
                currentTextSticker.refreshText();
            } else {
                // New-sticker branch: the same background steps as above, with the alpha applied
                // once after either case.
                Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.transparent_background);
                if (TextEditorFragment.hasBackground) {
                    BitmapDrawable backgroundDrawable;
                    if (TextEditorFragment.bgColorState == 0) {
                        Drawable strokeDrawable = activity.getResources().getDrawable(R.drawable.stroke_rect);
                        strokeDrawable.setColorFilter(new LightingColorFilter(TextEditorFragment.bgColor, TextEditorFragment.bgColor));
                        int intrinsicWidth = strokeDrawable.getIntrinsicWidth();
                        int width = intrinsicWidth <= 0 ? 1 : intrinsicWidth;
                        int intrinsicHeight = strokeDrawable.getIntrinsicHeight();
                        int height = intrinsicHeight <= 0 ? 1 : intrinsicHeight;
                        Bitmap strokeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(strokeBitmap);
                        strokeDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        strokeDrawable.draw(canvas);
                        backgroundDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(strokeBitmap, measuredWidth, measuredHeight, true));
                        drawable = backgroundDrawable;
                    } else {
                        Bitmap patternBitmap = BitmapFactory.decodeResource(getResources(), TextEditorFragment.bgColor);
                        BitmapDrawable patternDrawable = new BitmapDrawable(getResources(), patternBitmap);
                        patternDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        backgroundView.setBackgroundDrawable(patternDrawable);
                        Bitmap viewBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(viewBitmap);
                        backgroundView.layout(backgroundView.getLeft(), backgroundView.getTop(), backgroundView.getRight(), backgroundView.getBottom());
                        backgroundView.draw(canvas);
                        backgroundDrawable = new BitmapDrawable(getResources(), viewBitmap);
                        drawable = backgroundDrawable;
                    }
                    backgroundDrawable.setAlpha(Math.round((TextEditorFragment.bgOpacity / 100.0f) * 255.0f));
                }
                // The sticker is created with its text and background, added to the canvas and
                // then made current, so later calls edit it for as long as currentTextSticker
                // stays set.
                newTextSticker = new TextStickerItem(getApplicationContext());
                newTextSticker.setDrawable(drawable);
                newTextSticker.text = text;
                newTextSticker.refreshText();
                stickerView.addSticker(newTextSticker);
                currentTextSticker = newTextSticker;
                // A null fontTypeface keeps the sticker's default font.
                Typeface typeface = TextEditorFragment.fontTypeface;
                if (typeface != null) {
                    currentTextSticker.textPaint.setTypeface(typeface);
                }
                currentTextSticker.setShadowLayer(TextEditorFragment.shadowRadius, TextEditorFragment.shadowDx, TextEditorFragment.shadowDy, TextEditorFragment.shadowColor);
                // Text color is copied only when textColorState is 0; any other state leaves the
                // sticker's own color.
                if (TextEditorFragment.textColorState == 0) {
                    currentTextSticker.setTextColor(TextEditorFragment.textColor);
                }
                // Text alpha comes from textOpacity in percent: 40 gives round(102.0) = 102.
                currentTextSticker.textPaint.setAlpha(Math.round((TextEditorFragment.textOpacity / 100.0f) * 255.0f));
            }
            stickerView.invalidate();
            StickerView.textAdded = true;
            // viewBG goes back to wrap content once its measured size has been used.
            backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            backgroundView.requestLayout();
        }
        // Closing runs whether or not a sticker changed: the panel is hidden, the edit box locked
        // and the pager sent back to page 2.
        if (textFullLayout.getVisibility() == View.VISIBLE) {
            textFullLayout.setVisibility(View.GONE);
            TextEditorFragment.lockEditText(inputMethodManager, addTextEditText);
            textStickerPager.setCurrentItem(2);
        }
    }

    /**
     * Does nothing unless the ad exists and has loaded. Otherwise it shows the non-cancelable ads
     * dialog and posts CleanupTask on the main thread to run 1000 ms later.
     */
    public void showInterstitialAd() {
        InterstitialAd ad = interstitialAd;
        if (ad != null && ad.isLoaded()) {
            adsDialog.setCancelable(false);
            adsDialog.setCanceledOnTouchOutside(false);
            adsDialog.show();
            new Handler().postDelayed(new CleanupTask(this), 1000);
        }
    }

    /**
     * Mirrors the displayed image and workingBitmap separately, so both keep the same orientation.
     * The displayed drawable's current state must be a BitmapDrawable, or the cast throws; a
     * drawable with no bitmap makes the view show nothing.
     */
    public void flipImageHorizontal() {
        Drawable drawable = originalImage.getDrawable();
        originalImage.setImageBitmap(flipDrawableHorizontal((BitmapDrawable) drawable.getCurrent()));
        workingBitmap = flipBitmapHorizontal(workingBitmap);
    }

    /**
     * Highlights only the flip-horizontal tool and hides the zoom controls, which zoomBtn shows
     * again.
     */
    public void BtnFlipHClick(View view) {
        setToolColors(CollageUtils.normalColor, CollageUtils.normalColor, CollageUtils.selectedColor, CollageUtils.normalColor, CollageUtils.normalColor);
        flipImageHorizontal();
        zoomValueText.setVisibility(View.GONE);
        zoomSeekBar.setVisibility(View.GONE);
    }

    public void BtnFlipVClick(View view) {
        setToolColors(CollageUtils.normalColor, CollageUtils.normalColor, CollageUtils.normalColor, CollageUtils.selectedColor, CollageUtils.normalColor);
        flipImageVertical();
        zoomValueText.setVisibility(View.GONE);
        zoomSeekBar.setVisibility(View.GONE);
    }

    /**
     * Rotates the view, not the bitmap, by 10 degrees from its current angle. The int cast drops
     * any fraction, so 25.5 becomes 25 and then 15.
     */
    public void BtnRotateLClick(View view) {
        setToolColors(CollageUtils.selectedColor, CollageUtils.normalColor, CollageUtils.normalColor, CollageUtils.normalColor, CollageUtils.normalColor);
        setImageRotation(((int) originalImage.getRotation()) - 10);
        zoomValueText.setVisibility(View.GONE);
        zoomSeekBar.setVisibility(View.GONE);
    }

    /**
     * Like rotate left but adds 10 degrees; 350 becomes 360, with no wrap to 0.
     */
    public void BtnRotateRClick(View view) {
        setToolColors(CollageUtils.normalColor, CollageUtils.selectedColor, CollageUtils.normalColor, CollageUtils.normalColor, CollageUtils.normalColor);
        setImageRotation(((int) originalImage.getRotation()) + 10);
        zoomValueText.setVisibility(View.GONE);
        zoomSeekBar.setVisibility(View.GONE);
    }

    /**
     * Vertical counterpart of flipImageHorizontal, with the same BitmapDrawable requirement on the
     * displayed drawable.
     */
    public void flipImageVertical() {
        Drawable drawable = originalImage.getDrawable();
        originalImage.setImageBitmap(flipDrawableVertical((BitmapDrawable) drawable.getCurrent()));
        workingBitmap = flipBitmapVertical(workingBitmap);
    }

    /**
     * Opens picture selection for one image. The result comes back as request code 259, which
     * reads the chosen path from CollageUtils.selectedImagePath and rebuilds the blurred
     * background.
     */
    public void ChangeBgPhoto(View view) {
        Intent intent = new Intent(activity, ImageSelectionActivity.class);
        intent.putExtra("noOfImage", "1");
        intent.putExtra("editorcall", "editorcall");
        startActivityForResult(intent, 259);
    }

    /**
     * Rebuilds the background list with the same downloaded-only filter as onCreate and replaces
     * the adapter; request code 8 calls it.
     */
    public void reloadBackgrounds() {
        backgrounds.clear();
        ArrayList<Background> allBackgrounds = CommonUtils.getBackgroundList(activity);
        for (int i = 0; i < allBackgrounds.size(); i++) {
            if (allBackgrounds.get(i).isDownload()) {
                backgrounds.add(allBackgrounds.get(i));
            }
        }
        backgroundAdapter = new BackgroundAdapter(activity, backgrounds);
        backgroundRecyclerView.setAdapter(backgroundAdapter);
    }

    /**
     * Closes the text panel. The keyboard is locked only when page 1 is showing, and the pager
     * then returns to page 2.
     */
    public void hideTextPanel() {
        if (textStickerPager.getCurrentItem() == 1) {
            TextEditorFragment.lockEditText(inputMethodManager, addTextEditText);
        }
        textFullLayout.setVisibility(View.GONE);
        textStickerPager.setCurrentItem(2, true);
    }

    /**
     * Records the ratio in selectedRatio so request code 4 can apply it again. Only the frame's
     * dimension ratio changes: clone copies every current constraint and applyTo writes them all
     * back. Window flag 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
     */
    public void ImageRatio16_9(View view) {
        selectedRatio = "16:9";
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.getWindow().setFlags(1024, 1024);
        progressDialog.setMessage("Please wait...");
        // The progress dialog cannot be cancelled. LayoutResizeDismissTaskB closes it 1000 ms later,
        // after the new frame ratio is laid out. The other ratio methods follow the same steps.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parentConstraint);
        constraintSet.setDimensionRatio(mainFrameLayout.getId(), "16:9");
        constraintSet.applyTo(parentConstraint);
        new Handler().postDelayed(new LayoutResizeDismissTaskB(this, progressDialog), 1000);
    }

    /**
     * Square frame; the dialog is passed to LayoutResizeDismissTaskC.
     */
    public void ImageRatio1_1(View view) {
        selectedRatio = "1:1";
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.getWindow().setFlags(1024, 1024);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parentConstraint);
        constraintSet.setDimensionRatio(mainFrameLayout.getId(), "1:1");
        constraintSet.applyTo(parentConstraint);
        new Handler().postDelayed(new LayoutResizeDismissTaskC(this, progressDialog), 1000);
    }

    /**
     * Portrait 3:4 frame; the dialog is passed to LayoutResizeDismissTaskD.
     */
    public void ImageRatio3_4(View view) {
        selectedRatio = "3:4";
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.getWindow().setFlags(1024, 1024);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parentConstraint);
        constraintSet.setDimensionRatio(mainFrameLayout.getId(), "3:4");
        constraintSet.applyTo(parentConstraint);
        new Handler().postDelayed(new LayoutResizeDismissTaskD(this, progressDialog), 1000);
    }

    /**
     * Landscape 4:3 frame; the dialog is passed to LayoutResizeDismissTaskE.
     */
    public void ImageRatio4_3(View view) {
        selectedRatio = "4:3";
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.getWindow().setFlags(1024, 1024);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parentConstraint);
        constraintSet.setDimensionRatio(mainFrameLayout.getId(), "4:3");
        constraintSet.applyTo(parentConstraint);
        new Handler().postDelayed(new LayoutResizeDismissTaskE(this, progressDialog), 1000);
    }

    /**
     * Portrait 4:5 frame; the dialog is passed to LayoutResizeDismissTaskF.
     */
    public void ImageRatio4_5(View view) {
        selectedRatio = "4:5";
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.getWindow().setFlags(1024, 1024);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parentConstraint);
        constraintSet.setDimensionRatio(mainFrameLayout.getId(), "4:5");
        constraintSet.applyTo(parentConstraint);
        new Handler().postDelayed(new LayoutResizeDismissTaskF(this, progressDialog), 1000);
    }

    /**
     * Landscape 5:4 frame; the dialog is passed to LayoutResizeDismissTaskG.
     */
    public void ImageRatio5_4(View view) {
        selectedRatio = "5:4";
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.getWindow().setFlags(1024, 1024);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parentConstraint);
        constraintSet.setDimensionRatio(mainFrameLayout.getId(), "5:4");
        constraintSet.applyTo(parentConstraint);
        new Handler().postDelayed(new LayoutResizeDismissTaskG(this, progressDialog), 1000);
    }

    /**
     * Tall 9:16 frame; the dialog is passed to LayoutResizeDismissTaskH.
     */
    public void ImageRatio9_16(View view) {
        selectedRatio = "9:16";
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.getWindow().setFlags(1024, 1024);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(parentConstraint);
        constraintSet.setDimensionRatio(mainFrameLayout.getId(), "9:16");
        constraintSet.applyTo(parentConstraint);
        new Handler().postDelayed(new LayoutResizeDismissTaskH(this, progressDialog), 1000);
    }

    /**
     * Returns a new bitmap mirrored left to right. The x scale of -1 flips it, and createBitmap
     * places the result at the same size. Filtering is off because a mirror maps pixels one to
     * one. The bitmap must not be null.
     */
    public Bitmap flipBitmapHorizontal(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Same mirror applied to a drawable's bitmap; returns null when the drawable holds none.
     */
    public Bitmap flipDrawableHorizontal(BitmapDrawable bitmapDrawable) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Arguments are color resource ids, resolved through ContextCompat and used for both icon tint
     * and label. Callers pass selectedColor for the active tool and normalColor for the other
     * four.
     */
    public void setToolColors(int rotateLeftColor, int rotateRightColor, int flipHorizontalColor, int flipVerticalColor, int zoomColor) {
        rotateLeftImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), rotateLeftColor));
        rotateLeftText.setTextColor(ContextCompat.getColor(getApplicationContext(), rotateLeftColor));
        rotateRightImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), rotateRightColor));
        rotateRightText.setTextColor(ContextCompat.getColor(getApplicationContext(), rotateRightColor));
        flipHorizontalImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), flipHorizontalColor));
        flipHorizontalText.setTextColor(ContextCompat.getColor(getApplicationContext(), flipHorizontalColor));
        flipVerticalImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), flipVerticalColor));
        flipVerticalText.setTextColor(ContextCompat.getColor(getApplicationContext(), flipVerticalColor));
        zoomImage.setColorFilter(ContextCompat.getColor(getApplicationContext(), zoomColor));
        zoomLabelText.setTextColor(ContextCompat.getColor(getApplicationContext(), zoomColor));
    }

    /**
     * Each argument is a View visibility constant for one tool panel, in the order shown. The top
     * menu always slides up and becomes visible, even when every panel is hidden.
     */
    public void setPanelVisibility(int fitVisibility, int blurVisibility, int filterVisibility, int adjustVisibility, int stickerVisibility, int rotateVisibility, int backgroundVisibility) {
        topMenu.startAnimation(slideUpAnimation);
        topMenu.setVisibility(View.VISIBLE);
        layoutFit.setVisibility(fitVisibility);
        layoutBlur.setVisibility(blurVisibility);
        layoutFilter.setVisibility(filterVisibility);
        layoutAdjust.setVisibility(adjustVisibility);
        layoutSticker.setVisibility(stickerVisibility);
        layoutRotate.setVisibility(rotateVisibility);
        layoutBackground.setVisibility(backgroundVisibility);
    }

    /**
     * Filters always start from originalBitmap, so choosing filter 3 after filter 2 shows only
     * filter 3. The background is refiltered only while blurStatusText reads "On": from the last
     * blur when there is one, and from the plain background otherwise.
     */
    @Override
    public void onFilterSelected(int position, boolean selected) {
        imageFilter.setFilter(AppHelper.getFilter(activity, position));
        originalImage.setImageBitmap(imageFilter.getBitmapWithFilterApplied(originalBitmap));
        if (blurStatusText.getText().equals("On")) {
            Bitmap bitmap = blurredBitmap;
            if (bitmap != null) {
                backImage.setImageBitmap(imageFilter.getBitmapWithFilterApplied(bitmap));
            } else {
                backImage.setImageBitmap(imageFilter.getBitmapWithFilterApplied(backgroundBitmap));
            }
        }
    }

    /**
     * Mirrors top to bottom with a y scale of -1; the bitmap must not be null.
     */
    public Bitmap flipBitmapVertical(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Vertical mirror of a drawable's bitmap; returns null when the drawable holds none.
     */
    public Bitmap flipDrawableVertical(BitmapDrawable bitmapDrawable) {
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Position 0 opens the color row and position 1 the gradient row, both over the hidden main
     * menu. Any other position is stored as an index into backgrounds, and its pattern files are
     * loaded off the main thread.
     */
    @Override
    public void onBackgroundSelected(int index) {
        if (index == 0) {
            subPatternLayout.setVisibility(View.VISIBLE);
            colorBackgroundLayout.startAnimation(slideUpAnimation);
            colorBackgroundLayout.setVisibility(View.VISIBLE);
            backgroundMenuLayout.startAnimation(slideDownAnimation);
            backgroundMenuLayout.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            subPatternLayout.setVisibility(View.VISIBLE);
            gradientBackgroundLayout.startAnimation(slideUpAnimation);
            gradientBackgroundLayout.setVisibility(View.VISIBLE);
            colorBackgroundLayout.startAnimation(slideDownAnimation);
            colorBackgroundLayout.setVisibility(View.GONE);
            backgroundMenuLayout.setVisibility(View.INVISIBLE);
            backgroundMenuLayout.startAnimation(slideDownAnimation);
        } else {
            backgroundMenuLayout.setVisibility(View.GONE);
            subPatternLayout.setVisibility(View.VISIBLE);
            subPatternRecyclerView.setVisibility(View.VISIBLE);
            subPatternRecyclerView.startAnimation(slideUpAnimation);
            selectedBackgroundIndex = index;
            new LoadSubPatternTask().execute(new Void[0]);
        }
    }

    /**
     * Sets the view's rotation in degrees; the bitmaps are not changed.
     */
    public void setImageRotation(int rotation) {
        originalImage.setRotation((float) rotation);
    }

    /**
     * Any result other than RESULT_OK only clears tab 4's highlight and returns before super is
     * called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            bottomTabLayout.getTabAt(4).setSelected(false);
            return;
        }
        switch (requestCode) {
            // savedBitmap is static and is set outside this method. The frame is constrained again
            // to selectedRatio, and the dialog is dismissed by LayoutResizeDismissTaskI after 1000
            // ms.
            case 4:
                if (savedBitmap != null) {
                    bottomTabLayout.getTabAt(4).setSelected(false);
                    originalBitmap = savedBitmap;
                    originalImage.setImageBitmap(originalBitmap);
                    photoAttacher.update();
                    ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.getWindow().setFlags(1024, 1024);
                    progressDialog.setMessage("Please wait...");
                    // Unlike the ratio buttons, this dialog is left cancelable.
                    progressDialog.show();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(parentConstraint);
                    constraintSet.setDimensionRatio(mainFrameLayout.getId(), selectedRatio);
                    constraintSet.applyTo(parentConstraint);
                    new Handler().postDelayed(new LayoutResizeDismissTaskI(this, progressDialog), 1000);
                }
                break;
            // Request code 8: the background list may have changed, so it is rebuilt.
            case 8:
                reloadBackgrounds();
                break;
            // Request code 9 rebuilds the pack list with the same filter as onCreate, sets a new
            // adapter and shows the first pack.
            case 9:
                CollageUtils.stickerList.clear();
                ArrayList<StickerData> allStickers = CommonUtils.getStickerList();
                for (int i = 0; i < allStickers.size(); i++) {
                    try {
                        if (CommonUtils.getDirectoryFiles(allStickers.get(i).getStickerDirectoryName(), activity).size() > 0) {
                            CollageUtils.stickerList.add(allStickers.get(i));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                stickerAdapter = new StickerAdapter(activity, CollageUtils.stickerList);
                stickerRecyclerView.setAdapter(stickerAdapter);
                loadStickerPack(0);
                break;
            // The chosen picture becomes the new background: it is compressed, blurred with radius
            // 10 and shown. If compression throws, the error is logged and the old background
            // stays.
            case 259:
                try {
                    backgroundBitmap = new Compressor(this).compressToBitmap(new File(CollageUtils.selectedImagePath));
                    blurredBitmap = CommonUtils.fastBlur(backgroundBitmap, 1.0f, 10);
                    backImage.setImageBitmap(blurredBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Handles the two background-panel buttons registered in onCreate. Download-more opens pattern
     * selection as request code 8, and back closes whichever sub-row is open.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llDownloadMore:
                startActivityForResult(new Intent(activity, ActivityPatternImageSelection.class), 8);
                return;
            case R.id.llback1:
                // Rows are checked in the order colors, patterns, gradients, and only the first
                // visible one is closed. If none is open, nothing happens and the main menu is
                // left alone.
                if (colorBackgroundLayout.getVisibility() == View.VISIBLE) {
                    subPatternLayout.setVisibility(View.GONE);
                    colorBackgroundLayout.startAnimation(slideDownAnimation);
                    colorBackgroundLayout.setVisibility(View.GONE);
                } else if (subPatternRecyclerView.getVisibility() == View.VISIBLE) {
                    subPatternLayout.setVisibility(View.GONE);
                    subPatternRecyclerView.startAnimation(slideDownAnimation);
                    subPatternRecyclerView.setVisibility(View.GONE);
                } else if (gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                    subPatternLayout.setVisibility(View.GONE);
                    gradientBackgroundLayout.startAnimation(slideDownAnimation);
                    gradientBackgroundLayout.setVisibility(View.GONE);
                } else {
                    return;
                }
                // After a row closes, the main background menu slides back in.
                backgroundMenuLayout.startAnimation(slideUpAnimation);
                backgroundMenuLayout.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    /**
     * Only defers to the superclass; nothing is released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the toolbar Up arrow is handled. It goes through onBackPressed, so it closes panels the
     * same way the back key does; other items return false for default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }

    /**
     * Locks the edit box when leaving with the text panel on page 0. onResume unlocks it in the
     * same state, so the keyboard matches the page on return.
     */
    @Override
    public void onPause() {
        if (textFullLayout.getVisibility() == View.VISIBLE && textStickerPager.getCurrentItem() == 0) {
            TextEditorFragment.lockEditText(inputMethodManager, addTextEditText);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (textFullLayout.getVisibility() == View.VISIBLE && textStickerPager.getCurrentItem() == 0) {
            TextEditorFragment.unlockEditText(inputMethodManager, addTextEditText);
        }
    }

    /**
     * Only slides the top tool menu away; nothing is saved here.
     */
    public void saveLayout(View view) {
        topMenu.startAnimation(slideDownAnimation);
        topMenu.setVisibility(View.GONE);
    }

    /**
     * Snapshots mainLayout, scales it and writes it to a file. It then shows the interstitial ad
     * if one is ready, or opens the share screen with the saved path. Any exception, including one
     * from a null drawing cache, lands in the outer catch.
     */
    public void saveImage() {
        try {
            // Stickers are locked during the capture and unlocked afterwards, on both success and
            // failure.
            if (!stickerView.isLocked()) {
                stickerView.setLocked(true);
            }
            mainLayout.setDrawingCacheEnabled(true);
            Bitmap drawingCache = mainLayout.getDrawingCache();
            float aspectRatio = ((float) drawingCache.getWidth()) / drawingCache.getHeight();
            int width = drawingCache.getWidth();
            // Captures narrower than 1000 px are rescaled so their longer side is 1000 px
            int targetWidth = 1000;
            int targetHeight;
            // Examples: 1080x1080 keeps its size; 720x960 has aspect 0.75 and becomes 750x1000;
            // 800x600 has aspect 1.333 and becomes 1000x750.
            if (width >= 1000) {
                targetWidth = drawingCache.getWidth();
                targetHeight = drawingCache.getHeight();
            } else if (drawingCache.getWidth() < drawingCache.getHeight()) {
                targetWidth = Math.round(1000 * aspectRatio);
                targetHeight = 1000;
            } else {
                targetHeight = Math.round(1000 / aspectRatio);
            }
            Matrix matrix = new Matrix();
            // Scale factors from the capture to the target size, such as 750/720 and 1000/960;
            // createBitmap with filtering on smooths the result.
            matrix.postScale(((float) targetWidth) / drawingCache.getWidth(), ((float) targetHeight) / drawingCache.getHeight());
            Bitmap createBitmap = Bitmap.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight(), matrix, true);
            savedImagePath = CommonUtils.saveBitmap(activity, createBitmap, getResources().getString(R.string.save_image_name_2));
            // saveBitmap gives null when the file could not be written: a failed save like any other.
            if (savedImagePath == null) {
                throw new IOException("Image not written");
            }
            // Set only once the picture is written, so from here on onBackPressed finishes without
            // the exit prompt, and after a failed save it still asks.
            imageSaved = true;
            // Ad path: the share screen is not opened here; showInterstitialAd shows its dialog
            // and posts CleanupTask.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                showInterstitialAd();
            } else {
                try {
                    // Without a loaded ad, the share screen opens at once with the file path under
                    // the AppShare.storePath key. A failure here is logged, but the save still
                    // counts.
                    Intent intent = new Intent(activity, ShareActivity.class);
                    intent.putExtra(AppShare.storePath, savedImagePath);
                    startActivity(intent);
                    Toast.makeText(activity, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
            }
            if (stickerView.isLocked()) {
                stickerView.setLocked(false);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            // A failed save says so and leaves the stickers free to edit again.
            stickerView.setLocked(false);
            Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Highlights only the zoom tool and shows its seek bar and label, which the rotate and flip
     * buttons hide.
     */
    public void zoomBtn(View view) {
        setToolColors(CollageUtils.normalColor, CollageUtils.normalColor, CollageUtils.normalColor, CollageUtils.normalColor, CollageUtils.selectedColor);
        zoomValueText.setVisibility(View.VISIBLE);
        zoomSeekBar.setVisibility(View.VISIBLE);
    }

    /**
     * Lists the sticker packs in CollageUtils.stickerList. Clicks are passed to
     * StickerPackClickListener with the adapter and position.
     */
    public class StickerAdapter extends RecyclerView.Adapter {
        public final EditorActivity outer = EditorActivity.this;
        /**
         * A position stored as a string. onBindViewHolder parses it on every bind and shows the
         * border only on that row; it starts at the first pack.
         */
        public String selectedIndex = "0";
        /**
         * The list object passed in, not a copy; onCreate and request code 9 pass
         * CollageUtils.stickerList.
         */
        public ArrayList<StickerData> stickers;
        public Context context;

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public RelativeLayout border;

            /**
             * Holds the icon and its selection border from the adapter_sticker layout.
             */
            public StickerViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.sticker_img);
                border = view.findViewById(R.id.border);
            }
        }

        public StickerAdapter(Context context, ArrayList<StickerData> stickers) {
            this.stickers = stickers;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            StickerViewHolder holder = (StickerViewHolder) viewHolder;
            // Glide loads the pack's icon into the row and shows a placeholder while it loads.
            RequestBuilder<Drawable> request = Glide.with(EditorActivity.this).load(Integer.valueOf(stickers.get(position).getStickerIcon()));
            request.apply(RequestOptions.placeholderOf(R.drawable.placeholder));
            request.into(holder.image);
            holder.border.setVisibility(position == Integer.parseInt(selectedIndex) ? View.VISIBLE : View.INVISIBLE);
            // Each bind creates a new click listener that carries this adapter and the position.
            holder.image.setOnClickListener(new StickerPackClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflates adapter_sticker without attaching it to the parent; the RecyclerView
            // attaches it.
            return new StickerViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_sticker, viewGroup, false));
        }
    }

    /**
     * Blurs the given bitmap off the main thread and shows the filtered result on backImage.
     * Android runs onPreExecute, doInBackground and onPostExecute in that order, the first and
     * last on the main thread.
     */
    public class BlurImageTask extends AsyncTask {
        public Bitmap result;
        public int radius;
        public Bitmap source;

        public BlurImageTask(int radius, Bitmap source) {
            this.radius = radius;
            this.source = source;
        }

        @Override
        public Object doInBackground(Object[] objArr) {
            // blurredBitmap is written here on the worker thread, before onPostExecute shows the
            // result.
            result = CommonUtils.fastBlur(source, 1.0f, radius);
            blurredBitmap = result;
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
            // The current filter is applied over the blur so the background matches the
            // foreground's filter.
            backImage.setImageBitmap(imageFilter.getBitmapWithFilterApplied(result));
            backImage.invalidate();
            CollageUtils.dismissDialog(blurDialog);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            blurDialog.setCancelable(false);
            blurDialog.setCanceledOnTouchOutside(false);
            blurDialog.show();
        }
    }

    /**
     * Loads imagePath off the main thread behind the loading dialog, then sizes the frame and
     * shows both views.
     */
    public class LoadImageTask extends AsyncTask {
        public final EditorActivity outer = EditorActivity.this;

        @Override
        public Object doInBackground(Object[] objArr) {
            // A file that cannot be read or decoded leaves the bitmaps unset (null on first load),
            // and onPostExecute closes the editor.
            try {
                Compressor compressor = new Compressor(activity);
                compressor.setCompressFormat(Bitmap.CompressFormat.JPEG);
                backgroundBitmap = compressor.compressToBitmap(new File(imagePath));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // The compressed picture becomes the untouched original. The background is a separate
            // bitmap derived from it, and that bitmap also starts the working copy.
            originalBitmap = backgroundBitmap;
            backgroundBitmap = CommonUtils.getBackgroundBitmap(originalBitmap);
            workingBitmap = backgroundBitmap;
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute((Void) obj);
            if (originalBitmap == null) {
                Toast.makeText(activity, "Can't open this picture", Toast.LENGTH_SHORT).show();
                CollageUtils.dismissDialog(loadingDialog);
                finish();
                return;
            }
            // A newly loaded picture always starts in a square frame; ResizeRunnable runs 2000 ms
            // after the constraint change.
            selectedRatio = "1:1";
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(parentConstraint);
            constraintSet.setDimensionRatio(mainFrameLayout.getId(), "1:1");
            constraintSet.applyTo(parentConstraint);
            new Handler().postDelayed(new ResizeRunnable(this), 2000);
            backImage.setImageBitmap(backgroundBitmap);
            originalImage.setImageBitmap(originalBitmap);
            // The attacher fits the picture to the view only when told that the picture changed.
            photoAttacher.update();
            // A timer of 2000 ms with a 2000 ms tick, so it finishes after about two seconds. On
            // success, this method does not dismiss loadingDialog itself.
            new BlurCountDownTimer(this, 2000, 2000).start();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Lists the pattern images for the background at selectedBackgroundIndex and hands their paths
     * to a new PatternAdapter.
     */
    public class LoadSubPatternTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] objArr) {
            // Names are rebuilt on each run; paths were already cleared in onPreExecute on the
            // main thread.
            subPatternNames.clear();
            try {
                // If listing throws, subPatternPaths stays the list cleared in onPreExecute, and
                // the adapter shows nothing.
                subPatternPaths = CommonUtils.getPatternFiles(backgrounds.get(selectedBackgroundIndex).getTitle(), activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // File names are collected only when there are fewer files than the number saved under
            // the preference "b_" plus the title. For example, 10 files against "12" fills the
            // names, while 12 against "12" leaves them empty. The preference must parse as an
            // integer.
            if (subPatternPaths.size() < Integer.parseInt(AppHelper.getPreference(activity, "b_" + backgrounds.get(selectedBackgroundIndex).getTitle()))) {
                for (String path : subPatternPaths) {
                    subPatternNames.add(path.substring(path.lastIndexOf("/") + 1));
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            Void result = (Void) obj;
            // A new adapter is built from the paths list on every run.
            patternAdapter = new PatternAdapter(activity, subPatternPaths);
            subPatternRecyclerView.setAdapter(patternAdapter);
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            subPatternPaths.clear();
            super.onPreExecute();
        }
    }
}
