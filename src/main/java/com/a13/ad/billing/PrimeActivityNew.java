/*
 * Shows a bare ListView as the whole screen and keeps it in a Binding. It then posts a
 * MultiTaskRunnable of kind 7 on that view, so the task runs only after onCreate has returned and
 * the view is attached.
 */
package com.a13.ad.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import launcher.tasks.MultiTaskRunnable;

/**
 * Lists what prime gives.
 */
public class PrimeActivityNew extends Activity {
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(new ListView(this));
        setContentView(binding.recyclerView);
        binding.recyclerView.post(new MultiTaskRunnable(this, 7));
    }

    public Binding requireBinding() {
        // Returns null before onCreate has run.
        return binding;
    }

    /** The screen's views. */
    public static final class Binding {
        public final ListView recyclerView;

        public Binding(ListView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }
}
