// Stand-in for androidx.core's ContentLoadingProgressBar: b() hides the bar.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class ContentLoadingProgressBar extends ProgressBar {
    public ContentLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void b(ContentLoadingProgressBar bar) {
        bar.setVisibility(View.GONE);
    }
}
