/*
 * Builds the sidebar's tools row: a TextView with the tools text whose clicks go to a ClickHandler
 * of kind 2 holding this entry. Each call makes a new row.
 */
package sidebartools;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixlevia.widget.ClickHandler;
import com.welrovan.android13.R;

/**
 * The sidebar's tools entry.
 */
public final class SidebarEntry {
    public final Context context;

    public SidebarEntry(Context context) {
        this.context = context;
    }

    public View createRow() {
        TextView row = new TextView(context);
        row.setText(R.string.tools);
        row.setOnClickListener(new ClickHandler(this, 2));
        return row;
    }
}
