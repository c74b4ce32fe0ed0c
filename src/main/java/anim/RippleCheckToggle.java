/*
 * Listener run when a RippleView's ripple finishes; it acts on target according to kind.
 */
package anim;

import roundcorner.settings.ViewHolder;
import rounded.corners.roundcorner.Views.RippleView;

/**
 * Acts on target when a ripple ends; kind 14 toggles a corner row's checkbox.
 */
public final class RippleCheckToggle implements RippleView.OnRippleCompleteListener {
    public final Object target;
    public final int kind;

    public RippleCheckToggle(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Any other kind does nothing; with kind 14, target must be a ViewHolder or the cast
        // throws.
        if (kind == 14) {
            ((ViewHolder) target).checkBox.toggle();
        }
    }
}
