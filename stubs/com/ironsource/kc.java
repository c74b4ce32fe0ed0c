// Stand-in for the ironSource ad SDK's test-suite web view wrapper: a plain view, no web content.
package com.ironsource;

import android.content.Context;
import android.view.View;

public class kc {
    public boolean f;
    public boolean shown;
    final View view;
    final View placeholder;

    public kc(Context context) {
        view = new View(context);
        placeholder = new View(context);
    }

    public void b() {
        shown = true;
    }

    public View c() {
        return view;
    }

    public View d() {
        return placeholder;
    }
}
