/*
 * When an animation ends, posts a RunnableDispatcher of kind 5 built on this holder to the guide
 * view. The task then runs on the view's UI thread after the end callback has returned.
 */
package guideholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixlevia.widget.RunnableDispatcher;
import com.midelor.launcherguide.GuideSetDefaultView;

/**
 * Plays the guide again each time it ends.
 */
public final class GuideHolder extends AnimatorListenerAdapter {
    public final GuideSetDefaultView guideView;

    public GuideHolder(GuideSetDefaultView guideView) {
        this.guideView = guideView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        guideView.post(new RunnableDispatcher(this, 5));
    }
}
