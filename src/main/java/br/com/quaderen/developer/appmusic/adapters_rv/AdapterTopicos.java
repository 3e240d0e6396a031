/*
 * Shows topic tiles, each a title and an image, and turns a tap into a new TabInicio screen.
 * bindNormalItem fills a row and sets a listener that first notifies the optional mClickListener,
 * then calls click with the bound position. click maps that position to a tipo value and hands the
 * new tab to the Main activity. The list is shared with the caller; both add overloads and remove
 * change it in place and notify the RecyclerView.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.MClickListener;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.pagers_tabs.TabInicio;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class AdapterTopicos extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {



    private final List<ItemWithVersoes> list;
    private final Activity mContext;
    public LayoutInflater mLayoutInflater;
    Fragment fragment;
    public MClickListener mClickListener;


    public AdapterTopicos(Activity context,
                          Fragment fragment,
                          List<ItemWithVersoes> v_fragments) {
        this.list = v_fragments;
        this.mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.fragment = fragment;
    }

    /**
     * Inserts at index n and shifts later items down. n must lie between 0 and the list size, or
     * List.add throws IndexOutOfBoundsException.
     */
    public void add(ItemWithVersoes emp, int n) {
        list.add(n, emp);
        notifyItemInserted(n);
    }
    public void bindNormalItem(MyHolder holder, final ItemWithVersoes clicado, final int position) {

        holder.txtTitle.setText(clicado.getTitulo());
        Control.setFoto( clicado.getFoto(),  holder.imageView, fragment, true );
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // mClickListener is public and may be unset, so it is checked for null before the
                // navigation below.
                if (mClickListener != null) {
                    mClickListener.click();
                }

                AlertUtil.log("click", "clickTopZ");
                click( position );
            }
        });


    }

    public   void click(int position) {
        AlertUtil.log("click", "alb");
        int bt;

        // The tile order fixes the tab's content: position 0 gives 4, 1 gives ART, 2 gives GENERO
        // and 3 gives ALB. Any later position falls back to 4, like position 0.
        switch (position) {
            case 0:
                bt = 4;
                break;
            case 1:
                bt = Constants.ART;
                break;
            case 2:
                bt = Constants.GENERO;
                break;
            case 3:
                bt = Constants.ALB;
                break;
            default:
                bt = 4;
        }

        // mostrarToolbar is set before the tab is passed on. mContext must be the Main activity,
        // or the cast below throws ClassCastException.
        TabInicio mTab =new TabInicio(bt);
        mTab.mostrarToolbar=true;

        ((Main)mContext).itemClicado(-1,183143,
                mTab,true,false,true);

    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    @NonNull
    @Override
    public String getSectionName(int position) {
        // The fast-scroll bubble shows the 1-based row number, for example "3" at position 2.
        return position + 1 + "";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MyHolder) holder, position);
    }

    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public void onBindViewHolder(@NonNull final MyHolder holder, final int position) {

         bindNormalItem(holder, list.get(position), position);

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = mLayoutInflater.inflate(R.layout.item_topicos, parent, false);
        return new MyHolder(v);
    }

    public void add(ItemWithVersoes emp) {
        list.add(emp);
        notifyItemInserted(list.size() - 1);
    }


    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle, txtPosition;
        public View view;
        public ImageView imageView;
        public LinearLayout llCor;
        public Toolbar toolbar;


        public MyHolder(View view) {
            super(view);

            // Only the image, title and ll_cor container are looked up here, and bindNormalItem
            // uses just the first two.
            imageView = view.findViewById(R.id.ivMix);
            txtTitle = view.findViewById(R.id.txt_title);
            llCor = view.findViewById(R.id.ll_cor);

            this.view = view;
        }

    }

}
