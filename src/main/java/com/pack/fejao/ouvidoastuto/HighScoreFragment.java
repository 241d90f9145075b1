/*
 * Page of the main pager that opens HighScoreActivity when its button is tapped. newInstance
 * stores a page number and title in the arguments, and onCreate reads them back. onCreateView
 * inflates the layout, tints the button and sets its click listener. On newer Android versions the
 * click starts the activity with a shared-element animation of the page's layout and title text.
 */
package com.pack.fejao.ouvidoastuto;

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

public class HighScoreFragment extends Fragment {

    private int pageIndex;
    private String title;

    /**
     * The arguments bundle is kept by the fragment system across recreation; the keys "someInt"
     * and "someTitle" must match the ones read in onCreate.
     */
    public static HighScoreFragment newInstance(int page, String title) {
        HighScoreFragment fragmentFirst = new HighScoreFragment();

        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_highscore, container, false);

        final View highScoreLayout = layout.findViewById(R.id.highscore_layout);
        final TextView highScoreText = (TextView) layout.findViewById(R.id.highscore_text);

        AppCompatButton bttHighScore = (AppCompatButton) layout.findViewById(R.id.bttHighscore);
        // getColorStateList from ContextCompat works on older API levels as well.
        bttHighScore.setSupportBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
        bttHighScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;

                // getTransitionName and makeSceneTransitionAnimation exist only from API 21, so
                // older devices start the same activity without the animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LinearLayout sharedLayout = (LinearLayout) highScoreLayout;
                    // Each pair links a view to its transition name; the scene animation matches
                    // the two screens' views by these names.
                    Pair<View, String> p1 = Pair.create((View) sharedLayout, sharedLayout.getTransitionName());
                    Pair<View, String> p2 = Pair.create((View) highScoreText, highScoreText.getTransitionName());

                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), p1, p2);

                    intent = new Intent(getContext(), HighScoreActivity.class);
                    startActivity(intent, options.toBundle());
                } else {
                    intent = new Intent(getContext(), HighScoreActivity.class);
                    startActivity(intent);
                }
            }
        });

        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is only filled when the fragment was built through newInstance; the page
        // number falls back to 0 if the key is absent.
        pageIndex = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");

    }
}
