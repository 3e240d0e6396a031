/*
 * Builds the tag screen's pages with the FragmentStatePagerAdapter API, giving each position a
 * TagTab whose arguments carry the shared tag string plus a type code. Position 1 gets
 * Constants.ART and position 2 gets Constants.ALB. Position 0 and any position above 2 get
 * Constants.MUS.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import br.com.quaderen.developer.appmusic.pagers_tabs.TagTab;
import br.com.quaderen.developer.appmusic.utils.Constants;

public class MenuTags extends FragmentStatePagerAdapter {

    int mNumOfTabs;
    String tag;

    public MenuTags(FragmentManager fm, int NumOfTabs, String tag) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
        this.tag = tag;
    }

    private Bundle getBundle(int tipo) {
        Bundle b = new Bundle();
        b.putString("tag", tag);
        b.putInt("tipo", tipo);
        return b;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new TagTab();

        switch (position) {
            default:
            case 0:
                fragment.setArguments(getBundle(Constants.MUS));
                return fragment;

            case 1:
                fragment.setArguments(getBundle(Constants.ART));
                return fragment;

            case 2:
                fragment.setArguments(getBundle(Constants.ALB));
                return fragment;
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged recreate every page instead of
        // keeping the existing fragments.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = (Bundle) super.saveState();

        if (bundle != null) {
            // Clearing the saved fragment-state array keeps only the base state, so restored pages
            // are rebuilt through getItem rather than from earlier fragment state.
            bundle.putParcelableArray("states", null);
        }

        return bundle;
    }
}
