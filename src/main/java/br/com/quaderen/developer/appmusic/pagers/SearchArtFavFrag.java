/*
 * Shows an artist search screen: a toolbar with a SearchView above a fast-scroll list that fills
 * with artist results. onCreateView inflates the layout, wires the views through instance, then
 * starts the pesquisar Runnable on the shared duration handler, which rereads the query every 1300
 * ms. When the trimmed query is non-empty and differs from the last searched text, or when the
 * user submits, pesquisarArtistas fetches up to 20 artists in a background task. On the main
 * thread it then puts a new AdapterTop into the list. The polling tick, the submit listener and
 * onDestroy share the search, naoPesquise and stopSearch fields.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.res.Resources.Theme;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTop;
import br.com.quaderen.developer.appmusic.interfaces.Async;
import br.com.quaderen.developer.appmusic.interfaces.ItemClickListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.MTask;
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import androidx.core.graphics.drawable.DrawableCompat;

public class SearchArtFavFrag extends Fragment {

    public Activity activity;
    public LinearLayout llSuggest;
    public FastScrollRecyclerView recyclerView;
    View view;
    public FrameLayout flProgress;
    public Toolbar toolbar;
    SearchView searchView;
    private List<String> historySearchList;
    public List<ItemWithVersoes> musicas;
    /**
     * search holds the last query sent to the network. It starts empty, and the polling tick never
     * writes an empty string into it.
     */
    String search = "", result = "";
    private AdapterTop adapter;
    public ItemClickListener itemClickListener;
    public ImageView ivSearchAudio;
    public NestedScrollView nsvSuggest, nsScroll;

    public int cNet = 0;
    /**
     * A submit sets naoPesquise, and the end of the next polling tick clears it, so it can make at
     * most one tick skip its search.
     */
    public boolean naoPesquise =false;
    /**
     * onDestroy sets stopSearch, which stops the tick from posting itself again.
     */
    public boolean stopSearch = false;

    // Polls the query periodically and starts a search when it has changed
    public Runnable pesquisar = new Runnable() {
        public void run() {
            final String searchQuery = searchView.getQuery().toString().trim();
            if (!searchQuery.equals(search)) {
                // An empty query leaves search untouched, so clearing the field keeps the old
                // results. If "abba" was searched and the field is cleared, typing "abba" again
                // matches search and sends nothing.
                if(searchQuery.length()>0) {
                    search = searchQuery;
                    if(!naoPesquise) {
                        pesquisarArtistas();
                    }
                }
            }
            naoPesquise =false;
            if(!stopSearch) {
                StaticValues.getInstance().getDurationHandler().postDelayed(this, 1300);
            }
        }
    };

    private void pesquisarArtistas() {
        try{
            // Any call still tagged REQUEST_SEARCH_ART is cancelled first, so an earlier request
            // that is still running is aborted rather than left to finish.
            Control.cancelCallWithTag(StaticValues.getInstance().getOkHttpClient(),"REQUEST_SEARCH_ART");
            new MTask(new Async() {
                List<ItemWithVersoes> arts;
                @Override
                public void onBackground() {
                    super.onBackground();
                    try {
                        // The query goes through Control.getLinkValid before it is appended, and
                        // the result count is fixed at 20. The tag is what lets the cancel step
                        // above find this call.
                        final Request request = new Request.Builder()
                                .url("https://api.deezer.com/search/artist?q=" + Control.getLinkValid(search) + "&limit=" + 20)
                                .tag("REQUEST_SEARCH_ART")
                                .build();
                        Response response = StaticValues.getInstance().getOkHttpClient().newCall(request).execute();
                        // If the request or the parsing throws, arts stays null. The arts.size()
                        // call in onMainThread then throws into its catch, so the list and the
                        // view visibility stay as they were.
                        arts = JsonUtil.getChartArt(response.body().byteStream());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMainThread() {
                    super.onMainThread();
                    try {
                        AlertUtil.log("artsSearch", "" + arts.size());
                        // Showing the list and hiding nsScroll swaps the screen's initial scroll
                        // content for the results.
                        recyclerView.setVisibility(View.VISIBLE);
                        nsScroll.setVisibility(View.GONE);
                        // A new adapter is built for every result set, and it takes whatever
                        // itemClickListener the fragment holds at this moment. A listener set on
                        // the fragment later reaches only later result sets.
                        adapter = new AdapterTop(activity, SearchArtFavFrag.this, arts, Constants.ART);
                        adapter.itemClickListener = itemClickListener;
                        recyclerView.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).execute();
        }catch (Exception e){e.printStackTrace();}
    }

    private void showInputMethod(View view) {
        try{
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getSystemService can return null, and in that case the keyboard is simply not shown.
            if (imm != null) {
                imm.showSoftInput(view, 0);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * activity must already be set, because the back button, the SearchManager and the theme
     * lookup all go through it. onCreateView assigns it before calling this.
     */
    public void instance(View v){
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);

        ivSearchAudio = v.findViewById(R.id.ivSearchAudio);
        llSuggest = v.findViewById(R.id.llSuggest);
        nsvSuggest = v.findViewById(R.id.nsvSuggest);
        nsScroll = (NestedScrollView) v.findViewById(R.id.nsScroll);

        flProgress = v.findViewById(R.id.flProgress);
        flProgress.setVisibility(View.GONE);

        toolbar = v.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener((View view) -> {
            ((Main) activity).onBackPressed();
            Control.hideSoftKeyboard(activity);
        });

        searchView = v.findViewById(R.id.svSearch);
        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
        // Binding the activity's searchable configuration lets the SearchView carry out its
        // default search action when a submit is not consumed.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        searchView.setOnCloseListener(() -> {
            nsvSuggest.setVisibility(View.GONE);
            // Returning false keeps SearchView's default close behaviour, so the field is still
            // cleared and collapsed after the suggestion panel is hidden.
            return false;
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                // This cancels calls tagged "search", while pesquisarArtistas separately cancels
                // its own REQUEST_SEARCH_ART call.
                Control.cancelCallWithTag(StaticValues.getInstance().getOkHttpClient(),"search");
                // Searches the submitted query now; the next polling tick then finds it already
                // searched and skips the network call.
                naoPesquise = true;
                search = newText.trim();
                pesquisarArtistas();
                searchView.clearFocus();
                // Returning false lets SearchView run its default submit action after this search
                // has started.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                AlertUtil.log("onQueryText",newText+"1");
                // Typing only logs here, because searches for typed text come from the polling
                // tick. Each tick searches whatever text is in the field at that moment, so text
                // typed partway can be searched too.
                return true;
            }
        });
        // Setting an empty query without submitting, then expanding the view, leaves an empty open
        // field ready for input.
        searchView.setQuery("", false);
        searchView.setIconified(false);
        searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                // Each time the field gains focus, the history list is reloaded from shared
                // preferences under "SEARCH_HISTORY" and the keyboard is requested for the focused
                // view.
                historySearchList = JsonUtil.jsonToListString(SharePreferencesHelper.getString(activity, "SEARCH_HISTORY"));
                View focus = view.findFocus();
                showInputMethod(focus);
            }
        });
        ColorsUtil.setToolbarColorByTheme(activity,toolbar);
        TypedValue typedValue = new TypedValue();
        Theme theme = activity.getTheme();
        // With resolveRefs true, resolveAttribute follows references, so typedValue.data holds the
        // final color for text_color. That color is applied to the typed text, the hint and the
        // magnifier icon tint.
        theme.resolveAttribute(R.attr.text_color, typedValue, true);
        @ColorInt int color = typedValue.data;
        EditText txtSearch = ((EditText) searchView.findViewById(androidx.appcompat.R.id.search_src_text));
        txtSearch.setTextColor(color);
        txtSearch.setHintTextColor(color);
        ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
        Drawable searchIconD = searchIcon.getDrawable();
        DrawableCompat.setTint(searchIconD,color);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        view = inflater.inflate(R.layout.layout_swipe_recyclerview, container, false);
        // The empty click listener makes the root clickable, so taps on blank areas are consumed
        // here instead of reaching views beneath the fragment.
        view.setOnClickListener((View v2) -> {
        });
        instance(view);

        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint(getString(R.string.search_artist));
        // The first tick runs 50 ms after the view is built, and after that it reschedules itself
        // every 1300 ms.
        StaticValues.getInstance().getDurationHandler().postDelayed(pesquisar, 50);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A tick that is already queued still runs once, sees the flag and does not post again.
        stopSearch = true;
    }
}
