/*
 * Shows a song's lyrics from the "letra" argument. In landscape, when the lyric has a translation,
 * one layout shows the original and the translation side by side. Otherwise a single text shows
 * the original on tab 0 or the translation on tab 1. Every search button calls buscarLetraClick,
 * which opens the search screen through Main. The ad container is handed to Main in onCreateView,
 * and onDestroy detaches the shared ad view so it can be placed elsewhere.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.Letra;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;

public class FragmentLetra extends Fragment {

    View view;
    public Letra letra;
    public TextView txtLetra, txtSearch;
    LinearLayout llAdmobLetra, llPai;
    public int tab, position;

    /**
     * The bottom sheet is hidden in both branches, so a tap always closes it, whether or not the
     * search screen opens.
     */
    public void buscarLetraClick() {
        if (Control.isOnline(getActivity())) {
            ((Main) getActivity()).itemClicado(-1, Constants.SEARCHFRAG,
                    FragControl.getSearchFrag(true, position), true, false, true);

            ((Main) getActivity()).setBottomSheetHidden();
        } else {
            Control.alert(getActivity(), getString(R.string.no_inet));
            ((Main) getActivity()).setBottomSheetHidden();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = null;
        // The arguments must hold "tab", "position" and "letra". A missing bundle or a missing
        // lyric fails here or at the first read of letra.
        Bundle bundle = getArguments();
        tab = bundle.getInt("tab");
        position = bundle.getInt("position");
        letra = bundle.getParcelable("letra");
        int orientation = getContext().getResources().getConfiguration().orientation;
        Configuration configuration = getContext().getResources().getConfiguration();
        // The two-pane layout is used only when both conditions hold. A lyric without a
        // translation uses the single layout even in landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && letra.temTraducao) {

            view = inflater.inflate(R.layout.frag_traducao_letra, container, false);
            llPai = view.findViewById(R.id.llPai);
            LinearLayout rlListHead = view.findViewById(R.id.rlListHead);
            LinearLayout rlListHead2 = view.findViewById(R.id.rlListHead2);
            // Failures while adding the ad are swallowed so the lyrics still show. In this branch
            // llPai, not llAdmobLetra, is the container given to Main.
            try {
                ((Main) getActivity()).llAdmobLetra = llPai;
                // Index 0 makes the ad the first child of llPai.
                llPai.addView(Control.getAdView(getActivity()), 0);
            } catch (Exception e) {
            }
            txtLetra = rlListHead.findViewById(R.id.txtMusicaTagTitle);
            txtSearch = rlListHead.findViewById(R.id.btnSearch);
            TextView txtLetra2 = rlListHead2.findViewById(R.id.txtMusicaTagTitle);
            TextView txtSearch2 = rlListHead2.findViewById(R.id.btnSearch);
            txtLetra.setText(letra.letra);
            txtLetra2.setText(letra.traducao);
            txtSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buscarLetraClick();
                }
            });
            txtSearch2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buscarLetraClick();
                }
            });
        } else {
            view = inflater.inflate(R.layout.frag_letra, container, false);
            llAdmobLetra = view.findViewById(R.id.llAdmobLetra);
            // Hides the ad container when Main has a logged user whose days count is above zero.
            if (((Main) getActivity()).logged != null &&
                    ((Main) getActivity()).logged.days > 0) {
                llAdmobLetra.setVisibility(View.GONE);
            }

            txtLetra = view.findViewById(R.id.txtMusicaTagTitle);
            txtSearch = view.findViewById(R.id.btnSearch);
            txtSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buscarLetraClick();
                }
            });
            NestedScrollView scrollView = view.findViewById(R.id.scrollView);
            // The tag tells the scroll view of the translation tab ("svLetra1") from the one of
            // the original tab ("svLetra0").
            if (tab == 1) {
                scrollView.setTag("svLetra" + 1);
                txtLetra.setText(letra.traducao);
                llAdmobLetra.setVisibility(View.VISIBLE);
            } else {
                scrollView.setTag("svLetra" + 0);
                // Only the original tab adds an ad view and registers its container with Main.
                try {
                    txtLetra.setText(letra.letra);
                    ((Main) getActivity()).llAdmobLetra = llAdmobLetra;
                    llAdmobLetra.setVisibility(View.VISIBLE);
                    llAdmobLetra.addView(Control.getAdView(getActivity()), 0);
                } catch (Exception e) {
                }
            }
        }
        // An empty listener makes the root clickable, so taps on empty space are consumed here.
        view.setOnClickListener((v -> {
        }));
        return view;
    }

    @Override
    public void onDestroy() {

        // Each removal has its own try because only one container is set: llAdmobLetra in the
        // single layout, llPai in the two-pane one. The other is null and its calls throw.
        try {
            llAdmobLetra.removeView(((Main) getActivity()).adViewPlayer);
        } catch (
                Exception e) {
            e.printStackTrace();
        }

        // The ad view is removed both by Main's reference and by its "adViewPlayer" tag, which
        // covers either way it was attached.
        try {
            llAdmobLetra.removeView(llAdmobLetra.findViewWithTag("adViewPlayer"));
        } catch (
                Exception e) {
            e.printStackTrace();
        }

        try {
            LinearLayout llletra = view.findViewById(R.id.rlLetra);
            llletra.removeView(llAdmobLetra);
        } catch (Exception e) {
        }

        try {
            llPai.removeView(((Main) getActivity()).adViewPlayer);
            llPai.removeView(llPai.findViewWithTag("adViewPlayer"));
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Drops the lyric and the view reference after unbinding drawables, so the view tree is
        // not held after the view is destroyed.
        letra = null;
        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }

}
