/*
 * Shows a list of lyric results passed in through the fragment arguments and lets the user pick
 * one for a track already held in the shared music list. onCreateView reads the "letras" list and
 * the "positionLetra" index, binds the views, then setListView builds one row per item through
 * createView. Tapping a row copies that result's idMusica onto the shared entry at positionLetra,
 * deletes its cached lyric row from the local database, and hands control back to the host
 * activity's bottom sheet.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.ItemWithVersoes;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

public class SearchLetraFrg extends Fragment {
    private NestedScrollView llNoData;
    private NestedScrollView nsvPesquisa;
    View view;
    private Activity activity;
    private LinearLayout llItems;

    private FrameLayout frameLayout;
    /**
     * Search results from the "letras" argument; a tapped card is looked up in this list to get
     * its idMusica.
     */
    private List<ItemWithVersoes> letras;
    /**
     * Index into StaticValues musics of the entry whose idMusica is replaced when a row is tapped.
     */
    private int positionLetra;
    int tipo;

    public SearchLetraFrg() {

    }

    /**
     * Must run before setListView, which fills llItems and hides frameLayout.
     */
    private void instance(View view2) {
        nsvPesquisa = view2.findViewById(R.id.nsvPesquisa);
        llNoData = view2.findViewById(R.id.nsScroll);
        llItems = view2.findViewById(R.id.llItems);
        frameLayout = view2.findViewById(R.id.fl_progress);
    }

    public View createView(final ItemWithVersoes card) {
        final View v = activity.getLayoutInflater().inflate(R.layout.search_letra, null);
        final TextView tvTitle = v.findViewById(R.id.tv_title);
        final TextView tvSubtitle = v.findViewById(R.id.tv_subtitle);
        final ImageView iv = v.findViewById(R.id.iv_foto);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // indexOf matches by equals, so if two cards are equal the first match's
                    // idMusica is used.
                    int position = letras.indexOf(card);
                    // The entry at positionLetra, not the tapped card, is the one updated and
                    // whose title and subtitle form the delete key.
                    ItemWithVersoes item = StaticValues.getInstance().musics.get(positionLetra);
                    item.idMusica = letras.get(position).idMusica;
                    try {
                        AlertUtil.log("letraDelete", item.getTitulo() + " - " + item.getSubTitulo());
                        DAO dao = new DAO(activity);
                        // The search column key is "title - subtitle" of that entry, e.g. title
                        // "A" and subtitle "B" give "A - B".
                        dao.delete("table_letra", "search = ?",
                                new String[]{item.getTitulo() + " - " + item.getSubTitulo()});
                        dao.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ((Main) activity).bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    ((Main) activity).popupItemBackState(Constants.SEARCHFRAG);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Control.setFoto(card.getFotoSmall(), iv, SearchLetraFrg.this, true);
        tvTitle.setText(card.getTitulo());
        tvSubtitle.setText(card.getSubTitulo());
        return v;

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            if (context != null) {
                this.activity = (FragmentActivity) context;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.simple_scrollview, container, false);
        // Keeps this fragment instance, and its fields, when the activity is recreated.
        setRetainInstance(true);
        Bundle arguments = getArguments();
        letras = arguments.getParcelableArrayList("letras");
        positionLetra = arguments.getInt("positionLetra");

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // createView inflates rows through activity, so it is set here as well as in onAttach.
        activity = getActivity();
        instance(view);
        setListView(letras, tipo, 0);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Drawables are unbound and the root view dropped so the view tree can be released once
        // the view is gone.
        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }

    public void setListView(List<ItemWithVersoes> list, int type, int offset) {
        // A null list leaves every view untouched, so the progress indicator stays visible.
        if (list != null) {
            llItems.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                final ItemWithVersoes card = list.get(i);
                View viewCard = createView(card);
                if (viewCard != null) {
                    llItems.addView(viewCard);
                }
            }
            frameLayout.setVisibility(View.GONE);
            // An empty list hides the progress indicator but does not switch from the no-data view
            // to the results view.
            if ((list.size() > 0)) {
                llNoData.setVisibility(View.GONE);
                nsvPesquisa.setVisibility(View.VISIBLE);
            }

        }
    }
}
