/*
 * Provides the pages of the downloads ViewPager2. The first is FtDownload and the rest are
 * FragControl.getFtMinhasMusicas lists built with true and no artist.
 */
package br.com.quaderen.developer.appmusic.utils.menus;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import br.com.quaderen.developer.appmusic.pagers_tabs.FtDownload;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.FragControl;

public class MenuMeusDownload extends FragmentStateAdapter {
    int mNumOfTabs;

    public MenuMeusDownload(@NonNull FragmentActivity fa, int NumOfTabs) {
        super(fa);

        this.mNumOfTabs=NumOfTabs;

    }


    @Override
    public @NonNull Fragment createFragment(int position) {

        // Position 1 lists with type ART. Position 2 and any later position use type 9, so extra
        // tabs repeat the third page.
        switch (position){
            case 0:
                return new FtDownload();
            case 1:

                return FragControl.getFtMinhasMusicas(Constants.ART,true,null);
            case 2:

                return FragControl.getFtMinhasMusicas(9,true,null);
            default:
                return FragControl.getFtMinhasMusicas(9,true,null);
        }
    }


    @Override
    public int getItemCount() {
        return mNumOfTabs;
    }
}
