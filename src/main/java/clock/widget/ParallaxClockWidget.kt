/*
 * Describes a fixed 2x2 launcher clock widget and supplies the small hooks that carry raw bytes
 * through a loading pipeline as ByteBuffers. Bytes are wrapped by wrapData, ByteBuffer is reported
 * as their data class, and setRetrieverSource later hands such a buffer to a
 * MediaMetadataRetriever through ByteBufferDataSource. Lifecycle callbacks are started at once
 * rather than tracked, and request managers are built directly from the arguments passed in.
 */
package clock.widget

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.graphics.Point
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import cache.KeyUpdater
import com.a13.launcher.CustomAppWidget
import com.a13.launcher.LauncherApplication
import com.welrovan.android13.R
import convert.BytesConverter
import engine.Releasable
import geometry.ScaleProvider
import glide.AppRequestManager
import media.ByteBufferDataSource
import media.RetrieverInitializer
import java.nio.ByteBuffer
import java.security.MessageDigest

class ParallaxClockWidget : CustomAppWidget, LifecycleHost, RequestsFactory, KeyUpdater, BytesConverter,
    ScaleProvider, Releasable, RetrieverInitializer {
    override val spanX: Int
        get() = 2
    override val spanY: Int
        get() = 2
    override val minSpanX: Int
        get() = 2
    override val minSpanY: Int
        get() = 2
    /**
     * With the minimum spans equal to the spans and resizing turned off, the widget stays at 2x2
     * cells.
     */
    override val resizeMode: Int
        get() = AppWidgetProviderInfo.RESIZE_NONE
    override val label: String
        get() = LauncherApplication.getContext().resources.getString(R.string.digital_clock)
    override val previewImage: Int
        get() = R.drawable.clock_theme_ic_1_preview
    override val icon: Int
        get() = R.drawable.clock_theme_ic_1_preview

    override val widgetLayout: Int
        get() = R.layout.parallax_clock_layout_1

    override val aspectRatio: Float
        get() = 0.5f

    override fun updateDigest(bs: ByteArray, value: Any?, digest: MessageDigest) {

    }

    override fun getDataClass(): Class<*> {
        return ByteBuffer::class.java
    }

    override fun wrapData(bs: ByteArray): Any {
        // ByteBuffer.wrap shares the array rather than copying it, so later writes to bs show
        // through the returned buffer.
        return ByteBuffer.wrap(bs)
    }

    override fun registerCallback(callback: LifecycleCallback) {

    }

    override fun startCallback(callback: LifecycleCallback) {
        // Calls onStart at once, without waiting for any lifecycle event.
        callback.onStart()
    }

    override fun createFetcher(
        glideInstance: com.bumptech.glide.b,
        lifecycle: LifecycleHost,
        node: RequestNode,
        context: Context?
    ): com.bumptech.glide.m {
        return AppRequestManager(glideInstance, lifecycle, node, context)
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, arg: Any) {
        // arg must be a ByteBuffer, such as one made by wrapData; any other type throws
        // ClassCastException here.
        retriever.setDataSource(ByteBufferDataSource(arg as ByteBuffer))
    }

    override fun release() {

    }

    override fun getScale(point: Point?, rect: RectF?): Float {
        return 1f
    }
}
