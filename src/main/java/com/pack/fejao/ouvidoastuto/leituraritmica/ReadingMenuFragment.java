/*
 * Shows a menu page whose single button opens ReadingOptionsActivity. newInstance stores an int
 * and a string as fragment arguments, onCreate copies them into fields, and onCreateView inflates
 * the page and wires the button. On API 21 and later the launch carries a shared-element
 * transition built from the page's layout and text view. Older versions start the activity with no
 * animation options.
 */
package com.pack.fejao.ouvidoastuto.leituraritmica;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ReadingMenuFragment  extends Fragment  {

    private int value;
    private String title;

    /**
     * Puts the parameters under "someInt" and "someTitle", the same keys onCreate reads. Arguments
     * set this way are kept when the system recreates the fragment.
     */
    public static ReadingMenuFragment newInstance(int someInt, String someTitle) {
        ReadingMenuFragment fragment = new ReadingMenuFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(com.pack.fejao.ouvidoastuto.R.layout.fragment_reading, group, false);
        // layoutView and textView are final so the click listener can capture them as the two
        // shared elements.
        final View layoutView = view.findViewById(com.pack.fejao.ouvidoastuto.R.id.reading_layout);
        final TextView textView = (TextView) view.findViewById(com.pack.fejao.ouvidoastuto.R.id.reading_text);
        final AppCompatButton Btt_Reading = (AppCompatButton) view.findViewById(com.pack.fejao.ouvidoastuto.R.id.bttReading);
        Btt_Reading.setSupportBackgroundTintList(ContextCompat.getColorStateList(this.getContext(), com.pack.fejao.ouvidoastuto.R.color.colorPrimary));
        Btt_Reading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Scene transitions and getTransitionName need API 21, so older devices take the
                // else branch and start the same activity without animation options.
                if (Build.VERSION.SDK_INT >= 21){
                    // The view with id reading_layout must be a LinearLayout, or this cast throws
                    // ClassCastException on click.
                    LinearLayout layoutR = (LinearLayout) layoutView;
                    // Each pair links a view to its transition name. Views in the started activity
                    // must use the same names for the animation to connect them.
                    Pair<View, String> p1 = Pair.create((View) layoutR, layoutR.getTransitionName());
                    Pair<View, String> p2 = Pair.create((View) textView, textView.getTransitionName());
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), p1, p2);
                    Bundle bundleR = options.toBundle();

                    intent = new Intent(getContext(), ReadingOptionsActivity.class);
                    startActivity(intent, bundleR);

                } else{

                    intent = new Intent(getContext(), ReadingOptionsActivity.class);
                    startActivity(intent);
                }
            }

        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, because getArguments() is null
        // otherwise and these reads would throw. A missing int reads as 0.
        value = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
    }

}
