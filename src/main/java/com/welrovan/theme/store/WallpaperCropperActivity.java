/*
 * Builds a button over an image in code; the image shows the intent's data URI and takes the
 * remaining height. Each tap on the button opens a new dialog listing the wallpaper_targets array.
 * The choice goes to a PermissionDialogListener of kind 1, which holds this activity through
 * WallpaperHost.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrovan.android13.R;
import com.welrovan.sidebar.WallpaperHost;

import roundcorner.settings.PermissionDialogListener;

/**
 * Shows the picture given as the intent's data and sets it as the home, lock or both wallpapers.
 */
public class WallpaperCropperActivity extends Activity {
    public Button setButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView picture = new ImageView(this);
        picture.setImageURI(getIntent().getData());
        setButton = new Button(this);
        setButton.setText(R.string.set_wallpaper);
        // The lambda captures this activity, so the dialog and its listener refer to it for as
        // long as they live.
        setButton.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(R.array.wallpaper_targets, new PermissionDialogListener(new WallpaperHost(this), 1)).show());
        layout.addView(setButton);
        layout.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }
}
