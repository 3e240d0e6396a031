/*
 * Shows the user's library. onCreateView inflates the layout, binds the toolbar and the
 * swipe-to-refresh list, puts an empty AdapterMain on the vertical RecyclerView, and adds a
 * recently played row built from up to 50 entries of the music history. Rows are MainItem objects,
 * and addItem refuses a second row with the same title and tipo, so repeated loads do not
 * duplicate rows. The shortcut views open the favourites fragment with different tab arguments, or
 * the user playlists page, through Main.itemClicado, so the host activity must be Main.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterMain;
import br.com.quaderen.developer.appmusic.controllers.MusicControler;
import br.com.quaderen.developer.appmusic.interfaces.ScrollLastListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.models.MainItem;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BibliotecaPage extends Fragment {
    View view;
    Activity activity;
    public int index = 6;
    public int iRec = 10;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public List<ItemWithVersoes> emAlta;
    public ScrollLastListener scrollLastListener = (view, item) -> {
        AlertUtil.log("ScrollLastListener", "dentro");
        int tipo = item.tipo;
        String jobStatus = Constants.EXTRA_JOB_STATUS;

    };

    public AdapterMain adapterMain;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Toolbar toolbar;
    private LinearLayout llFavoritos,llPlaylists;
    private MusicControler musicControler;



    /**
     * Adds a row of itens under title and tipo at position index, or at the end when index is -1,
     * and stores desc as the row's id. An empty list adds nothing, and a row with the same title
     * and tipo returns early, before the list view is made visible.
     */
    public void addItem(List itens, String title, int tipo, int index, String desc){
        try {
            if (itens.size() > 0) {
                if(contemItem(title, tipo))
                    return;
                MainItem item = new MainItem();
                item.title = title;
                item.itens = itens;
                item.tipo = tipo;
                item.id = desc;
                if(index!=-1)
                    adapterMain.add(index, item);
                else
                    adapterMain.add(item);
                activity.runOnUiThread(() -> {
                });
            }
            swipeRefreshLayout.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan of the adapter's rows; tipo is compared first, so titles are read only on rows
     * of the same type.
     */
    public boolean contemItem(String title, int tipo){
        for(int i=0;i<adapterMain.getItemCount();i++){
            if(adapterMain.mainItems.get(i).tipo==tipo&&adapterMain.mainItems.get(i).title.equals(title)){
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new horizontal RecyclerView that is not attached to any parent; the caller must
     * place it.
     */
    public RecyclerView getRecyclerView() {
        RecyclerView innerRecyclerView = new RecyclerView(activity);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        innerRecyclerView.setLayoutManager(layoutManager1);
        return innerRecyclerView;
    }

    /**
     * Requires view to be inflated already. It also records the device's country in StaticValues
     * and sets this toolbar as the action bar, which needs an AppCompatActivity host.
     * swipeRefreshLayout and mSwipeRefreshLayout both end up pointing to the same main_wv_home
     * view.
     */
    public void instance(){
        swipeRefreshLayout = view.findViewById(R.id.main_wv_home);
        recyclerView = view.findViewById(R.id.main_lv);
        StaticValues.getInstance().country = Locale.getDefault().getCountry();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        mSwipeRefreshLayout = view.findViewById(R.id.main_wv_home);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.azul_2,
                R.color.azul_3,
                R.color.accent);
        // A pull reloads nothing: it shows the home_init toast and stops the spinner at once.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            AlertUtil.showAlert(Toast.makeText(getActivity(), getString(R.string.home_init), Toast.LENGTH_LONG), getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
        });
        toolbar = view.findViewById(R.id.toolbar_lib);
        toolbar.setTitle(getString(R.string.minha_biblioteca));
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        llFavoritos = view.findViewById(R.id.ll_favoritos);
        llPlaylists = view.findViewById(R.id.ll_playlists);

        ColorsUtil.setToolbarColorByTheme(activity, toolbar);
    }

    /**
     * Puts the recent-plays row at position 0 with up to 50 history songs. Returns true only when
     * the row was already present, and false after adding it or on any error. For example, the
     * first call adds the row and returns false; a second call finds tipo 910373 with that title
     * and returns true.
     */
    public boolean loadHistorico(){
        try{
            if(contemItem(getString(R.string.TOCADOS_RECENTES), 910373)){
                return true;
            }
            addItem(Control.musicsToItems(musicControler.getMusicHistory(50)),getString(R.string.TOCADOS_RECENTES), 910373, 0,null);


        }catch (Exception e){e.printStackTrace();}
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.page_biblioteca_artistas, container, false);
        // activity is set before instance, which uses it for the action bar and the toolbar
        // colour.
        activity = getActivity();
        musicControler = new MusicControler(requireActivity());
        instance();
        // The adapter starts empty and must exist before loadHistorico, because addItem and
        // contemItem work through it.
        adapterMain = new AdapterMain(BibliotecaPage.this, new ArrayList<>(),scrollLastListener);
        recyclerView.setAdapter(adapterMain);
        loadHistorico();
        // Each shortcut passes the same menu id and 28 to itemClicado. The favourites shortcuts
        // differ only in the argument given to getFavoritosFrag: 0, 4, 3 or 2.
        llFavoritos.setOnClickListener(v -> ((Main) activity).itemClicado(R.id.action_favoritos, 28, FragControl.getFavoritosFrag(0), true, true, false));
        llPlaylists.setOnClickListener(v -> ((Main) activity).itemClicado(R.id.action_playlist, 4, new PlaylistsUserPage(), true, true, false));
        view.findViewById(R.id.ll_albuns).setOnClickListener(v -> ((Main) activity).itemClicado(R.id.action_favoritos, 28, FragControl.getFavoritosFrag(4), true, true, false));
        view.findViewById(R.id.ll_artists).setOnClickListener(v -> ((Main) activity).itemClicado(R.id.action_favoritos, 28, FragControl.getFavoritosFrag(3), true, true, false));
        view.findViewById(R.id.ll_songs).setOnClickListener(v -> ((Main) activity).itemClicado(R.id.action_favoritos, 28, FragControl.getFavoritosFrag(2), true, true, false));
        return view;
    }


    @Override
    public void onDestroy(){
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        ((Main)activity).bannerBotttom.show();
        // The adapter removes its ad before the view reference is released.
        adapterMain.removeAd();
        view = null;
        super.onDestroyView();
    }
}
