/*
 * Equalizer screen: on each view creation it asks Main's musicService to initialise the equalizer
 * and sets the toolbar title. It registers its ad container with Main and adds the bottom banner
 * while the player is open. onDestroyView detaches the shared ad view, unbinds drawables and drops
 * the view.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.Control;

public class Equalizer extends Fragment {
    public SeekBar mySeekBar1;
    Toolbar toolbar;
    View view;
    public Activity activity;
    public LinearLayout llAdmob;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity){

            if (context != null)
                activity = (FragmentActivity) context;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.fragment_equalizer,container,false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        activity = getActivity();

        SeekBar seekBar = view.findViewById(R.id.seek1);
        toolbar = view.findViewById(R.id.toolbar);
        ((Main)activity).musicService.initEqualize();
        llAdmob= view.findViewById(R.id.llFragment);
        ((Main)activity).llAdmobFrag = llAdmob;

        toolbar.setTitle(getString(R.string.dde));
        ((AppCompatActivity)activity).setSupportActionBar(toolbar);

        if(((Main)activity).playerOpen){
            ((Main)activity).bannerBotttom.addBanner(llAdmob);
        }

        return view;
    }
    @Override
    public void onDestroyView() {
        // The shared adView is detached first so another page can host it. Failures, for example a
        // missing activity, are ignored so cleanup continues.
        try {
            llAdmob.removeView(((Main)activity).adView);
            llAdmob.removeAllViews();
        }catch (Exception e){}

        Control.unbindDrawables(view);
        view = null;
        // super is called last, after the ad view and drawables are released.
        super.onDestroyView();
    }
}
