/*
 * Keeps a single Animator in a final field so other code can reach it.
 */
package animholder;

import android.animation.Animator;

public final class AnimatorHolder {
    public final Animator animator;

    public AnimatorHolder(Animator animator) {
        this.animator = animator;
    }
}
