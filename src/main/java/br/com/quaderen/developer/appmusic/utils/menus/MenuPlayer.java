/*
 * Supplies two kinds of pages to a ViewPager for the player screen, keeps no page state when
 * saved, and rebuilds all pages whenever the data changes.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import br.com.quaderen.developer.appmusic.pagers_tabs.TabInicio;
import br.com.quaderen.developer.appmusic.utils.FragControl;

public class MenuPlayer extends FragmentStatePagerAdapter {
    String search;

    int mNumOfTabs;

    public MenuPlayer(FragmentManager fm, int NumOfTabs, String search) {
        super(fm);


        this.search =search;
        this.mNumOfTabs=NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Position 1 is TabInicio(5) with the search text. Position 0 and any other position use
        // the type 9 list from FragControl.
        switch (position){
            case 0:
                return FragControl.getFtMinhasMusicas(9,false,null);
            case 1:
                return new TabInicio(5,search);
            default:
                return FragControl.getFtMinhasMusicas(9,false,null);
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public Parcelable saveState() {
        // The superclass returns a Bundle or null. Putting null under "states" removes the saved
        // fragment states, so pages are rebuilt fresh rather than restored.
        Bundle bundle = (Bundle) super.saveState();
        if (bundle!=null)
            bundle.putParcelableArray("states",null);
        return bundle;
    }
    @Override
    public int getItemPosition(@NonNull Object object) {

        // POSITION_NONE makes notifyDataSetChanged recreate every page, for example after the
        // search text changes.
        return FragmentStatePagerAdapter.POSITION_NONE;
    }
}
