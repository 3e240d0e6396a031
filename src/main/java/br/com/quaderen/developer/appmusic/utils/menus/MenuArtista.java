/*
 * Builds the ArtistaTab page for each position of a ViewPager2 showing one artist. Every page gets
 * a Bundle with the artist under "artista" and an int tab type under "tipo". The page count comes
 * from the constructor, not from the switch.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.pagers_tabs.ArtistaTab;
import br.com.quaderen.developer.appmusic.utils.Constants;

public class MenuArtista extends FragmentStateAdapter {
    int mNumOfTabs;
    ItemWithVersoes artista;

    public MenuArtista(@NonNull FragmentActivity fa, int NumOfTabs, ItemWithVersoes artista) {
        super(fa);
        this.mNumOfTabs=NumOfTabs;
        this.artista=artista;
    }

    /**
     * A new Bundle is built per page, so the pages never share an arguments object.
     */
    private Bundle getBundle(int type){
        Bundle bundle=new Bundle();
        bundle.putParcelable("artista",artista);
        bundle.putInt("tipo",type);
        return bundle;
    }

    @Override
    public @NonNull Fragment createFragment(int position) {
        Fragment fragment;
        // Position 0 uses type MUS and position 1 uses type ALB. Position 2 uses ART only when
        // idArtista is -2, and type 4 otherwise.
        switch (position){
            case 0:

                 fragment=new ArtistaTab();
                fragment.setArguments(getBundle(Constants.MUS));
                break;
            case 1:
                fragment=new ArtistaTab();
                fragment.setArguments(getBundle(Constants.ALB));
                break;
            case 2:
                fragment=new ArtistaTab();
                if (artista.idArtista==-2)
                    fragment.setArguments(getBundle(Constants.ART));
                else
                    fragment.setArguments(getBundle(4));
                break;
            // Any position from 3 up, which exists only if the tab count is more than 3, also gets
            // type 4.
            default:

                fragment=new ArtistaTab();
                fragment.setArguments(getBundle(4));
                break;
        }

        return fragment;
    }



    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
