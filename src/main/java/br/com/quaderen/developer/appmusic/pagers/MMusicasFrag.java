/*
 * Builds a tabbed music page whose tab set depends on the boolean "playlist" argument: three
 * download tabs through MenuMeusDownload or four device-library tabs through MenuMinhasMusicas.
 * The toolbar becomes the activity's support action bar and is themed. Each adapter gets the size
 * of its title list, so the tab mediator finds one title per page. Missing arguments count as
 * false and give the library tabs.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.menus.MenuMeusDownload;
import br.com.quaderen.developer.appmusic.utils.menus.MenuMinhasMusicas;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Music on the device. With the "playlist" argument (FragControl.getMMusicasFrag(true)) it shows
 * the downloads: the download manager, then the downloaded artists and songs (MenuMeusDownload);
 * otherwise artists, albums, songs and folders (MenuMinhasMusicas). FtDownload finds the pager by
 * R.id.vpPlayer.
 */
public class MMusicasFrag extends Fragment {

    Activity activity;
    public Toolbar toolbar;
    public ViewPager2 vpMainMenu;
    public TabLayout tabLayout;
    View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.menu_player, container, false);
        // Consumes taps so they do not fall through to views underneath.
        view.setOnClickListener(v -> {
        });
        activity = getActivity();
        // No arguments or no "playlist" key gives false, so the library view is the default.
        boolean playlist = getArguments() != null && getArguments().getBoolean("playlist");
        toolbar = view.findViewById(R.id.toolbar);
        vpMainMenu = view.findViewById(R.id.vpPlayer);
        tabLayout = view.findViewById(R.id.tlPlayer);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        ColorsUtil.setToolbarColorByTheme(activity, toolbar);

        List<String> tabTitles = new ArrayList<>();
        if (playlist) {
            toolbar.setTitle(getString(R.string.baixadas));
            tabTitles.add(getString(R.string.downloading));
            tabTitles.add(getString(R.string.artistas));
            tabTitles.add(getString(R.string.musicas));
            // The page count comes from tabTitles.size(), three here, so a title added to this
            // list also needs a matching page in MenuMeusDownload.
            vpMainMenu.setAdapter(new MenuMeusDownload((FragmentActivity) activity, tabTitles.size()));
        } else {
            toolbar.setTitle(getString(R.string.minhas_musicas));
            tabTitles.add(getString(R.string.artistas));
            tabTitles.add(getString(R.string.albuns));
            tabTitles.add(getString(R.string.musicas));
            tabTitles.add(getString(R.string.pastas));
            // Four titles give MenuMinhasMusicas four pages, in the same order as the titles.
            vpMainMenu.setAdapter(new MenuMinhasMusicas((FragmentActivity) activity, tabTitles.size()));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Titles are matched to pages by position, so their order must follow each adapter's page
        // order.
        Control.tabLayoutMediator(tabLayout, vpMainMenu, tabTitles);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding runs before super.onDestroyView, while the fragment still holds its view tree.
        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }
}
