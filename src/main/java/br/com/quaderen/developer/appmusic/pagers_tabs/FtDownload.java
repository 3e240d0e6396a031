/*
 * Shows download status while bound to DownService. The fragment uses the service's
 * DownloadControlerService to build rows for active, waiting and failed downloads, and to show
 * storage use as two bars. viewsDown maps each active download's tag to its row. initViews fills
 * that map, setUI updates progress every second, and the local broadcast receiver marks rows as
 * cancelled, finished or failed. The order of calls matters. onCreateView binds and registers the
 * receiver, and onServiceConnected builds the rows and starts the refresh loop. onDestroy stops
 * the loop, unregisters, unbinds and deletes pending files on a background thread.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.StatFs;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.ItemDownload;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.services.DownService;
import br.com.quaderen.developer.appmusic.services.DownloadControlerService;
import br.com.quaderen.developer.appmusic.services.MusicService;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DownloadTask;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.download.DeleteDownloadManager;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.PermitionHelper;
import br.com.quaderen.developer.appmusic.utils.helper.SDCardUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;

public class FtDownload extends Fragment {

    /**
     * Collects the missions of cancelled downloads. Its state is saved and restored with the
     * instance state, and its pending deletions run in onDestroy.
     */
    private DeleteDownloadManager mDeleteDownloadManager;
    public LocalBroadcastManager localBroadcastManager;
    public AppCompatImageView btnCancelar;
    public TextView txtUsado, txtLivre;
    public FrameLayout llUsed, llFree;
    public LinearLayout llItem, llErros;
    public NestedScrollView nsNoData;
    /**
     * Byte counts filled by getMemory. They stay null if getMemory fails.
     */
    Long freeMemory, usedMemory, totalMemory;
    public Handler durationHandler = new Handler();
    /**
     * After initViews this is the same map object as the service's downloadList, so it reflects
     * the service's later changes.
     */
    public HashMap<String, DownloadTask> downloadList;
    /**
     * Only rows of active downloads are kept here. Waiting and failed rows are never added.
     */
    HashMap<String, View> viewsDown = new HashMap<>();
    /**
     * Replaced by the service's waiting list on each initViews.
     */
    List<ItemDownload> espera = new ArrayList<>();
    public HashMap<String,ItemDownload> falhados;

    public View view;
    /**
     * Reads the "action" and "tag" extras and finds the row for the tag. A tag without a row, or a
     * missing action, throws and the outer catch ignores the broadcast. Every action first hides
     * the row's pause button, progress bar and status.
     */
    public BroadcastReceiver mMessageFromServer = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                final String action = intent.getStringExtra("action");

                String id = intent.getStringExtra("tag");
                View rlView = viewsDown.get(id);
                ImageView btnRemover = rlView.findViewById(R.id.btnPause);
                btnRemover.setVisibility(View.GONE);
                ProgressBar progressBar = rlView.findViewById(R.id.progressBar);
                progressBar.setVisibility(View.INVISIBLE);
                LinearLayout llStatus = rlView.findViewById(R.id.llStatus);
                llStatus.setVisibility(View.INVISIBLE);
                TextView txtStatus = rlView.findViewById(R.id.txtTitle);
                // On cancel, the task's mission is queued in the delete manager, together with the
                // service's manager, so its file can be removed later.
                if (action.equals(Constants.CANCELAR)) {

                    DownloadTask downloadTask = downloadService.downloadList.get(id);
                    mDeleteDownloadManager.setDownloadManager(downloadService.mManager);
                    mDeleteDownloadManager.add(downloadTask.mission);

                } else if (action.equals(Constants.TERMINOU)) {
                    try {
                        Log.d("downTerminado", "" + downloadService.terminados.size());
                        ItemWithVersoes musicas = downloadService.terminados.get(id);

                        final List<ItemWithVersoes> list = new ArrayList<>();
                        list.add(musicas);
                        // Once the download is finished, tapping the row opens the player with a
                        // one-item list holding the finished item.
                        rlView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((Main) getActivity()).itemClicado(-1, Constants.PLAYERFRAG,
                                        FragControl.getPlayerFrag(getActivity(), list, 0,
                                                9, null, false), false, true, false);
                            }
                        });
                        txtStatus.setText(getActivity().getString(R.string.download_completo) + " " + txtStatus.getText());
                        // Dropping the row from viewsDown means later broadcasts for this tag find
                        // no row.
                        viewsDown.remove(id);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("er")) {

                    // On error the row is dropped and every list is rebuilt, so the failed item
                    // moves into llErros.
                    viewsDown.remove(id);
                    initViews();
                }
            } catch (Exception e) {
            }
        }
    };

    public ServiceConnection mServerConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            AlertUtil.log("downloadTeste", "onServiceConnected");
            DownService.MyBinder binder = (DownService.MyBinder) service;
            downloadService = binder.getService().getDownloadControler();
            try {
                AlertUtil.log("downloadTeste", "size " + downloadService.downloadList.size());
                if ((downloadService.downloadList != null && downloadService.downloadList.size() > 0) || downloadService.errados.size()>0) {
                    btnCancelar.setVisibility(View.VISIBLE);
                    ((ViewPager2)getActivity().findViewById(R.id.vpPlayer)).setCurrentItem(0);
                }
                // When all three lists are empty, initViews throws and the catch below logs it.
                // The refresh loop is still started afterwards.
                initViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
            durationHandler.postDelayed(updateDownloadControls, 10);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Log.d("script5", "onServiceDisconnected");
        }
    };

    /**
     * Rebuilds both containers from the service's current data. Active rows come first in llItem,
     * then a "waiting" header followed by the waiting rows, and failed rows go into llErros. The
     * method throws a plain Exception when all three collections are empty, and callers catch it
     * as the "nothing to show" case.
     */
    public void initViews() throws Exception {
        AlertUtil.log("downloadTeste", "initViews " + downloadService.downloadList.size());
        downloadList = downloadService.downloadList;
        llErros.removeAllViews();
        llItem.removeAllViews();
        AlertUtil.log("downloadListSize",""+downloadList.size());
        for (Map.Entry<String, DownloadTask> entry : downloadList.entrySet()) {
            // A NullPointerException while building one row is reported to that task through
            // mError. The row is skipped, and the loop goes on.
            try {
                final ItemDownload card = entry.getValue().itemDownload;
                final View rlItem =  getActivity().getLayoutInflater().inflate(R.layout.item_download, null);

                ImageView btnRemover = rlItem.findViewById(R.id.btnPause);

                btnRemover.setOnClickListener((View view) -> {
                    // Removing a row cancels its download in the service. When the last tracked
                    // row goes, the empty state returns and the cancel-all button hides.
                    viewsDown.remove(entry.getKey());
                    downloadService.cancel(entry.getKey());
                    llItem.removeView(rlItem);
                    if (viewsDown.size() == 0){
                        nsNoData.setVisibility(View.VISIBLE);
                        btnCancelar.setVisibility(View.GONE);
                    }
                });
                ImageView imgFoto = rlItem.findViewById(R.id.imgMusic);
                Control.setFoto(card.music.getFotoSmall(), imgFoto, this, true);
                TextView tv = rlItem.findViewById(R.id.txtTitle);
                tv.setText(card.music.getTitulo() + " - " + card.music.getSubTitulo());
                ProgressBar pb = rlItem.findViewById(R.id.progressBar);
                // Starts the bar at the task's current progress, so the row does not show zero
                // until the next refresh tick.
                pb.setProgress(entry.getValue().getProgress());
                viewsDown.put(entry.getKey(), rlItem);
                llItem.addView(rlItem);
            }catch (NullPointerException e){
                entry.getValue().mError(e);
                e.printStackTrace();
            }
        }

        AlertUtil.log("downloadTeste", "initViews2 " + downloadService.downloadList.size());

        nsNoData.setVisibility(View.GONE);
        espera = downloadService.espera;
        falhados = downloadService.errados;
        if (downloadList.size() == 0 && espera.size() == 0 && falhados.size() == 0) {
            throw new Exception();
        }

        for(int i = 0 ; i < espera.size() ; i++ ) {
            // The header is added only before the first waiting row. An empty waiting list adds no
            // header.
            if (i == 0){
                final View vTitulo = getActivity().getLayoutInflater().inflate(R.layout.item_head_detail, null);
                vTitulo.findViewById(R.id.txtShowMore).setVisibility(View.GONE);
                TextView txtMusicaTag = vTitulo.findViewById(R.id.txtMusicaTag);
                txtMusicaTag.setText(getString(R.string.espera));
                llItem.addView(vTitulo);
            }
            final ItemDownload card = espera.get(i);
            final View vDownload = getActivity().getLayoutInflater().inflate(R.layout.item_download, null);

            ImageView btnRemover = vDownload.findViewById(R.id.btnPause);
            btnRemover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the item from the service's own list and its row. The header stays
                    // even when the last waiting item is removed.
                    downloadService.espera.remove(card);
                    llItem.removeView(vDownload);
                }
            });
            ImageView imgFoto = vDownload.findViewById(R.id.imgMusic);
            Control.setFoto(card.music.getFotoSmall(), imgFoto, this, true);
            TextView tv = vDownload.findViewById(R.id.txtTitle);
            tv.setText(card.music.getTitulo() + " - " + card.music.getSubTitulo());
            // Waiting rows have not started, so their status and progress are hidden.
            LinearLayout llStatus = vDownload.findViewById(R.id.llStatus);
            llStatus.setVisibility(View.GONE);
            ProgressBar pb = vDownload.findViewById(R.id.progressBar);
            pb.setVisibility(View.GONE);
            llItem.addView(vDownload);
        }

        for (Map.Entry<String, ItemDownload> entry : falhados.entrySet()) {
            final ItemDownload item = entry.getValue();
            final View rlItem =  getActivity().getLayoutInflater().inflate(R.layout.item_download, null);
            ImageView imgFoto = rlItem.findViewById(R.id.imgMusic);
            Control.setFoto(item.music.getFotoSmall(), imgFoto, this, true);
            final ImageView btnRemover = rlItem.findViewById(R.id.btnPause);
            ImageView btnTryAgain = rlItem.findViewById(R.id.btnTryAgain);
            btnTryAgain.setVisibility(View.VISIBLE);
            ProgressBar progressBar = rlItem.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.INVISIBLE);
            LinearLayout llStatus = rlItem.findViewById(R.id.llStatus);
            llStatus.setVisibility(View.INVISIBLE);
            TextView txtStatus = rlItem.findViewById(R.id.txtTitle);
            txtStatus.setText(getActivity().getString(R.string.download_with_erro)+item.music.getTitulo()+" - "+item.music.getSubTitulo());
            btnRemover.setOnClickListener((View view) -> {
                // Removes the entry from the service's failed map, calls podePararServico, and
                // drops the row from llErros.
                downloadService.errados.remove(entry.getKey());
                downloadService.podePararServico();
                llErros.removeView(rlItem);
            });
            // A retry runs only when the write-permission helper returns true. On Android 13 and
            // later it also asks for the notification permission. The item then leaves the failed
            // map, becomes a one-item waiting list in StaticValues, goes to MusicService with the
            // DOWNLOAD flag and the "tryAgain" extra, and the app moves to the downloaded-songs
            // screen.
            btnTryAgain.setOnClickListener((View view) -> {
                if (PermitionHelper.getWritePermitionByBuildVersion(getActivity(), getString(R.string.permition_read), Constants.PERMITION_CODE)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PermitionHelper.permitions(getActivity(), android.Manifest.permission.POST_NOTIFICATIONS, "Notification Permission", 98749857);
                    }
                    downloadService.errados.remove(entry.getKey());
                    Intent playerIntent = new Intent(getActivity(), MusicService.class);
                    playerIntent.putExtra(Constants.DOWNLOAD, true);
                    List<ItemDownload> itemDownloadList = new ArrayList<>();
                    itemDownloadList.add(item);
                    StaticValues.getInstance().setMusicaEspera(itemDownloadList);
                    playerIntent.putExtra("tryAgain", item);
                    getActivity().startService(playerIntent);
                    ((Main) getActivity()).itemClicado(R.id.btnHome, Constants.BAIXADAS,
                            FragControl.getMMusicasFrag(true), false, true, false);
                }
            });
            llErros.addView(rlItem);
        }
    }

    private void bindService() {
        Intent playerIntent = new Intent(getActivity(), DownService.class);
        playerIntent.putExtra(Constants.DOWNLOAD, true);
        // With flags 0 the bind does not create DownService, so onServiceConnected fires only once
        // the service is running.
        requireActivity().bindService(playerIntent, mServerConn, 0);
    }

    private void cancelar() {
        try {
            // Does nothing until the service is connected. Failed rows in llErros are not cleared
            // here.
            if (downloadService != null) {
                downloadService.cancelAll();
                viewsDown.clear();
                btnCancelar.setVisibility(View.GONE);
                llItem.removeAllViews();
                nsNoData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null until onServiceConnected. initViews, setUI and the click handlers assume it is set.
     */
    public DownloadControlerService downloadService;

    /**
     * Must run before any other code touches these views. onCreateView calls it first.
     */
    public void instance(View view) {
        btnCancelar = view.findViewById(R.id.btnCancelar);
        txtLivre = view.findViewById(R.id.txtLivre);
        txtUsado = view.findViewById(R.id.txtUsado);
        llFree = view.findViewById(R.id.llFree);
        llUsed = view.findViewById(R.id.llUsed);
        llErros = view.findViewById(R.id.llErros);
        llItem = view.findViewById(R.id.llItem);
        nsNoData = view.findViewById(R.id.nsNoData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_downloads_status, container, false);
        instance(view);
        mDeleteDownloadManager = new DeleteDownloadManager(getActivity());
        // The bundle is null on a first creation and holds saved state after a recreation.
        mDeleteDownloadManager.restoreState(savedInstanceState);
        try {

            // When getMemory fails, the Long fields stay null and the comparison below throws. The
            // catch then records it, and this block neither binds nor registers the receiver.
            getMemory(StaticValues.getInstance().getConfiguracao(getActivity()).path_download);
            // A zero total becomes 1, so the share divisions in the posted layout code always have
            // a non-zero divisor.
            if (totalMemory == 0) {
                totalMemory = 1l;
            }

            // The shares are taken in float once llItem is laid out and has its width. For
            // example, 30 GB free of 64 GB gives 0.47 of it.
            llItem.post(() -> {
                llFree.getLayoutParams().width = (int) (llItem.getWidth() * (freeMemory / (float) totalMemory));
                llUsed.getLayoutParams().width = (int) (llItem.getWidth() * (usedMemory / (float) totalMemory));
                llFree.requestLayout();
            });

            // The label is the formatted amount and its unit prefix from SDCardUtil, followed by
            // the "used" or "free" word.
            txtUsado.setText(SDCardUtil.format(usedMemory) + SDCardUtil.prefix(usedMemory) + " " + getString(R.string.used));
            txtLivre.setText(SDCardUtil.format(freeMemory) + SDCardUtil.prefix(freeMemory) + " " + getString(R.string.free));

            // Binds only when no service is known yet.
            if (downloadService == null) {
                bindService();
            }

            // The receiver is registered at most once per fragment. The action, "mFSr_down" plus
            // the app name, must match what is broadcast.
            if (localBroadcastManager == null) {
                localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
                localBroadcastManager.registerReceiver(mMessageFromServer, new IntentFilter("mFSr_down" + getString(R.string.app_name)));
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelar();
            }

        });

        return view;
    }

    /**
     * Creates the folder first, because StatFs needs an existing path. blockSize is a long, so the
     * int block counts are widened before multiplying. For example, 4096-byte blocks with
     * 1,000,000 in total and 250,000 free give 4,096,000,000 total, 1,024,000,000 free and
     * 3,072,000,000 used.
     */
    public void getMemory(String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            totalMemory = stat.getBlockCount() * blockSize;
            freeMemory = stat.getFreeBlocks() * blockSize;
            usedMemory = totalMemory - freeMemory;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mDeleteDownloadManager.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {

        // Pending deletions run first, then the receiver is unregistered. Clearing updateUI stops
        // the refresh loop after its current run. Unbinding throws if no bind happened, and the
        // catch below handles that.
        super.onDestroy();
        deletePending();
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(mMessageFromServer);
            localBroadcastManager = null;
        }
        try {
            updateUI = false;
            getActivity().unbindService(mServerConn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deletePending() {
        // Runs the deletion on the RxJava io scheduler, so file work stays off the main thread.
        Completable.fromAction(mDeleteDownloadManager::deletePending).subscribeOn(Schedulers.io()).subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Control.unbindDrawables(view);
        view = null;
    }

    /**
     * Updates the progress of every active download that has a row. When a task has no row yet,
     * such as a download the service has just added, the whole list is rebuilt through initViews
     * and this pass ends.
     */
    public void setUI() {
        for (Map.Entry<String, DownloadTask> entry : downloadList.entrySet()) {

            try {
                if (viewsDown.containsKey(entry.getKey())) {
                    View rlView = viewsDown.get(entry.getKey());
                    DownloadTask downloadTask = entry.getValue();
                    ProgressBar progressBar = rlView.findViewById(R.id.progressBar);
                    progressBar.setProgress(downloadTask.getProgress());
                    AlertUtil.log("getProgress", "" + downloadTask.getProgress());
                    TextView txtStatus = rlView.findViewById(R.id.txtStatus);

                    // Both branches show the bar. A task with state 4 also gets the "loading file"
                    // text.
                    if (downloadTask.state != 4 && downloadTask.getSize() != null && !entry.getValue().getCurrent().equals("0.00")){
                        progressBar.setVisibility(View.VISIBLE);

                    } else {
                        if (downloadTask.state == 4) {
                            txtStatus.setText(getString(R.string.loading_file));
                        }
                        progressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    try {
                        initViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read by updateDownloadControls on each run. onDestroy sets it to false to end the loop.
     */
    public boolean updateUI = true;
    public Runnable updateDownloadControls = new Runnable() {
        public void run() {
            // When downloadList is still null because initViews has not run, the exception skips
            // the re-post below and the loop stops.
            try {
                if (downloadList.size() > 0) {
                    setUI();
                }
                if (updateUI) {
                    // Each run schedules the next one a second later on the main-thread handler
                    // while updateUI is true.
                    durationHandler.postDelayed(this, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
