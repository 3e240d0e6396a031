/*
 * Builds the pages of the user's music ViewPager2. The layout changes with the tab count: with two
 * tabs the pages are different from the three-or-more layout. All lists come from
 * FragControl.getFtMinhasMusicas with false and no artist.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import br.com.quaderen.developer.appmusic.pagers_tabs.FtFIle;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.FragControl;

public class MenuMinhasMusicas extends FragmentStateAdapter {
    int mNumOfTabs;

    public MenuMinhasMusicas(@NonNull FragmentActivity fa, int NumOfTabs){
        super(fa);

        this.mNumOfTabs=NumOfTabs;

    }

    @Override
    public @NonNull Fragment createFragment(int position) {

        switch (position){
            case 0:
                // With exactly two tabs, the pages are ALB then 214. With any other count they are
                // ART, ALB, 9, then FtFIle at position 3, and type 9 again for positions beyond 3.
                if (mNumOfTabs==2)
                    return FragControl.getFtMinhasMusicas(Constants.ALB,false,null);
                else
                    return FragControl.getFtMinhasMusicas(Constants.ART,false,null);
            case 1:
                if (mNumOfTabs==2)
                    return FragControl.getFtMinhasMusicas(214,false,null);
                else
                    return FragControl.getFtMinhasMusicas(Constants.ALB,false,null);

            case 2:
                return FragControl.getFtMinhasMusicas(9,false,null);
            case 3:
                return new FtFIle();
            default:
                return FragControl.getFtMinhasMusicas(9,false,null);
        }

    }


    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
