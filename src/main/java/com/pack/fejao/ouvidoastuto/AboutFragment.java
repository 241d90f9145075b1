/*
 * Builds the pager's about page: newInstance stores the page number and title in the argument
 * bundle under someInt and someTitle, and onCreateView inflates the about layout.
 */
package com.pack.fejao.ouvidoastuto;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Last pager page: a plain text about the app.
 */
public class AboutFragment extends Fragment {

    public static AboutFragment newInstance(int page, String title) {
        AboutFragment fragment = new AboutFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflater from adding the view to container, because the fragment
        // manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
