/*
 * Shows one genre as a tabbed page: a toolbar with back, search and favourite actions over a
 * ViewPager2 whose two pages come from MenuGenero. onCreateView reads the "genero" argument first,
 * because instance uses it for the title and for the values array that identifies the favourite
 * row by id and name. instance queries the local DAO once to set favorito and the heart icon.
 * After that, each heart tap deletes or inserts the row and flips the flag. The tab titles are
 * tied to the pager by Control.tabLayoutMediator.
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
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.menus.MenuGenero;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * One genre (argument "genero": id in idAlbum, name in titulo) as two tabs backed by MenuGenero:
 * its artists and its radios. The toolbar heart keeps the genre in table_f_genero, which the
 * favourites page lists.
 */
public class GeneroPage extends Fragment {
    View view;
    public LinearLayout llMain;
    public Toolbar toolbar;
    public MenuGenero myPagerAdapterMenu;
    public ViewPager2 vpMainMenu;
    public TabLayout tabLayout;
    public ItemWithVersoes genero;
    public FragmentActivity activity;
    /**
     * Mirrors whether a table_f_genero row matches values; it is set once in instance and flipped
     * after each heart tap.
     */
    public boolean favorito;
    /**
     * The lookup and the delete share this selection, so both match the same row; its two
     * placeholders take values in order, genre id then name.
     */
    String where = "id_do_genero = ? and nome = ?";
    String[] values;

    public void instance(View view) {
        llMain = view.findViewById(R.id.main_parent);
        toolbar = view.findViewById(R.id.toolbar_menu_artista);
        vpMainMenu = view.findViewById(R.id.main_vp_menu);
        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setVisibility(View.VISIBLE);
        toolbar.setTitle("" + genero.getTitulo());
        toolbar.setNavigationIcon(R.drawable.ic_action_voltar);
        toolbar.setNavigationOnClickListener(v -> ((Main) activity).onBackPressed());
        toolbar.inflateMenu(R.menu.menu_tags);
        MenuItem itemAddFav = toolbar.getMenu().findItem(R.id.action_fav);
        // Built from idAlbum and titulo. For example, id 132 named Pop gives {"132", "Pop"}, and a
        // null title becomes the text "null".
        values = new String[]{"" + genero.idAlbum, "" + genero.getTitulo()};
        // If the lookup throws, favorito stays false and the empty heart is shown.
        try {
            DAO dao = new DAO(activity);
            // The "where " prefix is added only for this query; delete below receives the bare
            // selection.
            favorito = dao.getGeneroFavorito("where " + where, values).size() > 0;
            dao.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        itemAddFav.setVisible(true);
        itemAddFav.setIcon(favorito ? R.drawable.ic_favorite_red_24px : R.drawable.ic_favorite_border_white_24px);
        toolbar.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.action_search_:
                    ((Main) activity).itemClicado(-1, 9283456, FragControl.getSearchMix(), true, false, true);
                    break;
                case R.id.action_fav:
                    // The stored row and the icon follow the favorito flag.
                    DAO dao = new DAO(activity);
                    if (favorito) {
                        dao.delete("table_f_genero", where, values);
                    } else {
                        dao.insertGeneroFavorito(genero);
                    }
                    dao.close();
                    // Flag and icon change after the DAO is closed, so a second tap undoes the
                    // first: delete when favorito is true, insert otherwise.
                    favorito = !favorito;
                    itemAddFav.setIcon(favorito ? R.drawable.ic_favorite_red_24px : R.drawable.ic_favorite_border_white_24px);
                    break;
            }
            // Returns true for every item, including unknown ids, so each toolbar click counts as
            // handled.
            return true;
        });
        ColorsUtil.setToolbarColorByTheme(activity, toolbar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast needs a FragmentActivity host, the type MenuGenero receives in
            // onCreateView.
            this.activity = (FragmentActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstaceState) {
        view = inflate.inflate(R.layout.page_artist, container, false);
        // Consumes touches so they do not reach the page underneath.
        view.setOnClickListener(v -> {
        });
        // Must run before instance, which reads genero for the title and the values array.
        genero = getArguments().getParcelable("genero");
        instance(view);
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(getString(R.string.artistas));
        tabTitles.add(getString(R.string.radios));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The shared page_artist layout has a progress bar; this page hides it at once and shows
        // the pager directly.
        view.findViewById(R.id.pb_main).setVisibility(View.GONE);
        // Page 0 lists the genre's artists, page 1 its radios (GeneroTab types ART and 4).
        myPagerAdapterMenu = new MenuGenero(activity, 2, "" + genero.idAlbum);
        vpMainMenu.setAdapter(myPagerAdapterMenu);
        vpMainMenu.setVisibility(View.VISIBLE);
        // The mediator needs one title per page; the list holds exactly two titles, in the same
        // order as the adapter's two pages.
        Control.tabLayoutMediator(tabLayout, vpMainMenu, tabTitles);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the drawables of the view tree, then drops the reference to it.
        Control.unbindDrawables(view);
        view = null;
    }
}
