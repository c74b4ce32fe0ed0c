/*
 * Shows a theme passed in the intent, with a preview and a DownLoadButton. The activity is that
 * button's DownloadListener, so the download's callbacks drive the button's label and state.
 * applyTheme decodes the file at themeInfo.filePath and sets it as the system wallpaper through
 * WallpaperManager.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.welrovan.android13.R;
import com.welrovan.theme.store.util.RoundRectImageView;

import apputil.AppUtils;
import themedownload.DownloadListener;
import themeinfo.ThemeInfo;

/**
 * Shows a theme (extra "theme", a ThemeInfo), downloads it and applies its picture as wallpaper.
 */
public class ThemeDownloadActivity extends Activity implements DownloadListener {
    public ThemeInfo themeInfo;
    public boolean purchased;
    public DownLoadButton downloadButton;
    public boolean themeApplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; applyTheme then fails inside its try block and only
        // prints the error.
        themeInfo = (ThemeInfo) getIntent().getSerializableExtra("theme");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        RoundRectImageView preview = new RoundRectImageView(this, null);
        preview.setImageResource(R.drawable.wallpaper_default);
        downloadButton = new DownLoadButton(this, null);
        downloadButton.setGravity(Gravity.CENTER);
        downloadButton.setText(R.string.download);
        downloadButton.downloadListener = this;
        // Height 0 with weight 1 lets the preview take all the space that the 120-pixel button
        // leaves.
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(downloadButton, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        setContentView(layout);
    }

    public void applyTheme() {
        try {
            // Any exception, including an IOException from setBitmap, is caught and printed, not
            // passed on.
            WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(themeInfo.filePath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These callbacks change views, so they must run on the main thread.
     */
    @Override
    public void onDownloadProgress(int percent) {
        // Moves the button to state 1; a progress of 42 shows the label 42%.
        downloadButton.state = 1;
        downloadButton.setText(percent + "%");
    }

    @Override
    public void onDownloadSuccess() {
        // Moves the button to state 2, with the apply label.
        downloadButton.state = 2;
        downloadButton.setText(R.string.apply);
    }

    @Override
    public void onDownloadFailed() {
        // Returns the button to state 0 and the download label so the user can start again.
        downloadButton.state = 0;
        downloadButton.setText(R.string.download);
        AppUtils.makeToast(this, R.string.network_error, Toast.LENGTH_SHORT).show();
    }
}
