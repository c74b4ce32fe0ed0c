/*
 * Lets one Runnable class carry many small deferred actions: the integer code fixed at
 * construction selects a branch, and target is cast to the class that branch needs. Each cast is
 * unchecked, so a code paired with the wrong target type throws ClassCastException when run
 * executes. Codes 0 through 9 have their own branches, and every other value, negatives included,
 * falls to the WallpaperSelectFragment branch.
 */
package launcher.tasks

import android.widget.Toast
import androidx.activity.FullyDrawnReporter
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ComputableLiveData
import com.a13.launcher.welcomeguide.WallpaperSelectFragment
import com.google.android.material.search.SearchView
import com.google.android.material.timepicker.MaterialTimePicker
import com.ironsource.kc
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.welrovan.android13.R
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource
import com.welrovan.sidebar.SidebarContainerView
import com.welrovan.sidebar.SidebarItemController
import com.midelor.launcherguide.BringToFrontActivity

/**
 * Runs one of several posted actions on [target], chosen by [type].
 */
class DispatchRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val testSuiteActivity = target as TestSuiteActivity
                testSuiteActivity.finish()
            }

            1 -> {
                val fullyDrawnReporter = target as FullyDrawnReporter
                FullyDrawnReporter.a(fullyDrawnReporter)
            }

            2 -> {
                val contentLoadingProgressBar = target as ContentLoadingProgressBar
                ContentLoadingProgressBar.b(contentLoadingProgressBar)
            }

            3 -> {
                val computableLiveData = target as ComputableLiveData<*>
                ComputableLiveData.b(computableLiveData)
            }

            4 -> {
                val searchView = target as SearchView
                searchView.requestFocusAndShowKeyboardIfNeeded()
            }

            5 -> {
                val materialTimePicker = target as MaterialTimePicker
                MaterialTimePicker.p(materialTimePicker)
            }

            6 -> {
                val sidebarItemController = target as SidebarItemController
                (sidebarItemController.containerView as SidebarContainerView).refresh()
            }

            7 -> {
                val featuredArtSource = target as FeaturedArtSource
                // The FeaturedArtSource itself serves as the Toast's Context, so the message comes
                // from its resources and is shown for the short duration.
                Toast.makeText(
                    featuredArtSource,
                    R.string.featuredart_source_error_no_artwork_to_share,
                    Toast.LENGTH_SHORT
                ).show()
            }

            8 -> {
                val webViewWrapper = target as kc
                webViewWrapper.f = true
            }

            9 -> {
                // Codes 0 and 9 both just finish an activity; they differ only in the activity
                // class they expect.
                val bringToFrontActivity = target as BringToFrontActivity
                bringToFrontActivity.finish()
            }

            else -> {
                // Reached for every type outside 0 to 9, so a new code needs its own branch above
                // or its target will be cast to WallpaperSelectFragment.
                val wallpaperSelectFragment = target as WallpaperSelectFragment
                WallpaperSelectFragment.onLayoutPosted(wallpaperSelectFragment)
            }
        }
    }
}
