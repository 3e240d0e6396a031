/*
 * About screen that shows a themed toolbar, a terms link and the installed version name after the
 * title. It adds a banner when Main reports the player open. It also compares a stored
 * "version_enable" code with the installed versionCode to show either an update notice or an ok
 * label. onAttach caches the host activity for onCreateView, and onDestroyView detaches the ad
 * view and releases drawables.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;

public class SobreFrag extends Fragment {

    public Button btnTermos;
    public Button btnAtualizar;
    public TextView txtErro;

    View view;
    public Toolbar toolbar;
    public LinearLayout llAdmob;
    public FragmentActivity activity;


    /**
     * The host is stored as a FragmentActivity, and onCreateView relies on it being set and being
     * a Main.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            if (context != null) {
                activity = (FragmentActivity) context;
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_sobre, container, false);
        view.setOnClickListener(view -> {
        });

        txtErro = view.findViewById(R.id.mensagem_erro);
        toolbar = view.findViewById(R.id.toolbar);
        llAdmob = view.findViewById(R.id.llAdmob);
        ((Main) activity).llAdmobFrag = llAdmob;
        btnTermos = view.findViewById(R.id.btnTermos);
        this.toolbar.setTitle(getString(R.string.sobre));
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24px);
        this.toolbar.setNavigationOnClickListener(view -> {
            ((Main) activity).onBackPressed();
        });
        ColorsUtil.setToolbarColorByTheme(activity, toolbar);

        this.btnAtualizar = view.findViewById(R.id.btnAtualizar);

        btnTermos.setOnClickListener(v -> {
            // Opens the terms page at the server base URL plus "/terms" in an external viewer.
            startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse(Constants.getUrlServer() + "/terms")));
        });

        TextView version = view.findViewById(R.id.titulo);
        try {
            String currentVersion = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            // Appends the installed versionName to the title text from the layout, separated by
            // one space.
            version.setText(version.getText() + " " + currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The banner is added only while Main.playerOpen is true.
        if (((Main) activity).playerOpen)
            ((Main) activity).bannerBotttom.addBanner(llAdmob);

        try {
            int curVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            SharedPreferences prefs = activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE);
            // When the key was never written, the default is -1, which can't exceed a versionCode
            // of 0 or more, so the notice stays hidden.
            int versionCodeRead = prefs.getInt("version_enable", -1);

            // Example: a stored code of 15 against an installed 12 shows the notice and the
            // update_exist label. A stored value of 12 or lower hides it and shows ok.
            if (versionCodeRead > curVersionCode) {
                txtErro.setVisibility(View.VISIBLE);
                btnAtualizar.setText(getString(R.string.update_exist));
            } else {
                txtErro.setVisibility(View.GONE);
                btnAtualizar.setText(getString(R.string.ok));
            }

        } catch (Exception e) {
            // On any failure the notice and button keep their layout defaults.
            e.printStackTrace();
        }
        // Tapping the notice opens a fixed download URL in an external viewer.
        txtErro.setOnClickListener(view12 ->
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://drive.google.com/uc?id=FILE_ID&export=download"))));

        return view;
    }

    /**
     * Takes Main's adView out of the container first, ignoring errors, then releases drawables and
     * drops the view reference before the superclass call.
     */
    public void onDestroyView() {
        try {
            llAdmob.removeView(((Main) activity).adView);
            llAdmob.removeAllViews();
        } catch (Exception e) {
        }

        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }

}
