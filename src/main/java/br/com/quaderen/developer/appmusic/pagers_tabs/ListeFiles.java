/*
 * Lists either the storage roots or the contents of one folder for a file browser. onCreateView
 * binds the views and calls search, which builds the items on a worker thread. On the UI thread it
 * then resolves openDirListener from the parent fragment if none was set, and installs a new
 * AdapterFile. homePath decides the mode: null lists the roots from StorageUtil.getsdCards;
 * otherwise it lists the folder's subdirectories, followed by its music files unless
 * selecionarPath is set. The setters take effect only for searches started after they are called,
 * so they belong before the view is created.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterFile;
import br.com.quaderen.developer.appmusic.interfaces.AsyncResponse;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.StorageUtil;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListeFiles extends Fragment {
    public RecyclerView recyclerView;
    public FrameLayout flProgressBar;
    public AsyncResponse openDirListener;
    public Bundle arguments;
    String homePath;
    /**
     * When true, only folders are listed and no music files are added.
     */
    public boolean selecionarPath = false;

    NestedScrollView nsNoData;
    /**
     * Each finished search replaces this list on the UI thread.
     */
    List<ItemWithVersoes> paths = new ArrayList<>();
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public Activity activity;

    /**
     * Pull-to-refresh reruns search with the same arguments; the spinner is stopped once the
     * results are installed.
     */
    public void instance(View v) {
        nsNoData = v.findViewById(R.id.llNoData);
        recyclerView = v.findViewById(R.id.rvFind);
        flProgressBar = v.findViewById(R.id.flProgressBar);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mSwipeRefreshLayout = v.findViewById(R.id.mSwipeRefreshLayout);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.preto_padrao);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                search(arguments);

            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_find_curty, container, false);
        activity = getActivity();
        instance(view);
        arguments = getArguments();
        search(arguments);
        return view;
    }

    /**
     * Runs on a worker thread, builds a new list and hands it to the UI thread, which replaces
     * the paths list with it.
     */
    public void search(final Bundle arguments) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<ItemWithVersoes> paths = new ArrayList<>();
                    if (homePath == null) {

                        AlertUtil.log("arguments", "" + homePath);
                        String[] paths2 = StorageUtil.getsdCards(activity);
                        for (int i = 0; i < paths2.length; i++) {
                            ItemWithVersoes item = new ItemWithVersoes();
                            // The title is the last path segment, so "/storage/card" gives "card".
                            // A trailing slash still yields the name, because split drops trailing
                            // empty strings.
                            String[] arr = paths2[i].split("/");
                            item.setTitulo(arr[arr.length - 1]);
                            item.setLink(paths2[i]);
                            item.setSubTitulo(null);
                            paths.add(item);
                        }


                    } else {
                        AlertUtil.log("arguments", "" + homePath);
                        File pt = new File(homePath);
                        // listFiles() returns null for a path that is unreadable or not a
                        // directory; that is treated as an empty folder.
                        File[] paths2 = pt.listFiles();
                        if (paths2 == null)
                            paths2 = new File[0];
                        for (File p : paths2) {
                            // Plain files in the folder are skipped here; music files come only
                            // from SDCardUtil below.
                            if (p.isDirectory()) {
                                ItemWithVersoes item = new ItemWithVersoes();
                                item.setTitulo(p.getName());
                                item.setLink(p.getAbsolutePath());
                                item.setSubTitulo(null);
                                paths.add(item);
                            }

                        }
                        if (!selecionarPath)
                            paths.addAll(SDCardUtil.getMusicsFromPath(homePath, getActivity()));
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {

                            AlertUtil.log("openDirListener", "" + openDirListener);
                            // Without an injected listener, the parent is cast to FtFIle first
                            // and, if that throws, to FtFIleAlert.
                            if (openDirListener == null) {
                                try {
                                    openDirListener = ((FtFIle) getParentFragment()).openDirListener;
                                } catch (Exception e) {
                                    openDirListener = ((FtFIleAlert) getParentFragment()).openDirListener;
                                }

                            }
                            // Assigning the field here keeps every write to paths on the UI
                            // thread; the worker builds its results in its own local list.
                            ListeFiles.this.paths = paths;
                            recyclerView.setAdapter(new AdapterFile(activity, ListeFiles.this, paths, openDirListener));
                            flProgressBar.setVisibility(View.GONE);
                            // An empty result, such as an unreadable folder, shows the no-data
                            // view.
                            if (paths.size() == 0)
                                nsNoData.setVisibility(View.VISIBLE);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                    });

                } catch (Exception e) {
                    // A failure while building the list is only printed; the UI is left as it was,
                    // including the progress bar and the refresh spinner.
                    e.printStackTrace();
                }
            }

        }).start();
    }

    /**
     * Must be set before the view is created; null means the storage roots are listed.
     */
    public void setPath(String path) {
        homePath = path;
    }

    public void setOpenDirListener(AsyncResponse openDirListener) {
        this.openDirListener = openDirListener;
    }

    public void setSelecionarPath(boolean selecionarPath) {
        this.selecionarPath = selecionarPath;
    }
}
