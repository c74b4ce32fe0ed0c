/*
 * Routes a View click to one of several unrelated actions, chosen by an integer code fixed at
 * construction, and casts the stored target to the type that code expects. Code 0 toggles a
 * floating action menu and staggers the reveal of its items. Code 1 records a do-not-show choice
 * and opens the upgrade screen, and code 2 logs events and shows the sidebar tools. Code 3 moves a
 * theme download button through download, upgrade or apply, code 4 dismisses a popup, and any
 * other code broadcasts an in-package request to open the 3D wallpaper.
 */
package com.ixlevia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import android.widget.PopupWindow;

import com.a13.ad.billing.PrimeActivity;
import com.a13.ad.billing.UpgradePrimeDialogActivity;
import com.a13.launcher.util.OsUtil;
import com.welrovan.android13.R;
import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.theme.store.DownLoadButton;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.umeng.analytics.MobclickAgent;

import themeinfo.ThemeInfo;
import eventlog.EventLogger;
import prefs.PrefsHelper;
import apputil.AppUtils;
import animholder.AnimatorHolder;
import menuanim.MenuIconAnimation;
import util.NetworkUtil;
import sidebartools.SidebarEntry;
import themedownload.DownloadListener;
import themedownload.ThemeDownloadTask;

public final class ClickHandler implements android.view.View.OnClickListener {
    /**
     * Cast on every click to the type the action code requires, so a mismatched pair, such as code
     * 4 with a target that is not a PopupWindow, throws ClassCastException when clicked.
     */
    public final Object target;
    public final int actionType;

    public ClickHandler(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Counts only the item children posted so far, so each item's delay is its reveal order
        // times the per-item delay.
        int delayIndex = 0;
        switch(actionType) {
            case 0:
                FloatingActionMenu menu = (FloatingActionMenu) this.target;
                // A click on an open menu closes it and skips the opening path below.
                if (menu.opened) {
                    menu.close();
                    return;
                }

                if (!menu.opened) {
                    menu.opened = true;
                    MenuIconAnimation iconAnimation = menu.iconAnimation;
                    AnimatorHolder holder = iconAnimation.animatorRef;
                    // Cancelling first stops any run in progress, so the new value range, duration
                    // and interpolator apply from the start.
                    holder.animator.cancel();
                    ((ValueAnimator) holder.animator).setFloatValues(iconAnimation.startValue, iconAnimation.endValue);
                    holder.animator.setDuration(menu.animationDuration);
                    holder.animator.setInterpolator(iconAnimation.interpolator);
                    holder.animator.start();

                    // Show each menu item one after another, starting from the last child
                    for (int index = menu.buttonCount - 1; index >= 0; --index) {
                        View child = menu.getChildAt(index);
                        // The menu's own button is skipped and takes no delay slot; with three
                        // item children and 50 ms per item, the items are posted at 0, 50 and 100
                        // ms, highest index first.
                        if (child != menu.menuButton) {
                            menu.uiHandler.postDelayed(new ShowMenuItemTask(child, 1), menu.animationDelayPerItem * delayIndex);
                            ++delayIndex;
                        }
                    }

                    menu.requestFocus();
                }
                return;
            case 1:
                UpgradePrimeDialogActivity dialogActivity = (UpgradePrimeDialogActivity) this.target;
                // The opt-out is written only when the box is ticked; an unticked box writes
                // nothing and leaves any earlier saved choice in place.
                if (dialogActivity.noShowCheckBox.isChecked()) {
                    PrefsHelper.getInstance(dialogActivity).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                // The upgrade screen opens whether or not the box is ticked, and an analytics
                // event follows.
                PrimeActivity.launch(dialogActivity);
                OsUtil.onEvent(dialogActivity.getApplicationContext(), "new_prime_after_ad_other_time_pop_click_p ", "upgrate");
                return;
            case 2:
                // The same sidebar context receives the analytics event, the tools display and a
                // second logged event.
                MobclickAgent.onEvent(((SidebarEntry)this.target).context, "sidebar_click_tools");
                BubbleTextView.showTools(((SidebarEntry)this.target).context);
                EventLogger.logEvent(((SidebarEntry)this.target).context, "new_click_sidebar_tools_bar_para", "ring");
                return;
            case 3:
                DownLoadButton button = (DownLoadButton) this.target;
                DownloadListener listener = button.downloadListener;
                // Without a listener the click does nothing; a non-null listener must be a
                // ThemeDownloadActivity or the cast throws.
                if (listener != null) {
                    ThemeDownloadActivity downloadActivity = (ThemeDownloadActivity) listener;
                    int state = button.state;
                    // Offline, a click shows the network error, except applying a downloaded
                    // theme, which needs no network.
                    if (state != 2 && !NetworkUtil.isNetworkAvailable(downloadActivity.getApplicationContext())) {
                        AppUtils.makeToast(downloadActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
                    } else if (state == 0) {
                        if (!downloadActivity.themeInfo.needPrime || downloadActivity.purchased || KKStoreTabHostActivity.isPrimeUser) {
                            // The network is checked again here; when it is down or the theme URL
                            // is empty, control falls through to the network error toast below.
                            if (NetworkUtil.isNetworkAvailable(downloadActivity.getApplicationContext())) {
                                if (!TextUtils.isEmpty(downloadActivity.themeInfo.url)) {
                                    // The task starts only while the activity's own download
                                    // button also reads state 0, and it runs on the shared thread
                                    // pool rather than the serial default executor.
                                    if (downloadActivity.downloadButton.state == 0) {
                                        ThemeInfo themeInfo = downloadActivity.themeInfo;
                                        new ThemeDownloadTask(downloadActivity, themeInfo.url, themeInfo.filePath, downloadActivity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                    }
                                    return;
                                }
                            }
                            AppUtils.makeToast(downloadActivity, R.string.network_error, Toast.LENGTH_SHORT).show();
                        } else {
                            // The implicit action is limited to this app's package; if starting it
                            // throws, the second action is tried, and a failure there is silently
                            // ignored.
                            Intent primeIntent = new Intent("PrimeActivity");
                            primeIntent.setPackage(downloadActivity.getPackageName());
                            primeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            try {
                                downloadActivity.startActivity(primeIntent);
                            } catch (Exception e) {
                                Intent fallbackIntent = new Intent("com.welrovan.PrimeActivity");
                                fallbackIntent.setPackage(downloadActivity.getPackageName());
                                fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                try {
                                    downloadActivity.startActivity(fallbackIntent);
                                } catch (Exception e1) {
                                }
                            }
                        }
                    } else if (state == 2) {
                        // State 2 applies the downloaded theme and marks it applied, and it is
                        // reached even offline because of the check above; any other state does
                        // nothing when online.
                        downloadActivity.applyTheme();
                        downloadActivity.themeApplied = true;
                        return;
                    }
                }
                return;
            case 4:
                ((PopupWindow)this.target).dismiss();
                return;
            default:
                // Any code other than 0 to 4, negatives included, lands here; the target must be a
                // WallpaperTabActivity, and the broadcast is limited to this package.
                Intent intent = new Intent();
                intent.setAction("open_wallpaper3d");
                Context context = (WallpaperTabActivity) this.target;
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
        }

    }
}
