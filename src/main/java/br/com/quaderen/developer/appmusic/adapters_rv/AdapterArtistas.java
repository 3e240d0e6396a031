/*
 * Lists artists by name and photo and opens an artist's discography when a row is tapped. Each
 * bind loads the photo with Control.setFoto, logs its URL and sets a click that asks the hosting
 * Main activity for the DISCOGRAFIAFRAG screen built by FragControl.getPlaylistNetPage with
 * Constants.ALBSDCARD. getSectionName supplies the fast-scroll letter.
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
import br.com.quaderen.developer.appmusic.models.Artista;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.List;

public class AdapterArtistas extends RecyclerView.Adapter implements FastScrollRecyclerView.SectionedAdapter {
    public List<Artista> artistas;
    public Activity mContext;
    public LayoutInflater mLayoutInflater;
    public boolean playlist = false;
    Fragment fragment;

    /**
     * activity must be a Main, since row clicks cast it.
     */
    public AdapterArtistas(Activity activity, Fragment fragment, List<Artista> musics) {
        this.mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext = activity;
        this.artistas = musics;
        this.fragment = fragment;
    }

    // Digits and other non-letters are grouped under "#"
    @Override
    public String getSectionName(int position) {
        // Uses the first character of the name. A digit parses and gives "#". For letters and
        // symbols the parse throws, so the catch runs and prints a stack trace. There a letter
        // such as "É" goes through removerAcentos, and "&" gives "#". An empty or null name fails
        // before s changes, so "#" is returned.
        String s = "#";
        try {
            s = artistas.get(position).nome.substring(0, 1);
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
        // Any exception while binding is printed and swallowed, so the row keeps whatever was set
        // before it failed.
        try {
            Artista artista = artistas.get(position);
            holder.txtSubTitle.setText(artista.nome);

            Control.setFoto(artista.foto, holder.imageView, fragment, true);
            AlertUtil.log("urlImageArt", "" + artista.foto);
            // The click reads artistas at the position fixed when the row was bound.
            holder.view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((Main) mContext).itemClicado(-1, Constants.DISCOGRAFIAFRAG, FragControl.getPlaylistNetPage(null, artistas.get(position), Constants.ALBSDCARD), true, false, true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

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

    public void add(int pos, Artista album) {
        artistas.add(pos, album);
        notifyItemInserted(pos);
    }


    /**
     * artistas must not be null here, since its size is read directly.
     */
    public int getItemCount() {
        return artistas.size();
    }

    public List getList() {
        return artistas;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_artistas, parent, false);
        return new MyViewHolder(view);
    }
}
