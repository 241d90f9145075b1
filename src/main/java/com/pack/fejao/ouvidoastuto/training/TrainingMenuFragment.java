/*
 * Shows a menu page with one button that opens TrainingOptionsActivity. newInstance packs an int
 * and a string into the fragment arguments, and onCreate reads them back into fields before
 * onCreateView inflates the page. On API 21 and later the button launches with a shared-element
 * transition built from the page's layout and text view. Below that, it uses a plain
 * startActivity.
 */
package com.pack.fejao.ouvidoastuto.training;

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

public class TrainingMenuFragment  extends Fragment  {

    private int value;
    private String title;

    /**
     * Uses the keys "someInt" and "someTitle", which onCreate must read with the same spelling.
     * Keeping the values as arguments lets them outlive fragment recreation.
     */
    public static TrainingMenuFragment newInstance(int someInt, String someTitle) {
        TrainingMenuFragment fragment = new TrainingMenuFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        args.putString("someTitle", someTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(com.pack.fejao.ouvidoastuto.R.layout.fragment_training, group, false);
        // Captured by the click listener as the shared elements, which is why both are final.
        final View layoutView = view.findViewById(com.pack.fejao.ouvidoastuto.R.id.training_layout);
        final TextView textView = (TextView) view.findViewById(com.pack.fejao.ouvidoastuto.R.id.training_text);
        final AppCompatButton Btt_Training = (AppCompatButton) view.findViewById(com.pack.fejao.ouvidoastuto.R.id.bttTraining);
        Btt_Training.setSupportBackgroundTintList(ContextCompat.getColorStateList(this.getContext(), com.pack.fejao.ouvidoastuto.R.color.colorPrimary));
        Btt_Training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // makeSceneTransitionAnimation and getTransitionName exist only from API 21, hence
                // the version check.
                if (Build.VERSION.SDK_INT >= 21){
                    // The cast requires training_layout to be a LinearLayout; any other view class
                    // would throw ClassCastException on click.
                    LinearLayout layoutR = (LinearLayout) layoutView;
                    // Each view is paired with its own transition name. The target activity's
                    // views must carry matching names for the animation to link them.
                    Pair<View, String> p1 = Pair.create((View) layoutR, layoutR.getTransitionName());
                    Pair<View, String> p2 = Pair.create((View) textView, textView.getTransitionName());
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), p1, p2);
                    Bundle bundleR = options.toBundle();

                    intent = new Intent(getContext(), TrainingOptionsActivity.class);
                    startActivity(intent, bundleR);

                } else{

                    intent = new Intent(getContext(), TrainingOptionsActivity.class);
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
        // getArguments() is null unless the fragment was built through newInstance, in which case
        // these reads throw. The int defaults to 0 when its key is absent.
        value = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");
    }

}
