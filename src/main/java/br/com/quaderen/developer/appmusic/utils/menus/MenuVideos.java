/*
 * Feeds a video pager: position 1 shows VideosRecomendados, while position 0 and any other
 * position fall back to FtMeusVideos. Each getItem call creates a new fragment, and POSITION_NONE
 * makes a data-set change rebuild all pages.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import br.com.quaderen.developer.appmusic.pagers_tabs.FtMeusVideos;
import br.com.quaderen.developer.appmusic.pagers_tabs.VideosRecomendados;

public class MenuVideos extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public MenuVideos(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }


    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            default:
            case 0:
                return new FtMeusVideos();

            case 1:
                return new VideosRecomendados();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
