/*
 * Lists video items, each row showing a title, a subtitle and an image that Glide loads from the
 * item's link, plus a long-press options dialog. The adapter is built from a Fragment, which
 * supplies the inflater through its Activity and the lifecycle that Glide ties each image request
 * to. The list is held by reference: add and remove change it in place and notify the
 * RecyclerView, and getList hands out that same list.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.GlideApp;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class AdapterVideos extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {

    public LayoutInflater mLayoutInflater;
    public Fragment mContext;
    public boolean playlist = false;
    public List<ItemWithVersoes> videos;


    public AdapterVideos(Fragment context,
                         List<ItemWithVersoes> videos) {
        // The fragment must already be attached, since getActivity returns null otherwise and this
        // call would throw.
        this.mLayoutInflater = (LayoutInflater)context.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = context;
        this.videos = videos;
    }

    public void add(int n, ItemWithVersoes emp) {
        videos.add(n, emp);
        notifyItemInserted(n);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public List getList() {
        return videos;
    }

    @Override
    public String getSectionName(int position) {

        // The fast-scroll letter comes from the title's first character. A digit parses and gives
        // "#". A letter reaches the catch and goes through Control.removerAcentos. Anything else
        // gives "#", including a null or empty title, where substring throws while first is still
        // "#". For example, a title starting with "9" gives "#", and one starting with "-" fails
        // to parse and is no letter, so it also gives "#".
        String first = "#";

        try {
            first = videos.get(position).getTitulo().substring(0, 1);
            Integer.parseInt(first);

            return "#";

        } catch (Exception ex) {
            ex.printStackTrace();

            if (Character.isLetter(first.charAt(0))) {

                first = Control.removerAcentos(first);
            } else {
                first = "#";
            }
            return first;

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((MyViewHolder) holder, position);
    }

    public void remove(int position) {
        videos.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnLongClick(final int position, View v, final ItemWithVersoes card) {

        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext.getContext(), R.style.DialogStyle);
                builder.setItems(Constants.optionsOnLongClick, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertUtil.showAlert(builder, mContext.getActivity());
                // Returning true consumes the long press, so no click is delivered as well.
                return true;
            }
        });


    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final ItemWithVersoes clicado = videos.get(position);

        holder.txtTitle.setText(clicado.getTitulo());
        holder.txtSubTitle.setText(clicado.getSubTitulo());

        // GlideApp.with(mContext) binds the request to the fragment's lifecycle. thumbnail(0.3f)
        // first shows a copy at 30% of full size, and dontAnimate drops the fade, so recycled rows
        // swap images at once.
        GlideApp.with(mContext).load(clicado.getLink())
                .fitCenter()
                .thumbnail(0.3f)
                .dontAnimate()
                .into(holder.imageView);


        setOnLongClick(position, holder.view, clicado);

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = mLayoutInflater.inflate(R.layout.item_video, parent, false);
        return new MyViewHolder(v);

    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is only reused for the position it was
        // created for.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtTitle,txtSubTitle;
        public ImageView imageView;
        public View view;
        public AppCompatImageView toolbar;

        public MyViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.capa);
            toolbar = view.findViewById(R.id.toolbar);
            txtTitle = view.findViewById(R.id.txt_title);
            txtSubTitle = view.findViewById(R.id.txt_subtitle);

            this.view = view;
        }


    }

}
