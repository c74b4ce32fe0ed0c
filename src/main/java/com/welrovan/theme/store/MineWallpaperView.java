/*
 * Each attach starts a new thread running a RunnableDispatcher of kind 3, which wraps one of kind
 * 6 for this view. addThemes merges resolved activities into themeList by package name. Each new
 * theme gets a file path in the files directory, named after its package.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixlevia.widget.RunnableDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import themeinfo.ThemeInfo;

/**
 * The user's installed theme packs; once attached it copies each pack's wallpaper to a file.
 */
public class MineWallpaperView extends FrameLayout {
    public Context context;
    public ArrayList<ThemeInfo> themeList;

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new thread starts on every attach.
        new Thread(new RunnableDispatcher(new RunnableDispatcher(this, 6), 3)).start();
    }

    /**
     * themeList must be set before this runs. Entries added earlier in the same call count as
     * known: with a list holding a.b and infos a.b, c.d, c.d, only one c.d is added.
     */
    public void addThemes(PackageManager packageManager, List<ResolveInfo> resolveInfos) {
        for (ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            boolean known = false;
            for (ThemeInfo theme : themeList) {
                known |= theme.packageName.equals(packageName);
            }
            if (!known) {
                ThemeInfo theme = new ThemeInfo();
                theme.packageName = packageName;
                theme.filePath = new File(context.getFilesDir(), packageName).getPath();
                themeList.add(theme);
            }
        }
    }
}
