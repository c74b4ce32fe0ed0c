/*
 * Stacks its children bottom-up inside a ViewGroup, with its own menu button as the first child.
 * The constructor creates the menu button and its MenuIconAnimation before adding it. That way
 * onViewAdded, which runs during addView, can tell the button apart, keep it visible and hide
 * every other child. close clears opened, runs the icon animator back from its end value to its
 * start value and hides the items again; measurement and layout treat all children alike.
 */
package com.ixlevia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import menuanim.MenuIconAnimation;

/**
 * A menu button with its items (the other children) stacked above it; the items show while the
 * menu is open.
 */
public class FloatingActionMenu extends ViewGroup {
    public boolean opened;
    public final FloatingActionButton menuButton;
    public final MenuIconAnimation iconAnimation;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public int animationDuration = 300;
    public int animationDelayPerItem = 50;
    public int buttonCount;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuButton = new FloatingActionButton(context, null);
        menuButton.setText("+");
        menuButton.setOnClickListener(new ClickHandler(this, 0));
        iconAnimation = new MenuIconAnimation(menuButton);
        // Added first, so it is child 0 and sits at the bottom in onLayout.
        addView(menuButton);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != menuButton) {
            child.setVisibility(View.INVISIBLE);
        }
        // Counts every child, the menu button included.
        buttonCount = getChildCount();
    }

    public void close() {
        opened = false;
        // Assumes the icon animation holds a ValueAnimator; cancel stops a run in progress before
        // its range is reversed and restarted.
        ValueAnimator animator = (ValueAnimator) iconAnimation.animatorRef.animator;
        animator.cancel();
        animator.setFloatValues(iconAnimation.endValue, iconAnimation.startValue);
        animator.start();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != menuButton) {
                getChildAt(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Width is the widest child and height is the sum, matching the stacked layout:
            // children 56, 40 and 40 tall give 136. Hidden items still take space, because
            // INVISIBLE children are measured and laid out.
            width = Math.max(width, getChildAt(i).getMeasuredWidth());
            height += getChildAt(i).getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The menu button sits at the bottom, each item above the one before it.
        int bottom = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Centres each child horizontally. In a menu 136 tall, child 0 spans 80 to 136, child
            // 1 spans 40 to 80 and child 2 spans 0 to 40.
            int left = (r - l - child.getMeasuredWidth()) / 2;
            child.layout(left, bottom - child.getMeasuredHeight(), left + child.getMeasuredWidth(), bottom);
            bottom -= child.getMeasuredHeight();
        }
    }
}
