/*
 * Maps ViewPager2 positions on the main screen to pages, with the count set by the caller.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import br.com.quaderen.developer.appmusic.pagers_tabs.Recomendado;
import br.com.quaderen.developer.appmusic.pagers_tabs.TabInicio;

public class MenuMain extends FragmentStateAdapter {
    int mNumOfTabs;

    public MenuMain(@NonNull FragmentActivity fa, int NumOfTabs) {
        super(fa);

        this.mNumOfTabs=NumOfTabs;

    }


    @Override
    public @NonNull Fragment createFragment(int position) {
        // Position 0 is Recomendado. The others are TabInicio with an int: 1 gives 1, 2 gives 4
        // (position + 2), 3 gives 2, and 4 or higher gives 3.
        switch (position){
            case 0:
                return new Recomendado();
            case 1:

                return new TabInicio(position);
            case 2:
                return new TabInicio(position+2);
            case 3:
                return new TabInicio(2);
            case 4:
                return new TabInicio(3);
            default:
                return new TabInicio(3);
        }
    }


    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
