/*
 * Shows search results for one query in a fast-scroll list, taken from one of three sources chosen
 * by the "tipo" argument. These are the Deezer search API for tracks, artists or albums, the
 * device's media store for local audio, or YouTube through the NewPipe extractor. Network searches
 * run on plain threads and post their list back with runOnUiThread, where setAdapter either
 * creates the AdapterTop or appends to the existing one. Failures end in semResultado. The
 * fragment expects Main as its host and a non-null arguments bundle carrying "search" and "tipo".
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTop;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.PermitionHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.schabi.newpipe.extractor.search.SearchExtractor;

public class MoroResultado extends Fragment {
    View view;
    /**
     * List behind the first adapter; its size is also the paging offset sent with Deezer searches.
     */
    public List<ItemWithVersoes> resultadoPesquisa = new ArrayList<>();
    private FastScrollRecyclerView recyclerView;
    private Activity activity;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FrameLayout flProgressBar;
    private Toolbar toolbar;
    private NestedScrollView llNoData;
    private AdapterTop adapterTop;
    private String search;
    private int tipo = 0;
    public LinearLayout llAdmob;

    /**
     * Projection that asks the media store for all columns.
     */
    public String[] STAR = {"*"};

    /**
     * Result of the latest Deezer request: the worker thread writes it and the UI callback reads
     * it.
     */
    List<ItemWithVersoes> news=null;
    /**
     * True only when external storage reports MEDIA_MOUNTED; otherwise searchSDCard returns an
     * empty list.
     */
    public static boolean isSdPresent() {
        return android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
    }

    private void setAdapter(List<ItemWithVersoes> resultadoPesquisa, int tipo) {
        // A type of 0 becomes 32 for the adapter, so local and YouTube results, which pass 0,
        // reach AdapterTop as type 32.
        if (tipo == 0) {
            tipo = 32;
        }
        // The first results, or any results while nothing is listed, build a new adapter and
        // layout manager and replace the field list; later calls append.
        if (adapterTop == null || this.resultadoPesquisa.size() == 0) {
            AlertUtil.log("setAdapter", "init" + tipo);
            this.resultadoPesquisa = resultadoPesquisa;
            adapterTop = new AdapterTop(activity, this, resultadoPesquisa, tipo);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getActivity());
            mLayoutManager.setOrientation(1);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapterTop);
            flProgressBar.setVisibility(View.GONE);
        } else {
            flProgressBar.setVisibility(View.GONE);
            AlertUtil.log("setAdapter", "add");
            mSwipeRefreshLayout.setRefreshing(false);
            // Items are copied into the adapter one by one, and the given list is emptied
            // afterwards.
            for (int i = 0; i < resultadoPesquisa.size(); i++) {
                adapterTop.add(resultadoPesquisa.get(i));
            }
            resultadoPesquisa.clear();

        }
    }

    public void getMusicsSdcard() {
        AlertUtil.log("getMusicsSdcard", "getMusicsSdcard");
        try {
            // The search runs only when PermitionHelper returns true; otherwise the current list
            // is shown and the grant callback runs the search later.
            if (PermitionHelper.permitions(activity, Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permitions), Constants.RED_SDCARD_PERMITION_SERACH)) {
                resultadoPesquisa = searchSDCard(search);
            }
            setAdapter(resultadoPesquisa, 0);
        } catch (Exception e) {
        }
    }

    public void instance(View v) {
        mSwipeRefreshLayout = v.findViewById(R.id.rl_top);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        // Pull-to-refresh does not reload anything: it shows a toast and stops the spinner at
        // once.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            AlertUtil.showAlert(Toast.makeText(getActivity(), getString(R.string.new_music_upda), Toast.LENGTH_LONG), getActivity());
            mSwipeRefreshLayout.setRefreshing(false);
        });
        toolbar = v.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.more));
        toolbar.setNavigationIcon(R.drawable.ic_arriow_back);
        // The toolbar's back arrow defers to Main's back handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertUtil.log("toolbarClick", "clickBack");
                ((Main) activity).onBackPressed();
            }
        });
        ColorsUtil.setToolbarColorByTheme(activity,toolbar);
        llNoData = v.findViewById(R.id.llNoData);
        llNoData.setVisibility(View.GONE);
        recyclerView = v.findViewById(R.id.recyclerView1);
        recyclerView.setHasFixedSize(true);
        flProgressBar = v.findViewById(R.id.flProgressBar);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity && context != null) {
            activity = (FragmentActivity) context;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code that getMusicsSdcard passes to PermitionHelper is handled here.
        if (requestCode == Constants.RED_SDCARD_PERMITION_SERACH) {
            for (int i = 0; i < permissions.length; i++) {
                // Scans every returned permission because the order of the arrays is not fixed. It
                // refreshes resultadoPesquisa through setAdapter.
                if (permissions[i].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    setAdapter(searchSDCard(search), 0);
                }
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_results_deezer, container, false);
        view.setOnClickListener((v) -> {
        });
        instance(view);
        Bundle bundle = this.getArguments();
        search = bundle.getString("search");
        tipo = bundle.getInt("tipo");
        // A list prefetched by the caller is shown at once, but only for track searches. The
        // Deezer search that follows then asks from the next offset, so 10 prefetched items give
        // index=10.
        if (bundle.getParcelableArrayList("resultadoPesquisa") != null && tipo == Constants.MUS) {
            resultadoPesquisa = bundle.getParcelableArrayList("resultadoPesquisa");
            setAdapter(resultadoPesquisa, tipo);
        }
        activity = getActivity();
        AlertUtil.log("tipoSearch", tipo + "");

        // A restored fragment skips the search, so recreating it sends no second request.
        if (savedInstanceState == null) {
            if (tipo == Constants.MUS || tipo == Constants.ART || tipo == Constants.ALB) {
                search(search);
            } else {
                // 9 lists the music found on the device
                if (tipo==9){
                    getMusicsSdcard();
                }else {
                    // Every other type searches YouTube on a new thread, because fetching the page
                    // does network I/O.
                    Thread thread = new Thread(()->{
                        youtubeSearch();
                    });
                    thread.start();
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }

    public void search(String text) {
        try {
            llNoData.setVisibility(View.GONE);
            Thread thread = null;
            Map<String, ?> params = new HashMap<>();
            // Defaults to track search with 10 results per page, starting at the number already
            // listed; with 20 shown, the request asks for index=20, so repeated calls fetch the
            // following pages.
            String url = "https://api.deezer.com/search?limit=" + 10 + "&index=" +
                    resultadoPesquisa.size();

            if (tipo == Constants.ALB) {
                url = "https://api.deezer.com/search/album?limit=" + 10 + "&index=" +
                        resultadoPesquisa.size();
            } else {
                if (tipo == Constants.ART) {
                    url = "https://api.deezer.com/search/artist?limit=" + 10 + "&index=" +
                            resultadoPesquisa.size();
                }
            }
            String finalSearchUrl = url;
            ((Map<String, String>) params).put("q", text);
            thread = new Thread(() -> {
                try {
                    InputStream in = JsonUtil.get(finalSearchUrl, (Map<String, String>) params);
                    // The same tipo that picked the endpoint picks the parser: albums, artists, or
                    // the track ranking.
                    if (tipo== Constants.ALB) {
                        news = JsonUtil.getChartAlb(in, null);
                        AlertUtil.log("tipoResul", "alb" + news.size());
                    } else if (tipo== Constants.ART) {
                        news = JsonUtil.getChartArt(in);
                        AlertUtil.log("tipoResul", "art" + news.size() + " " +
                                in.toString());
                    } else {
                        news = JsonUtil.getRankingFromDeezer(in);
                        AlertUtil.log("tipoResul", "mus" + news.size());
                    }
                    // The adapter is touched only on the UI thread; errors there are printed and
                    // not rethrown.
                    activity.runOnUiThread(()->{
                        try {
                            setAdapter(news, tipo);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any network or parse failure shows the empty state.
                    activity.runOnUiThread(this::semResultado);
                }
            });
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public List<ItemWithVersoes> searchSDCard(String text) {
        List<ItemWithVersoes> list = new ArrayList<>();
        Uri mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        if(isSdPresent()){
            // Matches audio whose file path contains the text anywhere, so "rock" becomes
            // "%rock%". Results are sorted by title ignoring case, and the limit of 20 rides on
            // the sort clause.
            Cursor mCursor = activity.getContentResolver().query(mediaUri, STAR, "_data like ? ", new String[]{"%" + text + "%"}, "title COLLATE NOCASE ASC limit 20");
            if(mCursor!=null){
                if (mCursor.moveToFirst()){
                    do {
                        ItemWithVersoes musica = new ItemWithVersoes();
                        // The playable link is the media store's content URI with this row's id
                        // appended.
                        String path = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mCursor.getLong(mCursor.getColumnIndex(MediaStore.Audio.Media._ID))).toString();
                        long idAlbum = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        String artist = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        String album = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        // A missing artist, or the media store's "<unknown>" marker, becomes the
                        // no_key string; a missing album gets the same treatment.
                        if(artist==null){
                            artist= activity.getString(R.string.no_key);
                        }else if(artist.equals("<unknown>")){
                            artist= activity.getString(R.string.no_key);
                        }
                        if (album==null){
                            album= activity.getString(R.string.no_key);
                        }
                        musica.setTitulo(mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                        musica.setSubTitulo(artist);
                        // Both image fields keep the album id as text rather than an image URL.
                        musica.setFotoSmall(idAlbum + "");
                        musica.setFoto(idAlbum + "");
                        musica.setLink(path);
                        musica.idArtista=mCursor.getInt(mCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID));
                        musica.idAlbum=(int)idAlbum;
                        musica.albumName=album;
                        list.add(musica);
                    }while (mCursor.moveToNext());
                }
                mCursor.close();
            }

        }
        return  list;
    }
    public void youtubeSearch() {
        try {
            // Asks StaticValues for the NewPipe YouTube service and gets an extractor for the
            // current query; only the first page is fetched.
            SearchExtractor search = StaticValues.getInstance().getNewPipeService(false,
                    20, false,activity,"YouTube").getSearchExtractor(
                    this.search);
            search.fetchPage();
            // The page's items pass through two Control helpers into ItemWithVersoes, replacing
            // the field list before it is posted to the adapter.
            resultadoPesquisa= Control.getCardVersoes(Control.getItemFromYoutubeSearchCard(search.getInitialPage().getItems()));
            activity.runOnUiThread(()->{
                setAdapter(resultadoPesquisa, 0);

            });
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(this::semResultado);
        }
    }

    /**
     * After a failed search: the loader and the refresh spinner stop, and the no-data view shows
     * when nothing was listed yet.
     */
    private void semResultado() {
        flProgressBar.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
        if (adapterTop == null)
            llNoData.setVisibility(View.VISIBLE);
    }
}
