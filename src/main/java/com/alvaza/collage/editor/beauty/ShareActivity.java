/*
 * Shows a saved collage image and lets the user send it to other apps. onCreate reads the image
 * path from the launching intent's extras under AppShare.storePath and turns it into a content URI
 * through a FileProvider, kept in shareUri. It also loads a banner ad and shows a Glide preview.
 * onClick builds ACTION_SEND intents carrying shareUri, either aimed at one installed app package
 * or sent through a system chooser. getAdView exposes the banner outside the class. onCreate must
 * run before any click, since every share path reads shareUri.
 */
package com.alvaza.collage.editor.beauty;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.collage.editor.handlers.AdListener;
import app.collage.util.CollageUtils;
import app.share.AppShare;
import app.util.CommonUtils;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;

import java.io.File;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Alias of this, used wherever a Context or Activity is needed.
     */
    public Activity activity = this;
    public AdView adView;
    /**
     * Typed as Parcelable so it can go straight into EXTRA_STREAM. It is assigned once in
     * onCreate.
     */
    public Parcelable shareUri;
    public String imagePath;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Toolbar newToolbar = findViewById(R.id.toolbar);
        ActionBar toolbar = CommonUtils.setupToolbar(this, newToolbar, true, true, "");
        toolbar.setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setDisplayHomeAsUpEnabled(true);

        TextView txtToolbarTitle = (TextView) newToolbar.findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Share");

        findViewById(R.id.btnInstagram).setOnClickListener(this);
        findViewById(R.id.btnWhatsApp).setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        GridView grid = findViewById(R.id.moreAppGrid);

        // Initializes the ads SDK with the app id before the banner request is built and loaded.
        CommonUtils.initializeAds(this, getResources().getString(R.string.Admob_App_Id));
        adView = (AdView) findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("");
        AdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);


        // The listener is handed this activity; getAdView below gives such outside code access to
        // the banner.
        adView.setAdListener(new AdListener(this));
        // Precondition: the starting intent must carry the image path under AppShare.storePath.
        // With no extras at all, getExtras() returns null and this line throws.
        this.imagePath = getIntent().getExtras().getString(AppShare.storePath);
        File imagefile = new File(this.imagePath);
         // The authority must match a FileProvider declared for the app. getUriForFile throws
         // IllegalArgumentException if the file lies outside that provider's configured paths.
         shareUri = FileProvider.getUriForFile(activity, "com.alvaza.collage.editor.beauty.provider",imagefile );

        // The placeholder drawable is shown until Glide finishes decoding the file.
        Glide.with(activity).load(imagefile)
                .apply(RequestOptions.placeholderOf(R.drawable.placeholder))
                .into((ImageView) findViewById(R.id.imgShare));
    }

    public void onClick(View v) {
        Intent share;
        String pkgName = "";
        boolean flag;
        switch (v.getId()) {
            // Tries the full app package first, then the lite package. The first one installed
            // receives the image with read access granted on the content URI. If neither is
            // installed, a toast is shown and nothing is sent.
            case R.id.btnFacebook:
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    flag = true;
                    // flag is set to true before this call, so it stays true only when the call
                    // returns. getPackageInfo throws NameNotFoundException when the package is
                    // absent, which resets flag in the catch.
                    packageManager.getPackageInfo("com.facebook.katana", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    flag = false;
                }
                if (flag) {
                    Intent share1 = new Intent("android.intent.action.SEND");
                    share1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share1.setType("image/jpeg");
                    share1.setPackage("com.facebook.katana");
                    share1.putExtra("android.intent.extra.STREAM", shareUri);
                    startActivity(share1);
                    return;
                }
                try {
                    PackageManager packageManager;
                    packageManager = activity.getPackageManager();
                    flag = true;
                    packageManager.getPackageInfo("com.facebook.lite", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    flag = false;
                }
                if (flag) {
                    Intent share2 = new Intent("android.intent.action.SEND");
                    share2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share2.setType("image/jpeg");

                    share2.setPackage("com.facebook.lite");
                    share2.putExtra("android.intent.extra.STREAM", shareUri);
                    startActivity(share2);
                    return;
                }
                Toast.makeText(this.activity, "Facebook app is not installed", Toast.LENGTH_SHORT).show();
                return;
            case R.id.btnInstagram:
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    flag = true;
                    packageManager.getPackageInfo("com.instagram.android", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    flag = false;
                }
                if (flag) {
                    share = new Intent("android.intent.action.SEND");
                    pkgName = "com.instagram.android";
                    // Uses break rather than return, so control reaches the shared code after the
                    // switch, which fills in the intent for pkgName.
                    break;
                }
                Toast.makeText(this.activity, "Instagram app is not installed", Toast.LENGTH_SHORT).show();
                return;
            case R.id.btnShare:
                share = new Intent("android.intent.action.SEND");
                share.setType("image/*");
                share.putExtra("android.intent.extra.STREAM", shareUri);
                share.putExtra("android.intent.extra.TEXT", CollageUtils.SHARE_TEXT);
                startActivity(Intent.createChooser(share, "Share Image"));
                return;
            case R.id.btnWhatsApp:
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    flag = true;
                    packageManager.getPackageInfo("com.whatsapp", 0);
                } catch (PackageManager.NameNotFoundException e) {
                    flag = false;
                }
                if (flag) {
                    share = new Intent("android.intent.action.SEND");
                    pkgName = "com.whatsapp";
                    break;
                }
                Toast.makeText(this.activity, "Whatsapp app is not installed", Toast.LENGTH_SHORT).show();
                return;
            // Any other view id returns without sending anything.
            default:
                return;
        }
        // Reached only through the two break branches, which are the only paths that assign share
        // and a non-empty pkgName. setPackage then limits delivery to that single app.
        share.setType("image/*");
        share.putExtra("android.intent.extra.TEXT", CollageUtils.SHARE_TEXT);
        share.putExtra("android.intent.extra.STREAM", shareUri);
        share.setPackage(pkgName);
        startActivity(share);
    }

    public static AdView getAdView(ShareActivity shareActivity) {
        return shareActivity.adView;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that supplies the menu_home item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it,
            // including this one, are finished and the user returns to that existing instance.
            case R.id.menu_home:
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
