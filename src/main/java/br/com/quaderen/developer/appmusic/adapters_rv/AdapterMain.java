/*
 * Drives a vertical feed in which each MainItem row is shown according to its numeric tipo, and
 * that number is used directly as the RecyclerView view type. onCreateViewHolder maps the type to
 * a layout, and MyViewHolder looks up that layout's views and sets up the inner list or ViewPager2
 * for the type. onBindViewHolder then routes each row to a bind method that attaches a nested
 * adapter, a pager or a banner View. Rows with nested lists report reaching their end through the
 * shared ScrollLastListener, and several nested adapters are registered with the hosting Main
 * activity, keyed by their type. The fragment must already be attached to an activity when the
 * adapter is built, because the constructor takes its inflater from that activity.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.ScrollLastListener;
import br.com.quaderen.developer.appmusic.models.MainItem;
import br.com.quaderen.developer.appmusic.models.Music;
import br.com.quaderen.developer.appmusic.pagers.FavoriteArtsFrag;
import br.com.quaderen.developer.appmusic.pagers.HistoricoPage;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.menus.MusicaPagerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdapterMain extends RecyclerView.Adapter {

    /**
     * Backing list of rows. It may be null until the first add, which is why getItemCount and
     * getItemViewType check for null.
     */
    public List<MainItem> mainItems;
    private LayoutInflater mLayoutInflater;
    private Fragment fragment;
    /**
     * Called when a nested list has its last item fully visible, and receives the holder and the
     * row.
     */
    private ScrollLastListener scrollLastListener;

    public AdapterMain(Fragment fragment, List<MainItem> mainItems, ScrollLastListener scrollLastListener) {
        this.scrollLastListener = scrollLastListener;
        this.mainItems = mainItems;
        mLayoutInflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.fragment = fragment;
    }

    /**
     * Appends a row and notifies the insertion at the new last index. Null rows are ignored. A row
     * whose itens is null or empty is dropped unless its type is 910 or 765: an empty type-4 row
     * is skipped, while an empty 910 row is appended.
     */
    public void add(MainItem result) {
        if (mainItems == null) mainItems = new ArrayList<>();

        if (result == null) return;

        // Types 910 and 765 are added even without items
        if (result.tipo != 910 && result.tipo != 765 &&
                         ((result.itens == null || result.itens.size() <= 0))) {
            return;
        }

        mainItems.add(result);
        notifyItemInserted(mainItems.size() - 1);

    }

    /**
     * Moves the banner View into this holder's container. The container is emptied first so a
     * recycled holder never shows two banners. The View is detached from any previous parent
     * because Android refuses to add a View that already has a parent, which happens when the same
     * banner object was bound to another holder earlier. Failures are only printed.
     */
    private void addBanner(LinearLayout llBanner, View view){
        try{
            if (llBanner.getChildCount()>0){
                llBanner.removeAllViews();
            }

            if (view.getParent() != null){
                ((ViewGroup)view.getParent()).
                        removeView(view);
            }

            llBanner.addView(view);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * These static accessors let the inner holder class and the anonymous listeners reach the
     * adapter's private fields and its view-pager type test.
     */
    static Fragment getFragment(AdapterMain adapterMain) {
        return adapterMain.fragment;
    }

    static ScrollLastListener getScrollLastListener(AdapterMain adapterMain) {
        return adapterMain.scrollLastListener;
    }

    static boolean checkTypeViewPager(AdapterMain adapterMain, int tipo) {
        return adapterMain.isTypeViewPager(tipo);
    }

    @Override
    public int getItemCount() {
        if (mainItems == null) return 0;
        return mainItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null row is reported as type 4, so it gets the related-row layout; onBindViewHolder
        // later leaves such a row unbound.
        if(mainItems == null || mainItems.get(position) == null) return  4;
        return mainItems.get(position).tipo;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The checks run in order, so types 92837 and 4 take the related layout before the
        // ViewPager test is reached. Any type that matches none of the tests falls through to the
        // main list layout.
        View view;
        if (viewType == 910){
            view = mLayoutInflater.inflate(R.layout.item_mode, parent, false);

        }else if (viewType == 765){
            AlertUtil.log("adViewMain", "created");

            view  = mLayoutInflater.inflate(R.layout.item_ads_list, parent, false);
        }else if (viewType == 183143){
            view =   mLayoutInflater.inflate(R.layout.list_item_no_title, parent, false);
        }else if (viewType == 92837 || viewType == 4){
            view = mLayoutInflater.inflate(R.layout.list_item_related, parent, false);
        }else if (viewType == 542952){
            view = mLayoutInflater.inflate(R.layout.list_item_fav, parent, false);
        }else if (isTypeViewPager(viewType)){
            view = mLayoutInflater.inflate(R.layout.list_item_viewpager, parent, false);
        } else if (viewType == 910373){
            view = mLayoutInflater.inflate(R.layout.list_item_se_more, parent, false);
        }else{
            view =   mLayoutInflater.inflate(R.layout.list_item_main, parent, false);
        }

        return new MyViewHolder(view, viewType);
    }

    /**
     * Inserts a row near position i. Any exception while inspecting position i, such as an index
     * at or past the end, is swallowed and i is left unchanged. For example, with rows [A, banner,
     * B] and i = 1, i becomes 2, so the new row lands between the banner and B; a second banner
     * offered at i = 1 is dropped.
     */
    public void add(int i, MainItem result) {

        if (result == null) return;

        // Insert after a banner at the target position; never put a banner next to another one.
        try {
            if (mainItems.size() > 0 && mainItems.get(i).tipo == 765){
                i++;
                if (result.tipo == 765){
                    return;
                }
            }
        } catch (Exception e) {
        }

        // Only rows with items are placed at i. Empty rows, and positions past the end that make
        // the insert throw, fall back to add(result), which appends at the end and applies its own
        // empty-row rule.
        try {
            if (result.itens != null && result.itens.size() > 0){
                mainItems.add(i, result);
                notifyItemInserted(i);
            }else{
                add(result);
            }
        }catch (IndexOutOfBoundsException e){
            add(result);
            e.printStackTrace();
        }
    }

    /**
     * Removes the row at i and notifies RecyclerView; i must be a valid index or the list throws.
     */
    public void remove(int i) {

        mainItems.remove(i);
        notifyItemRemoved(i);

    }

    /**
     * Removes rows of type 765, notifying each removal at the index where it happened.
     */
    public void removeAd() {

        for (int i = 0; i < mainItems.size(); i ++){
            MainItem mainItem = mainItems.get(i);
            if (mainItem.tipo == 765){
                mainItems.remove(i);
                notifyItemRemoved(i);
            }
        }

    }

    /**
     * Types shown as a ViewPager2 carousel: the three Constants values and 32. onBindViewHolder
     * and MyViewHolder test this before their other type checks, so a type-32 row is set up and
     * bound as a pager.
     */
    private boolean isTypeViewPager(int tipo) {
        return tipo == Constants.TOP_DEEZER || tipo == Constants.TOP_YOUT ||
                tipo == Constants.RECOMENDADO || tipo == 32;
    }

    /**
     * RecyclerView calls this raw-typed override. It casts to MyViewHolder, the only holder type
     * onCreateViewHolder creates, and delegates to the typed overload.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        onBindViewHolder((MyViewHolder) holder, position);

    }

    /**
     * Unregisters from Main the nested adapters stored under the keys 3618, 92837, 4 and 34453,
     * which bindItemArt and bindItemPlaylist register through addItemAdapter.
     */
    public void removeAllAdapter() {
        Main mainActivity = ((Main) fragment.getActivity());
        mainActivity.removeItemAdapter("3618");
        mainActivity.removeItemAdapter("92837");
        mainActivity.removeItemAdapter("4");
        mainActivity.removeItemAdapter("34453");
    }

    /**
     * Dispatches on the row's type, testing the ViewPager types first and then the specific types.
     * Types 4 and 92837 bind both the nested list and the related header (photo, subtitle and
     * artist link). A null row, or a type that matches no branch, leaves the holder as it was
     * created.
     */
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MainItem mainItem = mainItems.get(position);

        if(mainItem != null){

            if (isTypeViewPager(mainItem.tipo)){
                bindItemWithViewPager(mainItem, holder);

            }else if (mainItem.tipo == 342){
                bindItemListAds(mainItem, holder);

            }else if (mainItem.tipo == 765){

                // A banner row must carry its View as the first element of itens; the get(0) call
                // and the cast both rely on this.
                addBanner(holder.llBanner, (View) mainItem.itens.get(0));

            }else if (mainItem.tipo == 910373){
                bindItemListHorizontal(mainItem, holder);

            }else if (mainItem.tipo == 32){
                bindItemHistoric(mainItem, holder);

            }else if (mainItem.tipo == 654 ){
                bindItemPlaylist2(mainItem, holder);

            }else if (mainItem.tipo == 4 || mainItem.tipo == 34453 ||
                    mainItem.tipo == 99483){
                bindItemPlaylist(mainItem, holder, mainItem.tipo);
                if (mainItem.tipo == 4 ){
                    bindViewRelated(mainItem, holder);
                }

            }else if (mainItem.tipo == 129) {
                bindItemTags(mainItem, holder);

            }else if (mainItem.tipo == 3618 ||
                    mainItem.tipo == 542952 ){
                bindItemArt(mainItem, holder, mainItem.tipo);

            }else if (mainItem.tipo == 92837){
                bindItemArt(mainItem, holder, mainItem.tipo);
                bindViewRelated(mainItem, holder);

            }else if (mainItem.tipo == 183143){
                bindItemTopicos(mainItem, holder, mainItem.tipo);
            }

        }
    }

    private void bindItemHistoric(MainItem mainItem, MyViewHolder holder) {
        AdapterPlayArtistasNet adapterClip = new AdapterPlayArtistasNet(fragment.getActivity()
                , fragment, mainItem.itens, Constants.MUS);
        holder.rv.setAdapter(adapterClip);
        holder.txtTitle.setText(mainItem.title);
    }

    private void bindItemListAds(MainItem mainItem, MyViewHolder holder) {

    }

    /**
     * Binds the nested list with AdapterRecomendado and wires end-of-list detection and the
     * see-more button.
     */
    private void bindItemListHorizontal(MainItem mainItem, final MyViewHolder holder) {
        AdapterRecomendado adapterRecomendado = new AdapterRecomendado(fragment.getActivity(), fragment, mainItem.itens);

        holder.rv.setAdapter(adapterRecomendado);
        // setOnScrollListener keeps a single listener, so rebinding a recycled holder replaces the
        // old listener instead of stacking a new one. The callback fires while the last item is
        // fully visible: with 10 items the last completely visible position is 9, and 9 + 1 == 10.
        // It can fire on every scroll event while that holds, so the listener must tolerate
        // repeated calls.
        holder.rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This cast holds because, for these row types, MyViewHolder installs on rv either
                // a LinearLayoutManager or a GridLayoutManager, which is a subclass of it.
                final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

                if (mainItem.itens.size() == (layoutManager.findLastCompletelyVisibleItemPosition() + 1)){
                    AdapterMain.getScrollLastListener(AdapterMain.this).onLast(holder, mainItem);
                }
            }
        });
        holder.txtTitle.setText(mainItem.title);

        // Only type 910373 holders look up fl_ver_mais. The click opens HistoricoPage through
        // Main.itemClicado under the favorites navigation id.
        if (holder.flVerMais != null){
            holder.flVerMais.setOnClickListener(view -> {
                ((Main) fragment.getActivity()).itemClicado(R.id.action_favoritos, Constants.HISTORICOFRAG, new HistoricoPage(), true, true, false);
            });
        }
    }

    /**
     * Grid of AdapterTop items in mode 654. The grid layout manager and its column count come from
     * MyViewHolder, and the section title is hidden.
     */
    private void bindItemPlaylist2(MainItem mainItem, MyViewHolder holder) {

        AdapterTop adapterClip = new AdapterTop(fragment.getActivity(), fragment, mainItem.itens, 654);
        holder.rv.setAdapter(adapterClip);

        holder.txtTitle.setVisibility(View.GONE);
    }

    /**
     * Converts the row's items to Music through Control.toMusics and pages them with
     * MusicaPagerAdapter. The peek padding and page spacing were configured once in MyViewHolder.
     */
    private void bindItemWithViewPager(MainItem mainItem, MyViewHolder holder) {
        holder.txtTitle.setText(mainItem.title);

        List<Music> musics = Control.toMusics(mainItem.itens);

        holder.viewPager.setAdapter(new MusicaPagerAdapter(musics, false, fragment));
    }

    /**
     * Binds the nested playlist adapter and registers it with Main under the row type as a string
     * key, for example "4", which removeAllAdapter later drops. The scroll listener follows the
     * same last-item rule as in bindItemListHorizontal.
     */
    private void bindItemPlaylist(MainItem mainItem, MyViewHolder holder, int typeO) {
        AdapterPlayPlaylist adapterClip = new AdapterPlayPlaylist(fragment.getActivity(), fragment, mainItem.itens, typeO);
        ((Main) fragment.getActivity()).addItemAdapter("" + typeO, adapterClip);
        holder.rv.setAdapter(adapterClip);

        holder.rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

                if (mainItem.itens.size() == (layoutManager.findLastCompletelyVisibleItemPosition() + 1)){
                    AdapterMain.getScrollLastListener(AdapterMain.this).onLast(holder, mainItem);
                }
            }
        });
        holder.txtTitle.setText(mainItem.title);
    }

    /**
     * Fills the header used by types 4 and 92837. Layouts without txt_subTitle return early;
     * otherwise ivFoto and llArt are used without a null check. Tapping the header opens the
     * artist screen for artInfo.item.
     */
    private void bindViewRelated(MainItem artInfo, MyViewHolder holder) {
        if (holder.txtSubTitle == null) return;

        holder.txtTitle.setText(artInfo.title);
        holder.txtSubTitle.setText(artInfo.subTitle);

        Control.setFoto(artInfo.item.foto, holder.ivFoto, fragment, true);

        holder.llArt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Main) fragment.getActivity()).itemClicado(-1,
                        Constants.ARTISTAFRAG,
                        FragControl.getArtistaFlag2(artInfo.item, false), true, false, true);
            }
        });
    }

    /**
     * Binds an AdapterPlayArtistasNet list and registers it with Main under the row type. For
     * 542952, the iconAleatorio and listModoAleatorio flags are switched on before the adapter is
     * attached, so they apply from its first bind.
     */
    private void bindItemArt(MainItem mainItem, MyViewHolder holder, int typeO) {
        AdapterPlayListStatus adapterClip = new AdapterPlayArtistasNet(fragment.getActivity()
                , fragment, mainItem.itens, typeO);

        if(typeO == 542952){
            adapterClip.iconAleatorio = true;
            adapterClip.listModoAleatorio = true;
        }

        ((Main) fragment.getActivity()).addItemAdapter("" + typeO, adapterClip);
        holder.rv.setAdapter(adapterClip);
        holder.rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                final LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

                if (mainItem.itens.size() == (layoutManager.findLastCompletelyVisibleItemPosition() + 1)){
                    AdapterMain.getScrollLastListener(AdapterMain.this).onLast(holder, mainItem);
                }
            }
        });
        holder.txtTitle.setText(mainItem.title);
        // Only layouts that contain iv_add get this button. Tapping it calls removeBottonNavigator
        // and then opens FavoriteArtsFrag, with callBackstate set, under screen id 45678.
        if (holder.ivAdd != null){
            holder.ivAdd.setOnClickListener(view -> {
                ((Main) fragment.getActivity()).removeBottonNavigator();
                FavoriteArtsFrag frag = new FavoriteArtsFrag();
                frag.callBackstate = true;
                ((Main) fragment.getActivity()).itemClicado(-1, 45678, frag, true, false, false);
            });
        }


    }

    private void bindItemTags(MainItem mainItem, final MyViewHolder holder) {
        AdapterTag adapterClip = new AdapterTag(fragment.getActivity(), fragment, mainItem.itens);
        holder.rv.setAdapter(adapterClip);

        holder.txtTitle.setVisibility(View.GONE);
    }

    /**
     * Type 183143 rows use the no-title layout, so only the nested list is bound.
     */
    private void bindItemTopicos(MainItem mainItem, MyViewHolder holder, int type) {
        if (holder.rv != null){
            AdapterTopicos adapterClip = new AdapterTopicos(fragment.getActivity(), fragment, mainItem.itens);
            holder.rv.setAdapter(adapterClip);
        }
    }

    /**
     * Holds every view that any row layout might contain. findViewById returns null for ids the
     * inflated layout lacks, so several fields are null for some types, and the bind methods check
     * the ones that vary.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView ivFoto;
        public TextView txtTitle;
        public TextView txtSubTitle;
        public TextView txtVerMais;
        public LinearLayout llArt;
        public View view;
        public RecyclerView rv;
        public ProgressBar progressBar;
        public AppCompatImageView ivAdd;
        public ViewPager2 viewPager;
        public FrameLayout flVerMais;
        public LinearLayout llBanner;

        public MyViewHolder(View itemView, int tipo) {
            super(itemView);

            llArt = itemView.findViewById(R.id.ll_art);
            ivAdd = itemView.findViewById(R.id.iv_add);
            ivFoto = itemView.findViewById(R.id.img_sobre);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtSubTitle = itemView.findViewById(R.id.txt_subTitle);
            txtVerMais = itemView.findViewById(R.id.txt_vermais);
            progressBar = itemView.findViewById(R.id.progressBar_adapter);
            viewPager = itemView.findViewById(R.id.view_pager2);

            rv = itemView.findViewById(R.id.mRecyclerview);

            // Banner and 910 holders need no inner list. Every other type configures rv or
            // viewPager here, once per holder rather than on each bind.
            if (tipo == 765) {
                AlertUtil.log("adViewMain", "show");
                llBanner = itemView.findViewById(R.id.banner_controllerone);
            } else if (tipo == 910 ){
                view = itemView;
            }else {

                if (AdapterMain.checkTypeViewPager(AdapterMain.this, tipo)){

                    // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
                    // Padding that child's end edge and turning clipToPadding off lets the next
                    // page show inside the gap.
                    int itemDecoSpace = fragment.getResources().getDimensionPixelOffset(R.dimen.pager_page_offset);

                    RecyclerView child = (RecyclerView) viewPager.getChildAt(0);
                    if (child != null){
                        child.setPadding(0,0 , itemDecoSpace, 0);
                        child.setClipToPadding(false);//This is for displaying child view anywhere inside RecyclerView
                    }

                    int pageMarginPx = fragment.getResources().getDimensionPixelOffset(R.dimen.pager_page_margin);
                    // Each page is shifted left by the margin times its offset; the next page at
                    // position 1 moves left by pageMarginPx, which pulls it into view. Keeping one
                    // page offscreen means that neighbour is already laid out and can actually
                    // show.
                    viewPager.setPageTransformer((page, position) -> {
                        page.setTranslationX(-pageMarginPx * position);
                    });
                    viewPager.setOffscreenPageLimit(1);

                }else {

                    // Grid rows get 3 columns in landscape and 2 in portrait, with the orientation
                    // read when the holder is created.
                    if (tipo == 654) {
                        rv.setHasFixedSize(true);
                        if (AdapterMain.getFragment(AdapterMain.this).getContext().getResources().getConfiguration().orientation ==
                                Configuration.ORIENTATION_LANDSCAPE) {
                            rv.setLayoutManager(new GridLayoutManager(AdapterMain.getFragment(AdapterMain.this).getContext(), 3));
                        } else {
                            rv.setLayoutManager(new GridLayoutManager(AdapterMain.getFragment(AdapterMain.this).getContext(), 2));
                        }

                    } else {
                        // Other list rows get a linear layout manager; the check for 32 and 654
                        // selects vertical scrolling and every other type scrolls horizontally.
                        rv.setHasFixedSize(true);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AdapterMain.getFragment(AdapterMain.this).getContext());

                        if (tipo == 32 || tipo == 654) {
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        } else {
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        }

                        rv.setLayoutManager(linearLayoutManager);
                    }
                }

                if (tipo == 910373) {
                    flVerMais = itemView.findViewById(R.id.fl_ver_mais);
                }
            }

            view = itemView;
        }
    }
}
