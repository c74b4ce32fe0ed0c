/*
 * Shows the default wallpaper in an ImageView that starts hidden. onViewCreated posts a
 * DispatchRunnable of kind 10 on the view, so that task runs later on the main thread rather than
 * inside onViewCreated. onLayoutPosted is the static hook that makes the view visible.
 */
package com.a13.launcher.welcomeguide;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrovan.android13.R;

import launcher.tasks.DispatchRunnable;

/**
 * The welcome guide's wallpaper page; it shows once laid out.
 */
public class WallpaperSelectFragment extends Fragment {
    public static void onLayoutPosted(WallpaperSelectFragment fragment) {
        // getView is null before onCreateView and after the view is destroyed, so a late call
        // throws NullPointerException.
        fragment.getView().setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(getActivity());
        view.setImageResource(R.drawable.wallpaper_default);
        view.setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.post(new DispatchRunnable(this, 10));
    }
}
