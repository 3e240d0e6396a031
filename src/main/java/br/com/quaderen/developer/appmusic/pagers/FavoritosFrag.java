/*
 * Fills a tab strip with five favourite kinds and shows the list of the selected one, reloading it
 * from the local store on each tab change. A fresh AdapterFavoritos is built every time. The host
 * activity must be Main, which is cast to in several places: it receives this page's ad container
 * and, when its player is open, gets a banner put there. On destroying the view the adapter, ad
 * views and drawables are released.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterFavoritos;
import br.com.quaderen.developer.appmusic.controllers.FavoriteControler;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;

import com.google.android.material.tabs.TabLayout;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites, one tab per kind: 0 playlists, 1 genres, 2 songs, 3 artists, 4 albums. The
 * "tabPosition" argument picks the tab that opens (BibliotecaPage). Rows go through
 * AdapterFavoritos, so a song plays and the others open their pages.
 */
public class FavoritosFrag extends Fragment {

    private Activity activity;
    private FastScrollRecyclerView recyclerView;
    private NestedScrollView llNoData;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    public LinearLayout llAdmob;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_favoritos, container, false);
        // A click listener makes the root clickable, so touches on empty areas are consumed here
        // instead of reaching views beneath the fragment.
        view.setOnClickListener(v -> {
        });
        activity = getActivity();
        initViews(view);

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.playlists)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.generos)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.musicas)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.artistas)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.albuns)));
        // Without arguments, or without the key, this is tab 0. An out-of-range position gives
        // null, which leaves the first added tab selected.
        TabLayout.Tab tab = tabLayout.getTabAt(getArguments() == null ? 0 : getArguments().getInt("tabPosition"));
        if (tab != null) tab.select();
        // The listener is added only after the selection, so the opening list is loaded here once
        // rather than through onTabSelected.
        showLista(tabLayout.getSelectedTabPosition());
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showLista(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        if (((Main) activity).playerOpen)
            ((Main) activity).bannerBotttom.addBanner(llAdmob);
        return view;
    }

    /**
     * Reads the kind of favourite of that tab from the local store; an empty kind shows
     * llNoData.
     */
    private void showLista(int posicao) {
        // Starts empty so that, if reading fails before any assignment, the page shows llNoData
        // rather than a stale list.
        List<ItemWithVersoes> lista = new ArrayList<>();
        int tipo;
        try {
            DAO dao = new DAO(activity);
            switch (posicao) {
                case 0:
                    tipo = 4;
                    lista = dao.getPlaylistFavoritas("", null);
                    break;
                case 1:
                    tipo = Constants.GENERO;
                    lista = dao.getGeneroFavorito("", null);
                    break;
                case 2:
                    tipo = Constants.MUS;
                    lista = Control.musicsToItems(new FavoriteControler(activity).getFavoriteMusics());
                    break;
                case 3:
                    tipo = Constants.ART;
                    lista = dao.getArtistaFavoOrRecent("tb_f_artista", "", null);
                    break;
                default:
                    tipo = Constants.ALBNET;
                    lista = dao.getAlbumFavorito("", null);
                    break;
            }
            // Reached only when the read succeeds; the catch below keeps whatever list was read
            // and uses the song kind for the adapter.
            dao.close();
        } catch (Exception e) {
            e.printStackTrace();
            tipo = Constants.MUS;
        }
        // Each tab change replaces the adapter. An empty list hides the list view and shows the
        // no-data view; otherwise the reverse.
        recyclerView.setAdapter(new AdapterFavoritos(activity, this, lista, tipo));
        recyclerView.setVisibility(lista.isEmpty() ? View.GONE : View.VISIBLE);
        llNoData.setVisibility(lista.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void initViews(View view) {
        llAdmob = view.findViewById(R.id.ll_admob);
        ((Main) activity).llAdmobFrag = llAdmob;
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.favoritos));
        tabLayout = view.findViewById(R.id.tabLayout);
        llNoData = view.findViewById(R.id.ll_mymusic_nodata);
        llNoData.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        ColorsUtil.setToolbarColorByTheme(activity, toolbar);
    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter lets the list drop its row views along with the fragment's view.
        recyclerView.setAdapter(null);
        try {
            // Main's shared ad view is taken out first, then whatever else is left. A failure here
            // is ignored, so the teardown below still runs.
            llAdmob.removeView(((Main) activity).adView);
            llAdmob.removeAllViews();
        } catch (Exception e) {
        }
        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }
}
