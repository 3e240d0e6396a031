/*
 * Runs the same directory browser as FtFIle inside a full-screen DialogFragment: opened
 * directories become ListeFiles listings stacked by the child FragmentManager through
 * openDirListener, with each back-stack entry named after its path. Compared with FtFIle, the
 * folder-name dialog picks its style from the stored theme setting, selection mode also shows a
 * cancel button that dismisses this dialog, and onStart stretches the window over the whole screen
 * with a transparent background. The select button passes homePath to filePathListener, which the
 * caller sets through setFilePathListener.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.AsyncResponse;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

public class FtFIleAlert extends DialogFragment {

    String homePath;

    /**
     * Set through setSelecionarPath before the view is created; read in onCreateView to show the
     * select and cancel buttons, and passed on to each listing.
     */
    public boolean selecionarPath = false;

    public FragmentManager maneger;

    public TextView txtPathSelec;

    LinearLayout llItem;

    NestedScrollView nsNoData;

    public AsyncResponse openDirListener;
    public AsyncResponse filePathListener;
    public Button btnSelecionar;

    public ImageView ivBack;
    public ImageView ivAddDir;

    public androidx.appcompat.app.AlertDialog dialog;
    public Button btnCancelar;

    /**
     * Asks for a new folder name; the builder takes the Alerta style only when the stored
     * configuration's theme is 1. On confirm, if Control.check accepts the field, it creates
     * homePath/name with any missing parents, then pops the top listing and reopens homePath so
     * the shown list includes the new folder.
     */
    public void getNameDir() {
        androidx.appcompat.app.AlertDialog.Builder builder;
        if (StaticValues.getInstance().getConfiguracao(getContext()).theme == 1) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(getContext(), R.style.Alerta);
        } else {
            builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
        }
        View view = getLayoutInflater().inflate(R.layout.name_playlist, null);
        builder.setView(view);


        final EditText rEmail = view.findViewById(R.id.et_email);
        final TextInputLayout tiEmail = view.findViewById(R.id.ti_email);
        tiEmail.setHint("Email");

        final Button btnConfirm = view.findViewById(R.id.btn_confirm);
        Button btnCancel = view.findViewById(R.id.btn_cancel);

        // Reads the dialog field when clicked, by which time it has been assigned below.
        btnCancel.setOnClickListener(v -> AlertUtil.dismissWithCheck(dialog, getActivity()));
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Control.check(tiEmail, rEmail, 1, getString(R.string.campo_nao_pode_ficar_em_branco))) {
                    AlertUtil.dismissWithCheck(dialog, getActivity());
                    File file = new File(homePath + "/" + rEmail.getText().toString());
                    if (!file.exists())
                        file.mkdirs();
                    maneger.popBackStack();
                    openDirListener.processFinish(homePath);
                }
            }
        });

        dialog = builder.create();
        AlertUtil.showAlert(dialog, getContext());
    }

    public void instance(View root) {
        txtPathSelec = root.findViewById(R.id.txt_path_select);
        llItem = root.findViewById(R.id.ll_item);
        nsNoData = root.findViewById(R.id.ns_no_data);
        btnSelecionar = root.findViewById(R.id.btn_ok);
        btnCancelar = root.findViewById(R.id.btn_cancel);
        ivBack = root.findViewById(R.id.iv_back);
        ivAddDir = root.findViewById(R.id.iv_addDir);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Window features must be requested before content is added to the window, so this comes
        // before the layout is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View root = inflater.inflate(R.layout.files, container, false);

        instance(root);

        // Restored before the first open below, so a recreated dialog reopens the last directory
        // shown.
        if (savedInstanceState != null) {
            homePath = savedInstanceState.getString("path");
        }

        if (selecionarPath) {
            btnSelecionar.setVisibility(View.VISIBLE);
            btnCancelar.setVisibility(View.VISIBLE);
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in FtFIle, homePath follows the directory now shown, which the select button
                // returns.
                maneger.popBackStack();
                // The fallback "/" is set first and kept when the lookup throws; popBackStack only
                // queues the pop, so the count still includes the listing being removed and index
                // count - 2 names the one revealed beneath it.
                String path1 = "/";
                try {
                    path1 = maneger.getBackStackEntryAt(maneger.getBackStackEntryCount() - 2).getName();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                txtPathSelec.setText(path1);

                homePath = path1;
                if (maneger.getBackStackEntryCount() == 1) {
                    ivBack.setVisibility(View.GONE);
                }
            }
        });

        ivAddDir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNameDir();
            }
        });

        btnSelecionar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filePathListener.processFinish(homePath);
            }
        });
        btnCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        maneger = getChildFragmentManager();

        // Adds listings on top instead of replacing them, naming each back-stack entry after its
        // path; a null path, as on a first start, adds a base listing without an entry, so back
        // never pops it.
        openDirListener = new AsyncResponse() {
            @Override
            public void processFinish(String path) {
                homePath = path;

                AlertUtil.log("openDirListener", path + "");

                FragmentTransaction f = maneger.beginTransaction();
                ListeFiles files = new ListeFiles();

                files.setOpenDirListener(openDirListener);
                files.setSelecionarPath(selecionarPath);
                files.setPath(path);

                f.add(R.id.frag_container, files);

                if (path != null) {
                    ivBack.setVisibility(View.VISIBLE);
                    txtPathSelec.setText(path);
                    f.addToBackStack(path + "");
                }
                f.commit();
            }
        };

        // Opens the first listing, at the restored path or at null, once maneger and the listeners
        // above are in place.
        openDirListener.processFinish(homePath);

        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("path", homePath);

    }

    public void setSelecionarPath(boolean selecionarPath) {
        this.selecionarPath = selecionarPath;
    }

    /**
     * Runs after the dialog exists, so its window can be resized to fill the screen; the
     * transparent background lets the inflated layout draw its own.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setFilePathListener(AsyncResponse filePathListener) {
        this.filePathListener = filePathListener;
    }
}
