/*
 * Uses a single button as the whole content, and its clicks go to a ClickHandler of kind 5 bound
 * to this activity.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.ixlevia.widget.ClickHandler;
import com.welrovan.android13.R;

/**
 * The store's wallpaper tab; its button asks the launcher for the 3D wallpapers.
 */
public class WallpaperTabActivity extends Activity {
    public Button wallpaper3dButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wallpaper3dButton = new Button(this);
        wallpaper3dButton.setText(R.string.wallpaper_3d);
        // The activity, not the button, is passed as the handler's target.
        wallpaper3dButton.setOnClickListener(new ClickHandler(this, 5));
        setContentView(wallpaper3dButton);
    }
}
