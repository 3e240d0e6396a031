/*
 * Shows two ListaDeMusica pages in a ViewPager: the playlist's songs and the suggested songs.
 * Per-page saved state is discarded when the adapter state is saved.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.pagers_tabs.ListaDeMusica;

import java.util.List;

public class MenuPlaylist extends FragmentStatePagerAdapter{
    /**
     * Stored by the constructor but not passed to any page.
     */
    MClickListener clickListener;

    /**
     * The lists are passed by reference to the pages, which are created with them on each getItem
     * call.
     */
    List<ItemWithVersoes> musicList, musicsSuggested;
    int mNumOfTabs;

    public MenuPlaylist(FragmentManager fm, int NumOfTabs, List<ItemWithVersoes> musicList, List<ItemWithVersoes> musicsSuggested, MClickListener clickListener) {
        super(fm);

        this.mNumOfTabs=NumOfTabs;
        this.clickListener=clickListener;
        this.musicList =musicList;
        this.musicsSuggested = musicsSuggested;
    }

    @Override
    public Fragment getItem(int position) {

        // Position 1 shows the suggestions with flag 1. Position 0 and any position beyond 1 show
        // the main list with flag 0.
        switch (position){
            case 0:
                return new ListaDeMusica(musicList,0);
            case 1:
                return new ListaDeMusica(musicsSuggested,1);
            default:
                return new ListaDeMusica(musicList,0);
        }

    }
    @Override
    public int getCount() {
        return mNumOfTabs;
    }
    @Override
    public Parcelable saveState() {
        // Setting "states" to null in the superclass Bundle keeps fragment states from being
        // restored, so each page is rebuilt from the current lists.
        Bundle bundle= (Bundle) super.saveState();
        if (bundle!=null)
            bundle.putParcelableArray("states",null);
        return bundle;
    }
}
