/*
 * Creates GeneroTab pages for one genre in a ViewPager2. Each page receives the genre id under
 * "idGenero" and a tab type under "tipo", and the page count is set by the caller.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import br.com.quaderen.developer.appmusic.pagers_tabs.GeneroTab;
import br.com.quaderen.developer.appmusic.utils.Constants;

public class MenuGenero extends FragmentStateAdapter {
    int mNumOfTabs;
    String id;

    public MenuGenero(@NonNull FragmentActivity fa, int NumOfTabs, String id) {
        super(fa);
        this.mNumOfTabs=NumOfTabs;
        this.id=id;
    }

    /**
     * A new Bundle is built for each page, with the same id and a per-position type.
     */
    private Bundle getBundle(int type){
        Bundle bundle=new Bundle();
        bundle.putString("idGenero",id);
        bundle.putInt("tipo",type);
        return bundle;
    }

    @Override
    public @NonNull Fragment createFragment(int position) {
        Fragment fragment;
        // Position 0 uses type ART. Position 1 and any later position use type 4, so more than two
        // tabs repeat the second page's content.
        switch (position){
            case 0:
                fragment=new GeneroTab();
                fragment.setArguments(getBundle(Constants.ART));
                break;
            case 1:
                fragment=new GeneroTab();
                fragment.setArguments(getBundle(4));
                break;
            default:
                fragment=new GeneroTab();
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
