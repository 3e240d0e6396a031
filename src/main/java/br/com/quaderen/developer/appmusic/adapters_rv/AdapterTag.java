/*
 * Shows a list of strings as uppercased tag rows inflated from tag_row. Clicking a row asks
 * FragControl for the fragment of that tag and passes it to Main.itemClicado for navigation. The
 * activity given to the constructor provides the inflater and must be a Main.
 */
package br.com.quaderen.developer.appmusic.adapters_rv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.FragControl;

import java.util.List;

public class AdapterTag extends RecyclerView.Adapter {
    private LayoutInflater mLayoutInflater;
    private List<String> mList;
    private Fragment fragment;
    private Activity mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView txtTitle;

        public MyViewHolder(View v) {
            super(v);
            txtTitle = v.findViewById(R.id.txtTag);
            view = v;
        }
    }

    public AdapterTag(Activity c, Fragment f, List<String> lista) {
        this.mList = lista;
        // The inflater is fetched once and reused for every row.
        mLayoutInflater = (LayoutInflater) c.getSystemService(c.LAYOUT_INFLATER_SERVICE);
        this.mContext = c;
        this.fragment = f;
    }

    public void add(String music) {
        mList.add(music);
        notifyItemInserted(mList.size() - 1);
    }

    @Override
    public int getItemCount() {
        // There is no null check, so the list must be set at construction.
        return mList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The framework calls this untyped method; the cast to MyViewHolder holds because
        // onCreateViewHolder only creates that holder type.
        onBindViewHolder((MyViewHolder) holder, position);
    }

    public void onBindViewHolder(final AdapterTag.MyViewHolder holder, final int position) {

        // toUpperCase without arguments uses the device's default locale.
        holder.txtTitle.setText(mList.get(position).toUpperCase());

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment;
                // The index captured at bind time is read when the click happens, so the tag
                // opened is whatever sits at that index then.
                fragment = FragControl.getTagFlag(mList.get(position));
                ((Main) mContext).itemClicado(-1, 728, fragment, true, false,true);
            }
        });
    }


    @Override
    public AdapterTag.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = mLayoutInflater.inflate(R.layout.tag_row, parent, false);
        return new AdapterTag.MyViewHolder(view);
    }

}
