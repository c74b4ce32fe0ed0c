/*
 * Runs one of several deferred tasks chosen by an integer code fixed at construction, casting the
 * stored target to the type that code expects. The tasks are revealing a floating button, firing a
 * pending long press, committing preferences, running a task at background priority, redrawing
 * ripple views, and repeating a guide animation. One task rebuilds the list of installed launcher
 * themes and copies each theme's wallpaper image to a file. The dispatcher keeps no state of its
 * own, and any counters or flags it changes live on the targets.
 */
package com.ixlevia.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Process;
import android.view.View;

import com.welrovan.theme.store.MineWallpaperView;
import com.midelor.launcherguide.GuideSetDefaultView;
import com.weather.widget.LongPressChecker;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import themeinfo.ThemeInfo;
import apputil.AppUtils;
import rounded.corners.roundcorner.Views.RippleView;
import guideholder.GuideHolder;

public final class RunnableDispatcher implements Runnable {
    /**
     * Selects the branch in run: codes 0 to 6 have their own cases, and every other value redraws
     * the theme store RippleView.
     */
    public final int taskType;
    public final Object target;

    public RunnableDispatcher(Object target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                View buttonView = (View) this.target;
                ((FloatingActionButton) buttonView).playShowAnimation();
                return;
            case 1:
                LongPressChecker checker = (LongPressChecker) this.target;
                // The long press fires only if the view is long-clickable, still attached, focused
                // in its window and not already handled. The flag set after a successful
                // performLongClick stops a second firing for the same press.
                if (checker.view.isLongClickable() && checker.view.getParent() != null && checker.view.hasWindowFocus() && !checker.longPressPerformed && checker.view.performLongClick()) {
                    checker.view.setPressed(false);
                    checker.longPressPerformed = true;
                }

                return;
            case 2:
                try {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) this.target;
                    // commit writes synchronously on the running thread, and any exception is
                    // swallowed so a failed write does not escape run.
                    editor.commit();
                } catch (Exception e) {
                }
                return;
            case 3:
                // Applies to the running thread before the wrapped task.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) this.target).run();
                return;
            case 4:
                ((RippleView) this.target).invalidate();
                return;
            case 5:
                GuideSetDefaultView guideView = ((GuideHolder) this.target).guideView;
                // Each run starts the guide animation once and decrements the counter, even when
                // no animator is set; with 2 repeats left, two runs play it and the third finds 0
                // and does nothing.
                if (guideView.remainingRepeats != 0) {
                    AnimatorSet guideAnimator = guideView.guideAnimator;
                    if (guideAnimator != null) {
                        guideAnimator.start();
                    }

                    --guideView.remainingRepeats;
                }
                return;
            case 6:
                MineWallpaperView wallpaperView = (MineWallpaperView) this.target;
                // Reuses the existing list or creates one, so earlier entries are dropped before
                // the queries.
                if (wallpaperView.themeList != null) {
                    wallpaperView.themeList.clear();
                } else {
                    wallpaperView.themeList = new ArrayList<>();
                }

                try {
                    PackageManager packageManager = wallpaperView.context.getPackageManager();
                    // Five intent queries, one per theme convention, feed addThemes. An exception
                    // or out-of-memory error stops the remaining queries but keeps what was
                    // already added, and the copy below works over that list.
                    wallpaperView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                    wallpaperView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                    wallpaperView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));
                    wallpaperView.addThemes(packageManager, packageManager.queryIntentActivities((new Intent(Intent.ACTION_MAIN)).addCategory("com.fede.launcher.THEME_ICONPACK"), 0));
                    wallpaperView.addThemes(packageManager, packageManager.queryIntentActivities((new Intent(Intent.ACTION_MAIN)).addCategory("com.anddoes.launcher.THEME"), 0));
                } catch (Exception e) {
                } catch (OutOfMemoryError oom) {
                }

                // Copy each theme's wallpaper drawable to the theme's file path
                for (ThemeInfo theme : wallpaperView.themeList) {
                    InputStream input = null;
                    BufferedOutputStream bufferedOutput = null;
                    FileOutputStream fileOutput = null;

                    try {
                        // Ignoring security is needed to load another package's resources.
                        Resources resources = wallpaperView.context.createPackageContext(theme.packageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
                        // getIdentifier returns 0 for a missing name, so a theme without a
                        // theme_wallpaper string, or whose string names no drawable, is skipped
                        // and no file is written.
                        int nameId = resources.getIdentifier("theme_wallpaper", "string", theme.packageName);
                        if (nameId > 0) {
                            // The string's value is used as the drawable's resource name.
                            int drawableId = resources.getIdentifier(resources.getString(nameId), "drawable", theme.packageName);
                            if (drawableId > 0) {
                                input = resources.openRawResource(drawableId);
                                fileOutput = new FileOutputStream(new File(theme.filePath));
                                bufferedOutput = new BufferedOutputStream(fileOutput);

                                copy:
                                while(true) {
                                    // Bytes are copied one at a time. Once fewer than 1024 bytes
                                    // report available, the inner loop drains the stream to its
                                    // end and the labeled break leaves both loops.
                                    if (input.available() < 1024) {
                                        while(true) {
                                            int read = input.read();
                                            if (read == -1) {
                                                break copy;
                                            }

                                            bufferedOutput.write(read);
                                        }
                                    }

                                    bufferedOutput.write(input.read());
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure for one theme is printed, and the loop moves on to the next
                        // theme.
                        e.printStackTrace();
                    } finally {
                        // All three streams go to the close helpers whether or not the copy got
                        // that far.
                        AppUtils.closeInputStream(input);
                        AppUtils.closeOutputStream(bufferedOutput);
                        AppUtils.closeOutputStream(fileOutput);
                    }
                }
                return;
            default:
                ((com.welrovan.theme.store.RippleView) this.target).invalidate();
        }
    }
}
