/*
 * A vertical LinearLayout whose refresh replaces all rows with one new row made by SidebarEntry.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import sidebartools.SidebarEntry;

/**
 * The sidebar's rows.
 */
public class SidebarContainerView extends LinearLayout {
    public SidebarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void refresh() {
        // Clearing first means repeated refreshes never stack rows.
        removeAllViews();
        addView(new SidebarEntry(getContext()).createRow());
    }
}
