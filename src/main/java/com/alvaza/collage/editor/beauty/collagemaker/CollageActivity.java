/*
 * Runs a collage editor. It takes photo paths from the launching intent, decodes them in a
 * background task, lists the grid layouts for that photo count and builds the chosen grid. The
 * user can then change spacing, corner radius, cell inset, aspect ratio, background, filters,
 * stickers and text. Most state sits in public fields that separate listener classes read and
 * write; the per-cell view arrays are rebuilt with each grid, while collageBitmaps keeps the
 * source pictures. Other screens report back through onActivityResult by request code, and saving
 * renders the capture area to a bitmap, writes it and opens the share screen.
 */
package com.alvaza.collage.editor.beauty.collagemaker;

import android.support.v4.view.PagerAdapter;
import app.helper.AppHelper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.collage.adapter.BackgroundAdapter;
import app.collage.adapter.CollageAdapter;
import app.collage.adapter.ColorAdapter;
import app.collage.adapter.FilterAdapter;
import app.collage.adapter.GradientAdapter;
import app.collage.adapter.PatternAdapter;
import app.collage.adapter.RatioAdapter;
import app.editor.textstyle.EmptyFragment;
import app.editor.textstyle.TextEditorFragment;
import app.collage.listeners.StickerPackClickListener;
import app.collage.listeners.FlipVerticalClickListener;
import app.collage.listeners.CollageColorListener;
import app.collage.listeners.CollageGradientListener;
import app.collage.listeners.CollageImageBackgroundListener;
import app.collage.listeners.CollageItemListener;
import app.collage.listeners.CollageSaveListener;
import app.collage.listeners.CropImageClickListener;
import app.collage.listeners.DismissAndRunClickListener;
import app.collage.listeners.DismissDialogClickListener;
import app.collage.listeners.EditorPageChangeListener;
import app.collage.listeners.FinishDialogClickListener;
import app.collage.listeners.FooterTabProvider;
import app.collage.listeners.ReplaceImageClickListener;
import app.collage.listeners.ImageDragListener;
import app.collage.listeners.ImageDragStartListener;
import app.collage.listeners.RefreshRunnable;
import app.collage.listeners.RotateImageClickListener;
import app.collage.listeners.ShareActionCallback;
import app.collage.listeners.SlideDownClickListener;
import app.collage.listeners.StickerSelectionListener;
import app.collage.listeners.TabSelectedListener;
import app.collage.listeners.TextTabProvider;
import app.collage.listeners.TogglePanelClickListener;
import app.collage.listeners.FlipHorizontalClickListener;
import app.collage.gridpager.TopicPagerAdapter;
import app.collage.util.CollageUtils;
import app.collage.editor.utils.FontTouchListener;
import app.util.CommonUtils;
import app.share.AppShare;
import app.sticker.TextStickerItem;

import com.google.android.gms.ads.InterstitialAd;

import com.MineBex.mylib.collage.PorterShapeImageView;
import com.MineBex.mylib.stickerview.StickerView;
import com.MineBex.mylib.util.CustomViewPager;
import com.MineBex.mylib.util.RoundedCornerLayout;
import com.MineBex.mylib.widget.CustomTextView;
import com.alvaza.collage.editor.beauty.Model_Classes.Background;
import com.alvaza.collage.editor.beauty.Model_Classes.Collage;
import com.alvaza.collage.editor.beauty.Model_Classes.Filter;
import com.alvaza.collage.editor.beauty.Model_Classes.Ratio;
import com.alvaza.collage.editor.beauty.Model_Classes.StickerData;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.ShareActivity;
import com.alvaza.collage.editor.beauty.StickerDownloadActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.errors.report.ErrorLogger;
import com.google.android.gms.ads.AdRequest;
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

/**
 * Acts as its own click, touch and seek bar listener and as the selection callback for the layout,
 * filter and background adapters, so onClick and onProgressChanged tell sources apart by view id.
 * The grid and every per-cell view array exist only after LoadCollageLayoutsTask finishes, so code
 * that reaches collageImages, collageCorners or collageBitmaps earlier finds them null.
 */
public class CollageActivity extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener,SeekBar.OnSeekBarChangeListener,CollageAdapter.CollageSelectListener,FilterAdapter.FilterSelectListener,BackgroundAdapter.BackgroundSelectListener {
    /**
     * Static, so code without an activity reference can reach the sticker canvas. It holds
     * whatever view the latest onCreate found, and saveCollage locks it while capturing.
     */
    public static StickerView stickerView;
    /**
     * Read only by onActivityResult for request code 4: when not null it becomes the selected
     * cell's picture and stored bitmap. This class only reads it.
     */
    public static Bitmap pendingBitmap;
    /**
     * The activity itself, passed as the Context to adapters, dialogs, layout managers and
     * intents.
     */
    public Activity activity = this;
    /**
     * Set by saveCollage once the picture is written. Once true, back press finishes the screen
     * instead of asking whether to discard.
     */
    public boolean saved = false;
    public RelativeLayout mainLayout;
    /**
     * The area that saveCollage renders to an image and that applyAspectRatio resizes.
     */
    public LinearLayout captureLayout;
    /**
     * Holds the inflated grid. inflateCollageGrid appends to it, so onCollageSelected empties it
     * first to keep a single grid.
     */
    public LinearLayout mainViewLayout;
    /**
     * The grid's mainFrame view. Its padding is the spacing value and its background the chosen
     * color or pattern. It is null when a grid lacks that id, which the spacing code checks for.
     */
    public LinearLayout mainFrameLayout;

    /**
     * Loaded once in onCreate and reused by every panel that slides in or out.
     */
    public Animation slideUpAnimation;
    public Animation slideDownAnimation;
    /**
     * The very object captureLayout uses as its params: applyAspectRatio changes its width and
     * height in place and then sets it back on the view.
     */
    public LinearLayout.LayoutParams captureLayoutParams;

    /**
     * Panel hidden at start. The back handler hides it and clears all six footer tabs.
     */
    public LinearLayout controlLayer;
    /**
     * Bar holding the buttons that showImageOptions wires to the per-cell listeners each time a
     * cell is tapped.
     */
    public LinearLayout quickLayout;
    /**
     * Blocking dialog shown by LoadCollageLayoutsTask while photos decode, dismissed once the grid
     * is built or the screen closes.
     */
    public SpotsDialog collageDialog;

    /**
     * Layout strip for imageCount photos; onCollageSelected takes a position into the same
     * collages list.
     */
    public RecyclerView collageRecycler;
    public CollageAdapter collageAdapter;
    public LinearLayoutManager collageLayoutManager;

    /**
     * Sticker tool. The recycler lists packs from CollageUtils.stickerList, stickerPager pages
     * through the files of the pack that loadStickerPack picked, and pageIndicator follows those
     * pages.
     */
    public RecyclerView stickersRecycler;
    public StickerAdapter stickerAdapter;
    public LinearLayoutManager stickerLayoutManager;
    public ViewPager stickerPager;
    public CircleIndicator pageIndicator;
    public TopicPagerAdapter stickerPagerAdapter;
    /**
     * Directory of the pack last chosen and the files listed from it. loadStickerPack sets both;
     * stickerFiles starts empty, so an early listing failure leaves the pager without an adapter.
     */
    public String stickerDirectoryName;
    public ArrayList<String> stickerFiles = new ArrayList<>();

    /**
     * Filter strip; onFilterSelected applies a filter by position to the selected cell only.
     */
    public RecyclerView filterRecycler;
    public FilterAdapter filterAdapter;
    public LinearLayoutManager filterLayoutManager;

    /**
     * Color, gradient and ratio strips. Their taps reach CollageColorListener,
     * CollageGradientListener and CollageItemListener through the item-touch listeners added in
     * onCreate.
     */
    public RecyclerView colorRecycler;
    public ColorAdapter colorAdapter;
    public LinearLayoutManager colorLayoutManager;

    public RecyclerView ratioRecycler;
    public RatioAdapter ratioAdapter;
    public LinearLayoutManager ratioLayoutManager;

    public RecyclerView gradientRecycler;
    public GradientAdapter gradientAdapter;
    public LinearLayoutManager gradientLayoutManager;

    /**
     * Background sets. Only entries marked as downloaded are listed, and onBackgroundSelected
     * handles a pick by position.
     */
    public RecyclerView backgroundRecycler;
    public BackgroundAdapter backgroundAdapter;
    public LinearLayoutManager backgroundLayoutManager;

    /**
     * Files of one pattern set, filled by LoadSubPatternTask once a set past the first two
     * positions is chosen. Taps reach CollageImageBackgroundListener.
     */
    public RecyclerView subPatternRecycler;
    public PatternAdapter subPatternAdapter;
    public LinearLayoutManager subPatternLayoutManager;

    /**
     * Adjust tool. The three icons choose which of the three seek bars shows, setAdjustmentTabs
     * tints the chosen icon, and onProgressChanged applies each bar's value.
     */
    public LinearLayout adjustLayout;
    public ImageView spacingIcon, radiusIcon, paddingIcon;
    public CustomTextView paddingLabel, spacingLabel;

    public SeekBar spacingSeekBar, radiusSeekBar, paddingSeekBar;
    /**
     * Background tool layers. backgroundLayout lists the sets; colorBackgroundLayout,
     * gradientBackgroundLayout and subPatternLayout hold the pickers; backLayout steps from a
     * picker back to the list.
     */
    public LinearLayout backgroundLayout, backLayout;
    public LinearLayout colorBackgroundLayout, gradientBackgroundLayout;
    /**
     * Opens the pattern selection screen with request code 8. downloadMoreStickerLayout below
     * opens the sticker download screen with request code 9.
     */
    public LinearLayout downloadMoreLayout;
    public LinearLayout subPatternLayout;
    public LinearLayout stickerLayout;
    public LinearLayout downloadMoreStickerLayout;

    /**
     * Container of the whole background tool. It is hidden at start and closed by the back
     * handler.
     */
    public RelativeLayout backgroundsLayout;
    /**
     * Per-cell wrappers (frameN) that draw the rounded corners. In type 1 grids their margins also
     * set the cell inset.
     */
    public RoundedCornerLayout[] collageCorners;
    /**
     * Per-cell image views (image_addN). Each is tagged with its photo path and shows the possibly
     * filtered picture.
     */
    public PorterShapeImageView[] collageImages;
    /**
     * Unfiltered source bitmap per cell, in the same order as selectedImagePaths. Flips and
     * replacements are written here but filters are not, so a rebuilt grid or a new filter starts
     * from this copy.
     */
    public ArrayList<Bitmap> collageBitmaps;

    public ProgressDialog progressDialog;
    /**
     * Text entry read by updateTextSticker. Its measured size sets the size of the text
     * background.
     */
    public EditText textEditText;
    public InputMethodManager inputMethodManager;
    /**
     * Full text panel. When visible, the back key and updateTextSticker close it.
     */
    public LinearLayout textPanelLayout;
    public Button saveButton;
    /**
     * Pager of six text editor pages with swiping off. Code returns it to page 2 when the panel
     * closes.
     */
    public CustomViewPager textStickerPager;
    /**
     * Cell containers (relN), filled only for grids whose type is not 1. Their padding sets the
     * cell inset.
     */
    public RelativeLayout[] relativeCells;
    /**
     * The grid view most recently inflated by inflateCollageGrid.
     */
    public View gridView;
    /**
     * Margin params of each frameN, kept for type 1 grids so applyPadding can change the margins
     * later.
     */
    public LinearLayout.LayoutParams[] cellLayoutParams;
    /**
     * Background drawable put on mainFrameLayout when the layout changes while backgroundMode is
     * 1.
     */
    public BitmapDrawable patternDrawable;
    /**
     * GPUImage instance made in decodeCollageImages and reused for every filter call.
     */
    public GPUImage filterProcessor;
    /**
     * Number of photos, fixed by the intent list in onCreate. It bounds every per-cell loop. The
     * id tables hold nine entries and layouts are listed for counts 1 to 9, so it must lie in that
     * range.
     */
    public int imageCount;
    /**
     * Corner radius from the radius bar, 10 at start. It is reapplied to every cell whenever a
     * grid is built.
     */
    public int cornerRadius = 10;
    /**
     * screenWidth is the display width in pixels and sizes the capture area. collageLayoutId and
     * layoutType come from the Collage entry in use.
     */
    public int screenWidth, collageLayoutId, layoutType;
    /**
     * Text sticker most recently created by updateTextSticker; it also becomes currentTextSticker.
     */
    public TextStickerItem newTextSticker;
    /**
     * Cell inset in pixels from the padding bar, 6 at start. applyPadding stores each new value
     * here, so a rebuilt grid keeps it.
     */
    public int framePadding = 6;
    /**
     * Photo path per cell, replaced in onCreate by the intent's list. Entries double as image view
     * tags, and a replacement photo overwrites its slot.
     */
    public ArrayList<String> selectedImagePaths = new ArrayList<String>();
    public ArrayList<Collage> collages = new ArrayList<>();
    public ArrayList<Filter> filters = new ArrayList<>();
    public AssetManager assetManager;
    /**
     * Id tables for at most nine cells: entry i names cell i's frame, container and image view in
     * every grid layout.
     */
    public int[] frameIds = {R.id.frame1, R.id.frame2, R.id.frame3, R.id.frame4, R.id.frame5, R.id.frame6, R.id.frame7, R.id.frame8, R.id.frame9};
    public int[] relativeIds = {R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4, R.id.rel5, R.id.rel6, R.id.rel7, R.id.rel8, R.id.rel9};
    public int[] imageAddIds = {R.id.image_add1, R.id.image_add2, R.id.image_add3, R.id.image_add4, R.id.image_add5, R.id.image_add6, R.id.image_add7, R.id.image_add8, R.id.image_add9};
    /**
     * Per-cell turn counters. Every cell is set to 0 when a grid is built, and one cell is reset
     * when its picture is replaced.
     */
    public int[] imageTurns;
    /**
     * Cell chosen by showImageOptions; flips, filters and replacements act on this index.
     */
    public int selectedIndex;
    /**
     * Padding of mainFrameLayout from the spacing bar, 6 at start.
     */
    public int frameSpacing = 6;
    /**
     * Inset applied to cells when a grid is first built, before applyPadding replaces it with
     * framePadding.
     */
    public int cellPadding = 6;


    /**
     * Choices for the color and gradient pickers, read from CommonUtils in onCreate.
     */
    public ArrayList<Integer> colors = new ArrayList<>();
    public ArrayList<String> gradients = new ArrayList<>();
    /**
     * thumbPaths and imagePaths are the thumbnail and full-image files of the chosen pattern set,
     * filled by LoadSubPatternTask. Only thumbPaths is given to PatternAdapter here.
     */
    public ArrayList<String> thumbPaths = new ArrayList<>();
    public ArrayList<String> imagePaths = new ArrayList<>();
    public ArrayList<String> subPatternPaths = new ArrayList<>();
    public ArrayList<Background> backgrounds = new ArrayList<>();
    /**
     * Index into backgrounds of the chosen pattern set. It is set before LoadSubPatternTask starts
     * because its background step reads it.
     */
    public int selectedBackgroundIndex;
    /**
     * Becomes 1 once the pattern selection screen returns, which makes onCollageSelected put
     * patternDrawable on the new grid. Any other value uses backgroundColor.
     */
    public int backgroundMode = 0;
    /**
     * Solid background used when backgroundMode is not 1; white at start.
     */
    public int backgroundColor = Color.parseColor("#ffffff");
    public ArrayList<Ratio> ratios = new ArrayList<>();

    /**
     * Dialog shown by showAdThenSave for the second before RefreshRunnable runs.
     */
    public SpotsDialog adsDialog;
    public CustomTextView radiusLabel;
    /**
     * Sticker that updateTextSticker edits. When it is null, the next commit creates a new sticker
     * instead.
     */
    public TextStickerItem currentTextSticker = null;
    public InterstitialAd interstitialAd;
    public SmartTabLayout footerTabLayout;
    /**
     * Path returned by CommonUtils.saveBitmap for the last save, handed to ShareActivity.
     */
    public String savedImagePath = "";

    /**
     * Returns the slot whose stored path equals tag, searching only the first imageCount entries.
     * When nothing matches it returns 0, the same value as a match on the first slot.
     */
    public static int findImageIndex(CollageActivity collageActivity, String tag) {
        for (int i = 0; i < collageActivity.imageCount; i++) {
            if (collageActivity.selectedImagePaths.get(i).equals(tag)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Static forwarders that take the activity as their first argument and add no logic of their
     * own.
     */
    public static void runDecodeCollageImages(CollageActivity collageActivity) {
        collageActivity.decodeCollageImages();
    }

    public static void runLoadStickerPack(CollageActivity collageActivity, int i) {
        collageActivity.loadStickerPack(i);
    }

    public static void setLayerVisibilityOf(CollageActivity collageActivity, int layoutListVisibility, int adjustVisibility, int filterVisibility, int unusedVisibility, int backgroundsVisibility, int ratioVisibility) {
        collageActivity.setLayerVisibility(layoutListVisibility, adjustVisibility, filterVisibility, unusedVisibility, backgroundsVisibility, ratioVisibility);
    }

    public static void runInflateCollageGrid(CollageActivity collageActivity) {
        collageActivity.inflateCollageGrid();
    }

    public static AssetManager assetManagerOf(CollageActivity collageActivity) {
        return collageActivity.assetManager;
    }

    public static void runStartPhotoSelection(CollageActivity collageActivity) {
        collageActivity.startPhotoSelection();
    }

    public static InterstitialAd interstitialAdOf(CollageActivity collageActivity) {
        return collageActivity.interstitialAd;
    }

    /**
     * Builds the editor in one pass on the main thread. The grid is not built here:
     * LoadCollageLayoutsTask, started part way through, posts onPostExecute to the main thread,
     * where it cannot run before onCreate returns. Nothing in onCreate may therefore touch
     * collageImages, collageCorners or collageBitmaps.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_collage);
        this.assetManager = getAssets();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ActionBar actionBar = CommonUtils.setupToolbar(this, toolbar, true, true, "");
        // The toolbar shows a back icon and the title text; its up arrow reaches
        // onOptionsItemSelected.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);

        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView textView = (TextView) toolbar.findViewById(R.id.txtToolbarTitle);
        textView.setText("Collage");
        saveButton = (Button) findViewById(R.id.btnSave);
        // screenWidth is in pixels and becomes both sides of the capture area, so the area starts
        // square, the same shape applyAspectRatio gives for r 0.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        Bundle extras = getIntent().getExtras();

        // The intent must carry a string list under selectedImgList. Its size fixes imageCount and
        // thus the cell count for the whole screen.
        selectedImagePaths = extras.getStringArrayList("selectedImgList");
        imageCount = selectedImagePaths.size();

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);

        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        captureLayout = (LinearLayout) findViewById(R.id.captureLayout);
        mainViewLayout = (LinearLayout) findViewById(R.id.mainViewLayout);
        // The sizes are set on the params before the first layout pass, so no setLayoutParams call
        // is needed here.
        captureLayoutParams = (LinearLayout.LayoutParams) captureLayout.getLayoutParams();
        captureLayoutParams.width = screenWidth;
        captureLayoutParams.height = screenWidth;

        stickerView = (StickerView) findViewById(R.id.stickerView);

        controlLayer = (LinearLayout) findViewById(R.id.rlControlLayer);
        collageRecycler = (RecyclerView) findViewById(R.id.rvCollage);
        stickersRecycler = (RecyclerView) findViewById(R.id.rvStickers);
        filterRecycler = (RecyclerView) findViewById(R.id.rvFilter);
        colorRecycler = (RecyclerView) findViewById(R.id.rvColor1);
        gradientRecycler = (RecyclerView) findViewById(R.id.rvGradient);
        ratioRecycler = (RecyclerView) findViewById(R.id.rvRatio);
        backgroundRecycler = (RecyclerView) findViewById(R.id.rvBackground);
        subPatternRecycler = (RecyclerView) findViewById(R.id.rvSubPatternBackground);

        // Each recycler gets its own manager, because a LayoutManager can be attached to only one
        // RecyclerView.
        collageLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        stickerLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        filterLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        colorLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        gradientLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        ratioLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        backgroundLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        subPatternLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

        collageRecycler.setLayoutManager(collageLayoutManager);
        stickersRecycler.setLayoutManager(stickerLayoutManager);
        filterRecycler.setLayoutManager(filterLayoutManager);
        colorRecycler.setLayoutManager(colorLayoutManager);
        gradientRecycler.setLayoutManager(gradientLayoutManager);
        ratioRecycler.setLayoutManager(ratioLayoutManager);
        backgroundRecycler.setLayoutManager(backgroundLayoutManager);
        subPatternRecycler.setLayoutManager(subPatternLayoutManager);

        // The background tool and its gradient picker start hidden; onBackgroundSelected and the
        // back handler toggle them.
        backgroundsLayout = (RelativeLayout) findViewById(R.id.rlBackgrounds);
        backgroundsLayout.setVisibility(View.GONE);

        colorBackgroundLayout = (LinearLayout) findViewById(R.id.llColorBackground);
        gradientBackgroundLayout = (LinearLayout) findViewById(R.id.llGradientBackground);
        gradientBackgroundLayout.setVisibility(View.GONE);
        subPatternLayout = (LinearLayout) findViewById(R.id.llsubpatternbg);

        adjustLayout = (LinearLayout) findViewById(R.id.llAdjustLayout);
        spacingIcon = (ImageView) findViewById(R.id.llAdjustSpacing);
        radiusIcon = (ImageView) findViewById(R.id.llAdjustRadius);
        paddingIcon = (ImageView) findViewById(R.id.llAdjustPadding);
        // Icon taps go to onClick, which picks the matching seek bar.
        paddingIcon.setOnClickListener(this);
        radiusIcon.setOnClickListener(this);
        spacingIcon.setOnClickListener(this);

        spacingSeekBar = (SeekBar) findViewById(R.id.sbSpacing);
        radiusSeekBar = (SeekBar) findViewById(R.id.sbRadius);
        paddingSeekBar = (SeekBar) findViewById(R.id.sbPadding);
        paddingLabel = (CustomTextView) findViewById(R.id.txtpadding);
        radiusLabel = (CustomTextView) findViewById(R.id.txtradius);
        spacingLabel = (CustomTextView) findViewById(R.id.txtspacing);

        // Slider changes go to onProgressChanged, which tells the bars apart by id.
        spacingSeekBar.setOnSeekBarChangeListener(this);
        radiusSeekBar.setOnSeekBarChangeListener(this);
        paddingSeekBar.setOnSeekBarChangeListener(this);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        stickerPager = (ViewPager) findViewById(R.id.stickerPager);
        pageIndicator = (CircleIndicator) findViewById(R.id.indicator);
        // The sticker canvas starts white and unlocked; saveCollage locks it only while capturing.
        mainLayout.setVisibility(View.VISIBLE);
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        controlLayer.setVisibility(View.GONE);
        quickLayout = (LinearLayout) findViewById(R.id.quickLayout);
        collageDialog = new SpotsDialog(this, "Please Wait Create Grid...", R.style.Custom);
        adsDialog = new SpotsDialog(this, "Showing ADS...", R.style.Custom);

        // execute runs decodeCollageImages on a background thread. onPostExecute then builds the
        // layout list and the first grid on the main thread.
        LoadCollageLayoutsTask loadCollageLayoutsTask = new LoadCollageLayoutsTask();
        loadCollageLayoutsTask.execute(new Void[0]);



        filters = CommonUtils.getFilterList();
        filterAdapter = new FilterAdapter(activity, filters);
        filterRecycler.setAdapter(filterAdapter);
        // CollageUtils.stickerList is static and shared, so it is cleared before refilling. A pack
        // is kept only when its directory lists at least one file; one whose listing throws keeps
        // the empty list and is dropped. For example, three packs where the second lists nothing
        // give a list of two.
        CollageUtils.stickerList.clear();
        ArrayList<StickerData> loadStickerData = CommonUtils.getStickerList();
        for (int i2 = 0; i2 < loadStickerData.size(); i2++) {
            ArrayList arrayList = new ArrayList();
            try {
                arrayList = CommonUtils.getDirectoryFiles(loadStickerData.get(i2).getStickerDirectoryName(), activity);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (arrayList.size() > 0) {
                CollageUtils.stickerList.add(loadStickerData.get(i2));
            }
        }


        stickerAdapter = new StickerAdapter(activity, CollageUtils.stickerList);
        stickersRecycler.setAdapter(stickerAdapter);
        // Shows the first pack, so stickerList needs at least one entry at this point.
        loadStickerPack(0);
        colors = CommonUtils.getColorList();
        colorAdapter = new ColorAdapter(activity, colors);
        colorRecycler.setAdapter(colorAdapter);
        // Keeps only background sets marked as downloaded, the same filter reloadBackgrounds
        // applies.
        backgrounds.clear();
        ArrayList loadBackgrounds = CommonUtils.getBackgroundList(activity);
        for (int i3 = 0; i3 < loadBackgrounds.size(); i3++) {
            if (((Background) loadBackgrounds.get(i3)).isDownload()) {
                backgrounds.add((Background) loadBackgrounds.get(i3));
            }
        }
        backgroundAdapter = new BackgroundAdapter(activity, backgrounds);
        backgroundRecycler.setAdapter(backgroundAdapter);
        // Gradient choices are the files listed under the gradient asset folder.
        gradients = CommonUtils.getAssetFiles(activity, "gradient");
        gradientAdapter = new GradientAdapter(activity, gradients);
        gradientRecycler.setAdapter(gradientAdapter);
        backgroundLayout = (LinearLayout) findViewById(R.id.llbackround);
        downloadMoreLayout = (LinearLayout) findViewById(R.id.llDownloadMore);
        downloadMoreLayout.setOnClickListener(this);
        backLayout = (LinearLayout) findViewById(R.id.llback1);
        backLayout.setOnClickListener(this);
        stickerLayout = (LinearLayout) findViewById(R.id.llsticker);
        downloadMoreStickerLayout = (LinearLayout) findViewById(R.id.llDownloadMoreSticker);
        downloadMoreStickerLayout.setOnClickListener(this);
        ratios.clear();
        ratios = CommonUtils.getRatioList();
        ratioAdapter = new RatioAdapter(activity, ratios);
        ratioRecycler.setAdapter(ratioAdapter);
        // Each listener object receives this activity and works through its public fields.
        saveButton.setOnClickListener(new CollageSaveListener(this));
        colorRecycler.addOnItemTouchListener(new FontTouchListener(activity, new CollageColorListener(this)));
        gradientRecycler.addOnItemTouchListener(new FontTouchListener(activity, new CollageGradientListener(this)));
        subPatternRecycler.addOnItemTouchListener(new FontTouchListener(activity, new CollageImageBackgroundListener(this)));
        ratioRecycler.addOnItemTouchListener(new FontTouchListener(activity, new CollageItemListener(this)));
        // Footer: six EmptyFragment pages with paging off, so the pager never changes page by
        // swipe. What counts are the six tabs, indices 0 to 5, which TabSelectedListener handles
        // and which showImageOptions and the back handler clear.
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.tabBottom);
        viewGroup.addView(LayoutInflater.from(this).inflate(R.layout.custom_tab_for_footer, viewGroup, false));
        CustomViewPager customViewPager = (CustomViewPager) findViewById(R.id.viewPagerBottom);
        footerTabLayout = (SmartTabLayout) findViewById(R.id.viewPagerBottomTab);
        customViewPager.setPagingEnabled(false);
        footerTabLayout.setDividerColors(ContextCompat.getColor(activity, R.color.transparent));
        LayoutInflater footerInflater = LayoutInflater.from(footerTabLayout.getContext());
        footerTabLayout.setCustomTabView(new FooterTabProvider(this, footerInflater));
        FragmentPagerItems footerPages = new FragmentPagerItems(activity);
        footerPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        footerPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        footerPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        footerPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        footerPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        footerPages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        customViewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), footerPages));
        footerTabLayout.setViewPager(customViewPager);
        // No footer tab starts selected.
        footerTabLayout.setSelected(false);
        footerTabLayout.getTabAt(0).setSelected(false);
        footerTabLayout.getTabAt(4).setSelected(false);
        footerTabLayout.setOnTabClickListener(new TabSelectedListener(this));
        // Static flag reset for this screen; updateTextSticker sets it once a text is committed.
        StickerView.textAdded = false;
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        textEditText = (EditText) findViewById(R.id.addTxtEditText);
        textPanelLayout = (LinearLayout) findViewById(R.id.textFullLayout);
        // Text tool: six TextEditorFragment pages with paging off, opened on page 2. hideTextPanel
        // and updateTextSticker return to page 2, and onPause and onResume lock and unlock the
        // keyboard when page 0 shows.
        ViewGroup viewGroup2 = (ViewGroup) findViewById(R.id.tabTextSticker);
        viewGroup2.addView(LayoutInflater.from(this).inflate(R.layout.viewpager_text_sticker, viewGroup2, false));
        textStickerPager = (CustomViewPager) findViewById(R.id.viewPagerTextSticker);
        SmartTabLayout smartTabLayout = (SmartTabLayout) findViewById(R.id.viewpagertextsticker);
        smartTabLayout.setDividerColors(ContextCompat.getColor(activity, R.color.divider_color_text));
        textStickerPager.setPagingEnabled(false);
        LayoutInflater textTabInflater = LayoutInflater.from(smartTabLayout.getContext());
        smartTabLayout.setCustomTabView(new TextTabProvider(this, textTabInflater));
        FragmentPagerItems textPages = new FragmentPagerItems(activity);
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPages.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        FragmentPagerItemAdapter textPagesAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), textPages);
        textStickerPager.setAdapter(textPagesAdapter);
        smartTabLayout.setViewPager(textStickerPager);
        textStickerPager.setCurrentItem(2, true);
        textStickerPager.addOnPageChangeListener(new EditorPageChangeListener(this));
        // Sticker taps and edits on the canvas go to StickerSelectionListener.
        stickerView.setOnStickerOperationListener(new StickerSelectionListener(this));
        // Prepares the interstitial and its callback. showAdThenSave and saveCollage check
        // interstitialAd.isLoaded() before using it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_collage_save_interstitial_ads));
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        requestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        requestBuilder.addTestDevice("");
        AdRequest adRequest = requestBuilder.build();
        // Loading runs asynchronously. Until it completes, isLoaded() is false and saveCollage
        // goes straight to the share screen.
        interstitialAd.loadAd(adRequest);
        // Ad events go to ShareActionCallback, which holds this activity.
        interstitialAd.setAdListener(new ShareActionCallback(this));
    }

    // Decodes the selected images in the background, then lists the layouts for that image count.
    private class LoadCollageLayoutsTask extends AsyncTask {
        public LoadCollageLayoutsTask() {
        }

        /**
         * Returns null. The raw AsyncTask types make the params and result plain Objects.
         */
        @Override
        public Object doInBackground(Object[] objArr) {
            CollageActivity.runDecodeCollageImages(CollageActivity.this);
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            // The result is always null, so this cast cannot fail.
            Void result = (Void) obj;
            super.onPostExecute(result);
            // A photo that did not decode leaves no grid to show: say so and close the screen.
            if (collageBitmaps.size() < imageCount) {
                Toast.makeText(activity, "Can't open a selected photo", Toast.LENGTH_SHORT).show();
                CollageUtils.dismissDialog(collageDialog);
                finish();
                return;
            }
            // Each case below replaces the list outright; a count outside 1 to 9 matches no case
            // and leaves it empty.
            collages.clear();
            // Entries are thumbnail, grid layout, a numeric code and a type; this class reads only
            // the layout and the type. List order is the order shown in the picker and the order
            // positions refer to in onCollageSelected. Type 1 grids take their cell inset as
            // margins on frameN and other types as padding on relN, so each layout must define
            // those ids for cells 1 to imageCount.
            switch (imageCount) {
                // Eleven layouts for one photo, all type 1.
                case 1:
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(new Collage(R.drawable.box1, R.layout.grid_1_1, 11, 1));
                    arrayList.add(new Collage(R.drawable.box2, R.layout.grid_1_9, 12, 1));
                    arrayList.add(new Collage(R.drawable.box3, R.layout.grid_1_2, 12, 1));
                    arrayList.add(new Collage(R.drawable.box4, R.layout.grid_1_8, 12, 1));
                    arrayList.add(new Collage(R.drawable.box5, R.layout.grid_1_5, 12, 1));
                    arrayList.add(new Collage(R.drawable.box6, R.layout.grid_1_6, 12, 1));
                    arrayList.add(new Collage(R.drawable.box7, R.layout.grid_1_7, 12, 1));
                    arrayList.add(new Collage(R.drawable.box8, R.layout.grid_1_10, 12, 1));
                    arrayList.add(new Collage(R.drawable.box9, R.layout.grid_1_11, 12, 1));
                    arrayList.add(new Collage(R.drawable.box10, R.layout.grid_1_4, 12, 1));
                    arrayList.add(new Collage(R.drawable.box11, R.layout.grid_1_3, 12, 1));
                    collages = arrayList;
                    break;
                // Nine layouts for two photos; the last three are type 2.
                case 2:
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.add(new Collage(R.drawable.box13, R.layout.grid_2_2, 22, 1));
                    arrayList2.add(new Collage(R.drawable.box12, R.layout.grid_2_1, 21, 1));
                    arrayList2.add(new Collage(R.drawable.box14, R.layout.grid_2_3, 23, 1));
                    arrayList2.add(new Collage(R.drawable.box15, R.layout.grid_2_4, 23, 1));
                    arrayList2.add(new Collage(R.drawable.box16, R.layout.grid_2_5, 23, 1));
                    arrayList2.add(new Collage(R.drawable.box17, R.layout.grid_2_6, 23, 1));
                    arrayList2.add(new Collage(R.drawable.box18, R.layout.grid_2_7, 23, 2));
                    arrayList2.add(new Collage(R.drawable.box19, R.layout.grid_2_8, 23, 2));
                    arrayList2.add(new Collage(R.drawable.box20, R.layout.grid_2_9, 23, 2));
                    collages = arrayList2;
                    break;
                // Fourteen layouts for three photos; the last two are type 2.
                case 3:
                    ArrayList arrayList3 = new ArrayList();
                    arrayList3.add(new Collage(R.drawable.box21, R.layout.grid_3_1, 31, 1));
                    arrayList3.add(new Collage(R.drawable.box22, R.layout.grid_3_6, 36, 1));
                    arrayList3.add(new Collage(R.drawable.box23, R.layout.grid_3_2, 32, 1));
                    arrayList3.add(new Collage(R.drawable.box24, R.layout.grid_3_3, 33, 1));
                    arrayList3.add(new Collage(R.drawable.box25, R.layout.grid_3_4, 34, 1));
                    arrayList3.add(new Collage(R.drawable.box26, R.layout.grid_3_5, 35, 1));
                    arrayList3.add(new Collage(R.drawable.box27, R.layout.grid_3_7, 35, 1));
                    arrayList3.add(new Collage(R.drawable.box28, R.layout.grid_3_8, 35, 1));
                    arrayList3.add(new Collage(R.drawable.box29, R.layout.grid_3_9, 35, 1));
                    arrayList3.add(new Collage(R.drawable.box30, R.layout.grid_3_10, 35, 1));
                    arrayList3.add(new Collage(R.drawable.box31, R.layout.grid_3_11, 35, 1));
                    arrayList3.add(new Collage(R.drawable.box32, R.layout.grid_3_12, 35, 1));
                    arrayList3.add(new Collage(R.drawable.box33, R.layout.grid_3_13, 35, 2));
                    arrayList3.add(new Collage(R.drawable.box34, R.layout.grid_3_14, 35, 2));
                    collages = arrayList3;
                    break;
                // Twenty-three layouts for four photos; only the last is type 2.
                case 4:
                    ArrayList arrayList4 = new ArrayList();
                    arrayList4.add(new Collage(R.drawable.box35, R.layout.grid_4_1, 41, 1));
                    arrayList4.add(new Collage(R.drawable.box36, R.layout.grid_4_2, 42, 1));
                    arrayList4.add(new Collage(R.drawable.box37, R.layout.grid_4_15, 415, 1));
                    arrayList4.add(new Collage(R.drawable.box38, R.layout.grid_4_14, 414, 1));
                    arrayList4.add(new Collage(R.drawable.box39, R.layout.grid_4_5, 45, 1));
                    arrayList4.add(new Collage(R.drawable.box40, R.layout.grid_4_3, 43, 1));
                    arrayList4.add(new Collage(R.drawable.box41, R.layout.grid_4_4, 44, 1));
                    arrayList4.add(new Collage(R.drawable.box42, R.layout.grid_4_6, 46, 1));
                    arrayList4.add(new Collage(R.drawable.box43, R.layout.grid_4_7, 47, 1));
                    arrayList4.add(new Collage(R.drawable.box44, R.layout.grid_4_8, 48, 1));
                    arrayList4.add(new Collage(R.drawable.box45, R.layout.grid_4_9, 49, 1));
                    arrayList4.add(new Collage(R.drawable.box46, R.layout.grid_4_10, 410, 1));
                    arrayList4.add(new Collage(R.drawable.box47, R.layout.grid_4_11, 411, 1));
                    arrayList4.add(new Collage(R.drawable.box48, R.layout.grid_4_12, 412, 1));
                    arrayList4.add(new Collage(R.drawable.box49, R.layout.grid_4_13, 413, 1));
                    arrayList4.add(new Collage(R.drawable.box50, R.layout.grid_4_16, 413, 1));
                    arrayList4.add(new Collage(R.drawable.box51, R.layout.grid_4_17, 413, 1));
                    arrayList4.add(new Collage(R.drawable.box52, R.layout.grid_4_18, 413, 1));
                    arrayList4.add(new Collage(R.drawable.box53, R.layout.grid_4_19, 413, 1));
                    arrayList4.add(new Collage(R.drawable.box54, R.layout.grid_4_20, 413, 1));
                    arrayList4.add(new Collage(R.drawable.box55, R.layout.grid_4_21, 413, 1));
                    arrayList4.add(new Collage(R.drawable.box56, R.layout.grid_4_22, 413, 1));
                    arrayList4.add(new Collage(R.drawable.box57, R.layout.grid_4_23, 413, 2));
                    collages = arrayList4;
                    break;
                // Twenty-eight layouts for five photos; the third and the last are type 2.
                case 5:
                    ArrayList arrayList5 = new ArrayList();
                    arrayList5.add(new Collage(R.drawable.box58, R.layout.grid_5_1, 51, 1));
                    arrayList5.add(new Collage(R.drawable.box59, R.layout.grid_5_2, 52, 1));
                    arrayList5.add(new Collage(R.drawable.box60, R.layout.grid_5_24, 523, 2));
                    arrayList5.add(new Collage(R.drawable.box61, R.layout.grid_5_7, 57, 1));
                    arrayList5.add(new Collage(R.drawable.box62, R.layout.grid_5_6, 56, 1));
                    arrayList5.add(new Collage(R.drawable.box63, R.layout.grid_5_8, 58, 1));
                    arrayList5.add(new Collage(R.drawable.box64, R.layout.grid_5_9, 59, 1));
                    arrayList5.add(new Collage(R.drawable.box65, R.layout.grid_5_4, 54, 1));
                    arrayList5.add(new Collage(R.drawable.box66, R.layout.grid_5_5, 55, 1));
                    arrayList5.add(new Collage(R.drawable.box67, R.layout.grid_5_11, 511, 1));
                    arrayList5.add(new Collage(R.drawable.box68, R.layout.grid_5_3, 53, 1));
                    arrayList5.add(new Collage(R.drawable.box69, R.layout.grid_5_12, 512, 1));
                    arrayList5.add(new Collage(R.drawable.box70, R.layout.grid_5_13, 513, 1));
                    arrayList5.add(new Collage(R.drawable.box71, R.layout.grid_5_15, 515, 1));
                    arrayList5.add(new Collage(R.drawable.box72, R.layout.grid_5_14, 514, 1));
                    arrayList5.add(new Collage(R.drawable.box73, R.layout.grid_5_16, 516, 1));
                    arrayList5.add(new Collage(R.drawable.box74, R.layout.grid_5_17, 517, 1));
                    arrayList5.add(new Collage(R.drawable.box75, R.layout.grid_5_18, 518, 1));
                    arrayList5.add(new Collage(R.drawable.box76, R.layout.grid_5_19, 519, 1));
                    arrayList5.add(new Collage(R.drawable.box77, R.layout.grid_5_21, 521, 1));
                    arrayList5.add(new Collage(R.drawable.box78, R.layout.grid_5_20, 520, 1));
                    arrayList5.add(new Collage(R.drawable.box79, R.layout.grid_5_22, 522, 1));
                    arrayList5.add(new Collage(R.drawable.box80, R.layout.grid_5_23, 523, 1));
                    arrayList5.add(new Collage(R.drawable.box81, R.layout.grid_5_25, 523, 1));
                    arrayList5.add(new Collage(R.drawable.box82, R.layout.grid_5_26, 523, 1));
                    arrayList5.add(new Collage(R.drawable.box83, R.layout.grid_5_27, 523, 1));
                    arrayList5.add(new Collage(R.drawable.box84, R.layout.grid_5_28, 523, 1));
                    arrayList5.add(new Collage(R.drawable.box85, R.layout.grid_5_29, 523, 2));
                    collages = arrayList5;
                    break;
                // Twenty layouts for six photos, all type 1.
                case 6:
                    ArrayList arrayList6 = new ArrayList();
                    arrayList6.add(new Collage(R.drawable.box86, R.layout.grid_6_1, 61, 1));
                    arrayList6.add(new Collage(R.drawable.box87, R.layout.grid_6_2, 62, 1));
                    arrayList6.add(new Collage(R.drawable.box88, R.layout.grid_6_4, 64, 1));
                    arrayList6.add(new Collage(R.drawable.box89, R.layout.grid_6_3, 63, 1));
                    arrayList6.add(new Collage(R.drawable.box90, R.layout.grid_6_5, 65, 1));
                    arrayList6.add(new Collage(R.drawable.box91, R.layout.grid_6_6, 66, 1));
                    arrayList6.add(new Collage(R.drawable.box92, R.layout.grid_6_7, 67, 1));
                    arrayList6.add(new Collage(R.drawable.box93, R.layout.grid_6_8, 68, 1));
                    arrayList6.add(new Collage(R.drawable.box94, R.layout.grid_6_9, 69, 1));
                    arrayList6.add(new Collage(R.drawable.box95, R.layout.grid_6_10, 610, 1));
                    arrayList6.add(new Collage(R.drawable.box96, R.layout.grid_6_11, 611, 1));
                    arrayList6.add(new Collage(R.drawable.box97, R.layout.grid_6_12, 612, 1));
                    arrayList6.add(new Collage(R.drawable.box98, R.layout.grid_6_13, 613, 1));
                    arrayList6.add(new Collage(R.drawable.box99, R.layout.grid_6_14, 614, 1));
                    arrayList6.add(new Collage(R.drawable.box100, R.layout.grid_6_15, 615, 1));
                    arrayList6.add(new Collage(R.drawable.box101, R.layout.grid_6_16, 616, 1));
                    arrayList6.add(new Collage(R.drawable.box102, R.layout.grid_6_17, 617, 1));
                    arrayList6.add(new Collage(R.drawable.box103, R.layout.grid_6_18, 618, 1));
                    arrayList6.add(new Collage(R.drawable.box104, R.layout.grid_6_19, 619, 1));
                    arrayList6.add(new Collage(R.drawable.box105, R.layout.grid_6_20, 620, 1));
                    collages = arrayList6;
                    break;
                // Eighteen layouts for seven photos, all type 1.
                case 7:
                    ArrayList arrayList7 = new ArrayList();
                    arrayList7.add(new Collage(R.drawable.box106, R.layout.grid_7_1, 71, 1));
                    arrayList7.add(new Collage(R.drawable.box107, R.layout.grid_7_2, 72, 1));
                    arrayList7.add(new Collage(R.drawable.box108, R.layout.grid_7_4, 74, 1));
                    arrayList7.add(new Collage(R.drawable.box109, R.layout.grid_7_3, 73, 1));
                    arrayList7.add(new Collage(R.drawable.box110, R.layout.grid_7_5, 75, 1));
                    arrayList7.add(new Collage(R.drawable.box111, R.layout.grid_7_6, 76, 1));
                    arrayList7.add(new Collage(R.drawable.box112, R.layout.grid_7_7, 77, 1));
                    arrayList7.add(new Collage(R.drawable.box113, R.layout.grid_7_8, 78, 1));
                    arrayList7.add(new Collage(R.drawable.box114, R.layout.grid_7_9, 79, 1));
                    arrayList7.add(new Collage(R.drawable.box115, R.layout.grid_7_10, 710, 1));
                    arrayList7.add(new Collage(R.drawable.box116, R.layout.grid_7_11, 711, 1));
                    arrayList7.add(new Collage(R.drawable.box117, R.layout.grid_7_12, 712, 1));
                    arrayList7.add(new Collage(R.drawable.box118, R.layout.grid_7_13, 713, 1));
                    arrayList7.add(new Collage(R.drawable.box119, R.layout.grid_7_14, 714, 1));
                    arrayList7.add(new Collage(R.drawable.box120, R.layout.grid_7_15, 715, 1));
                    arrayList7.add(new Collage(R.drawable.box121, R.layout.grid_7_16, 716, 1));
                    arrayList7.add(new Collage(R.drawable.box122, R.layout.grid_7_17, 717, 1));
                    arrayList7.add(new Collage(R.drawable.box123, R.layout.grid_7_18, 718, 1));
                    collages = arrayList7;
                    break;
                // Thirteen layouts for eight photos, all type 1.
                case 8:
                    ArrayList arrayList8 = new ArrayList();
                    arrayList8.add(new Collage(R.drawable.box124, R.layout.grid_8_1, 81, 1));
                    arrayList8.add(new Collage(R.drawable.box125, R.layout.grid_8_2, 82, 1));
                    arrayList8.add(new Collage(R.drawable.box126, R.layout.grid_8_3, 83, 1));
                    arrayList8.add(new Collage(R.drawable.box127, R.layout.grid_8_4, 84, 1));
                    arrayList8.add(new Collage(R.drawable.box128, R.layout.grid_8_5, 85, 1));
                    arrayList8.add(new Collage(R.drawable.box129, R.layout.grid_8_6, 86, 1));
                    arrayList8.add(new Collage(R.drawable.box130, R.layout.grid_8_7, 87, 1));
                    arrayList8.add(new Collage(R.drawable.box131, R.layout.grid_8_8, 88, 1));
                    arrayList8.add(new Collage(R.drawable.box132, R.layout.grid_8_9, 89, 1));
                    arrayList8.add(new Collage(R.drawable.box133, R.layout.grid_8_10, 810, 1));
                    arrayList8.add(new Collage(R.drawable.box134, R.layout.grid_8_11, 811, 1));
                    arrayList8.add(new Collage(R.drawable.box135, R.layout.grid_8_12, 812, 1));
                    arrayList8.add(new Collage(R.drawable.box136, R.layout.grid_8_13, 813, 1));
                    collages = arrayList8;
                    break;
                // Nine layouts for nine photos; the last is type 2.
                case 9:
                    ArrayList arrayList9 = new ArrayList();
                    arrayList9.add(new Collage(R.drawable.box137, R.layout.grid_9_1, 91, 1));
                    arrayList9.add(new Collage(R.drawable.box138, R.layout.grid_9_2, 92, 1));
                    arrayList9.add(new Collage(R.drawable.box139, R.layout.grid_9_5, 95, 1));
                    arrayList9.add(new Collage(R.drawable.box140, R.layout.grid_9_3, 93, 1));
                    arrayList9.add(new Collage(R.drawable.box141, R.layout.grid_9_4, 94, 1));
                    arrayList9.add(new Collage(R.drawable.box142, R.layout.grid_9_6, 96, 1));
                    arrayList9.add(new Collage(R.drawable.box143, R.layout.grid_9_7, 97, 1));
                    arrayList9.add(new Collage(R.drawable.box144, R.layout.grid_9_8, 98, 1));
                    arrayList9.add(new Collage(R.drawable.box145, R.layout.grid_9_9, 98, 2));
                    collages = arrayList9;
                    break;
            }
            // The first entry becomes the active layout, so the list must not be empty here. The
            // grid is built on the main thread, and the dialog closes only after it exists.
            collageAdapter = new CollageAdapter(activity, collages);
            collageRecycler.setAdapter(collageAdapter);
            collageLayoutId = collages.get(0).getLayout();
            layoutType = collages.get(0).getType();
            CollageActivity.runInflateCollageGrid(CollageActivity.this);
            CollageUtils.dismissDialog(collageDialog);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed, which keeps the user off the editor until the grid
            // exists.
            collageDialog.setCanceledOnTouchOutside(false);
            collageDialog.setCancelable(false);
            collageDialog.show();
        }
    }


    /**
     * Lists sticker packs and marks the selected one with a border. selectedPosition is stored as
     * text and parsed on each bind, so it must hold a decimal index; "0" marks the first pack. A
     * new adapter, such as the one made after the sticker download screen returns, therefore
     * starts at the first pack again.
     */
    public class StickerAdapter extends RecyclerView.Adapter {
        public String selectedPosition = "0";
        public ArrayList<StickerData> stickers;
        public Context context;
        public CollageActivity activity = CollageActivity.this;

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView stickerImage;
            public RelativeLayout borderLayout;

            public StickerViewHolder(View view) {
                super(view);
                this.stickerImage = view.findViewById(R.id.sticker_img);
                this.borderLayout = view.findViewById(R.id.border);
            }
        }

        public StickerAdapter(Context context, ArrayList<StickerData> arrayList) {
            this.stickers = arrayList;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.adapter_sticker, viewGroup, false);
            return new StickerViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
            // The icon is a resource id boxed as Integer, which Glide loads as a resource. The
            // placeholder shows until it loads.
            Glide.with(CollageActivity.this).load(Integer.valueOf(this.stickers.get(i).getStickerIcon())).apply(RequestOptions.placeholderOf(R.drawable.placeholder)).into(stickerViewHolder.stickerImage);
            // Rows that are not selected use INVISIBLE rather than GONE, so the border keeps its
            // space in every row.
            if (i == Integer.parseInt(this.selectedPosition)) {
                stickerViewHolder.borderLayout.setVisibility(View.VISIBLE);
            } else {
                stickerViewHolder.borderLayout.setVisibility(View.INVISIBLE);
            }

            // A new listener per bind carries this row's position and the adapter.
            stickerViewHolder.stickerImage.setOnClickListener(new StickerPackClickListener(this, i));
        }

        @Override
        public int getItemCount() {
            return this.stickers.size();
        }
    }

    /**
     * Switches the sticker pager to pack i of CollageUtils.stickerList. i must be a valid index into
     * that list.
     */
    public final void loadStickerPack(int i) {
        String stickerDirectoryName = CollageUtils.stickerList.get(i).getStickerDirectoryName();
        this.stickerDirectoryName = stickerDirectoryName;
        try {
            // If listing throws, stickerFiles keeps its previous list (empty at first). The pager
            // is rebuilt only when that list has files.
            this.stickerFiles = CommonUtils.getDirectoryFiles(stickerDirectoryName, getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        if (this.stickerFiles.size() > 0) {
            // A fresh adapter per pack. Up to four pages on each side of the current one stay
            // alive, and the indicator is bound again and registered as a data observer so its
            // dots follow the adapter.
            this.stickerPagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(), this.stickerFiles, getResources());
            this.stickerPager.setOffscreenPageLimit(4);
            this.stickerPager.setAdapter(this.stickerPagerAdapter);
            this.pageIndicator.setViewPager(this.stickerPager);
            PagerAdapter pagerAdapter = this.stickerPagerAdapter;
            pagerAdapter.registerDataSetObserver(this.pageIndicator.getDataSetObserver());
        }
    }

    /**
     * Each press closes one open panel, checked in this order: sticker panel, control layer, text
     * panel, background tool, per-cell bar. Only when none of these shows does the screen leave:
     * at once after a save, otherwise through a dialog.
     */
    @Override
    public void onBackPressed() {
        LinearLayout linearLayout;
        if (this.stickerLayout.getVisibility() == View.VISIBLE) {
            footerTabLayout.getTabAt(3).setSelected(false);
            this.stickerLayout.startAnimation(this.slideDownAnimation);
            linearLayout = this.stickerLayout;
        } else {
            if (this.controlLayer.getVisibility() == View.VISIBLE) {
                // Clears all six footer tabs. INVISIBLE still fails the VISIBLE test, so the next
                // press moves on to the later checks.
                footerTabLayout.getTabAt(0).setSelected(false);
                footerTabLayout.getTabAt(1).setSelected(false);
                footerTabLayout.getTabAt(2).setSelected(false);
                footerTabLayout.getTabAt(3).setSelected(false);
                footerTabLayout.getTabAt(4).setSelected(false);
                footerTabLayout.getTabAt(5).setSelected(false);
                controlLayer.startAnimation(slideDownAnimation);
                controlLayer.setVisibility(View.INVISIBLE);
                return;
            }
            if (this.textPanelLayout.getVisibility() == View.VISIBLE) {
                footerTabLayout.getTabAt(4).setSelected(false);
                hideTextPanel();
                return;
            }
            if (this.backgroundsLayout.getVisibility() == View.VISIBLE) {
                footerTabLayout.getTabAt(2).setSelected(false);
                backgroundsLayout.startAnimation(slideDownAnimation);
                backgroundsLayout.setVisibility(View.GONE);
                return;
            }
            if (this.quickLayout.getVisibility() != View.VISIBLE) {
                if (this.saved) {
                    finish();
                    return;
                }
                // Three buttons, each bound to a listener object holding this activity.
                // setCancelable(false) keeps back and outside taps from closing the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                String string = getResources().getString(R.string.alert_Title_text);
                builder.setTitle(string);
                String supportingText = getResources().getString(R.string.alert_Supporting_text);
                builder.setMessage(supportingText);
                FinishDialogClickListener finishDialogClickListener = new FinishDialogClickListener(this);
                builder.setPositiveButton("Yes", finishDialogClickListener);
                DismissDialogClickListener dismissDialogClickListener = new DismissDialogClickListener(this);
                builder.setNegativeButton("No", dismissDialogClickListener);
                DismissAndRunClickListener dismissAndRunClickListener = new DismissAndRunClickListener(this);
                builder.setNeutralButton("Save", dismissAndRunClickListener);
                builder.setCancelable(false);
                builder.show();
                return;
            }
            this.quickLayout.startAnimation(this.slideDownAnimation);
            linearLayout = this.quickLayout;
        }
        // Reached only from the sticker and per-cell bar branches, after their slide-down
        // animation starts.
        linearLayout.setVisibility(View.GONE);
    }


    /**
     * Builds the current layout into mainViewLayout and rebuilds every per-cell view array. It
     * appends without removing, so callers replacing a grid must empty mainViewLayout first. It
     * needs collageBitmaps and selectedImagePaths to hold imageCount entries, and the layout to
     * define frameN and image_addN, plus relN for grids not of type 1, for cells 1 to imageCount.
     */
    public final void inflateCollageGrid() {
        // Inflated with attachToRoot false, so the grid gets layout params of mainViewLayout's
        // type; it is then added explicitly.
        gridView = getLayoutInflater().inflate(collageLayoutId, mainViewLayout, false);
        mainViewLayout.addView(gridView);
        mainFrameLayout = gridView.findViewById(R.id.mainFrame);
        imageTurns = new int[imageCount];
        collageImages = new PorterShapeImageView[imageCount];
        collageCorners = new RoundedCornerLayout[imageCount];
        for (int i = 0; i < imageCount; i++) {
            imageTurns[i] = 0;
            collageImages[i] = gridView.findViewById(imageAddIds[i]);


            collageCorners[i] = gridView.findViewById(frameIds[i]);

            // Reapplies the current radius, so a slider value survives a layout change.
            collageCorners[i].setCornerRadius(cornerRadius);
            collageCorners[i].setBackgroundColor(Color.TRANSPARENT);
        }
        for (int i = 0; i < imageCount; i++) {
            // Cell i shows collageBitmaps entry i, the unfiltered source, so a filter shown in a
            // cell does not carry over to a new layout. The path tag lets findImageIndex map a
            // view back to its slot. Clicks reach onClick, which maps image_addN to index N-1.
            collageImages[i].setImageBitmap(collageBitmaps.get(i));
            collageImages[i].setTag(selectedImagePaths.get(i));
            collageImages[i].setOnClickListener(this);
        }
        if (layoutType == 1) {
            // The cast needs each frameN's parent to be a LinearLayout in type 1 grids.
            cellLayoutParams = new LinearLayout.LayoutParams[imageCount];
            for (int i = 0; i < imageCount; i++) {
                cellLayoutParams[i] = (LinearLayout.LayoutParams) collageCorners[i].getLayoutParams();
            }
        } else {
            relativeCells = new RelativeLayout[imageCount];
            for (int i2 = 0; i2 < imageCount; i2++) {
                relativeCells[i2] = gridView.findViewById(relativeIds[i2]);
            }
        }
        // Long press starts a drag and every cell accepts drops; this needs collageImages filled
        // first.
        setCellTouchListeners();
        if (layoutType == 1) {
            for (int i3 = 0; i3 < imageCount; i3++) {
                // applyPadding(framePadding) at the end replaces these margins. With both values
                // at 6 nothing changes, but after the padding bar sets 20 the cells end with 20.
                cellLayoutParams[i3].setMargins(cellPadding, cellPadding, cellPadding, cellPadding);
                collageCorners[i3].setLayoutParams(cellLayoutParams[i3]);
            }
        } else {
            for (int i4 = 0; i4 < imageCount; i4++) {
                relativeCells[i4].setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
            }
        }
        try {
            if (mainFrameLayout != null) {
                // Spacing is the padding of the whole frame; the null check covers layouts without
                // mainFrame.
                mainFrameLayout.setPadding(frameSpacing, frameSpacing, frameSpacing, frameSpacing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        applyPadding(framePadding);
    }

    /**
     * Opens the photo picker for one photo, with the count passed as the text "1". Request code
     * 259 is handled in onActivityResult, which reads the chosen path from
     * CollageUtils.selectedImagePath.
     */
    public final void startPhotoSelection() {
        Intent intent = new Intent(activity, PhotoSelectionForCollageActivity.class);
        intent.putExtra("noOfImage", "1");
        startActivityForResult(intent, 259);
    }






    /**
     * fromUser is ignored, so a programmatic setProgress takes effect too. Each bar's progress is
     * used directly as pixels.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sbPadding:
                // applyPadding stores and applies the value; before a grid exists it only stores
                // it.
                framePadding = progress;
                applyPadding(framePadding);
                return;
            case R.id.sbRadius:
                // Stored even when no grid exists yet; the next build reads it.
                cornerRadius = progress;
                for (int i2 = 0; i2 < imageCount; i2++) {
                    RoundedCornerLayout[] roundedCornerLayoutArr = collageCorners;
                    if (roundedCornerLayoutArr != null) {
                        roundedCornerLayoutArr[i2].setCornerRadius(cornerRadius);
                        collageCorners[i2].invalidate();
                    }
                }
                return;
            case R.id.sbSpacing:
                // When mainFrameLayout is null the case falls through to default. Only the stored
                // value changes, and the next grid built picks it up.
                frameSpacing = progress;
                try {
                    if (mainFrameLayout != null) {
                        mainFrameLayout.setPadding(frameSpacing, frameSpacing, frameSpacing, frameSpacing);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

            default:
                return;
        }
    }


    /**
     * Commits textEditText to the canvas. Empty text changes no sticker, but every call clears
     * footer tab 4 and closes an open text panel. With a current sticker it edits that one, taking
     * typeface, color and alpha from the edit box. Otherwise it adds a new TextStickerItem, takes
     * typeface, color and alpha from TextEditorFragment's static settings, and makes it current.
     */
    public void updateTextSticker() {
        footerTabLayout.getTabAt(4).setSelected(false);
        // viewBG takes the edit box's measured size for the background snapshot below.
        View findViewById = findViewById(R.id.viewBG);
        String text = textEditText.getText().toString();
        int measuredWidth = textEditText.getMeasuredWidth();
        int measuredHeight = textEditText.getMeasuredHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById.getLayoutParams();
        layoutParams.height = measuredHeight;
        layoutParams.width = measuredWidth;
        findViewById.setLayoutParams(layoutParams);
        findViewById.requestLayout();
        if (!textEditText.getText().toString().equals("")) {
            if (this.currentTextSticker != null) {
                TextStickerItem textStickerItem = this.currentTextSticker;
                textStickerItem.text = text;
                textStickerItem.textPaint.setTypeface(textEditText.getTypeface());
                this.currentTextSticker.setTextColor(textEditText.getCurrentTextColor());
                // Without hasBackground the sticker gets the transparent drawable. With it,
                // bgColorState 0 tints stroke_rect with bgColor and scales it to the box. Any
                // other state treats bgColor as a drawable resource id, tiles it on viewBG and
                // draws viewBG into a bitmap the size of the box.
                Drawable rectDrawable = ContextCompat.getDrawable(this.activity, R.drawable.transparent_background);
                if (TextEditorFragment.hasBackground) {
                    if (TextEditorFragment.bgColorState == 0) {
                        Drawable strokeDrawable = this.activity.getResources().getDrawable(R.drawable.stroke_rect);
                        strokeDrawable.setColorFilter(new LightingColorFilter(TextEditorFragment.bgColor, TextEditorFragment.bgColor));
                        // Intrinsic size can be zero or negative for drawables without one;
                        // clamping to 1 keeps Bitmap.createBitmap from rejecting the size.
                        int intrinsicWidth = strokeDrawable.getIntrinsicWidth() > 0 ? strokeDrawable.getIntrinsicWidth() : 1;
                        int intrinsicHeight = strokeDrawable.getIntrinsicHeight() > 0 ? strokeDrawable.getIntrinsicHeight() : 1;
                        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(createBitmap);
                        strokeDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        strokeDrawable.draw(canvas);
                        // Stretched to the box size: for example, a 1x1 raster becomes 400x120
                        // when the box measures 400 by 120.
                        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap, measuredWidth, measuredHeight, true);
                        rectDrawable = new BitmapDrawable(getResources(), createScaledBitmap);
                    } else {
                        Bitmap createBitmap2 = BitmapFactory.decodeResource(getResources(), TextEditorFragment.bgColor);
                        BitmapDrawable bitmapDrawable2 = new BitmapDrawable(getResources(), createBitmap2);
                        bitmapDrawable2.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        findViewById.setBackgroundDrawable(bitmapDrawable2);
                        Bitmap createBitmap3 = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas2 = new Canvas(createBitmap3);
                        // layout is called with the current bounds, then draw paints viewBG and
                        // its tiled background onto the bitmap.
                        findViewById.layout(findViewById.getLeft(), findViewById.getTop(), findViewById.getRight(), findViewById.getBottom());
                        findViewById.draw(canvas2);
                        rectDrawable = new BitmapDrawable(getResources(), createBitmap3);
                    }
                    // Opacity is a percentage mapped to 0 to 255: 50 gives round(127.5) = 128, and
                    // 100 gives 255.
                    rectDrawable.setAlpha(Math.round(TextEditorFragment.bgOpacity / 100.0f * 255.0f));
                }
                this.currentTextSticker.setDrawable(rectDrawable);
                this.currentTextSticker.setShadowLayer(TextEditorFragment.shadowRadius, TextEditorFragment.shadowDx, TextEditorFragment.shadowDy, TextEditorFragment.shadowColor);
                // Alpha is copied from the edit box's paint, unlike a new sticker, which takes it
                // from textOpacity.
                this.currentTextSticker.textPaint.setAlpha(textEditText.getPaint().getAlpha());
                this.currentTextSticker.refreshText();
            } else {
                // Same background choice as above, for a sticker that does not exist yet.
                Drawable rectDrawable = ContextCompat.getDrawable(this.activity, R.drawable.transparent_background);
                if (TextEditorFragment.hasBackground) {
                    if (TextEditorFragment.bgColorState == 0) {
                        Drawable strokeDrawable2 = this.activity.getResources().getDrawable(R.drawable.stroke_rect);
                        strokeDrawable2.setColorFilter(new LightingColorFilter(TextEditorFragment.bgColor, TextEditorFragment.bgColor));
                        int intrinsicWidth2 = strokeDrawable2.getIntrinsicWidth() > 0 ? strokeDrawable2.getIntrinsicWidth() : 1;
                        int intrinsicHeight2 = strokeDrawable2.getIntrinsicHeight() > 0 ? strokeDrawable2.getIntrinsicHeight() : 1;
                        Bitmap createBitmap4 = Bitmap.createBitmap(intrinsicWidth2, intrinsicHeight2, Bitmap.Config.ARGB_8888);
                        Canvas canvas3 = new Canvas(createBitmap4);
                        strokeDrawable2.setBounds(0, 0, canvas3.getWidth(), canvas3.getHeight());
                        strokeDrawable2.draw(canvas3);
                        Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(createBitmap4, measuredWidth, measuredHeight, true);
                        rectDrawable = new BitmapDrawable(getResources(), createScaledBitmap2);
                    } else {
                        Bitmap createBitmap5 = BitmapFactory.decodeResource(getResources(), TextEditorFragment.bgColor);
                        BitmapDrawable bitmapDrawable4 = new BitmapDrawable(getResources(), createBitmap5);
                        bitmapDrawable4.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        findViewById.setBackgroundDrawable(bitmapDrawable4);
                        Bitmap createBitmap6 = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
                        Canvas canvas4 = new Canvas(createBitmap6);
                        findViewById.layout(findViewById.getLeft(), findViewById.getTop(), findViewById.getRight(), findViewById.getBottom());
                        findViewById.draw(canvas4);
                        rectDrawable = new BitmapDrawable(getResources(), createBitmap6);
                    }
                    rectDrawable.setAlpha(Math.round(TextEditorFragment.bgOpacity / 100.0f * 255.0f));
                }
                // The new sticker is added to the canvas and becomes current, so the next commit
                // edits it instead of adding another.
                this.newTextSticker = new TextStickerItem(this.activity);
                this.newTextSticker.setDrawable(rectDrawable);
                this.newTextSticker.text = text;
                this.newTextSticker.refreshText();
                stickerView.addSticker(this.newTextSticker);
                this.currentTextSticker = this.newTextSticker;
                // Without a fragment typeface the sticker keeps its default one.
                if (TextEditorFragment.fontTypeface != null) {
                    this.currentTextSticker.textPaint.setTypeface(TextEditorFragment.fontTypeface);
                }
                this.currentTextSticker.setShadowLayer(TextEditorFragment.shadowRadius, TextEditorFragment.shadowDx, TextEditorFragment.shadowDy, TextEditorFragment.shadowColor);
                // Only textColorState 0 sets a color; other states keep the sticker's default.
                if (TextEditorFragment.textColorState == 0) {
                    this.currentTextSticker.setTextColor(TextEditorFragment.textColor);
                }
                // Example: textOpacity 40 gives round(102.0) = 102.
                this.currentTextSticker.textPaint.setAlpha(Math.round(TextEditorFragment.textOpacity / 100.0f * 255.0f));
            }
            // Redraws the canvas with the changed or added sticker.
            stickerView.invalidate();
            // Returns viewBG to wrap-content, undoing the temporary size used for the
            // snapshot.
            StickerView.textAdded = true;
            findViewById.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            findViewById.requestLayout();
        }
        // Closing the panel also locks the edit box and returns the pager to page 2.
        if (textPanelLayout.getVisibility() == View.VISIBLE) {
            textPanelLayout.setVisibility(View.GONE);
            TextEditorFragment.lockEditText(inputMethodManager, textEditText);
            textStickerPager.setCurrentItem(2);
        }
    }

    /**
     * Does nothing unless interstitialAd.isLoaded() is true. It then shows the ad dialog and posts
     * RefreshRunnable after 1000 ms.
     */
    public void showAdThenSave() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            adsDialog.show();
            // new Handler() binds to the calling thread's looper, so this must be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new RefreshRunnable(this), 1000);
        }
    }

    /**
     * Gives every cell in collageImages a long-press drag start and a drop target.
     * inflateCollageGrid calls it after filling that array.
     */
    public void setCellTouchListeners() {
        int i = 0;
        while (i < this.collageImages.length) {
            this.collageImages[i].setOnLongClickListener(new ImageDragStartListener(this));
            this.collageImages[i].setOnDragListener(new ImageDragListener(this));
            i++;
        }
    }

    /**
     * Flips the selected cell's displayed bitmap, which may carry a filter, and its stored source
     * in collageBitmaps separately. Both stay mirrored, so a later filter or rebuild starts from
     * the flipped source. The cast needs the cell's drawable to be a BitmapDrawable.
     */
    public void flipHorizontal() {
        Drawable drawable = this.collageImages[this.selectedIndex].getDrawable();
        if (mirrorHorizontalDrawable((BitmapDrawable) drawable.getCurrent()) != null) {
            this.collageImages[this.selectedIndex].setImageBitmap(mirrorHorizontalDrawable((BitmapDrawable) drawable.getCurrent()));
        }
        this.collageBitmaps.set(this.selectedIndex, mirrorHorizontal(this.collageBitmaps.get(this.selectedIndex)));
    }

    /**
     * Same as flipHorizontal, but about the horizontal axis.
     */
    public void flipVertical() {
        Drawable drawable = this.collageImages[this.selectedIndex].getDrawable();
        if (mirrorHorizontalDrawable((BitmapDrawable) drawable.getCurrent()) != null) {
            this.collageImages[this.selectedIndex].setImageBitmap(mirrorVerticalDrawable((BitmapDrawable) drawable.getCurrent()));
        }
        this.collageBitmaps.set(this.selectedIndex, mirrorVertical(this.collageBitmaps.get(this.selectedIndex)));
    }

    /**
     * Runs on the task's background thread. Each path is decoded through Compressor's
     * compressToBitmap. Bitmaps are added in path order, so index i matches path i whenever none
     * fails; if one fails, onPostExecute closes the screen.
     */
    public final void decodeCollageImages() {
        this.filterProcessor = new GPUImage(this.activity);
        this.collageBitmaps = new ArrayList<>(this.imageCount);
        for (int i = 0; i < this.imageCount; i++) {
            try {
                // A null path or a failed decode (a missing file, or one that is no picture) adds
                // nothing, which leaves the list shorter than imageCount; onPostExecute then closes
                // the screen.
                if (this.selectedImagePaths.get(i) != null) {
                    Compressor decoder = new Compressor(this);
                    this.collageBitmaps.add(decoder.compressToBitmap(new File(this.selectedImagePaths.get(i))));
                }
            } catch (Exception e) {
                e.printStackTrace();
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Rebuilds the list of downloaded background sets and gives the recycler a new adapter.
     * onActivityResult calls it when the pattern selection screen returns.
     */
    public void reloadBackgrounds() {
        this.backgrounds.clear();
        ArrayList loadBackgrounds = CommonUtils.getBackgroundList(this.activity);
        for (int i = 0; i < loadBackgrounds.size(); i++) {
            if (((Background) loadBackgrounds.get(i)).isDownload()) {
                this.backgrounds.add((Background) loadBackgrounds.get(i));
            }
        }
        this.backgroundAdapter = new BackgroundAdapter(this.activity, this.backgrounds);
        this.backgroundRecycler.setAdapter(this.backgroundAdapter);
    }

    /**
     * Closes the text panel without committing any text. The keyboard is locked only when page 1
     * is current, and the pager returns to page 2, the page it opens on.
     */
    public void hideTextPanel() {
        if (this.textStickerPager.getCurrentItem() == 1) {
            TextEditorFragment.lockEditText(this.inputMethodManager, this.textEditText);
        }
        this.textPanelLayout.setVisibility(View.GONE);
        this.textStickerPager.setCurrentItem(2, true);
    }

    /**
     * preScale(-1, 1) mirrors left to right, and Bitmap.createBitmap shifts the result back to the
     * origin, so the output keeps the source size. It returns a new bitmap and leaves the source
     * unchanged. Filtering is off because a mirror maps pixels one to one.
     */
    public Bitmap mirrorHorizontal(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Same mirror taken from a drawable. A drawable without a bitmap gives null, which
     * flipHorizontal tests before use.
     */
    public Bitmap mirrorHorizontalDrawable(BitmapDrawable bitmapDrawable) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * All three icons return to the normal tint. Then at most one is highlighted: the first whose
     * visibility equals View.VISIBLE, in the order spacing, radius, padding. The three bars then
     * take the given visibilities.
     */
    public final void setAdjustmentTabs(int spacingVisibility, int radiusVisibility, int paddingVisibility) {
        this.spacingIcon.setColorFilter(getResources().getColor(R.color.Collage_Normal_Color));
        this.radiusIcon.setColorFilter(getResources().getColor(R.color.Collage_Normal_Color));
        this.paddingIcon.setColorFilter(getResources().getColor(R.color.Collage_Normal_Color));
        if (spacingVisibility == View.VISIBLE) {
            this.spacingIcon.setColorFilter(getResources().getColor(R.color.Collage_Selected_Color));
        } else if (radiusVisibility == View.VISIBLE) {
            this.radiusIcon.setColorFilter(getResources().getColor(R.color.Collage_Selected_Color));
        } else if (paddingVisibility == View.VISIBLE) {
            this.paddingIcon.setColorFilter(getResources().getColor(R.color.Collage_Selected_Color));
        }
        this.spacingSeekBar.setVisibility(spacingVisibility);
        this.radiusSeekBar.setVisibility(radiusVisibility);
        this.paddingSeekBar.setVisibility(paddingVisibility);
    }

    /**
     * Shows or hides the layout list, adjust panel, filter strip, background tool and ratio strip
     * from the matching arguments.
     */
    public final void setLayerVisibility(int layoutListVisibility, int adjustVisibility, int filterVisibility, int unusedVisibility , int backgroundsVisibility, int ratioVisibility) {
        this.collageRecycler.setVisibility(layoutListVisibility);
        this.adjustLayout.setVisibility(adjustVisibility);

        this.filterRecycler.setVisibility(filterVisibility);

        this.backgroundsLayout.setVisibility(backgroundsVisibility);
        this.ratioRecycler.setVisibility(ratioVisibility);
    }

    /**
     * Applies filter number position to the stored unfiltered bitmap of the selected cell and
     * shows the result without storing it. A second filter therefore replaces the first rather
     * than stacking on it, and collageBitmaps keeps the original.
     */
    @Override
    public void onFilterSelected(int position, boolean selected) {
        this.filterProcessor.setFilter(AppHelper.getFilter(this.activity, position));
        this.collageImages[this.selectedIndex].setImageBitmap(this.filterProcessor.getBitmapWithFilterApplied(this.collageBitmaps.get(this.selectedIndex)));
    }

    /**
     * Selects cell index and opens its quick panel. All footer tabs and other panels are cleared
     * first, so only the quick panel shows.
     */
    public void showImageOptions(View view, int index) {
        footerTabLayout.getTabAt(0).setSelected(false);
        footerTabLayout.getTabAt(1).setSelected(false);
        footerTabLayout.getTabAt(2).setSelected(false);
        footerTabLayout.getTabAt(3).setSelected(false);
        footerTabLayout.getTabAt(4).setSelected(false);
        footerTabLayout.getTabAt(5).setSelected(false);
        // CollageUtils.hidden for all panels, so only the per-cell bar below shows.
        int hidden = CollageUtils.hidden;
        setLayerVisibility(hidden, hidden, hidden, hidden, hidden, hidden);
        controlLayer.setVisibility(View.GONE);
        stickerLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = this.quickLayout;
        // Stored before the bar appears; flip, filter and replacement read selectedIndex when they
        // run.
        this.selectedIndex = index;
        linearLayout.setVisibility(View.VISIBLE);
        // A 30 ms slide-up, so the bar appears almost at once.
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        loadAnimation.setDuration(30);
        quickLayout.setAnimation(loadAnimation);
        quickLayout.animate();
        loadAnimation.start();
        LinearLayout linearLayout2 = findViewById(R.id.imgcancel);
        LinearLayout linearLayout3 = findViewById(R.id.imgreplace);
        LinearLayout linearLayout4 = findViewById(R.id.imgfilter);
        LinearLayout linearLayout5 = findViewById(R.id.imgrotate);
        LinearLayout linearLayout6 = findViewById(R.id.imgflipH);
        LinearLayout linearLayout7 = findViewById(R.id.imgFlipV);
        LinearLayout linearLayout8 = findViewById(R.id.imgcrop);
        // Listeners are set again on each opening, replacing the previous ones; each holds this
        // activity.
        linearLayout2.setOnClickListener(new SlideDownClickListener(this));
        linearLayout4.setOnClickListener(new TogglePanelClickListener(this));
        linearLayout3.setOnClickListener(new ReplaceImageClickListener(this));
        linearLayout5.setOnClickListener(new RotateImageClickListener(this));
        linearLayout6.setOnClickListener(new FlipHorizontalClickListener(this));
        linearLayout7.setOnClickListener(new FlipVerticalClickListener(this));
        linearLayout8.setOnClickListener(new CropImageClickListener(this));
    }


    /**
     * preScale(1, -1) mirrors top to bottom. Like mirrorHorizontal, it returns a new bitmap of the
     * source size.
     */
    public Bitmap mirrorVertical(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Drawable form of the vertical mirror; a drawable without a bitmap gives null.
     */
    public Bitmap mirrorVerticalDrawable(BitmapDrawable bitmapDrawable) {
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Turns a drawable's bitmap a quarter turn clockwise. createBitmap fits the output to the
     * turned bounds, so width and height swap: 400x300 becomes 300x400. A drawable without a
     * bitmap gives null.
     */
    public Bitmap rotate90(BitmapDrawable bitmapDrawable) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90.0f);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Replaces the grid with the layout at position in collages. inflateCollageGrid restores
     * spacing, radius and inset from the stored values and the cell pictures from collageBitmaps.
     * This method then restores the background: the pattern when backgroundMode is 1, otherwise
     * backgroundColor. The new grid shows the unfiltered sources.
     */
    @Override
    public void onCollageSelected(int position) {
        // inflateCollageGrid appends, so the old grid must go first.
        mainViewLayout.removeAllViews();
        collageLayoutId = collages.get(position).getLayout();
        layoutType = collages.get(position).getType();
        inflateCollageGrid();
        if (backgroundMode == 1) {
            mainFrameLayout.setBackgroundDrawable(patternDrawable);
        } else {
            mainFrameLayout.setBackgroundColor(backgroundColor);
        }
        for (int i2 = 0; i2 < imageCount; i2++) {
            collageCorners[i2].setCornerRadius(cornerRadius);
            collageCorners[i2].invalidate();
        }
        applyPadding(framePadding);
    }

    /**
     * Position 0 opens the color picker and position 1 the gradient picker over the set list. Any
     * other position opens the file list of that pattern set and loads it in the background.
     */
    @Override
    public void onBackgroundSelected(int position) {
        if (position == 0) {
            subPatternLayout.setVisibility(View.VISIBLE);
            colorBackgroundLayout.startAnimation(slideUpAnimation);
            LinearLayout linearLayout = this.colorBackgroundLayout;
            linearLayout.setVisibility(View.VISIBLE);

            this.backgroundLayout.startAnimation(this.slideDownAnimation);
            this.backgroundLayout.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            subPatternLayout.setVisibility(View.VISIBLE);
            gradientBackgroundLayout.startAnimation(slideUpAnimation);
            LinearLayout linearLayout2 = this.gradientBackgroundLayout;
            linearLayout2.setVisibility(View.VISIBLE);

            this.colorBackgroundLayout.startAnimation(this.slideDownAnimation);
            this.colorBackgroundLayout.setVisibility(View.GONE);
            this.backgroundLayout.setVisibility(View.INVISIBLE);
            this.backgroundLayout.startAnimation(this.slideDownAnimation);
        } else {
            // For a pattern set, the set list is removed with GONE and the file list slides in.
            backgroundLayout.setVisibility(View.GONE);
            subPatternLayout.setVisibility(View.VISIBLE);

            subPatternRecycler.setVisibility(View.VISIBLE);
            subPatternRecycler.startAnimation(slideUpAnimation);
            // Stored before the task starts because doInBackground reads it.
            selectedBackgroundIndex = position;


            // A fresh task each time, since an AsyncTask instance can run only once.
            new LoadSubPatternTask().execute(new Void[0]);
        }
    }

    /**
     * Loads the thumbnail and full-image file lists of the chosen pattern set, found by the set's
     * title plus _thumb and _img. onPreExecute clears both lists on the main thread,
     * doInBackground replaces them, and onPostExecute hands the thumbnails to a new
     * PatternAdapter.
     */
    public class LoadSubPatternTask extends AsyncTask {
        @Override
        public Object doInBackground(Object[] objArr) {
            subPatternPaths.clear();
            try {
                CollageActivity collageActivity = CollageActivity.this;
                // If the thumbnail listing throws, thumbPaths stays the list cleared in
                // onPreExecute and the adapter shows nothing. If only the image listing throws,
                // the thumbnails show while imagePaths stays empty.
                collageActivity.thumbPaths = CommonUtils.getFolderFiles(collageActivity.backgrounds.get(CollageActivity.this.selectedBackgroundIndex).getTitle() + "_thumb", collageActivity.activity);
                CollageActivity collageActivity2 = CollageActivity.this;
                collageActivity2.imagePaths = CommonUtils.getFolderFiles(collageActivity2.backgrounds.get(CollageActivity.this.selectedBackgroundIndex).getTitle() + "_img", collageActivity2.activity);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object obj) {
            Void result = (Void) obj;
            CollageActivity collageActivity = CollageActivity.this;
            // thumbPaths now refers to the list doInBackground assigned.
            collageActivity.subPatternAdapter = new PatternAdapter(collageActivity.activity, collageActivity.thumbPaths);
            CollageActivity collageActivity2 = CollageActivity.this;
            collageActivity2.subPatternRecycler.setAdapter(collageActivity2.subPatternAdapter);
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            CollageActivity.this.thumbPaths.clear();
            // Empties the previous set's lists before the new ones are read.
            CollageActivity.this.imagePaths.clear();
            super.onPreExecute();
        }
    }

    /**
     * Stores padding as the current padding and applies it to every cell. Type 1 grids use margins;
     * others use padding on the relative cells. Before any grid exists only the stored value
     * changes.
     */
    public void applyPadding(int padding) {
        this.framePadding = padding;
        for (int i2 = 0; i2 < this.imageCount; i2++) {
            // layoutType is tested per cell, and type 1 needs both arrays from the current grid.
            // Example: padding 12 gives each frameN a 12 px margin on every side, or each relN 12
            // px of padding.
            if (this.layoutType == 1) {
                LinearLayout.LayoutParams[] layoutParamsArr = this.cellLayoutParams;
                if (!(layoutParamsArr == null || this.collageCorners == null)) {
                    layoutParamsArr[i2].setMargins(padding, padding, padding, padding);
                    this.collageCorners[i2].setLayoutParams(this.cellLayoutParams[i2]);
                }
            } else {
                RelativeLayout[] relativeLayoutArr = this.relativeCells;
                if (relativeLayoutArr != null) {
                    relativeLayoutArr[i2].setPadding(padding, padding, padding, padding);
                }
            }
        }
    }

    /**
     * Sizes the capture area from screenWidth: r picks a shape, and an r outside 0 to 6 keeps the
     * current size but still reapplies the params. Multiplying before dividing keeps integer
     * precision: with screenWidth 1080, r 1 gives 864 by 1080 (4:5), r 4 gives 1080 by 810 (4:3),
     * and r 6 gives 1080 by 540 (2:1).
     */
    public void applyAspectRatio(int r) {
        switch (r) {
            case 0:
                captureLayoutParams.width = screenWidth;
                captureLayoutParams.height = screenWidth;
                break;
            case 1:

                captureLayoutParams.width = (screenWidth * 4) / 5;
                captureLayoutParams.height = screenWidth;
                break;

            case 2:
                captureLayoutParams.width = screenWidth;
                captureLayoutParams.height = (screenWidth * 4) / 5;
                break;

            case 3:
                captureLayoutParams.width = (screenWidth * 3) / 4;
                captureLayoutParams.height = screenWidth;
                break;

            case 4:
                captureLayoutParams.width = screenWidth;
                captureLayoutParams.height = (screenWidth * 3) / 4;
                break;

            case 5:
                captureLayoutParams.width = (screenWidth * 1) / 2;
                captureLayoutParams.height = screenWidth;
                break;

            case 6:
                captureLayoutParams.width = screenWidth;
                captureLayoutParams.height = (screenWidth * 1) / 2;
                break;
        }

        // Setting the params again makes the view lay out at the new size.
        captureLayout.setLayoutParams(captureLayoutParams);
        captureLayout.invalidate();

    }


    /**
     * Only RESULT_OK results are handled. Request 4 takes pendingBitmap, 9 rebuilds the sticker
     * packs, 259 decodes the replacement photo, and 8 switches to pattern backgrounds and reloads
     * the sets; other codes do nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 4) {
            // The picture and the stored bitmap change and the turn count resets; the cell's path
            // and tag stay as they were.
            if (pendingBitmap != null) {
                this.collageImages[this.selectedIndex].setImageBitmap(pendingBitmap);
                this.imageTurns[this.selectedIndex] = 0;
                this.collageBitmaps.set(this.selectedIndex, pendingBitmap);
            }
        } else if (requestCode == 9) {
            // Same pack filter as onCreate. The new adapter and loadStickerPack(0) put the
            // selection back on the first pack.
            CollageUtils.stickerList.clear();
            ArrayList<StickerData> loadStickerData = CommonUtils.getStickerList();
            for (int i3 = 0; i3 < loadStickerData.size(); i3++) {
                ArrayList arrayList = new ArrayList();
                try {
                    arrayList = CommonUtils.getDirectoryFiles(loadStickerData.get(i3).getStickerDirectoryName(), this.activity);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (arrayList.size() > 0) {
                    CollageUtils.stickerList.add(loadStickerData.get(i3));
                }
            }
            this.stickerAdapter = new StickerAdapter(this.activity, CollageUtils.stickerList);
            this.stickersRecycler.setAdapter(this.stickerAdapter);
            loadStickerPack(0);
        } else if (requestCode != 259) {
            if (requestCode == 8) {
                // backgroundMode 1 makes the next layout change use patternDrawable.
                this.backgroundMode = 1;
                reloadBackgrounds();
            }
        } else {
            // The picker leaves the chosen path in CollageUtils.selectedImagePath. The path is
            // stored only once it decodes, so a failed decode leaves the cell's photo as it was.
            try {
                Bitmap decodeFile = new Compressor(this).compressToBitmap(new File(CollageUtils.selectedImagePath));
                this.selectedImagePaths.set(this.selectedIndex, CollageUtils.selectedImagePath);

                this.collageImages[this.selectedIndex].setImageBitmap(decodeFile);
                this.imageTurns[this.selectedIndex] = 0;
                this.collageImages[this.selectedIndex].setTag(this.selectedImagePaths.get(this.selectedIndex));
                this.collageBitmaps.set(this.selectedIndex, decodeFile);
            } catch (Exception e2) {
                e2.printStackTrace();
                ErrorLogger.log(e2);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Nothing happens at touch start or end; values apply while dragging, in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Routes clicks by view id. image_add1 to image_add9 open the bar for cells 0 to 8, the three
     * adjust icons switch bars, and the rest handle the background back button and the two
     * download screens.
     */
    @Override
    public void onClick(View view) {
        LinearLayout linearLayout;
        switch (view.getId()) {
            case R.id.image_add1:
                showImageOptions(view, 0);
                return;
            case R.id.image_add2:
                showImageOptions(view, 1);
                return;
            case R.id.image_add3:
                showImageOptions(view, 2);
                return;
            case R.id.image_add4:
                showImageOptions(view, 3);
                return;
            case R.id.image_add5:
                showImageOptions(view, 4);
                return;
            case R.id.image_add6:
                showImageOptions(view, 5);
                return;
            case R.id.image_add7:
                showImageOptions(view, 6);
                return;
            case R.id.image_add8:
                showImageOptions(view, 7);
                return;
            case R.id.image_add9:
                showImageOptions(view, 8);
                return;
            default:
                switch (view.getId()) {
                    case R.id.llAdjustPadding:
                        // Each adjust case shows one bar and recolors the three labels.
                        setAdjustmentTabs(CollageUtils.hidden, CollageUtils.hidden, CollageUtils.shown);
                        paddingLabel.setTextColor(getResources().getColor(R.color.Footer_Font_Color));
                        radiusLabel.setTextColor(getResources().getColor(R.color.Footer_Font_Color));
                        spacingLabel.setTextColor(getResources().getColor(R.color.footer_hover_text_color));
                        return;
                    case R.id.llAdjustRadius:
                        setAdjustmentTabs(CollageUtils.hidden, CollageUtils.shown, CollageUtils.hidden);
                        paddingLabel.setTextColor(getResources().getColor(R.color.Footer_Font_Color));
                        radiusLabel.setTextColor(getResources().getColor(R.color.footer_hover_text_color));
                        spacingLabel.setTextColor(getResources().getColor(R.color.Footer_Font_Color));
                        return;
                    case R.id.llAdjustSpacing:
                        setAdjustmentTabs(CollageUtils.shown, CollageUtils.hidden, CollageUtils.hidden);
                        paddingLabel.setTextColor(getResources().getColor(R.color.footer_hover_text_color));
                        radiusLabel.setTextColor(getResources().getColor(R.color.Footer_Font_Color));
                        spacingLabel.setTextColor(getResources().getColor(R.color.Footer_Font_Color));

                        return;

                    default:
                        int id = view.getId();
                        if (id != R.id.llDownloadMore) {
                            if (id != R.id.llDownloadMoreSticker) {
                                if (id != R.id.llback1) {
                                    return;
                                }
                                // The back button closes whichever picker shows, checked in the
                                // order color, pattern files, gradient, and brings the set list
                                // back. With none showing it does nothing.
                                if (this.colorBackgroundLayout.getVisibility() == View.VISIBLE) {
                                    this.subPatternLayout.setVisibility(View.GONE);
                                    this.colorBackgroundLayout.startAnimation(this.slideDownAnimation);
                                    linearLayout = this.colorBackgroundLayout;
                                    linearLayout.setVisibility(View.GONE);
                                } else if (this.subPatternRecycler.getVisibility() == View.VISIBLE) {
                                    this.subPatternLayout.setVisibility(View.GONE);
                                    this.subPatternRecycler.startAnimation(this.slideDownAnimation);
                                    RecyclerView recyclerView = this.subPatternRecycler;
                                    recyclerView.setVisibility(View.GONE);
                                } else if (this.gradientBackgroundLayout.getVisibility() == View.VISIBLE) {
                                    this.subPatternLayout.setVisibility(View.GONE);
                                    this.gradientBackgroundLayout.startAnimation(this.slideDownAnimation);
                                    linearLayout = this.gradientBackgroundLayout;
                                    linearLayout.setVisibility(View.GONE);
                                } else {
                                    return;
                                }
                                this.backgroundLayout.startAnimation(this.slideUpAnimation);
                                this.backgroundLayout.setVisibility(View.VISIBLE);
                                return;
                            }
                            // Request 9: on return, onActivityResult rebuilds the sticker packs.
                            startActivityForResult(new Intent(this.activity, StickerDownloadActivity.class), 9);
                            return;
                        }
                        // Request 8: on return, the background mode becomes pattern and the sets
                        // reload.
                        startActivityForResult(new Intent(this.activity, ActivityPatternImageSelection.class), 8);
                        return;
                }
        }
    }

    @Override
    public void onDestroy() {
        // System.gc only suggests a collection; the runtime may ignore it.
        System.gc();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar up arrow is handled, by the same path as the back key; other items
        // return false for default handling.
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        onBackPressed();
        return true;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Leaves every touch unconsumed.
        return false;
    }

    @Override
    public void onPause() {
        // When the text panel is open on page 0, the keyboard is locked on pause and unlocked
        // again on resume.
        if (this.textPanelLayout.getVisibility() == View.VISIBLE && this.textStickerPager.getCurrentItem() == 0) {
            TextEditorFragment.lockEditText(this.inputMethodManager, this.textEditText);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (this.textPanelLayout.getVisibility() == View.VISIBLE && this.textStickerPager.getCurrentItem() == 0) {
            TextEditorFragment.unlockEditText(this.inputMethodManager, this.textEditText);
        }
        super.onResume();
    }

    /**
     * Renders captureLayout to an image, scales it to the preferred size, writes it to storage,
     * then opens the share screen or, when interstitialAd.isLoaded() is true, goes through
     * showAdThenSave. Any exception is logged and reported as a failed save.
     */
    public void saveCollage() {
        int targetWidth;
        try {
            // The sticker canvas is locked while it is captured and unlocked afterwards, on
            // success and on failure alike.
            if (!stickerView.isLocked()) {
                stickerView.setLocked(true);
            }
            SharedPreferences sharedPreferences = getSharedPreferences(CollageUtils.PREFS_NAME, Context.MODE_PRIVATE);
            sharedPreferences.edit();
            // Preferred size from preferences, 1024 by default; any stored value other than 1024
            // gives 720.
            int i = sharedPreferences.getInt(CollageUtils.KEY_PHOTO_SIZE, 1024);
            int targetHeight = i == 1024 ? 1024 : 720;

            if (i == 1024) {
                targetWidth = 1024;
            } else {
                targetWidth = 720;
            }
            // The drawing cache is the layout rendered at its on-screen size.
            this.captureLayout.setDrawingCacheEnabled(true);
            Bitmap drawingCache = this.captureLayout.getDrawingCache();
            // width holds the aspect ratio, width over height.
            float width = ((float) drawingCache.getWidth()) / ((float) drawingCache.getHeight());
            Bitmap bitmap = drawingCache;
            // Never scales down: if the on-screen width already reaches the target, the size is
            // kept. Otherwise a portrait area fixes its height at the target, and a square or
            // landscape area fixes its width. With target 1024, 720x900 gives 819x1024 (1024 x 0.8
            // = 819.2), and 1080x1080 stays 1080x1080.
            if (drawingCache.getWidth() >= targetWidth) {
                targetWidth = drawingCache.getWidth();
                targetHeight = drawingCache.getHeight();
            } else if (drawingCache.getWidth() < drawingCache.getHeight()) {
                targetWidth = Math.round(((float) targetHeight) * width);
            } else {
                targetHeight = Math.round(((float) targetWidth) / width);
            }
            Matrix matrix = new Matrix();
            // Separate scale factors per axis bring the output to about targetWidth by
            // targetHeight; filtering smooths the enlargement.
            matrix.postScale(((float) targetWidth) / ((float) drawingCache.getWidth()), ((float) targetHeight) / ((float) drawingCache.getHeight()));
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The file name comes from a string resource; the returned path is what ShareActivity
            // receives.
            this.savedImagePath = CommonUtils.saveBitmap(this.activity, createBitmap, getResources().getString(R.string.save_image_name_1));
            // saveBitmap gives null when the file could not be written: a failed save like any other.
            if (this.savedImagePath == null) {
                throw new IOException("Image not written");
            }
            // Set only once the picture is written, so back then finishes without a prompt, and
            // after a failed save it still asks.
            this.saved = true;
            if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
                try {
                    Intent intent = new Intent(this.activity, ShareActivity.class);
                    intent.putExtra(AppShare.storePath, this.savedImagePath);
                    startActivity(intent);
                    Toast.makeText(this.activity, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorLogger.log(e);
                }
            } else {
                // The ad path does not start ShareActivity here; RefreshRunnable runs after the
                // delay.
                showAdThenSave();
            }
            if (stickerView.isLocked()) {

                stickerView.setLocked(false);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            ErrorLogger.log(e2);
            // A failed save says so and leaves the stickers free to edit again.
            stickerView.setLocked(false);
            Toast.makeText(this.activity, "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }


}
