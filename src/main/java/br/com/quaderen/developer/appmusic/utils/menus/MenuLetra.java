/*
 * Supplies lyric pages to a ViewPager from one shared Letra, built through
 * FragControl.getFragmentLetra. Page 1 is the translation view and all other pages are the plain
 * lyric.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import br.com.quaderen.developer.appmusic.models.Letra;
import br.com.quaderen.developer.appmusic.utils.FragControl;

public class MenuLetra extends FragmentStatePagerAdapter {

    public Letra letra;
    int mNumOfTabs;
    /**
     * The position given to the constructor is passed unchanged to every page. It is separate from
     * the page index parameter of getItem.
     */
    private int position;


    public MenuLetra(FragmentManager fm, int NumOfTabs, Letra letra, int position) {
        super(fm);
        this.letra=letra;
        this.mNumOfTabs=NumOfTabs;
        this.position = position;
    }

    @Override
    public Fragment getItem(int position) {

        // isTraducao is set on the shared Letra just before it is handed to the factory: true only
        // for page 1, false for page 0 and any later page.
        switch (position){

            case 0:
                letra.isTraducao=false;
                return FragControl.getFragmentLetra(position,letra,this.position);
            case 1:
                letra.isTraducao =true;
                return FragControl.getFragmentLetra(position,letra,this.position);
            default:
                letra.isTraducao=false;
                return FragControl.getFragmentLetra(position,letra,this.position);

        }
    }
    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {

        // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, so
        // changes to letra show up on pages that already exist.
        return FragmentStatePagerAdapter.POSITION_NONE;
    }
}
