/*
 * Checks the launcher's pager under Robolectric. The test builds MainActivity, selects the five
 * pages in order and checks each page's fragment class. On the four menu pages it clicks the
 * page's button and checks which activity was asked to start. The last page must show some text.
 */
package com.pack.fejao.ouvidoastuto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.pack.fejao.ouvidoastuto.games.GamesFragment;
import com.pack.fejao.ouvidoastuto.games.GamesOptionsActivity;
import com.pack.fejao.ouvidoastuto.leituraritmica.ReadingMenuFragment;
import com.pack.fejao.ouvidoastuto.leituraritmica.ReadingOptionsActivity;
import com.pack.fejao.ouvidoastuto.training.TrainingMenuFragment;
import com.pack.fejao.ouvidoastuto.training.TrainingOptionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the launcher as the host does and opens each menu page's screen from its button. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pagerHoldsFivePagesAndEachMenuButtonOpensItsScreen() {
        // setup() runs create, start and resume, so the pager and its adapter exist before the
        // checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());

        Class<?>[] pages = {ReadingMenuFragment.class, TrainingMenuFragment.class, GamesFragment.class,
                HighScoreFragment.class, AboutFragment.class};
        int[] buttons = {R.id.bttReading, R.id.bttTraining, R.id.bttGames, R.id.bttHighscore};
        Class<?>[] screens = {ReadingOptionsActivity.class, TrainingOptionsActivity.class,
                GamesOptionsActivity.class, HighScoreActivity.class};
        for (int i = 0; i < pages.length; i++) {
            pager.setCurrentItem(i);
            // Idling the main looper lets the pager add the fragment for the newly selected page
            // before it is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            // Pages are found by the tag android:switcher:<pager id>:<position>, the form a
            // FragmentPagerAdapter gives the fragments it adds.
            Fragment page = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
            assertEquals(pages[i], page.getClass());
            // buttons has four entries against five pages, so index 4, the about page, takes the
            // else branch.
            if (i < buttons.length) {
                page.getView().findViewById(buttons[i]).performClick();
                assertEquals(screens[i].getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            } else {
                // The about page's root view is cast to TextView, so the check passes only while
                // the layout's root is a TextView.
                assertTrue(((TextView) page.getView()).getText().length() > 0);
            }
        }
    }
}
