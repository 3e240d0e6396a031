/*
 * Supplies the pages of a ViewPager2 for one artist's discography through
 * FragControl.getFtMinhasMusicas, always with false and the given artist.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.FragControl;

public class MenuDiscografia extends FragmentStateAdapter {
    int mNumOfTabs;
    Artista artista;

    public MenuDiscografia(@NonNull FragmentActivity fa, int NumOfTabs, Artista artista) {
        super(fa);
        this.mNumOfTabs=NumOfTabs;
        this.artista = artista;
    }


    @Override
    public @NonNull Fragment createFragment(int position) {

        // Position 1 gets type Constants.ALB. Position 0 and every position past 1 get type 214,
        // so a third tab would repeat the first.
        switch (position){
            case 0:
                return FragControl.getFtMinhasMusicas(214,false,artista);
            case 1:

                return FragControl.getFtMinhasMusicas(Constants.ALB,false,artista);
            default:
                return FragControl.getFtMinhasMusicas(214,false,artista);
        }
    }


    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
