package br.com.quaderen.developer.appmusic.pagers;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;
import br.com.quaderen.developer.appmusic.utils.menus.MenuSearch;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import androidx.core.graphics.drawable.DrawableCompat;

public class SearchFrag extends Fragment {

    View view;
    public List<ItemWithVersoes> musicas;

    public ViewPager2 pager;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    List<String> titleTabs;
    public FrameLayout flProgress;
    public boolean searchLetra;
    public MenuSearch menuSearch;
    public int position;
    public Activity activity;
    String search;
    public ImageView ivSearchAudio;
    private View ivSearchMic;


    public String[] partes;
    String result;
    private String outputSuggest;

    public LinearLayout llSuggest;
    public NestedScrollView nsvSuggest, nsScroll;
    public int cNet = 0;
    SearchView searchView;
    private List<String> historySearchList;
    public boolean naoPesquise;
    public boolean stopSearch;


    public SearchFrag() {
        search = "";
        result = "";
        naoPesquise = false;
        stopSearch = false;

    }


    public boolean canBack() {
        if (nsvSuggest.getVisibility() == View.VISIBLE && pager.getVisibility() == View.VISIBLE) {
            onBack();
            return true;
        } else {
            return false;
        }
    }

    public void instance(View view) {
        ivSearchAudio = view.findViewById(R.id.iv_search_audio);
        ivSearchMic = view.findViewById(R.id.iv_search_mic);
        llSuggest = view.findViewById(R.id.ll_suggest);
        nsvSuggest = view.findViewById(R.id.nsv_suggest);
        nsScroll = view.findViewById(R.id.nsScroll);

        tabLayout = view.findViewById(R.id.tabLayout);
        flProgress = view.findViewById(R.id.fl_progress);

        flProgress.setVisibility(View.GONE);
        pager = view.findViewById(R.id.viewpager);

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.dr_back_white);
        toolbar.setNavigationOnClickListener(view2 -> {
            AlertUtil.log("toolbarClick", "clickBack");
            if (nsvSuggest.getVisibility() == View.VISIBLE) {
                nsvSuggest.setVisibility(View.GONE);
            } else {
                ((Main) activity).onBackPressed();
                Control.hideSoftKeyboard(activity);
            }
        });
        //        SEARCH VIEW
        searchView = view.findViewById(R.id.search_view);
        SearchManager searchManager =
                (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.getComponentName()));
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                nsvSuggest.setVisibility(View.GONE);
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                submit(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                AlertUtil.log("onQueryText", newText + "1");
                return false;
            }
        });
        searchView.setQuery("", false);
        searchView.setIconified(false);
        searchView.setOnQueryTextFocusChangeListener((view2, b) -> {
            if (b) {
                historySearchList =
                        JsonUtil.jsonToListString(SharePreferencesHelper.getString(activity, "SEARCH_HISTORY"));
                setSuggest(historySearchList, true);
                showInputMethod(view2.findFocus());
            }
        });

        ColorsUtil.setToolbarColorByTheme(activity, toolbar);

        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorSecondary, typedValue, true);
        int color = typedValue.data;
        EditText searchEditText =
                searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchEditText.setTextColor(color);
        searchEditText.setHintTextColor(color);
        ImageView searchClose = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);

        Drawable dr = searchClose.getDrawable();
        DrawableCompat.setTint(dr, color);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            if (context != null) {
                this.activity = (Activity) context;
            }
        }
    }

    public void onBack() {
        nsvSuggest.setVisibility(View.GONE);
        if (menuSearch != null) {
            tabLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.activity = getActivity();
        titleTabs = new ArrayList<>();
        searchLetra = getArguments().getBoolean("searchLetra");
        position = getArguments().getInt("position");
        view = inflater.inflate(R.layout.fragment_search, container, false);
        view.setOnClickListener(view -> {

        });
        instance(view);
        searchView.setSubmitButtonEnabled(false);
        searchView.setQueryHint(getString(R.string.search_searchViews));

        if (searchLetra) {
            titleTabs.add(getActivity().getString(R.string.songs));
        } else {
            titleTabs.add(getActivity().getString(R.string.artists));
            titleTabs.add(getActivity().getString(R.string.albums));
        }
//        viewpager para trocar os fragments
        if (savedInstanceState != null) {
            setViewPager();
        }
//      detecta qual tab foi selecionada na viewpager e avisa a viewpager de forma dinamica
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        //      pesquisa a cada 1,3 seg se mudou o que ta escrito na tela para avisar na Net
        StaticValues.getInstance().getDurationHandler().postDelayed(pesquisar, 50);

        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            PackageManager pm = activity.getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            if (activities.size() > 0) {
                ivSearchMic.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ivSearchMic.setOnClickListener(view -> startVoiceRecognitionActivity());
        try {
            Intent find = new Intent("com.google.android.googlequicksearchbox.MUSIC_SEARCH");
            PackageManager pm = activity.getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(find, 0);
            if (activities.size() > 0) {
                ivSearchAudio.setVisibility(View.VISIBLE);
            }
            ivSearchAudio.setOnClickListener(view -> {
                AlertUtil.log("toolbarClick", "searchAudio");

                try {
                    startActivity(find);
                } catch (ActivityNotFoundException e) {
                    Log.e("SearchVoice", "Could not startService " + find, e);
                    AlertUtil.showAlert(Toast.makeText(activity, "'Google Search' (Now) must be installed!", Toast.LENGTH_LONG), activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public Runnable pesquisar = new Runnable() {
        @Override
        public void run() {
            final String text = searchView.getQuery().toString().trim();

            if (!text.equals(search) && text.length() > 0) {
                search = text;
                if (!naoPesquise) {
                    try {


                        Request request1 = new Request.Builder()
                                .url("https://suggestqueries.google.com/complete/search?client=firefox&ds=yt&q=" + Control.getLinkValid(search))
                                .tag("search")
                                .cacheControl(new CacheControl.Builder().noCache().build())
                                .build();
                        StaticValues.getInstance().getOkHttpClient().newCall(request1).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                call.cancel();

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                try {
                                    ResponseBody body = response.body();

                                    outputSuggest = body.string();
                                    activity.runOnUiThread(() -> {
                                        try {
                                            outputSuggest = outputSuggest.substring(0, outputSuggest.indexOf("]"));
                                            String output1 = outputSuggest.replace("]", "").replace("[", "").replace("\"", "").replace("\\u0027", "'");
                                            partes = output1.split(",");
                                            tabLayout.setVisibility(View.GONE);
                                            setSuggest(Arrays.asList(partes), false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    });


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            naoPesquise = false;

            if (!stopSearch) {
                StaticValues.getInstance().getDurationHandler().postDelayed(this, 1300);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSearch = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.PERMITION_CODE:
                for (int i = 0; i < permissions.length; i++) {
                    String permission = permissions[i];
                    int grantResult = grantResults[i];
                    if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            search(search);
                        }
                    }
                }
        }
    }

    public void scrollToTop(final NestedScrollView scrollView) {
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {

                scrollView.fullScroll(NestedScrollView.FOCUS_UP);

            }
        }, 100);
    }

    public void search(final String q) {
        try {
            if (Control.isOnline(activity)) {
                if (q.trim().length() > 0) {
                    if (historySearchList == null) {
                        historySearchList =
                                JsonUtil.jsonToListString(SharePreferencesHelper.getString(activity, "SEARCH_HISTORY"));
                    }
                    historySearchList.remove(q);
                    historySearchList.add(0, q);
                    SharePreferencesHelper.saveString(activity, "SEARCH_HISTORY", JsonUtil.listToJsonString(historySearchList));
                    pager.setVisibility(View.GONE);
                    flProgress.setVisibility(View.VISIBLE);
                    search = q;

                    if (!searchLetra) {
                        setViewPager();
                        return;
                    }

                    final String url = "https://api.vagalume.com.br/search.mus?apikey=" + Control.getKeyVagalume() + "&q=" + Control.getLinkValid(q) + "&limit=10";

                    Request request = new Request.Builder()
                            .url(url)
                            .cacheControl(new CacheControl.Builder().noCache().build())
                            .build();
                    StaticValues.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            call.cancel();
                            try {
                                activity.runOnUiThread(() -> {
                                    try {
                                        if (cNet < 2) {
                                            search(q);
                                        } else {
                                            nsScroll.setVisibility(View.VISIBLE);
                                            flProgress.setVisibility(View.GONE);
                                            setViewPager();

                                        }
                                        cNet++;
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                });
                            } catch (Exception ex) {
                                e.printStackTrace();

                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            ResponseBody body = null;

                            try {
                                body = response.body();
                                result = body.string();

                                activity.runOnUiThread(() -> {
                                    try {
                                        if (searchLetra) {
                                            musicas = Control.getResultSearchVagalume(result);
                                            setViewPager();
                                        }
                                        tabLayout.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        setViewPager();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                if (body != null) {
                                    body.close();
                                }
                            }
                        }
                    });
                }
            } else {
                setViewPager();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setSuggest(List<String> strings, boolean history) {
        if (strings.size() > 0) {
            llSuggest.removeAllViews();
            for (int i = 0; i < strings.size(); i++) {
                if (i == 0 && !history) {
                    continue;
                }
                final View v = activity.getLayoutInflater().inflate(R.layout.suggest_search_item, null);
                final TextView tvSuggest = v.findViewById(R.id.tv_suggest);
                tvSuggest.setText(strings.get(i));

                if (!history) {
                    ImageView iv = v.findViewById(R.id.iv_clock);
                    iv.setImageDrawable(getResources().getDrawable(R.drawable.dr_search));
                } else {
                    v.setOnLongClickListener(view -> {
                        AlertDialog.Builder ad = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                        ad.setTitle(tvSuggest.getText())
                                .setMessage(getString(R.string.clear_search)).setNegativeButton(getString(R.string.dismiss), null).setPositiveButton(getString(R.string.clear), (dialog, i1) -> {
                            historySearchList.remove(tvSuggest.getText());
                            SharePreferencesHelper.saveString(activity, "SEARCH_HISTORY", JsonUtil.listToJsonString(historySearchList));
                            llSuggest.removeView(v);

                        });
                        AlertUtil.showAlert(ad, activity);
                        return false;
                    });
                }

                ImageView ivFill = v.findViewById(R.id.iv_fill);
                ivFill.setOnClickListener(view -> searchView.setQuery(tvSuggest.getText().toString(), false));
                v.setOnClickListener(view -> {
                    searchView.setQuery(tvSuggest.getText().toString(), true);
                    nsvSuggest.setVisibility(View.GONE);
                    naoPesquise = true;
                });
                llSuggest.addView(v);
            }
            scrollToTop(nsScroll);
            nsvSuggest.setVisibility(View.VISIBLE);
        } else {
            nsvSuggest.setVisibility(View.GONE);
        }

    }

    private void showInputMethod(View view) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setViewPager() {
        try {

            AlertUtil.log("searchText", search);


            if (searchLetra) {
                menuSearch = new MenuSearch(getActivity(), 1, musicas, true, search, position);
                pager.setAdapter(menuSearch);

            } else {
                menuSearch = new MenuSearch(getActivity(), 2, musicas, false, search, position);
                pager.setAdapter(menuSearch);
            }

            pager.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.VISIBLE);
            flProgress.setVisibility(View.GONE);
            nsScroll.setVisibility(View.GONE);
            Control.tabLayoutMediator(tabLayout, pager, titleTabs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void submit(String query) {
        Control.cancelCallWithTag(StaticValues.getInstance().getOkHttpClient(), "search");
        naoPesquise = true;
        nsvSuggest.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);

        searchView.clearFocus();
        search(query);
    }

    private void startVoiceRecognitionActivity() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Voice searching...");
        activity.startActivityForResult(intent, 342513);

    }
}
