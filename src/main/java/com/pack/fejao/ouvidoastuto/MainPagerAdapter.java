/*
 * Feeds five menu pages to a ViewPager: reading, training, games, high score and about. Each page
 * is created on demand in getItem through that fragment's newInstance.
 */
package com.pack.fejao.ouvidoastuto;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.pack.fejao.ouvidoastuto.games.GamesFragment;
import com.pack.fejao.ouvidoastuto.leituraritmica.ReadingMenuFragment;
import com.pack.fejao.ouvidoastuto.training.TrainingMenuFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of cases in getItem; any position without a case gets a null fragment.
     */
    private static int pageCount = 5;

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 93% of the pager's width, so the edge of the next page stays visible.
        return 0.93f;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // The page number passed is not the position; the first two pages both get 1.
                fragment = ReadingMenuFragment.newInstance(1, "Page # 1");
                break;
            case 1:
                fragment = TrainingMenuFragment.newInstance(1, "Page # 2");
                break;
            case 2:
                fragment = GamesFragment.newInstance(2, "Page # 3");
                break;
            case 3:
                fragment = HighScoreFragment.newInstance(3, "Page # 4");
                break;
            case 4:
                fragment = AboutFragment.newInstance(4, "Page # 5");
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}
