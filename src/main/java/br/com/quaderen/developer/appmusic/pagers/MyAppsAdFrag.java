/*
 * Shows one full-page advert for an app, described by the AdFull passed in the arguments under
 * "ad_full": name, title, rating, price, description, icon and large image. onCreateView inflates
 * the layout, initView binds the views and toolbar, then the install controls are wired and
 * setValuesView fills the texts and images, so adFull must be read before setValuesView runs. The
 * two install buttons and the large image all open the advert's link in the Play Store.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.AdFull;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;

public class MyAppsAdFrag extends Fragment {
    private Activity activity;
    View view;
    Toolbar toolbar;

    TextView txtNome, txtTitulo, txtAvaliacao, txtValor, txtDescricao;
    AppCompatImageView ivIcon, ivImage;

    Button btnInstall, btnInstallIcon;

    AdFull adFull;

    private void initView(){
        // An empty listener makes the root clickable, so taps do not fall through to views beneath
        // this fragment.
        view.setOnClickListener(v -> { });

        activity = getActivity();
        btnInstall = view.findViewById(R.id.btn_install);
        btnInstallIcon = view.findViewById(R.id.btn_install_icon);

        toolbar = view.findViewById(R.id.toolbar_my_apps);
        toolbar.setNavigationIcon(R.drawable.ic_back_black);
        // The back arrow casts the host to Main, so this fragment needs a Main activity.
        toolbar.setNavigationOnClickListener(view -> ((Main) activity).onBackPressed());
        ColorsUtil.setToolbarColorByTheme(activity, toolbar);

        txtNome = view.findViewById(R.id.txtNome);
        txtTitulo = view.findViewById(R.id.txtTitulo);
        txtDescricao = view.findViewById(R.id.txtDescricao);
        txtAvaliacao = view.findViewById(R.id.txtAvaliacao);
        txtValor = view.findViewById(R.id.txtValor);

        ivIcon = view.findViewById(R.id.imageView);
        ivImage = view.findViewById(R.id.image_detail);
    }

    /**
     * Shared by all three install controls so each opens the same store link.
     */
    private void openAppInGooglePlay(){
        Control.openAppInPlayStore(activity, adFull.getLink());
    }

    private void setValuesView(){
        txtAvaliacao.setText(adFull.getAvaliacao() + "");
        txtValor.setText(adFull.getValor());
        txtNome.setText(adFull.getNomeItem());
        txtTitulo.setText(adFull.getTitulo());
        txtDescricao.setText(adFull.getDescricao());


        AlertUtil.log("setValuesView", adFull.getIcon() + " - " + adFull.getFoto() );
        // Icon and photo arrive as text holding a resource id; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException, and onCreateView stops before returning
        // the view.
        Control.setImageIcon(activity, Integer.parseInt(adFull.getIcon()), ivIcon);
        Control.setImageIcon(activity, Integer.parseInt(adFull.getFoto()), ivImage);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_apps_ad, container, false);
        adFull = getArguments().getParcelable("ad_full");

        initView();

        btnInstall.setOnClickListener(view -> openAppInGooglePlay());
        btnInstallIcon.setOnClickListener(view -> openAppInGooglePlay());
        ivImage.setOnClickListener(view -> openAppInGooglePlay());

        setValuesView();
        return view;
    }
}
