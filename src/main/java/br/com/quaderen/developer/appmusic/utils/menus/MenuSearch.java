/*
 * Supplies the pages of a ViewPager2 search screen: either lyrics pages or, otherwise, a
 * music-results page, a playlist page and further result pages. The constructor stores every
 * input, and createFragment builds a new fragment from that stored state on each call. The page
 * count passed to the constructor alone decides how many positions are requested.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.pagers.PlaylistSearch;
import br.com.quaderen.developer.appmusic.pagers.SearchLetraFrg;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.FragControl;

import java.util.ArrayList;
import java.util.List;

public class MenuSearch extends FragmentStateAdapter {

    int mNumOfTabs;
    boolean searchLetra;
    public List<ItemWithVersoes> musicas;
    String search;
    int positionLetra;

    public MenuSearch(FragmentActivity antigo, int mNumOfTabs, List<ItemWithVersoes> musicas, boolean searchLetra, String search, int positionLetra) {
        super(antigo);
        this.musicas = musicas;
        this.mNumOfTabs = mNumOfTabs;
        this.searchLetra = searchLetra;
        this.search = search;
        this.positionLetra = positionLetra;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // When searchLetra is set, every position gets the same kind of lyrics fragment, receiving
        // the whole list and the starting index positionLetra rather than the page position.
        if (searchLetra) {
            Bundle b = new Bundle();
            // The cast only succeeds at run time when musicas is an ArrayList; any other List
            // implementation throws ClassCastException here.
            b.putParcelableArrayList("letras", (ArrayList<? extends Parcelable>) musicas);
            b.putInt("positionLetra", positionLetra);

            Fragment f = new SearchLetraFrg();
            f.setArguments(b);
            return f;
        } else {
            switch (position) {
                case 0:
                case 1:
                    if (position == 0) {
                        return FragControl.getResultadoPesquisa(Constants.MUS, musicas, search, position);
                    } else {
                        Bundle b = new Bundle();
                        b.putString("search", search);

                        Fragment f = new PlaylistSearch();
                        f.setArguments(b);
                        return f;
                    }

                // Position 2 and any higher position land here and get a music result fragment
                // built with their own position.
                default:
                case 2:
                    return FragControl.getResultadoPesquisa(Constants.MUS, musicas, search, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
