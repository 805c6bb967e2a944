/*
 * Seeds the PIP template table and installs the bundled template images. run first inserts 34
 * fixed rows into the pipInfo table through one PipDatabase and closes it. Next it makes sure a
 * piptemplate folder exists in the app's internal files directory, and records that folder's path
 * under the PipPath preference when the preference reads "0". A second PipDatabase then receives a
 * frame or thumb path for each asset in the piptemplate asset folder. Each asset not yet on disk
 * is copied into the folder.
 */
package app.collage.editor.handlers;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import app.collage.common.PipDatabase;
import app.helper.AppHelper;

import com.alvaza.collage.editor.beauty.MainActivity;
import com.alvaza.collage.editor.beauty.Model_Classes.PIP;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PipTemplateInstaller implements Runnable {
    public final MainActivity activity;

    public PipTemplateInstaller(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        int i;
        // The seed handle is closed right after the inserts, before the second handle is opened
        // for the path updates.
        PipDatabase seedDatabase = new PipDatabase(this.activity.activity);
        List<PIP> pips = new ArrayList();
        // Thirty-four rows with ids 1 to 34 and names pip_1 to pip_34; only ids 1 to 4 pass true
        // as the last argument, the rest pass false.
        pips.add(new PIP(1, 1, 0, "pip_1", null, null, true));
        pips.add(new PIP(2, 1, 0, "pip_2", null, null, true));
        pips.add(new PIP(3, 1, 0, "pip_3", null, null, true));
        pips.add(new PIP(4, 1, 0, "pip_4", null, null, true));
        pips.add(new PIP(5, 1, 0, "pip_5", null, null, false));
        pips.add(new PIP(6, 1, 0, "pip_6", null, null, false));
        pips.add(new PIP(7, 1, 0, "pip_7", null, null, false));
        pips.add(new PIP(8, 1, 0, "pip_8", null, null, false));
        pips.add(new PIP(9, 1, 0, "pip_9", null, null, false));
        pips.add(new PIP(10, 1, 0, "pip_10", null, null, false));
        pips.add(new PIP(11, 1, 0, "pip_11", null, null, false));
        pips.add(new PIP(12, 1, 0, "pip_12", null, null, false));
        pips.add(new PIP(13, 1, 0, "pip_13", null, null, false));
        pips.add(new PIP(14, 1, 0, "pip_14", null, null, false));
        pips.add(new PIP(15, 1, 0, "pip_15", null, null, false));
        pips.add(new PIP(16, 1, 0, "pip_16", null, null, false));
        pips.add(new PIP(17, 1, 0, "pip_17", null, null, false));
        pips.add(new PIP(18, 1, 0, "pip_18", null, null, false));
        pips.add(new PIP(19, 1, 0, "pip_19", null, null, false));
        pips.add(new PIP(20, 1, 0, "pip_20", null, null, false));
        pips.add(new PIP(21, 1, 0, "pip_21", null, null, false));
        pips.add(new PIP(22, 1, 0, "pip_22", null, null, false));
        pips.add(new PIP(23, 1, 0, "pip_23", null, null, false));
        pips.add(new PIP(24, 1, 0, "pip_24", null, null, false));
        pips.add(new PIP(25, 1, 0, "pip_25", null, null, false));
        pips.add(new PIP(26, 1, 0, "pip_26", null, null, false));
        pips.add(new PIP(27, 1, 0, "pip_27", null, null, false));
        pips.add(new PIP(28, 1, 0, "pip_28", null, null, false));
        pips.add(new PIP(29, 1, 0, "pip_29", null, null, false));
        pips.add(new PIP(30, 1, 0, "pip_30", null, null, false));
        pips.add(new PIP(31, 1, 0, "pip_31", null, null, false));
        pips.add(new PIP(32, 1, 0, "pip_32", null, null, false));
        pips.add(new PIP(33, 1, 0, "pip_33", null, null, false));
        pips.add(new PIP(34, 1, 0, "pip_34", null, null, false));
        for (i = 0; i < pips.size(); i++) {
            PIP pip = pips.get(i);
            ContentValues values = new ContentValues();
            // Column names must match the pipInfo table; SQLiteDatabase.insert returns -1 instead
            // of throwing when a row cannot be inserted.
            values.put("pipId", Integer.valueOf(pip.getId()));
            values.put("noOfImg", Integer.valueOf(pip.getNoOfImg()));
            values.put("pipType", Integer.valueOf(pip.getType()));
            values.put("pipLayout", pip.getLayout());
            values.put("pipThumb", pip.getThumb());
            values.put("pipImage", pip.getImage());
            values.put("downloaded", Integer.valueOf(pip.isDownloaded() ? 1 : 0));
            // Each insert stands alone, outside a transaction, and the returned row id is not
            // read.
            seedDatabase.db.insert("pipInfo", null, values);
        }
        seedDatabase.close();
        Context mContext = this.activity.activity;
        Log.i("Download", "piptemplate" + " - copyFileToInternal");
        File folder = new File(mContext.getFilesDir() + "", "piptemplate");
        if (!folder.exists()) {
            folder.mkdir();
        }
        // The folder path is saved only when the stored PipPath equals "0", so any other stored
        // value is kept.
        if (AppHelper.getPreference(mContext, "PipPath").equals("0")) {
            AppHelper.savePreference(mContext, "PipPath", folder.getAbsolutePath());
        }
        PipDatabase pathDatabase = new PipDatabase(mContext);
        try {
            // list returns bare file names, not full paths, so the asset path is rebuilt below
            // with the folder prefix.
            String[] templateFiles = mContext.getResources().getAssets().list("piptemplate");
            AssetManager assetManager = mContext.getAssets();
            for (String filename : templateFiles) {
                File file = new File(folder.getAbsolutePath(), filename);
                Log.d("filepath", file.getAbsolutePath());
                // asset names have the form <prefix>_<id>_frame.png or <prefix>_<id>_thumb.png
                String[] arr = file.getName().split("_");
                // Example: pip_7_frame.png splits into [pip, 7, frame.png], so id 7 gets this
                // file's path as its frame. A name with fewer than three parts makes arr[2] throw,
                // and a non-numeric id makes parseInt throw; both end in the outer catch.
                if (arr[2].equals("frame.png")) {
                    pathDatabase.updateFramePath(Integer.parseInt(arr[1]), file.getAbsolutePath());
                } else {
                    // Any other third part records no path, but the file is still copied below.
                    if (arr[2].equals("thumb.png")) {
                        pathDatabase.updateThumbPath(Integer.parseInt(arr[1]), file.getAbsolutePath());
                    }
                }
                // The path is recorded before this check, so it is written on every run, whether
                // the copy happens now or happened earlier.
                if (!file.exists()) {
                    // try-with-resources closes both streams before the catch block runs, so the
                    // delete acts on a closed file.
                    try (InputStream inputStream = new BufferedInputStream(assetManager.open("piptemplate/" + filename), 8192);
                         OutputStream outputStream = new FileOutputStream(file.getAbsolutePath())) {
                        // Copies in 1024-byte chunks until read returns -1. For example, a
                        // 2500-byte asset can arrive as 1024, 1024 and 452 bytes, and only count
                        // bytes of each chunk are written.
                        byte[] data = new byte[1024];
                        while (true) {
                            int count = inputStream.read(data);
                            if (count == -1) {
                                break;
                            }
                            outputStream.write(data, 0, count);
                        }
                        outputStream.flush();
                    } catch (IOException e) {
                        // A failed copy is removed, so no truncated template stays as a valid
                        // file, and the loop goes on with the next asset.
                        file.delete();
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e3) {
            // Any other exception stops the loop at that asset, so later assets are neither
            // copied nor recorded.
            e3.printStackTrace();
        } finally {
            // The path handle is closed whether the loop finishes or stops on an exception.
            pathDatabase.close();
        }
    }
}
