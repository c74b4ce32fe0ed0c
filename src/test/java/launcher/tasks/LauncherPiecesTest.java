/*
 * Robolectric tests for small launcher pieces. These are the floating action menu, the sidebar
 * rows, a popup click handler, the long-press checker and a repeating guide animation. They also
 * cover DispatchRunnable, MultiTaskRunnable and RunnableDispatcher, which pick their action by an
 * integer case; each case is checked only by its effect on the object passed in. All view tests
 * share one focused activity. Because the main looper is paused, time moves only when idle(ms)
 * advances it.
 */
package launcher.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.*;
import android.app.*;
import android.content.Intent;
import android.os.*;
import android.provider.Settings;
import android.view.*;
import android.view.animation.OvershootInterpolator;
import android.widget.*;

import androidx.activity.FullyDrawnReporter;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ComputableLiveData;
import com.google.android.material.search.SearchView;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.motion.MaterialBackOrchestrator;
import androidx.appcompat.widget.Toolbar;
import com.ixlevia.widget.*;
import com.ironsource.*;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.midelor.launcherguide.*;
import com.a13.launcher.welcomeguide.WallpaperSelectFragment;
import com.welrovan.android13.R;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.sidebar.*;
import com.weather.widget.LongPressChecker;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;


@RunWith(RobolectricTestRunner.class)
public class LauncherPiecesTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Gives the activity window focus, which focus-dependent views such as the SearchView below
     * need.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();

    static void idle(long millis) {
        // Moves the paused looper's clock forward by millis, running every task that falls due.
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void menuShowsItemsOneAfterAnotherAndCloses() {
        FloatingActionMenu menu = new FloatingActionMenu(activity, null);
        FloatingActionButton first = new FloatingActionButton(activity, null);
        FloatingActionButton second = new FloatingActionButton(activity, null);
        menu.addView(first);
        menu.addView(second);
        activity.setContentView(menu);
        // Read before the click, so scheduled task times can be compared with it.
        long now = SystemClock.uptimeMillis();
        menu.menuButton.performClick();
        ValueAnimator animator = (ValueAnimator) menu.iconAnimation.animatorRef.animator;
        // The menu icon's animator starts on the click and uses an overshoot interpolator.
        assertTrue(animator.isStarted());
        assertTrue(animator.getInterpolator() instanceof OvershootInterpolator);
        // The second item shows at once, the first one delay later.
        assertEquals(now, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
        assertEquals(now + menu.animationDelayPerItem, shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime().toMillis());
        // One animationDuration of looper time is enough for both delayed shows to run.
        idle(menu.animationDuration);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        // The open menu leaves its button turned 135 degrees.
        assertEquals(135f, menu.menuButton.getRotation(), 0.01f);
        menu.menuButton.performClick();
        assertFalse(menu.opened);
        // Closing marks the menu closed and hides items as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, first.getVisibility());
    }

    @Test
    public void sidebarRowsRefreshAndToolsOpen() {
        SidebarContainerView container = new SidebarContainerView(activity, null);
        activity.setContentView(container);
        SidebarItemController controller = new SidebarItemController(container);
        // The first row is built by a posted task.
        idle(0);
        assertEquals(1, container.getChildCount());
        // The rows are removed by hand, so only onItemsChanged can rebuild what is clicked next.
        container.removeAllViews();
        controller.onItemsChanged();
        idle(0);
        container.getChildAt(0).performClick();
        // A tools click logs two events in this order.
        assertEquals("sidebar_click_tools", ShadowLog.getLogsForTag("MobclickAgent").get(0).msg);
        assertEquals("new_click_sidebar_tools_bar_para ring", ShadowLog.getLogsForTag("MobclickAgent").get(1).msg);
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void popupClickDismissesIt() {
        Button close = new Button(activity);
        PopupWindow popup = new PopupWindow(close, 100, 100);
        popup.showAsDropDown(activity.getWindow().getDecorView());
        // Case 4 makes the handler dismiss the popup it was given.
        close.setOnClickListener(new ClickHandler(popup, 4));
        close.performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void longPressFiresOnceOnlyWhenHeld() {
        View view = new View(activity);
        activity.setContentView(view);
        int[] longClicks = {0};
        // The listener counts each long click and returns true to consume it.
        view.setOnLongClickListener(v -> ++longClicks[0] > 0);
        new LongPressChecker(view);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The press is released at half the long-press timeout, so no long click may fire even
        // after a full timeout.
        idle(ViewConfiguration.getLongPressTimeout() / 2);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle(ViewConfiguration.getLongPressTimeout());
        assertEquals(0, longClicks[0]);
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Held for three timeouts, the press yields exactly one long click, not one per timeout.
        idle(3 * ViewConfiguration.getLongPressTimeout());
        assertEquals(1, longClicks[0]);
    }

    @Test
    public void guidePlaysRemainingRepeatsTimes() {
        GuideSetDefaultView guide = new GuideSetDefaultView(activity, null);
        // Two repeats give two animation starts and count down to 0. Ten seconds of looper time
        // covers both.
        guide.remainingRepeats = 2;
        int[] plays = {0};
        // The listener is added before attaching, so the first start is counted.
        guide.guideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                plays[0]++;
            }
        });
        activity.setContentView(guide);
        idle(10_000);
        assertEquals(2, plays[0]);
        assertEquals(0, guide.remainingRepeats);
    }

    @Test
    public void screensAndServicesPostTheirTasks() throws Exception {
        // The activity finishes itself during setup.
        assertTrue(Robolectric.buildActivity(BringToFrontActivity.class).setup().get().isFinishing());

        WallpaperSelectFragment fragment = new WallpaperSelectFragment();
        // commitNow adds the fragment at once. Its view starts INVISIBLE and a posted task shows
        // it.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.INVISIBLE, fragment.getView().getVisibility());
        idle(0);
        assertEquals(View.VISIBLE, fragment.getView().getVisibility());

        // With nothing to share, the share action shows a toast after its posted work runs.
        Robolectric.buildService(FeaturedArtSource.class, new Intent(FeaturedArtSource.ACTION_SHARE)).create().startCommand(0, 1);
        idle(0);
        assertEquals(app.getString(R.string.featuredart_source_error_no_artwork_to_share), ShadowToast.getTextOfLatestToast());

        assertEquals(View.INVISIBLE, Robolectric.buildActivity(GallerySettingsActivity.class).setup().get().overlayView.getVisibility());

        CountDownLatch latch = new CountDownLatch(1);
        // Case 12 counts the latch down on the calling thread.
        new MultiTaskRunnable(latch, 12).run();
        assertEquals(0, latch.getCount());

        int[] priority = {0};
        // Case 3 runs the wrapped runnable at background priority. It runs on its own thread so
        // the test thread's priority is left alone, and join makes the result visible before the
        // assert.
        Thread thread = new Thread(new RunnableDispatcher((Runnable) () -> priority[0] = android.os.Process.getThreadPriority(android.os.Process.myTid()), 3));
        thread.start();
        thread.join();
        assertEquals(android.os.Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }

    @Test
    public void dispatchRunnableReachesLibraryTargets() {
        TestSuiteActivity suite = Robolectric.buildActivity(TestSuiteActivity.class).setup().get();
        // Each case acts on the object passed in: 0 finishes the activity, 1 reports fully drawn,
        // 2 hides the progress bar, 3 computes the live data, 4 focuses the search field and 5
        // dismisses the picker.
        new DispatchRunnable(suite, 0).run();
        assertTrue(suite.isFinishing());
        boolean[] reported = {false};
        FullyDrawnReporter reporter = new FullyDrawnReporter(() -> reported[0] = true);
        new DispatchRunnable(reporter, 1).run();
        assertTrue(reported[0]);
        ContentLoadingProgressBar bar = new ContentLoadingProgressBar(activity, null);
        new DispatchRunnable(bar, 2).run();
        assertEquals(View.GONE, bar.getVisibility());
        ComputableLiveData<String> data = new ComputableLiveData<String>() {
            @Override
            protected String compute() {
                return "computed";
            }
        };
        new DispatchRunnable(data, 3).run();
        assertEquals("computed", data.value);
        SearchView search = new SearchView(activity, null);
        // The search view is attached first so that its text field can take focus.
        activity.setContentView(search);
        new DispatchRunnable(search, 4).run();
        assertTrue(search.editText.isFocused());
        MaterialTimePicker picker = new MaterialTimePicker(activity);
        picker.show();
        new DispatchRunnable(picker, 5).run();
        assertFalse(picker.isShowing());
        new DispatchRunnable(suite.b, 8).run();
        assertTrue(suite.b.f);
    }

    @Test
    public void multiTaskRunnableReachesLibraryTargets() {
        TestSuiteActivity suite = Robolectric.buildActivity(TestSuiteActivity.class).setup().get();
        new MultiTaskRunnable(suite, 0).run();
        // Running case 0 a second time must not add a second child.
        new MultiTaskRunnable(suite, 0).run();
        assertEquals(1, suite.a.getChildCount());
        assertSame(suite.b.c(), suite.a.getChildAt(0));
        assertTrue(suite.b.shown);

        Toolbar toolbar = new Toolbar(activity, null);
        activity.setContentView(toolbar);
        MenuItem search = toolbar.getMenu().add("search").setActionView(new View(activity));
        // The item is made collapsible and is expanded, so case 1 has something to collapse.
        search.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_ALWAYS);
        search.expandActionView();
        assertTrue(toolbar.hasExpandedActionView());
        new MultiTaskRunnable(toolbar, 1).run();
        assertFalse(toolbar.hasExpandedActionView());

        SurfaceControlViewHost host = new SurfaceControlViewHost(activity, activity.getWindowManager().getDefaultDisplay(), (android.os.IBinder) null);
        host.setView(new View(activity), 10, 10);
        // Case 2 releases the host's view.
        new MultiTaskRunnable(host, 2).run();
        assertNull(host.getView());

        // Flushes the pending layout pass, so a layout request seen afterwards comes from case 3.
        idle(0);
        new MultiTaskRunnable(toolbar, 3).run();
        assertTrue(toolbar.isLayoutRequested());

        MaterialBackOrchestrator back = new MaterialBackOrchestrator(toolbar, () -> { });
        // Case 4 gives the orchestrator a dispatcher.
        new MultiTaskRunnable(back, 4).run();
        assertNotNull(back.dispatcher);

        a7_2 listener = new a7_2();
        new MultiTaskRunnable(listener, 9).run();
        assertTrue(listener.uiReady);

        xb controller = new xb(suite, new FrameLayout(suite));
        controller.c.addView(new View(suite));
        ViewGroup container = controller.c;
        suite.getContainer().addView(container);
        new MultiTaskRunnable(controller, 10).run();
        assertEquals(0, container.getChildCount());
        assertNull(container.getParent());
        assertNull(controller.c);
    }
}
