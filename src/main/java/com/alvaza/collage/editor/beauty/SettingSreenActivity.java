/*
 * Runs the settings screen. It loads the collage preference file, shows the save folder on
 * external storage, and shows the stored photo size and format. The size and format buttons open
 * single-choice dialogs whose listeners receive this activity. updateLabels is public and rereads
 * both preferences, so it can be called again to refresh the labels. Other buttons launch share,
 * more-apps and store intents. onCreate must run first, because the dialogs and labels use the
 * preferences and text views it assigns.
 */
package com.alvaza.collage.editor.beauty;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.collage.editor.handlers.PhotoFormatDialogListener;
import app.collage.editor.handlers.PhotoSizeDialogListener;
import app.collage.util.CollageUtils;
import app.util.CommonUtils;

import java.io.File;

public class SettingSreenActivity extends AppCompatActivity {
    public TextView versionText;
    public TextView savePathText;
    public TextView photoSizeText;
    public TextView photoFormatText;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * Item order matters: showSizeDialog preselects index 0 for 1024 and index 1 for anything
     * else, so these entries must stay in that order.
     */
    public CharSequence[] szItems = {" 1024 ", " 720 "};
    /**
     * Index 0 is jpg and index 1 is png, matching the index that showFormatDialog computes from
     * the stored format.
     */
    public CharSequence[] szEItems = {" .jpg ", " .png "};

    /**
     * Holds the most recently built dialog; opening either the size or the format dialog replaces
     * it.
     */
    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sreen);
        this.preferences = getSharedPreferences(CollageUtils.PREFS_NAME, Context.MODE_PRIVATE);
        this.preferencesEditor = this.preferences.edit();
        Toolbar newToolbar = findViewById(R.id.toolbar);
        ActionBar toolbar = CommonUtils.setupToolbar(this, newToolbar, true, true, "");
        toolbar.setHomeAsUpIndicator(R.drawable.ic_back);
        toolbar.setDisplayHomeAsUpEnabled(true);

        TextView txtToolbarTitle = (TextView) newToolbar.findViewById(R.id.txtToolbarTitle);
        txtToolbarTitle.setText("Setting");

        this.versionText = (TextView) findViewById(R.id.txtVersion);
        this.savePathText = (TextView) findViewById(R.id.txtSavePath);
        this.photoSizeText = (TextView) findViewById(R.id.txtPhotoSize);
        this.photoFormatText = (TextView) findViewById(R.id.txtPhotoFormat);
        this.versionText.setText("Version 1.0");
        File dir = null;
        // The literal "mounted" is the value of Environment.MEDIA_MOUNTED. The folder path is
        // built, and the folder created, only when external storage is available.
        if (Environment.getExternalStorageState().equals("mounted")) {
            dir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(R.string.folder_name));
            if (!dir.exists()) {
                // mkdirs also creates any missing parent directories of the app folder.
                dir.mkdirs();
            }
        }

        // Without mounted external storage there is no save folder to show
        if (dir != null) {
            this.savePathText.setText(dir.getAbsolutePath() + "/");
        }
        // Runs after the view lookups above, because it writes into photoSizeText and
        // photoFormatText.
        updateLabels();
    }

    public void showFormatDialog() {

        String str = this.preferences.getString(CollageUtils.KEY_PHOTO_FORMAT, ".jpg");
        int i = 0;

        // Only an exact ".jpg" keeps index 0. Any other stored value, for example ".png",
        // preselects the second item.
        if (!str.equals(".jpg")) {
            i = 1;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(Html.fromHtml("<font color='#ff4359'>Select Save Photo Formate</font>"));

        alert.setSingleChoiceItems(szEItems, i, new PhotoFormatDialogListener(this));
        dialog = alert.create();
        dialog.show();
    }

    public void showSizeDialog() {
        int val = 0;

        // With no stored size the default 1024 gives index 0. Any other stored number, for example
        // 720, preselects the second item.
        if (this.preferences.getInt(CollageUtils.KEY_PHOTO_SIZE, 1024) == 1024)
            val = 0;
        else
            val = 1;


        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(Html.fromHtml("<font color='#ff4359'>Select Save Photo Size</font>"));

        alert.setSingleChoiceItems(szItems, val, new PhotoSizeDialogListener(this));
        dialog = alert.create();
        dialog.show();
    }

    public void updateLabels() {
        int val = this.preferences.getInt(CollageUtils.KEY_PHOTO_SIZE, 1024);
        // Concatenating with "" passes a String. Passing the bare int would make setText treat it
        // as a string resource id. With nothing stored, the label reads "1024".
        this.photoSizeText.setText("" + val);

        String format = this.preferences.getString(CollageUtils.KEY_PHOTO_FORMAT, ".jpg");
        this.photoFormatText.setText(format);
    }

    public void btnMore(View v) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(R.string.more_apps))));
    }

    public void btnChangeSize(View v){
        showSizeDialog();
    }

    public void btnChangeFormat(View v){
        showFormatDialog();
    }
    public void btnShare(View v) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        final String appPackageName = getPackageName();
        String text = "Install this Photo Collage Maker, Photo Editor,PIP - Photo Grid Application.";
        // Add data to the intent, the receiving app will decide
        // what to do with it.
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        // The shared text ends with a store web link built from this app's package name, in the
        // form details?id=<package>&hl=en.
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + "https://play.google.com/store/apps/details?id=" + appPackageName + "&hl=en");
        startActivity(Intent.createChooser(intent, "Share via"));


    }

    public void btnRateUs(View v) {
        // The market: scheme is tried first. If no installed app handles it,
        // ActivityNotFoundException sends the user to the http store page instead.
        Uri uri = Uri.parse(CommonUtils.newStringBuilder("market://details?id=").append(getPackageName()).toString());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(CommonUtils.newStringBuilder("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
        }

    }

    /**
     * Same flow as btnRateUs: the market: link first, then the http page if no app can open it.
     */
    public void btnUpdate(View v) {
        Uri uri = Uri.parse(CommonUtils.newStringBuilder("market://details?id=").append(getPackageName()).toString());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(CommonUtils.newStringBuilder("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Routes the toolbar's up arrow through onBackPressed, so up behaves the same as back.
            case android.R.id.home:
                this.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
