/*
 * Shows the "more" page: the signed-in user's name, e-mail and photo with a sign-out button, or a
 * sign-in button when nobody is logged in, plus buttons for settings and the premium upgrade.
 * Login state comes from StaticValues' auth controller. getActionsPerfil reads it and rewires the
 * buttons, both from onCreateView and whenever the page becomes visible again. Navigation goes
 * through Main.itemClicado, so the host must be Main. instance must run before getActionsPerfil,
 * because it looks up the buttons and texts that method uses.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.User;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.GlideApp;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Locale;

public class More extends Fragment {
    View view;

    Activity activity;
    private User userLogged;
    private Button btnEntrar;
    private Button btnSair;

    private TextView txtEmail;
    private TextView txtNome;
    private CircleImageView ivPerfil;
    private Toolbar toolbar;
    private LinearLayout llUsuarioPremium;

    /**
     * With a user, the profile block and the sign-out button show and the sign-in button hides;
     * without one, only the sign-in button is wired and shown.
     */
    public void getActionsPerfil() {
        userLogged = StaticValues.getInstance().getAuthControler().getUserLogged();
        if (userLogged != null) {
            view.findViewById(R.id.llPerfilUsuario).setVisibility(View.VISIBLE);
            btnEntrar.setVisibility(View.GONE);
            btnSair.setVisibility(View.VISIBLE);
            // Signing out flips the page to the signed-out state in place, and it wires the
            // sign-in button here because the signed-in branch never sets that listener.
            btnSair.setOnClickListener(v -> {
                StaticValues.getInstance().getAuthControler().logout();
                ((Main) activity).logged = null;
                view.findViewById(R.id.llPerfilUsuario).setVisibility(View.GONE);
                btnEntrar.setVisibility(View.VISIBLE);
                btnEntrar.setOnClickListener(v1 -> {
                    ((Main) activity).itemClicado(-1, Constants.LOGIN, new Login(), true,
                            true, true);
                });
                btnSair.setVisibility(View.GONE);
                userLogged = null;
            });
            txtEmail.setText(userLogged.email);
            txtNome.setText(userLogged.nome);
            if (!activity.isFinishing()) {
                // The photo loads as a half-size thumbnail first and decodes in RGB_565, bypassing
                // the memory cache and keeping only the transformed result on disk; the
                // placeholder shows until it arrives.
                GlideApp.with(activity)
                        .load(userLogged.foto)
                        .placeholder(R.drawable.ic_perfil_branco)
                        .thumbnail(0.5f)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .skipMemoryCache(true)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .into(ivPerfil);
            }
        } else {
            btnEntrar.setOnClickListener(v -> {
                ((Main) activity).itemClicado(-1, Constants.LOGIN, new Login(), true,
                        true, true);
            });
            btnEntrar.setVisibility(View.VISIBLE);

        }

    }

    public void instance() {
        // Records the device's country code in the shared StaticValues as a side effect of
        // building the page.
        StaticValues.getInstance().country = Locale.getDefault().getCountry();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(1);

        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.more));
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        btnEntrar = view.findViewById(R.id.btnEntrar);
        btnSair = view.findViewById(R.id.btnSair);
        txtEmail = view.findViewById(R.id.txtEmail);
        txtNome = view.findViewById(R.id.txtNome);
        ivPerfil = view.findViewById(R.id.ivPerfil);

        ColorsUtil.setToolbarColorByTheme(activity,toolbar);
        llUsuarioPremium = view.findViewById(R.id.llUsuarioPremium);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.f_top_top, container, false);
        activity = getActivity();
        instance();
        // The logged-in user is read here and again by getActionsPerfil when the page shows after
        // the sign-in screens.
        userLogged = StaticValues.getInstance().getAuthControler().getUserLogged();
        // The upgrade button opens the Pro page built by FragControl.
        view.findViewById(R.id.btnUpgradePlay).setOnClickListener(v -> {
            ((Main) activity).itemClicado(-1, 43, FragControl.getPro(false) , true,
                    false, true);
        });
        view.findViewById(R.id.btnConfiguracao).setOnClickListener(v -> {
            ((Main) activity).itemClicado(R.id.itemConfiguracoes, Constants.CONFIFIGURACAOFRAG, new Configuracoes(), true,
                    true, false);
        });
        getActionsPerfil();
        if (userLogged != null) {
            // A positive days count shows the premium row and hides the upgrade button; with no
            // user, or with zero days, the layout's own visibility stays.
            if (userLogged.days > 0) {
                llUsuarioPremium.setVisibility(View.VISIBLE);
                view.findViewById(R.id.btnUpgradePlay).setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Back from the sign-in screens stacked over this page: shows the current login
        if (!hidden && view != null) getActionsPerfil();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        ((Main) activity).bannerBotttom.show();
        view=null;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

}
