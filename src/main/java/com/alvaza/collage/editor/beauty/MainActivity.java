/*
 * Home screen of the collage app: onCreate loads a banner ad, reports the package name once per
 * install while no count key is stored, runs one-time setup tasks and fetches a promoted app list.
 * onResume loads an interstitial on about half of resumes. Each feature button checks the storage
 * permission, then either records pendingAction and goes through showAdThenRun when an
 * interstitial is loaded, or starts the target screen directly. Back press closes the drawer, or
 * shows a rate-us dialog or an exit confirmation depending on whether a rating key is stored.
 * initViews must run before setupNavigation and onResume, since they use the views it finds.
 */
package com.alvaza.collage.editor.beauty;

import app.util.CommonUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.collage.editor.beauty.handlers.AdLoadListener;
import app.collage.editor.beauty.handlers.AppListCallback;
import app.collage.editor.handlers.CloseActivityListener;
import app.collage.editor.handlers.DismissDialogListener;
import app.collage.editor.handlers.ExitDialogListener;
import app.collage.editor.beauty.handlers.FirstLaunchTask;
import app.collage.editor.beauty.handlers.InterstitialListener;
import app.collage.editor.beauty.handlers.NavigationListener;
import app.collage.editor.handlers.PipTemplateInstaller;
import app.collage.editor.beauty.handlers.PostCountCallback;
import app.collage.editor.handlers.RateAppListener;
import app.collage.editor.handlers.ResetPrefsListener;
import app.collage.editor.handlers.ScrollToTopListener;
import app.collage.editor.beauty.handlers.ShowAdRunnable;
import app.collage.util.CollageUtils;
import app.helper.AppHelper;
import app.marketing.lib.adapters.MoreAppsAdapter;
import app.marketing.lib.utils.ApiClient;
import app.marketing.lib.utils.AppData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.evvivo.lib.models.AppCount;
import com.evvivo.lib.models.ApplicationList;
import com.evvivo.lib.ui.AppMarketingActivity;
import com.evvivo.lib.utils.ApiInterface;
import com.alvaza.collage.editor.beauty.collagemaker.PhotoSelectionForCollageActivity;
import com.alvaza.collage.editor.beauty.photo_editor.ImageSelectionActivity;
import com.alvaza.collage.editor.beauty.photo_gallery.ActivityMyAlbum;
import com.alvaza.collage.editor.beauty.photo_store.StoreMaterialActivity;
import com.google.android.gms.ads.AdView;

import dmax.dialog.SpotsDialog;

import java.util.Random;

import retrofit2.Call;

public class MainActivity extends AppCompatActivity {

    /**
     * Null until a resume draws 2; a resume that draws 1 leaves the previous ad object in place,
     * so an ad loaded earlier can still be shown.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Activity activity = this;
    public SpotsDialog progressDialog;
    public AlertDialog rateUsDialog;
    /**
     * Only external storage write access is checked before any feature screen opens.
     */
    public String[] permissions =
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Passed to requestPermissions so the permission result can be matched to this request.
     */
    public int permissionRequestCode = 23;
    public ImageView cancelButton, placeholderImage;
    public Button rateUsButton;
    public TextView laterButton;
    public LinearLayout marketingLayout;
    public RecyclerView moreAppsRecycler;
    public MoreAppsAdapter appAdapter;
    public LinearLayoutManager layoutManager;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public int randomChoice = 1;
    /**
     * Holds "collage", "editor", "gallery", "pipframe" or "material" depending on the button that
     * led to the ad; nothing in this class resets it.
     */
    public String pendingAction = null;
    public ScrollView scrollView;

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press, so neither dialog appears until it is closed.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        } else {
            prefs = getSharedPreferences(CollageUtils.ratePrefsName, Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            // An empty stored string, or a missing key, counts as not rated.
            if (prefs.getString(CollageUtils.rateKey, "").equals("")) {
                // Not rated yet: show the rate-us dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(R.layout.custom_dialog_rateus);
                rateUsDialog = builder.create();
                rateUsDialog.setCancelable(true);
                rateUsDialog.setCanceledOnTouchOutside(false);
                if (!rateUsDialog.isShowing()) {
                    rateUsDialog.show();
                }
                rateUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // These lookups come after show() because an AlertDialog's content views exist
                // only once it has been shown.
                rateUsButton = (Button) rateUsDialog.findViewById(R.id.btnrateus);
                laterButton = (TextView) rateUsDialog.findViewById(R.id.btnlater);
                cancelButton = (ImageView) rateUsDialog.findViewById(R.id.btn_dialog_cancel);
                // Each of the three dialog controls gets its own handler built with this activity.
                rateUsButton.setOnClickListener(new RateAppListener(this));
                laterButton.setOnClickListener(new CloseActivityListener(this));
                cancelButton.setOnClickListener(new ResetPrefsListener(this));
            } else {
                // Already rated: ask to confirm exit
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title = getResources().getString(R.string.alert_Title_text);
                builder.setTitle(title);
                String message = getResources().getString(R.string.alert_Supporting_text);
                builder.setMessage(message);
                builder.setPositiveButton("Yes", new ExitDialogListener(this));
                builder.setNegativeButton("No", new DismissDialogListener(this));
                // Not cancelable, so the user must pick Yes or No.
                builder.setCancelable(false);
                builder.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        placeholderImage = (ImageView) findViewById(R.id.placeholder);

        prefs = getSharedPreferences(CollageUtils.countPrefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Posted only while countKey is empty and CommonUtils.isNetworkAvailable(this) is true. Nothing here writes countKey,
        // so the post repeats on later launches until something stores it.
        if (prefs.getString(CollageUtils.countKey, "").equals("")) {
            if (CommonUtils.isNetworkAvailable(this)) {
                // Sends this app's package name as a form field.
                Call<AppCount> apiCall = ApiClient.client().create(ApiInterface.class).postApplicationCount(getApplicationContext().getPackageName());
                apiCall.enqueue(new PostCountCallback(this));
            }
        }

        // Ads are initialised with the app id from resources before the banner request is built.
        CommonUtils.initializeAds(this, getResources().getString(R.string.Admob_App_Id));
        adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("");
        AdRequest adRequest = adRequestBuilder.build();

        adView.loadAd(adRequest);

        adView.setAdListener(new AdLoadListener(this));
        // Created once here; showAdThenRun shows it before the interstitial.
        progressDialog = new SpotsDialog(this, "Showing ADS...", R.style.Custom);
        // initViews assigns navigationView, which setupNavigation uses next, so this order must be
        // kept.
        initViews();

        setupNavigation();

        SharedPreferences mPrefs = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mPrefs.edit();
        // Defaults to true, so a fresh install runs the first-launch task.
        boolean mFirstLaunch = mPrefs.getBoolean("firstLaunch", true);
        if (mFirstLaunch) {
            AsyncTask.execute(new FirstLaunchTask(this));
            // The flag is committed right after the task is queued, not after it finishes, so the
            // task is not retried on a later launch even if it does not complete.
            mEditor.putBoolean("firstLaunch", false);
            mEditor.commit();
        }

        if (AppHelper.getPreference(activity, "firstLaunchForPip").equals("0")) {
            AsyncTask.execute(new PipTemplateInstaller(this));
            // The flag is written to the preferences file named "MyPref", which differs in case
            // from the "myPref" file above.
            SharedPreferences preferences = activity.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("firstLaunchForPip", "1");
            editor.commit();
        }

        if (CommonUtils.isNetworkAvailable(this)) {
            // Requested on every create when CommonUtils.isNetworkAvailable(this) is true, and AppListCallback receives the
            // response.
            Call<ApplicationList> apiCall = ApiClient.client().create(ApiInterface.class).getAppListByAppId(172);
            apiCall.enqueue(new AppListCallback(this));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Random random = new Random();
        // nextInt(2) yields 0 or 1, so randomChoice is 1 or 2 with equal odds; only 2 loads a new
        // interstitial.
        randomChoice = random.nextInt(2) + 1;

        if (randomChoice == 2) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.admob_main_screen_interstitial_placement));
            // Create ad request.
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            adRequestBuilder.addTestDevice("");
            AdRequest adRequest = adRequestBuilder.build();

            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new InterstitialListener(this));
        }
        // A new listener is registered on every resume.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToTopListener(this));
    }

    /**
     * Static accessors hand the ad, drawer and interstitial to other classes given the activity;
     * each can be null before onCreate or onResume sets it.
     */
    public static AdView getAdView(MainActivity activity) {
        return activity.adView;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Below Android M, or with a null context or array, the check is skipped and the method
        // returns true; an empty array also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                // Stops at the first permission not granted, so the result is true only if every
                // listed permission is granted.
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public static DrawerLayout getDrawerLayout(MainActivity activity) {
        return activity.drawerLayout;
    }

    public static InterstitialAd getInterstitialAd(MainActivity activity) {
        return activity.interstitialAd;
    }

    /**
     * Acts only when interstitialAd exists and isLoaded() returns true. ShowAdRunnable then runs on this
     * thread's looper after 1000 ms while progressDialog is visible.
     */
    public void showAdThenRun() {
        if (interstitialAd != null) {

            if (interstitialAd.isLoaded()) {
                progressDialog.show();
                final Handler handler = new Handler();
                handler.postDelayed(new ShowAdRunnable(this), 1000);
            }
        }
    }

    public final void requestStoragePermission() {
        // No request is made when everything is already granted.
        if (!MainActivity.hasPermissions(activity, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, permissionRequestCode);
        }
    }

    /**
     * Same flow as the other feature buttons: permission first, then either the ad path with
     * pendingAction set, or a direct launch.
     */
    public void btnCollage(View v) {
        if (MainActivity.hasPermissions(activity, permissions)) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                pendingAction = "collage";
                showAdThenRun();
            } else {
                Intent i = new Intent(activity, PhotoSelectionForCollageActivity.class);
                // The image count is passed as the string "9", not an int.
                i.putExtra("noOfImage", "9");
                startActivity(i);
            }
        } else {
            requestStoragePermission();
        }
    }

    public void btnEditor(View v) {

        if (MainActivity.hasPermissions(activity, permissions)) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                pendingAction = "editor";
                showAdThenRun();
            } else {
                Intent i = new Intent(activity, ImageSelectionActivity.class);
                i.putExtra("noOfImage", "1");
                // Marks the editor as opened from this screen.
                i.putExtra("editorcall", "maincall");
                startActivity(i);
            }
        } else {
            requestStoragePermission();
        }
    }

    public void btnGallery(View v) {

        if (MainActivity.hasPermissions(activity, permissions)) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                pendingAction = "gallery";
                showAdThenRun();
            } else {
                Intent i = new Intent(activity, ActivityMyAlbum.class);
                startActivity(i);
            }
        } else {
            requestStoragePermission();
        }
    }

    public void btnPIP(View v) {

        if (MainActivity.hasPermissions(activity, permissions)) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                pendingAction = "pipframe";
                showAdThenRun();
            } else {
                // Uses the pip_photo package's ImageSelectionActivity, a different class from the
                // editor's ImageSelectionActivity imported above.
                Intent i = new Intent(activity, com.alvaza.collage.editor.beauty.pip_photo.ImageSelectionActivity.class);
                i.putExtra("currentPipName", "pip_1");
                i.putExtra("noOfImage", "1");
                startActivity(i);
            }
        } else {
            requestStoragePermission();
        }
    }

    public void imgDrawer(View v) {
        drawerLayout.openDrawer(Gravity.START);
    }

    public void imgLibrary(View v) {
        if (MainActivity.hasPermissions(activity, permissions)) {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                pendingAction = "material";
                showAdThenRun();
            } else {
                Intent i = new Intent(activity, StoreMaterialActivity.class);
                startActivity(i);
            }
        } else {
            requestStoragePermission();
        }
    }

    public void moreAppClick(View v) {
        // Does nothing unless the shared list exists and has at least one entry, since
        // AppMarketingActivity builds its grid from that list.
        if (AppData.apps != null) {
            if (AppData.apps.size() >= 1) {
                Intent intent = new Intent(MainActivity.this, AppMarketingActivity.class);
                startActivity(intent);
            }
        }
    }

    public void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        // A null tint list keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);
        scrollView = (ScrollView) findViewById(R.id.scrollView1);

        marketingLayout = (LinearLayout) findViewById(R.id.llmarketinglayout);
        // The marketing strip starts hidden; no adapter is attached to the recycler here.
        marketingLayout.setVisibility(View.GONE);

        moreAppsRecycler = (RecyclerView) findViewById(R.id.recyclerViewMoreApps);
        // Horizontal, not reversed.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        moreAppsRecycler.setLayoutManager(layoutManager);
    }

    public void setupNavigation() {
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));
    }
}
