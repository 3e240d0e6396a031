/*
 * Shows a bottom sheet with a tabbed ViewPager of two pages: page 0 lists the items of list and
 * lets them be reordered by drag, page 1 lists listRec. setupDialog inflates the layout and builds
 * SimplePagerAdapter, with the service's shuffled order in place of list when shuffle is on. After
 * 100 ms it selects page tap and lets MBottomSheetUtils fit the sheet to the pager. Each page's
 * root view is kept in the adapter's views list so updateList can refill that page later. A drag
 * on page 0 swaps items in the list and passes the new order to the MusicService of Main; onCancel
 * marks the sheet as closed and detaches the page adapters.
 */
package br.com.quaderen.developer.appmusic.fragment_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.adapters_rv.AdapterTop;
import br.com.quaderen.developer.appmusic.componentes.MViewPagerBottomSheetDialogFragment;
import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.services.MusicService;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.MBottomSheetUtils;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogPlayerLists extends MViewPagerBottomSheetDialogFragment {

    private SimplePagerAdapter adapter;
    /**
     * Starts true and only onCancel sets it to false; isShowing reports it.
     */
    private boolean showing = true;
    private ItemTouchHelper helper;
    private List<ItemWithVersoes> list;
    List<ItemWithVersoes> listRec;


    /**
     * Index of the page selected once setup has run.
     */
    int tap = 0;
    private MusicService musicService;
    TabLayout bottomSheetTabLayout;
    public ViewPager bottomSheetViewPager;

    /**
     * Given to the page-1 adapter so it can close the sheet.
     */
    MClickListener mClickListener = () -> {
        dismiss();
    };

    @SuppressLint("ValidFragment")
    public DialogPlayerLists(MusicService musicService, List<ItemWithVersoes> list, List<ItemWithVersoes> listRec, int tap) {
        this.musicService = musicService;
        this.list = list;
        this.listRec = listRec;
        this.tap = tap;
    }

    /**
     * Allows vertical drags only and no swipe; long press is off, so a drag starts only when
     * AdapterTop calls startDragListener, which forwards to helper.startDrag.
     */
    private void setTouch(RecyclerView recyclerView, RecyclerView.Adapter adapter, List<ItemWithVersoes> list) {
        helper =
                new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                        ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                        0) {
                    @Override
                    public boolean onMove(@NonNull RecyclerView recyclerView,
                                          @NonNull RecyclerView.ViewHolder dragged,
                                          @NonNull RecyclerView.ViewHolder target) {
                        int positionDragged = dragged.getAdapterPosition();
                        int positionTarget = target.getAdapterPosition();

                        // Each onMove swaps just the two positions, so a longer drag is a chain of
                        // swaps, for example 2↔3 then 3↔4.
                        Collections.swap(list, positionDragged, positionTarget);
                        adapter.notifyItemMoved(positionDragged, positionTarget);

                        // getContext is cast to Main; any exception here is only printed, so the
                        // move shown on screen stays even when the service was not updated.
                        try {
                            ((Main) getContext()).musicService.newMusicList(list);
                            ((Main) getContext()).musicService.positionChange(positionDragged, positionTarget);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return false;
                    }

                    @Override
                    public boolean isLongPressDragEnabled() {
                        return false;
                    }

                    @Override
                    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                    }

                });
        helper.attachToRecyclerView(recyclerView);
    }

    private void setupViewPager() {
        List<ItemWithVersoes> listLocal = list;
        try {

            // When musicService.isAleatorio() is true, page 0 shows the list from
            // getAleatoriasEmOrdem instead of the one passed to the constructor.
            if (musicService.isAleatorio()) {
                listLocal = musicService.getAleatoriasEmOrdem();
            }

            // With two pages and a limit of 1, both pages stay instantiated while either one is
            // shown.
            bottomSheetViewPager.setOffscreenPageLimit(1);
            adapter = new SimplePagerAdapter(this, listLocal, listRec);
            bottomSheetViewPager.setAdapter(adapter);
            // Tab labels come from getPageTitle.
            bottomSheetTabLayout.setupWithViewPager(bottomSheetViewPager);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        showing = false;
        // adapter is still null if setupViewPager failed before creating it.
        if (adapter != null) {
            adapter.destroy();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_view_pager, null);

        bottomSheetTabLayout = contentView.findViewById(R.id.tabs);
        bottomSheetViewPager = contentView.findViewById(R.id.viewpager);

        setupViewPager();

        // The page switch waits 100 ms on the shared duration handler, and the MBottomSheetUtils
        // call is posted again so it runs after the pager has handled the switch.
        StaticValues.getInstance().getDurationHandler().postDelayed(() -> {
            bottomSheetViewPager.setCurrentItem(tap);
            bottomSheetViewPager.post(() -> {
                MBottomSheetUtils.setupViewPager(bottomSheetViewPager);
            });
        }, 100);

        dialog.setContentView(contentView);
    }


    /**
     * pagerPosition 0 replaces the page-0 list and 1 replaces the recommended list; nothing
     * happens before setupViewPager has built the adapter.
     */
    public void updateList(List<ItemWithVersoes> list, int pagerPosition) {
        if (adapter != null)
            adapter.updateView(pagerPosition, list);
    }

    class SimplePagerAdapter extends PagerAdapter {

        private List<ItemWithVersoes> list;
        List<ItemWithVersoes> listRec;
        /**
         * Starts with two placeholder Objects, one per page index; instantiateItem inserts each
         * page's view at its index, so after pages 0 and 1 are built the list reads [view0, view1,
         * placeholder, placeholder].
         */
        List<Object> views = new ArrayList<>();
        private final Fragment context;

        SimplePagerAdapter(Fragment context, List<ItemWithVersoes> list, List<ItemWithVersoes> listRec) {
            this.context = context;
            this.list = list;
            this.listRec = listRec;
            views.add(new Object());
            views.add(new Object());
        }

        /**
         * Clears the adapter of each page's rvPlaylist; the first exception ends the loop and is
         * only printed.
         */
        private void destroy() {
            try {
                for (int i = 0; i < views.size(); i++) {
                    ((RecyclerView) ((View) views.get(i)).findViewById(R.id.rvPlaylist)).setAdapter(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Rebuilds one page: it shows the loading view first, then either the filled RecyclerView
         * or layNone when the list is empty.
         */
        private void updateView(int position, List<ItemWithVersoes> list) {
            try {
                // A list that comes before its page is made is kept for instantiateItem to show.
                if (position == 0) this.list = list; else listRec = list;
                View view = ((View) views.get(position));
                RecyclerView recyclerView = view.findViewById(R.id.rvPlaylist);
                recyclerView.setHasFixedSize(true);

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context.getContext());
                View viewNone = view.findViewById(R.id.layNone);
                View loading = view.findViewById(R.id.loading);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                viewNone.setVisibility(View.GONE);
                AlertUtil.log("ListaDeMusica", "ListaDeMusica");
                if (list.size() > 0) {
                    if (position == 0) {
                        this.list = list;
                        // Page 0 uses the dialog's activity and parent fragment with type 1932;
                        // the drag listener reads helper when a drag starts, not when the listener
                        // is created.
                        AdapterTop a = new AdapterTop(getActivity(), getParentFragment(), list, 1932);
                        a.startDragListener = viewHolder -> {
                            helper.startDrag(viewHolder);
                        };

                        // Builds a new ItemTouchHelper on each refresh and stores it in helper, so
                        // drags always go through the helper attached to the current RecyclerView.
                        setTouch(recyclerView, a, list);

                        recyclerView.setAdapter(a);
                    } else if (position == 1) {
                        listRec = list;
                        // Page 1 uses type 32 and mClickListener, so the sheet closes when that
                        // adapter calls the listener.
                        AdapterTop a = new AdapterTop(context.getActivity(), context, listRec, 32);
                        a.mClickListener = mClickListener;
                        recyclerView.setAdapter(a);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    viewNone.setVisibility(View.GONE);
                } else {
                    // An empty list shows only layNone, with both loading and the RecyclerView
                    // hidden.
                    viewNone.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0)
                return context.getString(R.string.minha_lista);
            else if (position == 1)
                return context.getString(R.string.recomendados);
            return null;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Works because instantiateItem returns the page's root view as its key object.
            return object == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View itemView = context.getLayoutInflater().inflate(R.layout.swipe_refresh, container, false);

            try {
                // Inserted before updateView runs, because updateView reads the page view back
                // from views at this index.
                views.add(position, itemView);

                if (position == 0) {
                    updateView(position, list);
                } else {
                    updateView(position, listRec);
                }

                container.addView(itemView);
            } catch (Exception e) {
                // Failures are reported to Crashlytics; the inflated view is still returned, even
                // if it was not added to the container.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

            return itemView;
        }

        @Override
        public int getCount() {
            // Always two pages: the main list and the recommendations.
            return 2;
        }
    }

    /**
     * Leaves musicService and both lists null; setupViewPager then fails inside its try block, the
     * error is printed, and no pager adapter is set.
     */
    public DialogPlayerLists() {
    }
}
