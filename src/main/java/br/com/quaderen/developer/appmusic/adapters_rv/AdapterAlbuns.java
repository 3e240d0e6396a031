/*
 * Lists albums by artist and album name and opens an album's songs when a row is tapped. Binding
 * fills the row, loads the cover through Control.setFoto and sets a click that asks the hosting
 * Main activity for the MUSICAS_PLAYLIST screen built by FragControl.getMusicasPlaylist.
 * getSectionName supplies the fast-scroll letter.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.Album;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class AdapterAlbuns extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {
    public List<Album> albuns;
    public Activity mContext;
    public LayoutInflater mLayoutInflater;
    public boolean playlist = false;
    Fragment fragment;

    /**
     * activity must be a Main, since row clicks cast it.
     */
    public AdapterAlbuns(Activity activity, Fragment fragment, List<Album> musics) {
        this.mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = activity;
        this.albuns = musics;
        this.fragment = fragment;
    }

    // Digits and other non-letters are grouped under "#"
    @Override
    public String getSectionName(int position) {
        // Takes the first character of the name. A digit parses and gives "#". For anything else
        // the parse throws, so the catch is the usual path and prints a stack trace. There a
        // letter such as the "Á" of "Ábbey" goes through removerAcentos, and "(" gives "#". An
        // empty or null name throws before s changes, so s stays "#" and "#" is returned.
        String s = "#";
        try {
            s = albuns.get(position).nome.substring(0, 1);
            Integer.parseInt(s);
            return "#";
        } catch (Exception e) {
            e.printStackTrace();
            if (!Character.isLetter(s.charAt(0))) {
                return "#";
            }
            return Control.removerAcentos(s);
        }
    }

    /**
     * Overrides the raw adapter's bind and casts the holder so the typed overload below runs.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        onBindViewHolder((MyViewHolder) holder1, position);
    }


    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Album album = albuns.get(position);
        holder.txtTitle.setText(album.artista);
        holder.txtSubTitle.setText(album.nome);

        // Falls back to the album id as text when the album has no photo.
        Control.setFoto(album.getFoto() == null ? "" + album.id : album.getFoto(), holder.imageView, fragment, true);

        // The click reads albuns at the position fixed when the row was bound.
        holder.view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((Main) mContext).itemClicado(-1, Constants.MUSICAS_PLAYLIST, FragControl.getMusicasPlaylist(albuns.get(position), null, null, 0, false), true, false, false);
            }
        });
    }

    /**
     * Every position is its own view type, so holders are only reused for a position reporting the
     * same type.
     */
    public int getItemViewType(int position) {
        return position;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public Toolbar toolbar;
        public TextView txtSubTitle;
        public TextView txtTitle;
        public View view;

        public MyViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imageView);
            toolbar = v.findViewById(R.id.toolbar);
            txtTitle = v.findViewById(R.id.txtTitle);
            txtSubTitle = v.findViewById(R.id.txtSubTitle);

            view = v;
        }
    }

    public void add(int pos, Album album) {
        albuns.add(pos, album);
        notifyItemInserted(pos);
    }


    public int getItemCount() {
        return albuns.size();
    }

    /**
     * Returns the live list, raw-typed.
     */
    public List getList() {
        return albuns;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_discografia, parent, false);
        return new MyViewHolder(view);
    }
}
