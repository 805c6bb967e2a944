/*
 * Runs the picture-in-picture editor: it reads the chosen image paths and a PIP record, compresses
 * each picture to a bitmap, blurs a copy of one of them for the background, and inflates the
 * layout named after the PIP so that each slot view shows one picture through a shape mask. The
 * slot arrays (imageViews, bitmaps, selectedImagePaths, imageStates, filterIndices) share one
 * index, and selectedIndex picks the slot that filters, flips and replacements act on. onCreate
 * has to load the bitmaps and the blurred background before setupPipLayout runs, because that
 * method reads both. A bottom tab panel holds the layout, sticker and filter lists, and a separate
 * text panel builds text stickers. savePhoto captures captureLayout, scales it, writes it, and
 * then opens the share screen or the interstitial flow.
 */
package com.alvaza.collage.editor.beauty.pip_photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.sticker.TextStickerItem;
import app.collage.adapter.FilterAdapter;
import app.collage.adapter.PipAdapter;
import app.collage.util.CollageUtils;
import app.collage.common.PipDatabase;
import app.editor.textstyle.EmptyFragment;
import app.editor.textstyle.TextEditorFragment;
import app.collage.gridpager.TopicPagerAdapter;
import app.helper.AppHelper;
import app.pip.listeners.PipAddClickListener;
import app.pip.listeners.PipDeferredLoader;
import app.pip.listeners.PipDismissAndEditListener;
import app.pip.listeners.PipDismissDialogListener;
import app.pip.listeners.PipEditClickListener;
import app.pip.listeners.PipFinishDialogListener;
import app.pip.listeners.PipFooterTabViewFactory;
import app.pip.listeners.PipItemClickListener;
import app.pip.listeners.PipLayoutListener;
import app.pip.listeners.PipPageChangeListener;
import app.pip.listeners.PipShareAdListener;
import app.pip.listeners.PipStickerDownloadClickListener;
import app.pip.listeners.PipStickerEventListener;
import app.pip.listeners.PipTabSelectListener;
import app.pip.listeners.PipTextTabViewFactory;
import app.share.AppShare;
import app.util.CommonUtils;

import com.MineBex.mylib.collage.PorterShapeImageView;
import com.MineBex.mylib.stickerview.StickerView;
import com.MineBex.mylib.util.CustomViewPager;
import com.alvaza.collage.editor.beauty.Model_Classes.Filter;
import com.alvaza.collage.editor.beauty.Model_Classes.PIP;
import com.alvaza.collage.editor.beauty.Model_Classes.StickerData;
import com.alvaza.collage.editor.beauty.R;
import com.alvaza.collage.editor.beauty.ShareActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.errors.report.ErrorLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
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
 * Both adapter callbacks end here: PipAdapter reports a layout pick to onPipSelected, and
 * FilterAdapter reports a filter pick to onFilterSelected.
 */
public class PIPActivity extends AppCompatActivity implements PipAdapter.PipSelectListener, FilterAdapter.FilterSelectListener {
    /**
     * Created and loaded in onCreate. savePhoto and showAdBeforeSave check isLoaded() to choose
     * between the ad path and opening the share screen directly.
     */
    public InterstitialAd interstitialAd;
    public Activity activity = this;
    /**
     * captureLayout is the view whose drawing cache becomes the saved picture. mainFrameLayout
     * holds the inflated PIP layout and is emptied in onPipSelected before a new one is added.
     */
    public RelativeLayout topLayer, captureLayout, mainFrameLayout;
    //Main views
    public ImageView mainImageView, backImageView;
    /**
     * One masked view per selected picture, at the same index as bitmaps and selectedImagePaths.
     * The array is reallocated on every setupPipLayout call.
     */
    public PorterShapeImageView[] imageViews;
    /**
     * The unfiltered source pictures. Filters are rendered from these entries into new bitmaps, so
     * picking a second filter starts from the original and does not stack on the first. A flip, by
     * contrast, replaces the entry itself.
     */
    public ArrayList<Bitmap> bitmaps;

    public ArrayList<String> selectedImagePaths = new ArrayList<>();

    public ArrayList<PIP> pipList = new ArrayList<>();

    public View pipView;

    /**
     * Both are reset to zeros whenever setupPipLayout reallocates them. onFilterSelected writes
     * the chosen filter position into filterIndices for the selected slot, and a replaced picture
     * sets its imageStates entry back to 0.
     */
    public int[] imageStates;
    public int[] filterIndices;
    /**
     * imageCount is the number of selected pictures and sizes every slot array. touchViewIds
     * supplies the view id that setupPipLayout looks up for each slot index.
     */
    public int imageCount, touchViewIds[] = {R.id.touchImageView1};
    /**
     * pipName serves as the layout resource name and also as the prefix of the mask file name
     * "<pipName>_shape.png". imageName is handed to Glide to fill mainImageView.
     */
    public String pipName, imageName;
    public int pipType;
    /**
     * Blurred background bitmap. It comes from the first picture in onCreate and is rebuilt from
     * the new picture after a slot replacement; filters draw it into a new bitmap and never change
     * it.
     */
    public Bitmap mainBitmap;

    //Layout Ids and RelativeLayout parameters
    public int layoutResId;
    public RelativeLayout.LayoutParams imageLayoutParams;

    //Panels
    public RelativeLayout pipPanel;
    /**
     * Footer tabs for the panel. onBackPressed clears the selection on indices 0 to 6, so the
     * footer is expected to hold seven tabs, matching the seven pages added in onCreate.
     */
    public SmartTabLayout tabLayout;
    public View pipLayoutView, filterLayout;

    //PIP
    public RecyclerView pipRecycler, filterRecycler;
    public LinearLayoutManager pipLayoutManager, filterLayoutManager;
    public PipAdapter pipAdapter;
    public FilterAdapter filterAdapter;

    //Filter
    public GPUImage filterProcessor;
    public ArrayList<Filter> filters = new ArrayList<>();
    /**
     * The slot index that onFilterSelected, flipSelectedImage and the replace-image result all
     * read to find which picture to change.
     */
    public int selectedIndex;

    //Animations
    public Animation slideUpAnimation, slideDownAnimation;

    //Stickers
    public LinearLayoutManager stickerLayoutManager;
    public RecyclerView stickerRecycler;
    public View stickerLayout;
    public CircleIndicator pagerIndicator;
    /**
     * File paths of the sticker category currently shown. Replaced in loadStickers and used to
     * build the sticker pager.
     */
    public ArrayList<String> stickerPaths = new ArrayList<>();


    public StickerAdapter stickerAdapter;
    public ViewPager stickerPager;
    public TopicPagerAdapter stickerPagerAdapter;
    public String stickerDirectory;

    public LinearLayout downloadMoreStickerLayout;

    public int stickerColumnCount, filterColumnCount, textColumnCount, stickerRowCount;
    /**
     * Static, so it is shared across all instances of this activity. onCreate assigns it from the
     * current layout and sets it up with a white background and constrained, unlocked editing.
     */
    public static StickerView stickerView;

    //Text
    public InputMethodManager inputMethodManager;
    public LinearLayout textFullLayout;
    public EditText textEditText;
    public CustomViewPager textPager;
    /**
     * When currentTextSticker is null, the next applyTextSticker creates and adds a new sticker.
     * Otherwise it rewrites this one in place.
     */
    public TextStickerItem textSticker, currentTextSticker = null;

    /**
     * Set by savePhoto and null when the file could not be written. The share screen receives it
     * as an extra.
     */
    public String savedImagePath;
    public SpotsDialog loadingDialog;

    /**
     * True after a successful save. From then on, back finishes the activity directly instead of
     * asking first.
     */
    public boolean isSaving = false;

    /**
     * Static forwarder that lets code holding only an activity reference open the single-image
     * picker.
     */
    public static void launchImagePicker(PIPActivity activity) {
        activity.openImageSelection();
    }

    /**
     * Static forwarder to loadStickers for the category at the given position.
     */
    public static void loadStickerDirectory(PIPActivity activity, int position) {
        activity.loadStickers(position);
    }

    /**
     * Requires CollageUtils.stickerList to hold an entry at position. If reading the directory
     * throws, stickerPaths keeps its previous contents. The pager is rebuilt only when the list is
     * non-empty, so an empty category leaves the previously shown pager in place.
     */
    public final void loadStickers(int position) {

        //Stickers List for Thumbnails
        stickerDirectory = CollageUtils.stickerList.get(position).getStickerDirectoryName();

        try {
            stickerPaths = CommonUtils.getDirectoryFiles(stickerDirectory,
                    getApplicationContext());
        } catch (IOException e) {
            e.printStackTrace();
            ErrorLogger.log(e);
        }
        if (stickerPaths.size() > 0) {
            stickerPagerAdapter = new TopicPagerAdapter(getSupportFragmentManager(), stickerPaths, getResources());
            // ViewPager keeps this many pages alive on each side of the current one, so nearby
            // sticker pages are not recreated while swiping.
            stickerPager.setOffscreenPageLimit(4);
            stickerPager.setAdapter(stickerPagerAdapter);
            pagerIndicator.setViewPager(stickerPager);
            // Registering the indicator's observer keeps the dot count in step when the adapter's
            // data changes.
            stickerPagerAdapter.registerDataSetObserver(
                    pagerIndicator.getDataSetObserver());
        }

    }

    /**
     * Back is handled in priority order: close the open bottom panel, else close the text panel,
     * else finish if a save already succeeded, else ask for confirmation.
     */
    @Override
    public void onBackPressed() {
        if (pipPanel.getVisibility() == View.VISIBLE) {
            // Clears all seven footer tabs so that none stays highlighted once the panel slides
            // away.
            tabLayout.getTabAt(0).setSelected(false);
            tabLayout.getTabAt(1).setSelected(false);
            tabLayout.getTabAt(2).setSelected(false);
            tabLayout.getTabAt(3).setSelected(false);
            tabLayout.getTabAt(4).setSelected(false);
            tabLayout.getTabAt(5).setSelected(false);
            tabLayout.getTabAt(6).setSelected(false);
            // The slide-down animation starts before the view is hidden, so the panel visibly
            // moves out instead of vanishing.
            pipPanel.startAnimation(slideDownAnimation);
            pipPanel.setVisibility(View.INVISIBLE);
        } else if (textFullLayout.getVisibility() == View.VISIBLE) {
            hideTextPanel();

        }else if(isSaving){
            finish();
        }else {
            // The dialog cannot be cancelled, so one of its three buttons has to be pressed. Each
            // button's action lives in its own listener class, which receives this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity);
            String string = getResources().getString(
                    R.string.alert_Title_text);
            builder.setTitle(string);
            string = getResources().getString(
                    R.string.alert_Supporting_text);
            builder.setMessage(string);
            PipFinishDialogListener listener = new PipFinishDialogListener(this);
            builder.setPositiveButton("Yes", listener);
            PipDismissDialogListener listener1 = new PipDismissDialogListener(this);
            builder.setNegativeButton("No", listener1);
            PipDismissAndEditListener listener2 = new PipDismissAndEditListener(this);
            builder.setNeutralButton("Save", listener2);
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip);

        //Ads Loading Dialog
        loadingDialog = new SpotsDialog(this, "Showing ADS...",R.style.Custom);

        //Action Bar
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        ActionBar actionBar = CommonUtils.setupToolbar(this,
                toolbar, true, true, "");
        actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.txtToolbarTitle);
        toolbarTitle.setText("PIP");

        //Selected Images List
        selectedImagePaths = AppHelper.getList(activity, "selectedImgList");
        // imageCount fixes the size of the slot arrays and the number of bitmaps decoded below,
        // and it filters which layouts loadPips offers.
        imageCount = selectedImagePaths.size();

        //Get selected PIP name
        pipName = getIntent().getExtras().getString("currentPipName", "pip_1");

        topLayer = (RelativeLayout)findViewById(R.id.topLayer);
        captureLayout = (RelativeLayout)findViewById(R.id.captureLayout);
        mainFrameLayout = (RelativeLayout)findViewById(R.id.mainFrameLayout);

        //Initialize PIP layout and recycler
        pipLayoutView = findViewById(R.id.piplayout);
        pipLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false);
        pipRecycler = (RecyclerView)findViewById(R.id.rvPIP);
        pipRecycler.setLayoutManager(pipLayoutManager);

        //Initialize Filter layout and recycler
        filterLayout = findViewById(R.id.filterLayout);
        filterLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false);
        filterRecycler = (RecyclerView)findViewById(R.id.rvFilter);
        filterRecycler.setLayoutManager(filterLayoutManager);

        //Panel and Animations
        pipPanel = (RelativeLayout)findViewById(R.id.llRvPIP);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);

        //Initialize sticker and its layout
        stickerLayout = findViewById(R.id.stickerlayout);
        stickerPager = (ViewPager) findViewById(R.id.stickerPager);
        pagerIndicator = (CircleIndicator) findViewById(R.id.indicator);

        stickerRecycler = (RecyclerView)findViewById(R.id.rvStickers);
        stickerLayoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false);
        stickerRecycler.setLayoutManager(stickerLayoutManager);

        //Download more layout
        downloadMoreStickerLayout = (LinearLayout)findViewById(R.id.llDownloadMoreSticker);
        downloadMoreStickerLayout.setOnClickListener(new PipStickerDownloadClickListener(this));

        //Stickers List for Stickers Category
        CollageUtils.stickerList.clear();
        ArrayList<StickerData> sourceStickerList = CommonUtils.getStickerList();

        for (int i = 0; i < sourceStickerList.size(); i++) {

            ArrayList<String> stickerPaths = new ArrayList<>();

            try {
                stickerPaths = CommonUtils.getDirectoryFiles(sourceStickerList.get(i).getStickerDirectoryName(),
                        activity);
                if (stickerPaths.size() > 0) {
                    CollageUtils.stickerList.add(sourceStickerList.get(i));

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //Set Type 0 as Default in Drawer recycler view Adapter
        stickerAdapter = new StickerAdapter(activity, CollageUtils.stickerList);
        stickerRecycler.setAdapter(stickerAdapter);

        //Load Stickers for Type 0, Default
        loadStickers(0);

        //Initialize StickerView
        stickerView = (StickerView)findViewById(R.id.stickerView);
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        //Save Btn
        findViewById(R.id.txtSave).setOnClickListener(new PipEditClickListener(this));

        //Down Btn
        findViewById(R.id.llDownloadMore).setOnClickListener(new PipAddClickListener(this));

        //Panel
        ViewGroup tabHeader = (ViewGroup)findViewById(R.id.tabBottom);
        tabHeader.addView(LayoutInflater.from(this).inflate(R.layout.custom_tab_for_footer,
                tabHeader, false));
        CustomViewPager viewPager = (CustomViewPager)findViewById(R.id.viewPagerBottom);
        tabLayout = (SmartTabLayout)findViewById(R.id.viewPagerBottomTab);

        // Swiping is disabled and every page is an EmptyFragment. The tabs act only as buttons
        // whose clicks go to PipTabSelectListener.
        viewPager.setPagingEnabled(false);
        tabLayout.setDividerColors(ContextCompat.getColor(activity, R.color.transparent));

        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        tabLayout.setCustomTabView(new PipFooterTabViewFactory(this, inflater));
        FragmentPagerItems pages = new FragmentPagerItems(activity);
        pages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        pages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        pages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        pages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        pages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        pages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));
        pages.add(FragmentPagerItem.of("Fragment_Empty", EmptyFragment.class));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);

        tabLayout.setSelected(false);
        tabLayout.getTabAt(0).setSelected(false);
        tabLayout.getTabAt(3).setSelected(false);
        tabLayout.setOnTabClickListener(new PipTabSelectListener(this));

        // The record found by name supplies the id that PipAdapter uses to mark the current
        // layout, plus the type and frame image name.
        PipDatabase pipDatabase = new PipDatabase(activity);
        PIP sourcePiP = pipDatabase.findPip(pipName);

        //Pip ID
        int id = sourcePiP.getId();

        //Pip Type
        pipType = sourcePiP.getType();

        //Main layout id
        layoutResId = getResources().getIdentifier(pipName, "layout",
                getPackageName());

        //Image Name
        imageName = sourcePiP.getImage();

        //Populate pip List and Adapters
        pipList.clear();
        // The list is replaced by a new one from loadPips for this image count, and the adapter is
        // built on that new list.
        pipList = pipDatabase.loadPips(imageCount);
        pipAdapter = new PipAdapter(activity, pipList, id);
        pipRecycler.setAdapter(pipAdapter);
        pipAdapter.notifyDataSetChanged();

        // Closed only after both findPip and loadPips have run, since both use this helper.
        pipDatabase.close();

        filters = CommonUtils.getFilterList();

        filterAdapter = new FilterAdapter(activity, filters);
        filterRecycler.setAdapter(filterAdapter);

        //Initialize FilterProcessor
        filterProcessor = new GPUImage(activity);

        bitmaps = new ArrayList<>(imageCount);

        //Load selected bitmaps in ArrayList
        for (int i = 0; i < imageCount; i++) {
            try {
                bitmaps.add(new Compressor(activity).compressToBitmap(new File(selectedImagePaths.get(i))));
            } catch (Exception e) {
                e.printStackTrace();
                // A missing picture fails as an IOException, an undecodable one as a
                // NullPointerException; without every picture the slots can't be filled.
                Toast.makeText(activity, "Image load failed.", Toast.LENGTH_SHORT).show();
                finish();
                // finish() does not end onCreate, so the return is what stops the rest of setup
                // from running with an incomplete bitmap list.
                return;
            }
        }

        //First selected Bitmap
        mainBitmap = CommonUtils.getBackgroundBitmap(bitmaps.get(0));

        //Blurred BackImage bitmap
        mainBitmap = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? CommonUtils.blurBitmap(mainBitmap, activity)
                : CommonUtils.fastBlur(mainBitmap, 0.4f, 5);

        // Runs only after bitmaps and mainBitmap exist, because setupPipLayout puts them into the
        // slot views and the back image.
        setupPipLayout();

        //load ad in activity
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_pip_screen_interstitial_ads));
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("TEST_DEVICE_ID_PLACEHOLDER");
            adRequestBuilder.addTestDevice("");

        AdRequest adRequest = adRequestBuilder.build();
        // The ad is requested once per creation. PipShareAdListener receives its events, and
        // savePhoto checks isLoaded() later to decide the save path.
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new PipShareAdListener(this));

        // Reset for this editing session. applyTextSticker sets it to true once a text sticker is
        // added or changed.
        StickerView.textAdded = false;

        //Initalize InputMethodManager class
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        //Initialize text edit text
        textEditText = (EditText)findViewById(R.id.addTxtEditText);

        //Initialize Text and Text Sticker layout
        textFullLayout = (LinearLayout)findViewById(R.id.textFullLayout);

        //Initialize Text Panel and its layout
        ViewGroup textBottomTabHeader = (ViewGroup)findViewById(R.id.tabTextSticker);
        textBottomTabHeader.addView(LayoutInflater.from(this).inflate(R.layout.viewpager_text_sticker,
                textBottomTabHeader, false));
        textPager = (CustomViewPager)findViewById(R.id.viewPagerTextSticker);
        SmartTabLayout textBottomTab = (SmartTabLayout)findViewById(R.id.viewpagertextsticker);
        textBottomTab.setDividerColors(ContextCompat.getColor(activity,R.color.divider_color_text));
        textPager.setPagingEnabled(false);
        LayoutInflater textPanelInflater = LayoutInflater.from(textBottomTab.getContext());
        textBottomTab.setCustomTabView(new PipTextTabViewFactory(this, textPanelInflater));
        FragmentPagerItems textPagerItems = new FragmentPagerItems(activity);
        textPagerItems.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPagerItems.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPagerItems.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPagerItems.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPagerItems.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        textPagerItems.add(FragmentPagerItem.of("Fragment_Text", TextEditorFragment.class));
        FragmentPagerItemAdapter adapter1 = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), textPagerItems);
        textPager.setAdapter(adapter1);
        textBottomTab.setViewPager(textPager);
        // Page 2 is the text pager's resting page. hideTextPanel and applyTextSticker both return
        // to it, while onPause and onResume react only to page 0 and hideTextPanel only to page 1.
        textPager.setCurrentItem(2, true);
        textPager.addOnPageChangeListener(new PipPageChangeListener(this));

        //Select Sticker When touched
        stickerView.setOnStickerOperationListener(new PipStickerEventListener(this));
        // All three sub-layouts get the same CollageUtils.hidden value. showPanels still makes
        // pipPanel itself visible with the slide-up animation.
        int panelVisibility = CollageUtils.hidden;
        showPanels(panelVisibility, panelVisibility, panelVisibility, panelVisibility);

    }

    //Sticker Adapter
    public class StickerAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<StickerData> stickers;
        public String selectedPosition = "0";
        public PIPActivity activity = PIPActivity.this;


        public StickerAdapter(Context con, ArrayList<StickerData> s) {
            stickers = s;
            context = con;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.adapter_sticker, parent, false);
            return new StickerViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            StickerViewHolder stickerHolder = (StickerViewHolder) holder;

            // getStickerIcon() is treated as a resource id and loaded through Glide, with a
            // placeholder shown until the icon arrives.
            RequestBuilder<Drawable> imageRequest = Glide.with(PIPActivity.this)
                    .load(Integer.valueOf(stickers.get(position).getStickerIcon()));
            imageRequest.apply(RequestOptions.placeholderOf(R.drawable.placeholder));

            imageRequest.into(stickerHolder.iconView);

            stickerHolder.borderLayout.setVisibility(position == Integer.parseInt(selectedPosition) ?
                    View.VISIBLE : View.INVISIBLE);

            // Each bind attaches a new click listener carrying this row's position, so a recycled
            // row reports the position it currently shows.
            stickerHolder.iconView.setOnClickListener(new PipItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public RelativeLayout borderLayout;

            public StickerViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.sticker_img);
                borderLayout = (RelativeLayout) itemView.findViewById(R.id.border);
            }
        }
    }

    /**
     * Static accessor for the interstitial of the given activity.
     */
    public static InterstitialAd getInterstitialAd(PIPActivity activity) {
        return activity.interstitialAd;
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Results other than RESULT_OK return here, before the super call at the end.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Rebuilds the category list with the same scan as onCreate, so categories whose
            // directories now contain files appear. The adapter is then recreated and category 0
            // is shown.
            case 9:
                CollageUtils.stickerList.clear();
                ArrayList<StickerData> sourceStickerList = CommonUtils.getStickerList();

                for (int i = 0; i < sourceStickerList.size(); i++) {

                    ArrayList<String> stickerPaths = new ArrayList<>();

                    try {
                        stickerPaths = CommonUtils.getDirectoryFiles(sourceStickerList.get(i).getStickerDirectoryName(),
                                activity);
                        if (stickerPaths.size() > 0) {
                            CollageUtils.stickerList.add(sourceStickerList.get(i));

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                //Set Type 0 as Default in Drawer recycler view Adapter
                stickerAdapter = new StickerAdapter(activity, CollageUtils.stickerList);
                stickerRecycler.setAdapter(stickerAdapter);

                //Load Stickers for Type 0, Default
                loadStickers(0);
                break;

            // 259 is the request code that openImageSelection uses. The picker's choice is read
            // from CollageUtils.selectedImagePath and placed into slot selectedIndex.
            case 259:
                // The path is replaced only once the new picture decodes, so if decoding throws,
                // the list, the view and bitmaps all keep the old image.
                try {
                    //Decode current bitmap.
                    Bitmap currentBitmap = new Compressor(activity).compressToBitmap(new File(CollageUtils.selectedImagePath));
                    selectedImagePaths.set(selectedIndex, CollageUtils.selectedImagePath);

                    //Apply it
                    imageViews[selectedIndex].setImageBitmap(currentBitmap);

                    //Save it
                    imageStates[selectedIndex] = 0;
                    imageViews[selectedIndex].setTag(selectedImagePaths.get(selectedIndex));
                    bitmaps.set(selectedIndex, currentBitmap);
                    // The background is rebuilt from the replacement picture, whatever its slot,
                    // so it follows the most recent replacement rather than slot 0.
                    mainBitmap = CommonUtils.getBackgroundBitmap(currentBitmap);
                    mainBitmap = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            ? CommonUtils.blurBitmap(mainBitmap, activity)
                            : CommonUtils.fastBlur(mainBitmap, 0.4f, 5);

                    backImageView.setImageBitmap(mainBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow goes through onBackPressed, so the same panel-closing and
            // confirmation rules apply. Other items return false.
            case android.R.id.home: {
                onBackPressed();
                return true;

            }
        }
        return false;
    }

    /**
     * Turns the text panel's input into a text sticker. With an existing currentTextSticker it
     * rewrites that sticker's text, font, colour and opacity, taken from the EditText. Otherwise
     * it creates a new sticker styled from TextEditorFragment's static settings. Empty text
     * changes no sticker, but the panel is still closed at the end.
     */
    public void applyTextSticker() {
        tabLayout.getTabAt(3).setSelected(false);
        String text = textEditText.getText().toString();
        View bg_view = findViewById(R.id.viewBG);
        int width = textEditText.getMeasuredWidth();
        int height = textEditText.getMeasuredHeight();

        // Update layout params for textview
        RelativeLayout.LayoutParams bgViewParams = (RelativeLayout.LayoutParams)
                bg_view.getLayoutParams();
        // viewBG is forced to the EditText's measured size so that a tiled pattern drawn from it
        // below matches the text area.
        bgViewParams.height = height;
        bgViewParams.width = width;
        bg_view.setLayoutParams(bgViewParams);
        bg_view.requestLayout();

        if (!textEditText.getText().toString().equals("")) {
            if (currentTextSticker != null) {
                currentTextSticker.text = text;

                //Get Font from EditText
                Typeface fontType = textEditText.getTypeface();

                //Apply Font
                currentTextSticker.textPaint.setTypeface(fontType);

                //Get Text Color
                int textColor = textEditText.getCurrentTextColor();
                currentTextSticker.setTextColor(textColor);

                //get Background
                Drawable bgDrawable = ContextCompat.getDrawable(
                        getApplicationContext(),
                        R.drawable.transparent_background);

                // When a background is on, bgColorState 0 treats bgColor as a colour that tints
                // the stroke_rect drawable. Any other state treats bgColor as a drawable resource
                // id to tile.
                if (TextEditorFragment.hasBackground) {
                    //get background color
                    if(TextEditorFragment.bgColorState == 0) {

                        Drawable d = activity.getResources().getDrawable(R.drawable.stroke_rect);

                        // LightingColorFilter multiplies each channel by mul/255 and then adds
                        // add. With both set to bgColor, a white pixel channel becomes bgColor's
                        // channel doubled and capped at 255, so 100 becomes 200.
                        d.setColorFilter(new LightingColorFilter(TextEditorFragment.bgColor, TextEditorFragment.bgColor));

                        Canvas canvas = null;
                        // Drawables without an intrinsic size report -1. Clamping both sides to at
                        // least 1 keeps createBitmap from throwing on a zero or negative size.
                        int w = d.getIntrinsicWidth();
                        if (w <= 0)
                            w = 1;
                        int h = d.getIntrinsicHeight();
                        if (h <= 0)
                            h = 1;
                        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                        canvas = new Canvas(b);
                        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        d.draw(canvas);


                        // The 1-pixel-or-larger render is stretched with filtering to the
                        // EditText's measured width and height.
                        bgDrawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b,
                                width, height, true));

                        // Turns the percentage into an alpha from 0 to 255. For example, 50 gives
                        // round(0.5 × 255) = round(127.5) = 128.
                        bgDrawable.setAlpha(Math.round((TextEditorFragment.bgOpacity / 100F) * 255));

                    }
                    else{
                        // bgColor is used as a drawable resource id in this branch, decoded and
                        // tiled in both directions across viewBG.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), TextEditorFragment.bgColor);

                        BitmapDrawable d = new BitmapDrawable(getResources(),bitmap);
                        d.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                        bg_view.setBackgroundDrawable(d);

                        // Create a bitmap from the Imageview
                        Bitmap b = Bitmap.createBitmap(width, height,
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(b);
                        // viewBG is laid out at its current bounds and then drawn into a width ×
                        // height bitmap, which captures the repeated tiles at the text's size.
                        bg_view.layout(bg_view.getLeft(), bg_view.getTop(),
                                bg_view.getRight(), bg_view.getBottom());
                        bg_view.draw(canvas);
                        bgDrawable =new BitmapDrawable(getResources(), b);
                        bgDrawable.setAlpha(Math.round((TextEditorFragment.bgOpacity / 100F) * 255));
                    }
                }
                // Assigned even when no background is on, so the transparent drawable replaces any
                // earlier background on the sticker.
                currentTextSticker.setDrawable(bgDrawable);

                // Apply Shadow To the Text

                currentTextSticker.setShadowLayer(TextEditorFragment.shadowRadius, TextEditorFragment.shadowDx,
                        TextEditorFragment.shadowDy, TextEditorFragment.shadowColor);

                //Apply Opacity Of Text
                int opacity = textEditText.getPaint().getAlpha();
                currentTextSticker.textPaint.setAlpha(opacity);
                currentTextSticker.refreshText();
            } else {
                Drawable bgDrawable = ContextCompat.getDrawable(
                        getApplicationContext(),
                        R.drawable.transparent_background);

                if (TextEditorFragment.hasBackground) {
                    //get background color
                    if (TextEditorFragment.bgColorState == 0){
                        Drawable d = activity.getResources().getDrawable(R.drawable.stroke_rect);

                        d.setColorFilter(new LightingColorFilter(TextEditorFragment.bgColor, TextEditorFragment.bgColor));

                        Canvas canvas = null;
                        int w = d.getIntrinsicWidth();
                        if (w <= 0)
                            w = 1;
                        int h = d.getIntrinsicHeight();
                        if (h <= 0)
                            h = 1;
                        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                        canvas = new Canvas(b);
                        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        d.draw(canvas);

                        bgDrawable  = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b,
                                width, height, true));


                    }
                    else{
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), TextEditorFragment.bgColor);

                        BitmapDrawable d = new BitmapDrawable(getResources(),bitmap);
                        d.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                        bg_view.setBackgroundDrawable(d);

                        // Create a bitmap from the Imageview
                        Bitmap b = Bitmap.createBitmap(width, height,
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(b);
                        bg_view.layout(bg_view.getLeft(), bg_view.getTop(),
                                bg_view.getRight(), bg_view.getBottom());
                        bg_view.draw(canvas);
                        bgDrawable =new BitmapDrawable(getResources(), b);
                    }

                    // In the new-sticker path, the percentage-to-alpha conversion is applied once
                    // here, after either kind of background has been built.
                    bgDrawable.setAlpha(Math.round((TextEditorFragment.bgOpacity / 100F) * 255));

                }

                // The new sticker gets its background and text, is added to stickerView, and
                // becomes currentTextSticker, so the next apply edits it instead of adding
                // another.
                textSticker = new TextStickerItem(getApplicationContext());
                textSticker.setDrawable(bgDrawable);
                textSticker.text = text;
                textSticker.refreshText();
                stickerView.addSticker(textSticker);

                currentTextSticker = textSticker;

                //Apply Font Type
                if (TextEditorFragment.fontTypeface != null) {
                    currentTextSticker.textPaint.setTypeface(TextEditorFragment.fontTypeface);
                }
                currentTextSticker.setShadowLayer(TextEditorFragment.shadowRadius, TextEditorFragment.shadowDx,
                        TextEditorFragment.shadowDy, TextEditorFragment.shadowColor);

                //Apply Text color
                if(TextEditorFragment.textColorState == 0){
                    currentTextSticker.setTextColor(TextEditorFragment.textColor);
                }

                //Apply Opacity Of Text
                int opacity = Math.round((TextEditorFragment.textOpacity/100F)*255);
                currentTextSticker.textPaint.setAlpha(opacity);
            }
            // Redraws the canvas so the added or changed sticker appears.
            stickerView.invalidate();
            StickerView.textAdded = true;
            // bg_view goes back to sizing itself after being forced to the
            // text size above.
            bg_view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            bg_view.requestLayout();

        }
        // Closing the panel locks the EditText through TextEditorFragment and returns the pager to
        // its resting page 2.
        if(textFullLayout.getVisibility() == View.VISIBLE){
            textFullLayout.setVisibility(View.GONE);
            TextEditorFragment.lockEditText(inputMethodManager, textEditText);
            textPager.setCurrentItem(2);
        }

    }

    /**
     * The EditText is locked only while the text panel is visible on page 0, and onResume unlocks
     * it under the same condition.
     */
    @Override
    public void onPause() {

        //lock Edit Text when text fragment first time load on pause
        if(textFullLayout.getVisibility() == View.VISIBLE && textPager.getCurrentItem() == 0){
            TextEditorFragment.lockEditText(inputMethodManager, textEditText);
        }
        super.onPause();
    }

    @Override
    public void onResume() {

        //unlock Edit Text when text fragment first time load on resume
        if(textFullLayout.getVisibility() == View.VISIBLE && textPager.getCurrentItem() == 0){
            TextEditorFragment.unlockEditText(inputMethodManager, textEditText);
        }

        // The layout list is reloaded from the database on every resume, which includes the first
        // start right after onCreate. The adapter is recreated with the current layout's id so
        // that the current layout stays marked.
        super.onResume();
        PipDatabase pipDatabase1 = new PipDatabase(activity);
        PIP sourcePiP = pipDatabase1.findPip(pipName);

        //Populate pip List and Adapters
        pipList.clear();
        pipList = pipDatabase1.loadPips(imageCount);
        pipDatabase1.close();
        pipAdapter = new PipAdapter(activity, pipList, sourcePiP.getId());
        pipRecycler.setAdapter(pipAdapter);
        pipAdapter.notifyDataSetChanged();
    }

    /**
     * Deselects tab 3 and locks the EditText only if the text pager is on page 1. It then hides
     * the panel and returns to page 2.
     */
    public void hideTextPanel(){
        tabLayout.getTabAt(3).setSelected(false);
        if(textPager.getCurrentItem() == 1){
            TextEditorFragment.lockEditText(inputMethodManager, textEditText);
        }
        textFullLayout.setVisibility(View.GONE);
        textPager.setCurrentItem(2,true);
    }

    /**
     * Does nothing unless the ad is loaded. Otherwise it shows a non-cancellable loading dialog
     * and runs PipDeferredLoader after 1000 ms on this thread's Handler.
     */
    public void showAdBeforeSave(){
        if(interstitialAd != null && interstitialAd.isLoaded()){
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
            Handler handler = new Handler();
            handler.postDelayed(new PipDeferredLoader(this), 1000);
        }
    }

    /**
     * Because the flipped copy replaces the stored bitmap, flips accumulate: two flips restore the
     * original orientation.
     */
    public void flipSelectedImage(){
        // The selected slot's bitmap is replaced by its flipped copy; the next line shows it
        // filtered.
        bitmaps.set(selectedIndex, flipHorizontal(bitmaps.get(selectedIndex)));
        // Shown through whatever filter filterProcessor holds at the moment, which is the one last
        // set by onFilterSelected.
        imageViews[selectedIndex].setImageBitmap(filterProcessor.getBitmapWithFilterApplied(bitmaps.get(selectedIndex)));
    }

    /**
     * Asks for a single image. Request code 259 is the case in onActivityResult that puts the
     * chosen picture into slot selectedIndex.
     */
    public final void openImageSelection() {
        // start multiple photos selector
        Intent intent = new Intent(activity, ImageSelectionActivity.class);
        // max number of images to be selected
        intent.putExtra("noOfImage", "1");
        intent.putExtra("secondarySelection", true);

        startActivityForResult(intent, 259);
    }

    /**
     * Inflates the layout for layoutResId without attaching it and then adds it to
     * mainFrameLayout. It also adds a new PipLayoutListener to topLayer on each call, including
     * calls from onPipSelected.
     */
    public final void setupPipLayout(){

        //Pip layout
        pipView = getLayoutInflater().inflate(layoutResId, mainFrameLayout, false);

        //Add layout in Main RelativeLayout container
        mainFrameLayout.addView(pipView);

        backImageView = (ImageView)pipView.findViewById(R.id.backImage);

        topLayer.getViewTreeObserver().addOnGlobalLayoutListener(new PipLayoutListener(this));

        //Initialize image states with default value
        imageStates = new int[imageCount];
        imageViews = new PorterShapeImageView[imageCount];
        filterIndices = new int[imageCount];

        //Find image views from pipView and store it in array
        for (int i = 0; i < imageCount; i++) {
            imageStates[i] = 0;
            filterIndices[i] = 0;
            // Each slot's view id comes from touchViewIds at the same index, and the found view is
            // cast to PorterShapeImageView.
            imageViews[i] = (PorterShapeImageView)pipView.findViewById(touchViewIds[i]);
        }

        //Main Frame


        mainImageView = (ImageView)pipView.findViewById(R.id.mainImage);
        // Glide loads the frame picture named by imageName into mainImageView.
        Glide.with(activity)
                .load(imageName)
                .into(mainImageView);

        //Back Image

        backImageView.setImageBitmap(mainBitmap);


        // The mask path is built as the "PipPath" preference, then a separator, then pipName plus
        // "_shape.png". For pipName "pip_1" the file is "<PipPath>/pip_1_shape.png".
        String shapesDir = AppHelper.getPreference(activity, "PipPath");

        //Loop which shape with each touch view
        for (int i = 0; i < imageCount; i++) {
            //Set shape as PorterShapeImageView mask
            imageViews[i].setShape(Drawable.createFromPath(shapesDir +
                    File.separator +
                    pipName + "_shape.png"));

            //Set cropped bitmap on PorterShapeImageView
            imageViews[i].setImageBitmap(bitmaps.get(i));

            //Set Tag as image path
            imageViews[i].setTag(selectedImagePaths.get(i));

            //Print Shape Path
            Log.i("PIPActivity", "ShapePath - " + shapesDir + File.separator +
                    pipName + "_shape.png");

        }
    }

    /**
     * Locks the sticker view while capturing, then renders captureLayout and rescales it. A
     * capture 1000 px wide or more keeps its size. A narrower portrait capture is scaled to height
     * 1000, so 720×1280 (ratio 0.5625) becomes 563×1000. A narrower capture that is not portrait
     * is scaled to width 1000, so 800×600 becomes 1000×750.
     */
    public void savePhoto() {
        if (!stickerView.isLocked()) {
            stickerView.setLocked(true);
        }

        // The drawing cache has to be enabled so that getDrawingCache returns a bitmap of the
        // current screen content of captureLayout.
        captureLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = captureLayout.getDrawingCache();
        float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
        int saveWidth = 1000;
        int saveHeight = 1000;

        if (bitmap.getWidth() >= saveWidth) {
            saveWidth = bitmap.getWidth();
            saveHeight = bitmap.getHeight();
        } else if (bitmap.getWidth() < bitmap.getHeight()) {
            saveWidth = Math.round(saveHeight * ratio);
        } else {
            saveHeight = Math.round(saveWidth / ratio);
        }

        Matrix matrix = new Matrix();
        // The scale factors map the capture onto saveWidth × saveHeight. In the keep-size case
        // both are 1, and createBitmap with filtering smooths any real scaling.
        matrix.postScale((float) saveWidth / bitmap.getWidth(), (float) saveHeight / bitmap.getHeight());
        Bitmap finalBitmap = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.getWidth(),
                bitmap.getHeight(),
                matrix,
                true
        );

        // Save bitmap
        savedImagePath = CommonUtils.saveBitmap(activity, finalBitmap, getResources().
                getString(R.string.save_image_name_3));
        //isSaving = true means user in the save condition; saveBitmap gives null when the file
        // could not be written, and then back still asks before leaving
        isSaving = savedImagePath != null;
        // The share screen and the toast are started here only when the picture is written and no
        // ad is ready; otherwise showAdBeforeSave runs instead, or a failed save says so.
        if (!isSaving) {
            Toast.makeText(activity, "Image not saved", Toast.LENGTH_SHORT).show();
        } else if(interstitialAd != null && interstitialAd.isLoaded()){
            showAdBeforeSave();
        }
        else {
            try {

                Intent shareIntent = new Intent(activity, ShareActivity.class);
                shareIntent.putExtra(AppShare.storePath, savedImagePath);
                startActivity(shareIntent);
                Toast.makeText(activity, "Image Saved Successfully", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlocks the sticker view after saving, whichever branch ran, so editing can continue.
        if (stickerView.isLocked()) {
            stickerView.setLocked(false);
        }
    }

    /**
     * Get flipped bitmap
     */
    public Bitmap flipHorizontal(Bitmap source){
        Matrix m = new Matrix();
        m.preScale(-1, 1);

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, false);
    }

    /**
     * Makes the bottom panel visible with the slide-up animation and sets the pip, sticker and
     * filter sub-layouts to the given visibility values.
     */
    public void showPanels(int pip, int sticker, int filter, int text){
        pipPanel.startAnimation(slideUpAnimation);
        pipPanel.setVisibility(View.VISIBLE);
        pipLayoutView.setVisibility(pip);
        stickerLayout.setVisibility(sticker);
        filterLayout.setVisibility(filter);
    }

    /**
     * Records the position for the selected slot, sets the filter, and renders it from the stored
     * unfiltered bitmap, so filters replace each other rather than stack. The blurred background
     * is rendered through the same filter.
     */
    @Override
    public void onFilterSelected(int position, boolean revert) {
        filterIndices[selectedIndex] = position;
        filterProcessor.setFilter(AppHelper.getFilter(activity, position));
        imageViews[selectedIndex].setImageBitmap(filterProcessor.getBitmapWithFilterApplied(bitmaps.get(selectedIndex)));

        //Set filtered image on back image
        backImageView.setImageBitmap(filterProcessor.getBitmapWithFilterApplied(mainBitmap));
    }


    /**
     * Clears the old layout and takes the layout name, type and frame image from the chosen entry,
     * then rebuilds through setupPipLayout. The slots get the stored bitmaps back, so flips remain
     * while shown filters and per-slot filter indices are reset.
     */
    @Override
    public void onPipSelected(int position) {
        //Remove all views from container
        mainFrameLayout.removeAllViews();

        pipName = pipList.get(position).getLayout();

        //Main layout id
        layoutResId = getResources().getIdentifier(pipList.get(position).getLayout(), "layout",
                getPackageName());

        //Pip ID
        int pipId = pipList.get(position).getId();

        //Pip Type
        pipType = pipList.get(position).getType();

        //Image Name
        imageName = pipList.get(position).getImage();

        setupPipLayout();
    }
}
