/*
 * Games page of the main pager; tapping its button opens GamesOptionsActivity. newInstance puts a
 * page number and title into the arguments, and onCreate reads them back. onCreateView inflates
 * the page, tints the button and attaches the click listener. On newer Android versions the click
 * starts the options screen with the page layout and title text animated as shared elements.
 */
package com.pack.fejao.ouvidoastuto.games;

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

import com.pack.fejao.ouvidoastuto.R;

public class GamesFragment extends Fragment {

    private int pageIndex;
    private String title;

    public static GamesFragment newInstance(int page, String title) {
        GamesFragment fragmentFirst = new GamesFragment();

        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate; the arguments bundle survives the
        // fragment being recreated.
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_games, container, false);

        final View gamesLayout = layout.findViewById(R.id.games_layout);
        final TextView gamesText = (TextView) layout.findViewById(R.id.games_text);

        AppCompatButton bttGames = (AppCompatButton) layout.findViewById(R.id.bttGames);
        // The ContextCompat call gives the button the primary color tint on every API level.
        bttGames.setSupportBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.colorPrimary));
        bttGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent;

                // Shared-element transitions and getTransitionName need API 21 or later. Older
                // devices open the same activity with a plain start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    LinearLayout sharedLayout = (LinearLayout) gamesLayout;
                    // Each view is paired with its transition name; the animation links the views
                    // on the two screens by these names.
                    Pair<View, String> p1 = Pair.create((View) sharedLayout, sharedLayout.getTransitionName());
                    Pair<View, String> p2 = Pair.create((View) gamesText, gamesText.getTransitionName());

                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(getActivity(), p1, p2);

                    intent = new Intent(getContext(), GamesOptionsActivity.class);
                    startActivity(intent, options.toBundle());
                } else {
                    intent = new Intent(getContext(), GamesOptionsActivity.class);
                    startActivity(intent);
                }
            }
        });

        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is set only when the fragment is built with newInstance; a missing page
        // number reads as 0.
        pageIndex = getArguments().getInt("someInt", 0);
        title = getArguments().getString("someTitle");

    }
}
