/*
 * Shows an artist screen: onCreateView reads the artist and an inverter flag from the arguments,
 * builds the toolbar and three tab titles, then either fills the ViewPager2 at once or, when the
 * artist id is -1, first runs a Last.fm artist search on a background thread and fills the pager
 * from the UI thread once a result arrives. The inverter flag chooses whether the subtitle or the
 * title is the name that is shown and searched. A favourite toggle in the toolbar menu reads and
 * writes the tb_f_artista table through DAO. The toggle's delete reuses the where clause and
 * values that checkFavorito stores in fields, so checkFavorito must have run before a favourite
 * can be removed.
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
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.menus.MenuArtista;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArtistPage extends Fragment {
    View view;
    public LinearLayout llMain;
    public Toolbar toolbar;
    public MenuArtista myPagerAdapterMenu;
    public ViewPager2 vpMainMenu;
    public TabLayout tabLayout;
    public ArrayList<String> tabTitles;

    public ItemWithVersoes artista;
    public FragmentActivity activity;
    /**
     * True while the current artist has a row in tb_f_artista; checkFavorito sets it, and the
     * toolbar toggle reads it to choose between delete and insert and then flips it.
     */
    public boolean favorito;
    /**
     * When true, the subtitle rather than the title is the name used for the toolbar and for the
     * Last.fm search; it comes from the "inverter" argument.
     */
    boolean inventer;

    /**
     * Selection arguments and clause built by checkFavorito; the favourite delete reuses them, so
     * they describe the artist as it was at the last check.
     */
    String[] values;
    String where;

    /**
     * Count of failed Last.fm lookups; a failure starts another lookup while the count is below 2,
     * and after that shows the unexpected-error message instead.
     */
    public int cNet=0;

    /**
     * Resolves an artist that has no id yet by searching Last.fm for its name and copying the
     * first match's name and photos into artista, then rechecks the favourite state and builds the
     * pager on the UI thread. When offline it only shows the internet error, and a blank title
     * makes it do nothing.
     */
    public void getArtistaInfo(){
        try {
            if (Control.isOnline(activity)) {
                if(artista.getTitulo().trim().length() > 0) {
                    // The network call runs off the main thread, so every view update below goes
                    // through activity.runOnUiThread.
                    new Thread(()->{
                        String art;
                        if (inventer) {
                            art = "" + artista.getSubTitulo();
                        } else {
                            art = "" + artista.getTitulo();
                        }
                        try {
                            // The artist name travels in the param map rather than in this URL,
                            // and limit=1 asks for a single result, which is why only index 0 is
                            // read below.
                            String URL = "http://ws.audioscrobbler.com/2.0/?method=artist.search&api_key=" + Control.getKeyLastFM() + "&format=json&limit=1";
                            Map<String, String> param = new HashMap<String, String>();
                            param.put("artist", art);
                            AlertUtil.log("artistSearch", "" + art);
                            InputStream inputStream = JsonUtil.get(URL, param);
                            // The result is applied only when AlertUtil.isRunning reports the
                            // activity as running; otherwise the response is dropped without
                            // touching the views.
                            if (AlertUtil.isRunning(getActivity())) {
                                List itens = JsonUtil.getArtistsSearchLastFM(inputStream);
                                // An empty result list makes get(0) throw, which lands in the
                                // catch below and counts as one failed attempt.
                                ItemWithVersoes c = (ItemWithVersoes) itens.get(0);
                                AlertUtil.log("CardWithVersoes", c.getSubTitulo());
                                // Title and subtitle both take the matched name, so the shown name
                                // is the same whichever way inventer points.
                                artista.setTitulo(c.getSubTitulo());

                                artista.setSubTitulo(c.getSubTitulo());
                                artista.setFoto(c.getFoto());
                                // Marks the artist as resolved so the third tab lists its
                                // similar artists from Last.fm.
                                artista.idArtista = -2L;
                                artista.setFotoSmall(c.getFotoSmall());
                                activity.runOnUiThread(() -> {
                                    try {
                                        // Runs on the UI thread because it changes the menu icon
                                        // and installs the pager adapter.
                                        checkFavorito(toolbar.getMenu().findItem(R.id.action_add_artista_fav));
                                        setViewPager();
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Retries by starting a fresh lookup thread; for example, the first
                            // failure retries with cNet at 0, the second with cNet at 1, and a
                            // later one shows the error.
                            if (cNet < 2) {
                                getArtistaInfo();
                            }else {
                                try {
                                    mensageError(getResources().getString(R.string.erro_inesperado));
                                }catch (Exception e1){e1.printStackTrace();}
                            }
                            cNet++;

                        }

                    }).start();
                }
            }else{
                mensageError(getResources().getString(R.string.internet_erro));
            }
        }catch (Exception e){
            // Any failure before the thread starts ends in the generic error message, and a
            // failure while showing it is ignored.
            try {
                mensageError(getResources().getString(R.string.erro_inesperado));
            }catch (Exception e1){}
        }
    }

    /**
     * Keys the favourite row on the artist's current id and name, so it is called again once the
     * online lookup has replaced them.
     */
    void checkFavorito(MenuItem itemAddFav) {
        where = "_id_do_artista = '" + artista.idArtista+"' and nome" + " = ?";
        values=new String[]{artista.getTitulo()};
        DAO dao = new DAO(activity);
        List<?> objs = dao.getArtistaFavoOrRecent("tb_f_artista","where "+where, values);
        // Only a match changes state; with no match, favorito and the icon keep whatever they had
        // before.
        if (objs.size() > 0) {
            itemAddFav.setIcon(R.drawable.ic_action_check);
            favorito = true;
        }
        dao.close();
    }

    /**
     * Binds the views, styles the toolbar and inflates its menu before checkFavorito runs, because
     * that check needs the favourite menu item. It must run after artista has been read, because
     * the check builds its query from the artist.
     */
    public void instance(View view){
        llMain = view.findViewById(R.id.main_parent);
        toolbar = view.findViewById(R.id.toolbar_menu_artista);
        vpMainMenu = view.findViewById(R.id.main_vp_menu);
        tabLayout = view.findViewById(R.id.tabLayout);
        tabLayout.setVisibility(View.VISIBLE);
        toolbar.setTitle(getString(R.string.artista));
        toolbar.setNavigationIcon(R.drawable.ic_action_voltar);
        // Back navigation casts the host to Main, so this screen requires Main as its activity.
        toolbar.setNavigationOnClickListener(v->((Main)activity).onBackPressed());
        toolbar.inflateMenu(R.menu.menu_artist_info);
        MenuItem itemAddFav = toolbar.getMenu().findItem(R.id.action_add_artista_fav);
        try {
            itemAddFav.setVisible(true);
            checkFavorito(itemAddFav);
        }catch (Exception e){e.printStackTrace();}
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()){
                    case R.id.action_radio_artista:
                        ((Main)activity).itemClicado(-1, 9283456, FragControl.getSearchMix(), true,false,true);
                        break;
                    case R.id.action_add_artista_fav:
                        // Removing uses the clause stored by the last checkFavorito. Adding writes
                        // the whole artist object with Constants.ALBNET. In both cases the icon
                        // and the flag then follow the new state.
                        if (favorito) {
                            DAO dao = new DAO(activity);
                            dao.delete("tb_f_artista", where, values);
                            dao.close();
                            itemAddFav.setIcon(R.drawable.ic_add_fav);
                            favorito = false;
                        } else {
                            DAO dao = new DAO(activity);
                            dao.insertArtistaFavoOrRecente("tb_f_artista", artista, Constants.ALBNET);
                            dao.close();
                            itemAddFav.setIcon(R.drawable.ic_fav);
                            favorito = true;
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Posts a long Snackbar on llMain from any thread. Exceptions, such as a null activity or a
     * view that is gone, are swallowed, so an error that arrives late is dropped silently.
     */
    public void mensageError(String erro) {
        try {
            activity.runOnUiThread(() -> {
                try {
                    Snackbar snack = Snackbar.make(llMain, erro, Snackbar.LENGTH_LONG);
                    AlertUtil.showAlert(snack, activity);

                } catch (Exception e1) {

                }

            });
        } catch (Exception e) {

        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){
            if (context!=null)
                this.activity = (FragmentActivity) context;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstaceState){
        view = inflate.inflate(R.layout.page_artist, container, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Requires an arguments bundle holding an "artista" parcelable and an "inverter" boolean;
        // a missing bundle throws here.
        artista = getArguments().getParcelable("artista");
        inventer = getArguments().getBoolean("inverter");
        tabTitles = new ArrayList<>();
        // instance runs only after artista is read, because checkFavorito inside it queries by the
        // artist's id and title.
        instance(view);
        if(!inventer)
            toolbar.setTitle(""+artista.getTitulo());
        else
            toolbar.setTitle(""+artista.getSubTitulo());

        ColorsUtil.setToolbarColorByTheme(activity, toolbar);
        tabTitles.add(ArtistPage.this.getActivity().getString(R.string.top_playlists));
        tabTitles.add(ArtistPage.this.getActivity().getString(R.string.lbl_mais));
        // The third tab lists similar artists, from Last.fm for an artist resolved online (-2) and
        // otherwise by type 4 (MenuArtista).
        tabTitles.add(ArtistPage.this.getActivity().getString(R.string.artistas_similares));

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        AlertUtil.log("idArtista",""+artista.idArtista);
        // An id of -1 marks an artist that is not resolved yet. Such an artist is looked up online
        // first, and the pager is built only when the lookup succeeds; any other id builds the
        // pager at once.
        if(artista.idArtista==-1L){
            getArtistaInfo();
        }else{
            setViewPager();
        }

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Moves the pager to match a tapped tab; unselect and reselect need no action.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view's drawables and its reference once the view is destroyed.
        Control.unbindDrawables(view);
        view = null;
    }

    /**
     * Hides the progress bar and installs a new MenuArtista adapter with 3 pages built from the
     * current artista, so a call after the lookup gives pages for the resolved artist. Only
     * IllegalStateException is caught here; other exceptions go to the caller.
     */
    public void setViewPager(){
        try {
            view.findViewById(R.id.pb_main).setVisibility(View.GONE);
            myPagerAdapterMenu = new MenuArtista(getActivity(), 3, artista);
            vpMainMenu.setAdapter(myPagerAdapterMenu);
            // tabTitles holds exactly three entries, matching the page count given to MenuArtista.
            Control.tabLayoutMediator(tabLayout,vpMainMenu,tabTitles);
            vpMainMenu.setVisibility(View.VISIBLE);
        }catch (IllegalStateException e){e.printStackTrace();}
    }

}
