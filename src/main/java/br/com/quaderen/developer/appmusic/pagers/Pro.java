/*
 * Shows the premium subscription screen and sends its buttons either to the subscription sheet or,
 * with no logged user, to the login screen. onCreateView inflates the layout, binds views through
 * instance, and adjusts visibility from the Main activity's logged user. Remaining days show the
 * pro message, and a "Signature" plan swaps the plan panel for the cancel button. Both buttons go
 * through buy, and onDestroyView asks Main to check the user's data again on leaving.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;

public class Pro extends Fragment {

    View view;
    private LinearLayout llItem;
    private Button btnCancelar;
    private Button btnAssinar;
    private TextView txtTitle;
    Toolbar toolbar;
    private TextView txtProMensage;
    private TextView txtValor;
    /**
     * Set in onAttach and again in onCreateView; every use casts it to Main, so the host activity
     * must be Main.
     */
    private Activity activity;
    private ProgressDialog progressDialog;
    private BottomSheetDialogFragment buyFragment;
    private int qtd;
    private double vUnit, valorTot;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            if (context != null) {
                activity = (FragmentActivity) context;
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.frgm_buy, container, false);

        // The empty listener makes the root clickable, so taps on blank areas are consumed here
        // instead of reaching views under the fragment.
        view.setOnClickListener(view -> {
            //Nada acontece
        });

        activity = getActivity();
        instance();

        // The snackbar appears only when the arguments carry "showMensage" set to true, and it is
        // anchored to the activity's content view.
        if (getArguments() != null) {
            if (getArguments().getBoolean("showMensage")) {
                AlertUtil.showAlert(Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.please_purchase), Snackbar.LENGTH_LONG), activity);
            }
        }

        btnAssinar.setOnClickListener(view -> buy());

        if (((Main) activity).logged != null) {
            AlertUtil.log("plano", "" + ((Main) activity).logged.idTransacao);
        }

        // Remaining days mark a user who already has premium. With the "Signature" plan, the
        // cancel button replaces the plan panel and opens the same sheet through buy.
        if (((Main) activity).logged != null && ((Main) activity).logged.days > 0) {
            txtProMensage.setVisibility(View.VISIBLE);
            if (((Main) activity).logged.plano != null &&
                    ((Main) activity).logged.plano.equals("Signature")) {
                btnCancelar.setVisibility(View.VISIBLE);
                llItem.setVisibility(View.GONE);
            }

            btnCancelar.setOnClickListener(view -> buy());
        }


        return view;
    }

    /**
     * For a logged user, it clears the "first_premium" preference and opens the subscription
     * sheet, keeping a reference in buyFragment. Otherwise it navigates to the login screen
     * through Main.itemClicado.
     */
    private void buy() {

        if (((Main) activity).logged != null) {
            activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE)
                    .edit().putBoolean("first_premium", false).apply();

            buyFragment = AlertUtil.getPageAssinatura(activity, false);
        } else {
            ((Main) activity).itemClicado(-1, Constants.LOGIN, FragControl.getLogin(true), true, false, true);
        }
    }

    /**
     * Sets the toolbar title and back icon. Back goes through Main.onBackPressed and then hides
     * the soft keyboard.
     */
    private void instance() {

        llItem = view.findViewById(R.id.llItem);
        btnCancelar = view.findViewById(R.id.btnCancelar);
        txtProMensage = view.findViewById(R.id.txtProMensage);
        toolbar = view.findViewById(R.id.toolbar);
        txtTitle = view.findViewById(R.id.txtTitle);
        toolbar.setTitle(getString(R.string.premium));
        btnAssinar = view.findViewById(R.id.btnAssinar);

        toolbar.setNavigationIcon(R.drawable.icon_back_new);
        toolbar.setNavigationOnClickListener(view -> {

            AlertUtil.log("toolbarClick", "clickBack");

            ((Main) activity).onBackPressed();

            Control.hideSoftKeyboard(activity);
        });

        ColorsUtil.setToolbarColorByTheme(activity, toolbar);

    }

    /**
     * Runs checkDadosUser on Main before calling super, so the user's data is checked again
     * whenever this screen's view is torn down.
     */
    @Override
    public void onDestroyView() {
        Control.unbindDrawables(view);
        view = null;
        ((Main) activity).checkDadosUser();
        super.onDestroyView();
    }
}
