// Stand-in for the ironSource ad SDK's test-suite screen: a placeholder where its web view goes.
package com.ironsource.mediationsdk.testSuite;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ironsource.kc;

public class TestSuiteActivity extends Activity {
    public RelativeLayout a;
    public kc b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = new RelativeLayout(this);
        b = new kc(this);
        a.addView(b.d());
        setContentView(a);
    }

    public ViewGroup getContainer() {
        return a;
    }
}
