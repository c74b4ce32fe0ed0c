/*
 * Carries many small deferred actions in one Runnable class, choosing a branch by the integer code
 * set at construction and casting target to the class that branch expects. Many branches make a
 * single call, such as collapsing a toolbar, releasing a SurfaceControlViewHost or counting down a
 * latch. The largest branch rebuilds a BlurWallpaperProvider's blurred wallpaper under the
 * provider's lock, scales the source to the display with fitToDisplay, notifies observers through
 * notifyChanged and may hand the result to a FallbackWallpaperSaver. The final branch turns
 * downloaded bytes into a percentage for a listener registered under a URL.
 */
package launcher.tasks

import adapter.PrimeAdapter
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.text.TextUtils
import android.view.SurfaceControlViewHost
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import blur.BlurWallpaperProvider
import blur.FallbackWallpaperSaver
import com.a13.ad.billing.PrimeActivityNew
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.motion.MaterialBackOrchestrator
import com.ironsource.a7_2
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.xb
import com.welrovan.android13.R
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.welrovan.sidebar.SidebarContainerView
import com.welrovan.sidebar.SidebarItemController
import glide.ProgressRegistry
import glide.ProgressSource
import progress.ProgressCallback
import progress.ProgressUpdate
import util.Utilities
import util.WallpaperChangeListener
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several posted actions on [target], chosen by [type].
 */
class MultiTaskRunnable(@JvmField val target: Any, @JvmField val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val testSuiteActivity = target as TestSuiteActivity
                // Swap in the wrapper's view while it is not attached yet
                if (testSuiteActivity.b.c().parent == null) {
                    testSuiteActivity.a.removeView(testSuiteActivity.b.d())
                    testSuiteActivity.a.addView(
                        testSuiteActivity.b.c(),
                        RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                        )
                    )
                    testSuiteActivity.b.b()
                }
            }

            1 -> {
                val toolbar = target as Toolbar
                toolbar.collapseActionView()
            }

            2 -> {
                val surfaceControlViewHost = target as SurfaceControlViewHost
                surfaceControlViewHost.release()
            }

            3 -> {
                val view = target as View
                BottomAppBar.a(view)
            }

            4 -> {
                val materialBackOrchestrator = target as MaterialBackOrchestrator
                materialBackOrchestrator.startListeningForBackCallbacksWithPriorityOverlay()
            }

            5 -> {
                val galleryActivity = target as GallerySettingsActivity
                // INVISIBLE hides the overlay but keeps its layout space, unlike GONE.
                galleryActivity.overlayView.visibility = View.INVISIBLE
            }

            6 -> {
                val sidebarItemController = target as SidebarItemController
                (sidebarItemController.containerView as SidebarContainerView).refresh()
            }

            7 -> {
                val primeActivityNew = target as PrimeActivityNew
                val binding = primeActivityNew.requireBinding()
                // A fresh PrimeAdapter built from the activity replaces whatever adapter the list
                // had.
                binding.recyclerView.adapter = PrimeAdapter(primeActivityNew)
            }

            8 -> {
                val wallpaperChangeListener = target as WallpaperChangeListener
                wallpaperChangeListener.onWallpaperChange()
            }

            9 -> {
                val uiLifeCycleListener = target as a7_2
                uiLifeCycleListener.onUIReady()
            }

            10 -> {
                val controller = target as xb
                controller.c?.removeAllViews()
                val activity = controller.a.get() as TestSuiteActivity?
                if (activity != null) {
                    activity.getContainer()?.removeView(controller.c)
                }
                controller.c = null
            }

            11 -> {
                val provider = target as BlurWallpaperProvider
                // Any Throwable from this branch is swallowed, so a failure leaves the provider's
                // bitmaps as far as they got and may skip the final notification.
                try {
                    // When the provider's context is not an Activity, activity is null and
                    // notifyChanged falls back to the provider's handler.
                    val activity = provider.context as? Activity
                    // Turns false only once a pending bitmap or the system wallpaper's bitmap is
                    // in hand; it gates the saver below.
                    var isDefaultWallpaper = true
                    var pending: Bitmap? = null
                    // The lock on provider is held while the bitmap is chosen, scaled and blurred,
                    // so pendingWallpaper and blurredBitmap are read and set as one step with
                    // respect to other code that locks provider.
                    val blurred = synchronized(provider) {
                        var wallpaper = provider.pendingWallpaper
                        pending = wallpaper
                        // With no pending bitmap, the current system wallpaper is used instead.
                        if (wallpaper == null) {
                            val wallpaperManager = provider.wallpaperManager
                            // Taken when a live wallpaper is set, which WallpaperManager reports
                            // through a non-null wallpaperInfo, or when blurring is switched off
                            // through Utilities.
                            if (wallpaperManager != null && wallpaperManager.wallpaperInfo != null
                                || Utilities.skipWallpaperBlur
                            ) {
                                // Live wallpaper or blur skipped: hand out an unblurred still image
                                var bitmap = BlurWallpaperProvider.getFallbackWallpaper(provider.context)
                                // With no saved fallback, the bundled default wallpaper is decoded
                                // and fitted to the display.
                                if (bitmap == null) {
                                    bitmap = fitToDisplay(
                                        provider,
                                        BitmapFactory.decodeResource(
                                            provider.context.resources,
                                            R.drawable.wallpaper_default
                                        )
                                    )
                                }
                                provider.blurredBitmap = bitmap
                                try {
                                    notifyChanged(provider, activity)
                                } catch (e: Throwable) {
                                }
                                // Since synchronized is inline, this return leaves run itself; the
                                // lock is released, and the final notification and the saver are
                                // both skipped.
                                return
                            }
                            // Clamps the radius into 3..25: for example 40 becomes 25 and 1
                            // becomes 3.
                            provider.blurRadius = Math.max(3, Math.min(provider.blurRadius, 25))
                            try {
                                // If the drawable is not a BitmapDrawable or cannot be read, the
                                // cast or call throws and the bundled default is decoded instead.
                                wallpaper = (provider.wallpaperManager.drawable as BitmapDrawable).bitmap
                                isDefaultWallpaper = false
                            } catch (e: Exception) {
                                wallpaper = BitmapFactory.decodeResource(
                                    provider.context.resources,
                                    R.drawable.wallpaper_default
                                )
                            }
                        } else {
                            isDefaultWallpaper = false
                        }
                        // Every source, pending or fetched, is fitted to the display before
                        // blurring.
                        wallpaper = fitToDisplay(provider, wallpaper)
                        provider.blurredBitmap = null
                        // Observers are told once with blurredBitmap null, before the possibly
                        // slow blur, and again at the end with the result.
                        notifyChanged(provider, activity)
                        provider.blurredBitmap = provider.blur(wallpaper)
                        if (provider.blurredBitmap == null) {
                            // No blurred bitmap: draw a plain translucent overlay instead
                            val width = wallpaper.width
                            val height = wallpaper.height
                            // The overlay takes the wallpaper's size; the four path points trace
                            // its full rectangle, which is then filled with the paint's plain
                            // colour and no transfer mode.
                            val overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
                            provider.canvas.setBitmap(overlay)
                            provider.path.moveTo(0f, 0f)
                            provider.path.lineTo(0f, height.toFloat())
                            provider.path.lineTo(width.toFloat(), height.toFloat())
                            provider.path.lineTo(width.toFloat(), 0f)
                            provider.paint.xfermode = null
                            provider.paint.color = 0x45FFFFFF
                            provider.canvas.drawPath(provider.path, provider.paint)
                            // Only overlayBitmap is set here; blurredBitmap stays null, so the
                            // block yields null and the saver is skipped.
                            provider.overlayBitmap = overlay
                        }
                        provider.blurredBitmap
                    }
                    // Only a blur made from a real wallpaper is passed to the task. On the main
                    // thread the task gets its own thread; off it, it runs inline.
                    if (blurred != null && !isDefaultWallpaper) {
                        try {
                            val task = FallbackWallpaperSaver(7, provider.context, blurred)
                            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                                Thread(task).start()
                            } else {
                                task.run()
                            }
                            // Cleared only if the task was created and started without throwing,
                            // and only if no newer wallpaper was set meanwhile; else it is kept.
                            synchronized(provider) {
                                if (provider.pendingWallpaper === pending) provider.pendingWallpaper = null
                            }
                        } catch (e: Throwable) {
                        }
                    }
                    // Runs on each path that reaches here, including when the saver threw, so
                    // observers see the final bitmaps.
                    notifyChanged(provider, activity)
                } catch (e: Throwable) {
                }
            }

            12 -> {
                val latch = target as CountDownLatch
                // Decrements the latch; a thread waiting on it is released once the count reaches
                // zero.
                latch.countDown()
            }

            else -> {
                // Reached for type 13 and above and for negative types, not only for a single
                // code.
                val progressSource = target as ProgressSource
                val body = progressSource.progressBody
                val bytesRead = progressSource.bytesRead
                val contentLength = body.responseBody.contentLength()
                val url = body.url
                val listeners = ProgressRegistry.listeners
                // No callback is looked up when the URL is empty or no listeners are registered,
                // and then nothing is reported.
                val callback = if (!TextUtils.isEmpty(url) && listeners != null && listeners.size != 0) {
                    listeners[url] as ProgressCallback?
                } else {
                    null
                }
                if (callback != null) {
                    // For example 512 of 2048 bytes gives 25; the float division keeps the
                    // fraction before truncating to an int.
                    val percent = (bytesRead * 1.0f / contentLength * 100.0f).toInt()
                    val finished = percent >= 100
                    // The update is posted to the UI thread of the callback's activity.
                    callback.activity.runOnUiThread(
                        ProgressUpdate(percent, 1, callback)
                    )
                    // At 100 percent or more the listener is removed from the registry, so later
                    // progress for this URL reaches nobody.
                    if (finished) {
                        if (!TextUtils.isEmpty(url)) {
                            ProgressRegistry.listeners.remove(url)
                        }
                    }
                }
            }
        }
    }

    /**
     * Prefers the activity's UI thread; otherwise posts through the provider's handler, and with a
     * null handler the notification is dropped.
     */
    private fun notifyChanged(provider: BlurWallpaperProvider, activity: Activity?) {
        if (activity != null) {
            activity.runOnUiThread(provider.notifyRunnable)
        } else {
            provider.handler?.post(provider.notifyRunnable)
        }
    }

    /**
     * Scales [source] up until it covers the display and centres it on a display-sized bitmap;
     * returns [source] unchanged when it already covers the display.
     */
    private fun fitToDisplay(provider: BlurWallpaperProvider, source: Bitmap): Bitmap {
        // The display size is read again into the provider's shared displayMetrics on each call;
        // real metrics, where supported, include areas covered by system bars.
        val display = (provider.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        if (Utilities.supportsRealMetrics) {
            display.getRealMetrics(provider.displayMetrics)
        } else {
            display.getMetrics(provider.displayMetrics)
        }
        val metrics = provider.displayMetrics
        val widthPixels = metrics.widthPixels
        val heightPixels = metrics.heightPixels
        // A scale of 0 marks an axis the source already covers, so max picks the axis that needs
        // the most stretch; if neither needs any, the source is returned unchanged.
        val scaleX = if (widthPixels > source.width) widthPixels.toFloat() / source.width else 0f
        val scaleY = if (heightPixels > source.height) heightPixels.toFloat() / source.height else 0f
        val scale = Math.max(scaleX, scaleY)
        if (scale <= 0f) {
            return source
        }
        // For a 1080x2400 display and a 1000x2000 source, scaleX is 1.08 and scaleY 1.2, so the
        // source becomes 1200x2400.
        val scaledWidth = (source.width * scale).toInt()
        val scaledHeight = (source.height * scale).toInt()
        val scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, false)
        val result = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas()
        canvas.setBitmap(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The stretched axis matches the display exactly and the other overflows, so it is centred
        // by a negative offset: 1200 wide on 1080 draws at x = -60.
        if (scaleX > scaleY) {
            canvas.drawBitmap(scaled, 0f, (heightPixels - scaledHeight) * 0.5f, paint)
        } else {
            canvas.drawBitmap(scaled, (widthPixels - scaledWidth) * 0.5f, 0f, paint)
        }
        return result
    }
}
