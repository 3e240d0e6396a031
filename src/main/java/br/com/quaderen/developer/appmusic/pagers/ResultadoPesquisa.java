/*
 * Runs a search across online results, on-device audio and YouTube, and shows each non-empty group
 * as its own section in a scrolling list. search fetches the online results on a background
 * thread, posts their sections to the UI thread, then runs the device query and the YouTube query
 * on that same thread; offline, only the device query runs. addItems builds one section per list.
 * createView and getPositionMusic turn a tapped row into navigation, and the player gets one
 * combined list built in the shared field added. The lists live in fields, so onSaveInstanceState
 * can save them and onCreateView can rebuild the sections after re-creation.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterOfflineMusics;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTop;
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.NavigatorHelper;
import br.com.quaderen.developer.appmusic.utils.helper.PermitionHelper;
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultadoPesquisa extends Fragment {

    /**
     * These views are bound by instance and must be set before search, addItems or setListView
     * run.
     */
    public LinearLayout llPesquisa, llItems;
    public NestedScrollView nsvPesquisa, llNoData;
    public FrameLayout frameLayout;
    View view;
    /**
     * The result lists are filled by the network, device and YouTube steps, and getPositionMusic
     * reads them later to build the player list.
     */
    public List<ItemWithVersoes> resultadoPesquisa = new ArrayList<>(), musSDCard = new ArrayList<>(),
            youtubeList = new ArrayList<>(), added = new ArrayList<>();
    /**
     * Holds the keys of album and artist rows already built ("albumName"+th or "subTitulo"+th), so
     * createView can skip repeats.
     */
    public ArrayList<String> inseridos = new ArrayList<>();
    /**
     * p is the suffix used for the saved-state keys, so the saved lists are stored per page value.
     */
    public int cNet = 0, p;
    public String search;
    public Activity activity;


    /**
     * Returns true only when external storage reports MEDIA_MOUNTED; otherwise searchSDCard
     * returns an empty list without querying.
     */
    public static boolean isSdPresent() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }


    /**
     * The argument s is used only as the online query parameter "q", while the device and YouTube
     * steps read the search field. In onCreateView both hold the same value.
     */
    public void search(final String s) {


        AlertUtil.log("search", "1");

        try {
            boolean isNet = Control.isOnline(activity);
            if (isNet) {
                AlertUtil.log("search", "2");


                // Hides the empty state and shows the loading frame until addItems or the error
                // path hides it again.
                llNoData.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);

                Map<String, String> data = new HashMap<>();
                data.put("q", s);
                final String url = "https://api.deezer.com/search?limit=3";
                // The network call must not run on the main thread, so a worker thread is used.
                // Its later device and YouTube steps run in order on this same thread.
                Thread t = new Thread(() -> {


                    try {
                        AlertUtil.log("search", "3");
                        String s12 = JsonUtil.getStringBody(url, data);


                        // Both parsers read the same response body: one produces the song rows and
                        // one produces the artist rows.
                        resultadoPesquisa = Control.getRankingFromDeezer(s12);
                        List<ItemWithVersoes> artList = Control.getArtistasSearchDeezer(s12);

                        AlertUtil.log("artlist", "" + artList.size() + " == " + url + " == " + s12);

                        // Views may only be touched on the UI thread, so the three online sections
                        // are posted there. The album list is derived from the song results.
                        activity.runOnUiThread(() -> {

                            addItems(resultadoPesquisa, activity.getString(R.string.titulo_musicas), 0, Constants.MUS);
                            addItems(artList, activity.getString(R.string.artistas), Constants.ART, Constants.ART);
                            List<ItemWithVersoes> albunsFromMusics = Control.getAlbunsFromMusics(resultadoPesquisa);
                            addItems(albunsFromMusics, activity.getString(R.string.albuns), Constants.ALB, Constants.ALB);

                        });
                        // Runs after the online sections are posted but on the worker thread, so
                        // the device query and the YouTube fetch run off the main thread.
                        getMusicsSdcard();

                        youtubeSearch();
                        AlertUtil.log("search", "5");

                    } catch (Exception e) {
                        e.printStackTrace();
                        // If any step fails, the loading frame is hidden, and the empty state
                        // appears only when no section has been added yet.
                        activity.runOnUiThread(() -> {
                            frameLayout.setVisibility(View.GONE);
                            if (llItems.getChildCount() == 0) {
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                t.start();


            } else {
                AlertUtil.log("search", "4");
                // Offline, this runs on the calling thread and adds only the device section.
                getMusicsSdcard();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * A null or empty list adds nothing and leaves visibility unchanged. origem is not read here,
     * and tipo decides both the adapter and the type passed to the expanded view.
     */
    public void addItems(List<ItemWithVersoes> musicMains, String title, int origem, int tipo) {

        if (musicMains != null) {
            if (musicMains.size() > 0) {

                View v = activity.getLayoutInflater().inflate(R.layout.item_resultado_pesquisa, null);

                ImageView btMoreMusics = v.findViewById(R.id.arrow_more);

                // The arrow opens MoroResultado with the full list, its type and the current
                // query. The list cast requires musicMains to be an ArrayList of Parcelable items.
                btMoreMusics.setOnClickListener(view -> {
                    Bundle b3 = new Bundle();
                    b3.putInt("tipo", tipo);
                    b3.putParcelableArrayList("resultadoPesquisa", (ArrayList<? extends Parcelable>) musicMains);
                    b3.putString("search", search);

                    MoroResultado pg3 = new MoroResultado();
                    pg3.setArguments(b3);
                    ((Main) activity).itemClicado(-1, 1534, pg3, true, false, true);
                });
                TextView textView = v.findViewById(R.id.title);
                textView.setText(title);

                // Checked before addView below, so only the first section added hides its top
                // separator.
                if (llItems.getChildCount() == 0) {
                    v.findViewById(R.id.separador).setVisibility(View.GONE);
                }

                RecyclerView rv = v.findViewById(R.id.recycler_view);
                rv.setHasFixedSize(true);


                // Vertical scrolling is turned off so the rows lay out at full height and the
                // outer NestedScrollView does the scrolling.
                LinearLayoutManager llm = new LinearLayoutManager(getContext()) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                llm.setOrientation(RecyclerView.VERTICAL);
                rv.setLayoutManager(llm);
                rv.setNestedScrollingEnabled(false);
                llItems.addView(v);
                try {
                    // Type 9 marks device results and gets the offline adapter; every other type
                    // goes to AdapterTop.
                    if (tipo != 9) {
                        // Online and YouTube music lists share the adapter type 32
                        int adapterTipo = tipo;
                        if (tipo == Constants.MUS || tipo == 192) {
                            adapterTipo = 32;
                        }
                        AdapterTop adapter = new AdapterTop(activity, this, musicMains, adapterTipo);
                        rv.setAdapter(adapter);
                    } else {
                        AdapterOfflineMusics adapter = new AdapterOfflineMusics(this, musicMains);
                        rv.setAdapter(adapter);
                    }

                } catch (Exception e) {

                    e.printStackTrace();

                }
                // Once any section exists, the loading and empty views are hidden and the results
                // container is shown.
                llNoData.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                nsvPesquisa.setVisibility(View.VISIBLE);
            }
        }

    }

    public String STAR[] = {"*"};

    /**
     * Filters on the file path column with a LIKE pattern. For example, "rock" becomes "%rock%"
     * and matches any track whose stored path contains that text. At most 5 rows come back.
     */
    public List<ItemWithVersoes> searchSDCard(String search2) {


        List<ItemWithVersoes> sdList = new ArrayList<>();
        Uri allsongsuri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        if (isSdPresent()) {

            String selection = MediaStore.Audio.Media.DATA + " like ? ";
            String[] selectionArgs = {"%" + search2 + "%"};

            Cursor cursor;


            // From API 26 the limit is passed as a query argument bundle with no sort order. Older
            // versions append "limit 5" to the sort clause instead, sorting by title without case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Query arguments: row limit and path filter.

                Bundle queryArgs = new Bundle();
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 5);
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Audio.Media.DATA + " like ? ");
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                cursor = activity.getContentResolver().query(allsongsuri, SDCardUtil.cols, queryArgs, null);


            } else {

                cursor = activity.getContentResolver().query(allsongsuri, SDCardUtil.cols, selection, selectionArgs, MediaStore.Audio.Media.TITLE + " COLLATE NOCASE ASC limit 5");

            }


            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {

                        ItemWithVersoes itemWithVersoes = new ItemWithVersoes();
                        // The content URI built from the track id becomes the row's link. The
                        // album id, stored as text, serves as both image fields, presumably for
                        // album art lookup.
                        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                        Uri trackUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                        String foto = trackUri.toString();
                        long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                        // A null artist or the literal "<unknown>" is replaced by the localized
                        // unknown label; a null album also gets that label.
                        if (artist == null) {
                            artist = activity.getString(R.string.desconhecido);
                        } else {
                            if (artist.equals("<unknown>")) {
                                artist = activity.getString(R.string.desconhecido);
                            }
                        }
                        if (album == null) {
                            album = activity.getString(R.string.desconhecido);
                        }
                        itemWithVersoes.setTitulo(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
                        itemWithVersoes.setSubTitulo(artist);
                        itemWithVersoes.setFotoSmall("" + albumId);
                        itemWithVersoes.setFoto("" + albumId);
                        itemWithVersoes.setLink(foto);
                        itemWithVersoes.idArtista = (cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST_ID)));
                        itemWithVersoes.idAlbum = (int) albumId;
                        itemWithVersoes.albumName = (album);

                        sdList.add(itemWithVersoes);
                    } while (cursor.moveToNext());
                }
                // Closed only when the query returned a cursor; a null cursor yields an empty
                // list.
                cursor.close();
            }


        }

        return sdList;
    }


    /**
     * Can be called from the worker thread or the UI thread, since the view work is posted with
     * runOnUiThread.
     */
    public void getMusicsSdcard() {
        AlertUtil.log("search", "10");
        try {
            // If the permission check fails, musSDCard keeps its previous contents (empty at
            // first), and addItems then shows no offline section.
            boolean permitedSDCARD = PermitionHelper.permitions(activity, PermitionHelper.getReadPermitionByBuildVersion(), getString(R.string.storage_read_permition_sdcard_message), Constants.RED_SDCARD_PERMITION_SERACH);

            if (permitedSDCARD) {
                musSDCard = searchSDCard(search);
            }


            AlertUtil.log("search", "size=" + musSDCard.size());

            activity.runOnUiThread(() -> {

                // Origin and type 9 select the offline adapter in addItems.
                addItems(musSDCard, activity.getString(R.string.offline), 9, 9);


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds llItems from scratch with one row per item. Rows that createView rejects as
     * duplicates are skipped. The results container is shown only for a non-empty list.
     */
    public void setListView(List<ItemWithVersoes> resultadoPesquisa, int tipo, int tipoMus2) {
        if (resultadoPesquisa != null) {

            llItems.removeAllViews();

            for (int i = 0; i < resultadoPesquisa.size(); i++) {
                View view = createView(tipo, resultadoPesquisa.get(i), tipoMus2);
                if (view != null) {
                    llItems.addView(view);
                }

            }
            frameLayout.setVisibility(View.GONE);
            if (resultadoPesquisa.size() > 0) {

                llNoData.setVisibility(View.GONE);
                nsvPesquisa.setVisibility(View.VISIBLE);
            }
        }
    }

    public View createView(int tipo, ItemWithVersoes item, int th) {

        // A row is skipped when its key is already recorded. removeAllViews does not clear
        // inseridos, so keys persist across rebuilds.
        if (tipo == Constants.ALB && inseridos.contains((item).albumName + th)) {
            return null;
        }
        if (tipo == Constants.ART && inseridos.contains((item).getSubTitulo() + th)) {
            return null;
        }


        View view = null;
        if (tipo == Constants.ART) {
            view = activity.getLayoutInflater().inflate(R.layout.item_artista, null);
        } else {
            view = activity.getLayoutInflater().inflate(R.layout.item_lista, null);

        }
        TextView textViewTitulo = view.findViewById(R.id.musica_titulo);
        TextView musica_ouvinte = view.findViewById(R.id.musica_ouvinte);
        ImageView foto = view.findViewById(R.id.foto);

        int finalT = th;
        // The branches test tipo first, so th == 9 only matters for artists and for types other
        // than MUS, 192, ART, GENERO and 4.
        view.setOnClickListener(v -> {
            if (tipo == Constants.MUS || tipo == 192) {

                // getPositionMusic refills added with the tapped item's list first, so the
                // returned index points at that item in the player list.
                int a = getPositionMusic(item);

                ((Main) activity).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(activity, added, a, tipo, null, false), false, true, false);
            } else if (tipo == Constants.ART) {

                // Artists from device results open the discography page built from a local
                // Artista. Other artists copy the subtitle into the title before opening the
                // artist page.
                if (finalT == 9) {

                    AlertUtil.log("origem", "1");
                    Artista universalArt = new Artista();
                    universalArt.foto = item.getFotoSmall();
                    universalArt.id = item.idArtista;
                    universalArt.nome = item.getSubTitulo();

                    ((Main) activity).itemClicado(-1, Constants.DISCOGRAFIAFRAG, FragControl.getPlaylistNetPage(null, universalArt, Constants.ALBSDCARD), true, false, true);
                } else {
                    item.setTitulo(item.getSubTitulo());
                    ((Main) activity).itemClicado(-1, Constants.ARTISTAFRAG, FragControl.getArtistaFlag2(item, false), true, false, true);
                }

            } else if (tipo == Constants.GENERO) {
                GeneroPage pg = new GeneroPage();
                Bundle b = new Bundle();
                b.putParcelable("genero", item);
                pg.setArguments(b);
                ((Main) activity).itemClicado(-1, Constants.GENEROFRAG, pg, true, false, false);

            } else if (tipo == 4) {
                ((Main) activity).itemClicado(-1, Constants.DISCOGRAFIAFRAG, FragControl.getPlaylistNetPage(item, null, tipo), true, false, true);

            } else if (finalT == 9) {
                int a = getPositionMusic(item);

                ((Main) activity).itemClicado(-1, Constants.PLAYERFRAG, FragControl.getPlayerFrag(activity, added, a, tipo, null, false), false, true, false);
            } else {
                NavigatorHelper.openAlbumNetPage(activity, item);
            }


            // Every tap also clears focus from the search field.
            hideKeyBoard();
        });
        Control.setFoto(item.getFotoSmall(), foto, this, true);


        // For albums and artists the key is recorded when the row is built, so a later duplicate
        // is rejected by the checks above.
        if (tipo == Constants.ALB) {

            String add = item.albumName + th;
            inseridos.add(add);
            textViewTitulo.setText(item.albumName);
            musica_ouvinte.setText(item.getSubTitulo());
        } else if (tipo == Constants.ART) {
            String add = (item.getSubTitulo()) + th;
            inseridos.add(add);
            musica_ouvinte.setText(item.getSubTitulo());
        } else {
            textViewTitulo.setText(item.getTitulo());
            musica_ouvinte.setText(item.getSubTitulo());
        }

        return view;
    }


    public void instance(View v) {
        llPesquisa = v.findViewById(R.id.ll_pesquisa);
        nsvPesquisa = v.findViewById(R.id.nsv_pesquisa);
        llNoData = (NestedScrollView) v.findViewById(R.id.ll_no_data);
        llItems = (LinearLayout) v.findViewById(R.id.ll_items);
        frameLayout =  v.findViewById(R.id.fl_loading2);


    }


    /**
     * Does network work on the calling thread and is called from search's worker thread. Only the
     * first page of results is used.
     */
    public void youtubeSearch() {

        try {

            org.schabi.newpipe.extractor.search.SearchExtractor extractor = StaticValues.getInstance().getNewPipeService(false, 3, false, activity, "YouTube").getSearchExtractor(search);
            extractor.fetchPage();
            youtubeList = Control.getCardVersoes(Control.getItemFromYoutubeSearchCard(extractor.getInitialPage().getItems()));
            activity.runOnUiThread(() -> {
                 // Type 192 makes addItems use adapter type 32, the same as the online song
                 // section.
                 addItems(youtubeList, activity.getString(R.string.cancoes_youtube), 2, 192);
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: if item is at index 2 of youtubeList, added becomes YouTube + device + online
     * results and the method returns 2. An item found in no list leaves added empty and returns 0.
     * Matching uses the item's equals.
     */
    public int getPositionMusic(ItemWithVersoes item) {
        added.clear();


        // Guards against a null YouTube list, which restoring from a saved state without that key
        // can produce.
        if (youtubeList == null) {
            youtubeList = new ArrayList<>();
        }
        int len = 0;
        if (resultadoPesquisa.contains(item)) {

            len = resultadoPesquisa.indexOf(item);
            added.addAll(resultadoPesquisa);
            added.addAll(musSDCard);
            added.addAll(youtubeList);

        } else if (youtubeList.contains(item)) {
            len = youtubeList.indexOf(item);
            added.addAll(youtubeList);
            added.addAll(musSDCard);
            added.addAll(resultadoPesquisa);

        } else if (musSDCard.contains(item)) {
            len = musSDCard.indexOf(item);
            added.addAll(musSDCard);
            added.addAll(resultadoPesquisa);
            added.addAll(youtubeList);

        }

        return len;
    }

    public ResultadoPesquisa() {
        // Required empty public constructor
    }

    /**
     * Keeps the attached Activity so background code can post to the UI thread and read strings.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null) {
                this.activity = (FragmentActivity) activity;
            }
        }

    }

    /**
     * Expects arguments; search, p and tipo come from them, and a passed result list replaces the
     * empty default.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_resultado_pesquisa, container, false);
        // An empty listener makes the root clickable, so taps on blank areas are consumed by this
        // view.
        view.setOnClickListener(view -> {

        });

        Bundle b = getArguments();
        if (b.getParcelableArrayList("resultadoPesquisa") != null) {
            resultadoPesquisa = b.getParcelableArrayList("resultadoPesquisa");
        }
        search = b.getString("search");
        p = b.getInt("p");
        tipo = b.getInt("tipo");
        activity = getActivity();
        instance(view);

        // On first creation the search runs. For types other than MUS, the passed list is also
        // shown as flat rows and the device results are added.
        if (savedInstanceState == null) {
            search(search);
            try {
                if (tipo != Constants.MUS) {
                    setListView(resultadoPesquisa, tipo, 0);

                    getMusicsSdcard();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // On re-creation the lists are read back with the p-suffixed keys written in
            // onSaveInstanceState, and the sections are rebuilt without any network call.
            p = savedInstanceState.getInt("p");
            tipo = savedInstanceState.getInt("tipo" + p);
            resultadoPesquisa = savedInstanceState.getParcelableArrayList("cardList" + p);
            musSDCard = savedInstanceState.getParcelableArrayList("musSDCard" + p);
            youtubeList = savedInstanceState.getParcelableArrayList("youtubeList" + p);

            addItems(resultadoPesquisa,activity.getString(R.string.titulo_musicas),0,Constants.MUS);
            // Restored YouTube results are added as MUS, which maps to the same adapter type 32 as
            // 192.
            addItems(youtubeList,activity.getString(R.string.cancoes_youtube),2,Constants.MUS);

            addItems(musSDCard,activity.getString(R.string.offline),9,9);



        }





        return view;
    }

    /**
     * Looks up the search fragment by its tag; any failure, such as the fragment being absent, is
     * caught and logged.
     */
    public void hideKeyBoard() {
        // Removes focus from the search field so the keyboard closes

        try {
            SearchFrag fragment = (SearchFrag) ((Main) activity).getSupportFragmentManager().findFragmentByTag(Constants.SEARCHFRAG + "");

            fragment.searchView.clearFocus();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties both containers and releases drawables under the root, then drops the reference
        // so the view tree is not held after destruction.
        llPesquisa.removeAllViews();
        llItems.removeAllViews();
        Control.unbindDrawables(view);
        view = null;

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Type from the arguments or saved state; on first creation it decides whether the passed list
     * is shown as flat rows.
     */
    int tipo;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On a grant of READ_EXTERNAL_STORAGE for the search request code, the device query is
        // re-run. This refreshes musSDCard, which is used by getPositionMusic and saved state.
        if (requestCode == Constants.RED_SDCARD_PERMITION_SERACH) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    musSDCard = searchSDCard(search);
                }
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Each key is suffixed with p, and onCreateView reads the same keys back. The casts
        // require the lists to be ArrayLists.
        outState.putInt("p", p);
        outState.putInt("tipo" + p, tipo);
        outState.putParcelableArrayList("cardList" + p, (ArrayList<? extends Parcelable>) resultadoPesquisa);

        outState.putParcelableArrayList("musSDCard" + p, (ArrayList<? extends Parcelable>) musSDCard);
        outState.putParcelableArrayList("youtubeList" + p, (ArrayList<? extends Parcelable>) youtubeList);

    }
}
