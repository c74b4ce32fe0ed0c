/*
 * A TextView whose clicks go to a ClickHandler of kind 3 bound to this button. state starts at 0,
 * and downloadListener stays null until a screen such as ThemeDownloadActivity sets it.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixlevia.widget.ClickHandler;

import themedownload.DownloadListener;

/**
 * Download button of a theme; state 0 download, 1 downloading, 2 downloaded.
 */
public class DownLoadButton extends TextView {
    public int state;
    public DownloadListener downloadListener;

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ClickHandler(this, 3));
    }
}
