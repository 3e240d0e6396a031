/*
 * Screen for one tag, read from the "tag" argument, with three tabs served by a MenuTags pager.
 * Its toolbar offers a search action that opens the mix search through Main.itemClicado. It also
 * has a favourite toggle stored in SharedPreferences under "tags_fav" as a comma-terminated list
 * of tags. onAttach stores the host, then onCreateView reads the tag, builds the toolbar, adds the
 * tabs, sets the pager and links tabs and pager both ways.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.menus.MenuTags;

import com.google.android.material.tabs.TabLayout;

public class TagFrag extends Fragment {

    public LinearLayout llMain;
    public Toolbar toolbar;
    public FragmentActivity activity;
    public MenuTags myPagerAdapterMenu;
    public ViewPager vpMainMenu;
    /**
     * The {@link TabLayout} that will host the tabs.
     */
    public TabLayout tabLayout;
    /**
     * Mirrors whether the tag is in the saved list, and decides whether the next tap removes it or
     * adds it.
     */
    public boolean favorito = false;
    public String tag;
    public int cNet = 0;
    String where;
    String[] values;
    View view;

    /**
     * Requires activity and tag to be set first, since the favourite check reads both.
     */
    public void instance(View view) {

        llMain = view.findViewById(R.id.llMain);
        toolbar = view.findViewById(R.id.toolbar);
        vpMainMenu = view.findViewById(R.id.vpMainMenu);
        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setVisibility(View.VISIBLE);
        // Placeholder title that onCreateView replaces with the tag itself.
        toolbar.setTitle(getString(R.string.tagsnamenew));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Main) activity).onBackPressed();
            }
        });

        toolbar.inflateMenu(R.menu.menu_tags);

        final MenuItem itemAddFav = toolbar.getMenu().findItem(R.id.action_fav);
        try {
            itemAddFav.setVisible(true);
            // null when no favourites were ever saved.
            String tagString = activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).getString("tags_fav", null);

            AlertUtil.log("tagString - " + tag, tagString);
            //verifica no sharedpreferences se é favorito

            if (tagString != null && tagString.contains(tag)) {
                itemAddFav.setIcon(R.drawable.ic_favorite_red_24px);
                favorito = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                switch (item.getItemId()) {
                    // Opens the mix search screen through Main.
                    case R.id.action_search_:

                        ((Main) activity).itemClicado(
                                -1, 9283456,
                                FragControl.getSearchMix(), true, false, true);

                        break;

                    case R.id.action_fav:

                        // Removing a tag takes out that whole entry with its comma; for "rock,jazz,"
                        // removing "rock" leaves "jazz,".
                        if (favorito) {
                            // The leading comma lets the first entry match ",tag," like any other,
                            // and substring(1) drops that extra comma again.
                            String tagString = ("," + activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE)
                                    .getString("tags_fav", null))
                                    .replace("," + tag + ",", ",").substring(1);

                            activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE)
                                    .edit().putString("tags_fav", tagString).apply();

                            favorito = false;
                            itemAddFav.setIcon(R.drawable.ic_favorite_border_white_24px);
                        } else {
                            String tagString = activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE)
                                    .getString("tags_fav", null);
                            // Nothing saved yet, so the first add yields just "tag,".
                            if (tagString == null) {
                                tagString = "";
                            }
                            // Every entry ends with a comma, the format the removal branch depends
                            // on.
                            tagString += tag + ",";

                            activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE)
                                    .edit().putString("tags_fav", tagString).apply();

                            itemAddFav.setIcon(R.drawable.ic_favorite_red_24px);
                            favorito = true;
                        }
                        break;

                }
                // Returns true for every item, marking the click as handled.
                return true;
            }
        });
        ColorsUtil.setToolbarColorByTheme(activity, toolbar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            if (context != null) {
                activity = (FragmentActivity) context;
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_main, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The arguments must carry "tag". It is read before instance because the favourite check
        // needs it.
        tag = getArguments().getString("tag");
        instance(view);

        toolbar.setTitle(tag + "");

        // Three tabs, in the order that matches the page count of 3 given to MenuTags.
        tabLayout.addTab(tabLayout.newTab().setText
                (getActivity().getString(R.string.play_load)));
        tabLayout.addTab(tabLayout.newTab().setText
                (getActivity().getString(R.string.artistas)));
        tabLayout.addTab(tabLayout.newTab().setText
                (getActivity().getString(R.string.albuns)));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        setViewPager();
        // Swiping the pager moves the tab indicator, and the listener below makes tab taps move
        // the pager.
        vpMainMenu.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vpMainMenu.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return view;
    }


    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the pager adapter before the drawables in the view tree are released.
        vpMainMenu.setAdapter(null);
        Control.unbindDrawables(view);
        view = null;
    }

    public void setViewPager() {
        try {
            // Hides the progress overlay before the pager is shown.
            view.findViewById(R.id.flProgress).setVisibility(View.GONE);
            myPagerAdapterMenu = new MenuTags(getChildFragmentManager(), 3, tag);
            vpMainMenu.setAdapter(myPagerAdapterMenu);
            vpMainMenu.setVisibility(View.VISIBLE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

}
