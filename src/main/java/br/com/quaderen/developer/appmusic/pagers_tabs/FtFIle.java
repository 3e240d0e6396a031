/*
 * Shows a directory browser in a fragment: each opened directory is a ListeFiles listing stacked
 * in frag_container by the child FragmentManager. openDirListener opens a path by recording it in
 * homePath and adding a listing whose back-stack entry is named after that path, and it is handed
 * to each listing so their own opens come back through it. The back arrow pops a listing and takes
 * the path of the one beneath from the back stack, and the select button returns homePath to
 * filePathListener.
 */
package br.com.quaderen.developer.appmusic.pagers_tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.interfaces.AsyncResponse;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;

public class FtFIle extends Fragment {

    public Bundle arguments;

    /**
     * Directory now shown; null on a first start and kept across recreation under the key "path".
     */
    String homePath;

    /**
     * Read only in onCreateView, so it must be set before the view is created; it is also passed
     * on to each listing.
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

    public AlertDialog dialog;

    /**
     * Asks for a folder name, reusing the layout's email field with a folder-name hint. On
     * confirm, when Control.check accepts the field, it creates homePath/name with any missing
     * parents, then pops the top listing and reopens homePath so the shown list includes the new
     * folder. The cancel lambda reads the dialog field at click time, after it has been assigned
     * below.
     */
    public void getNameDir() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.Alerta);
        View view = getLayoutInflater().inflate(R.layout.name_playlist, null);
        builder.setView(view);


        final EditText rEmail = view.findViewById(R.id.et_email);
        final TextInputLayout tiEmail = view.findViewById(R.id.ti_email);
        tiEmail.setHint(getString(R.string.nome_da_pasta));

        final Button btnConfirm = view.findViewById(R.id.btn_confirm);
        Button btnCancel = view.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(v -> AlertUtil.dismissWithCheck(dialog, getActivity()));

        btnConfirm.setOnClickListener(v -> {
            if (Control.check(tiEmail, rEmail, 1, getString(R.string.campo_nao_pode_ficar_em_branco))) {

                AlertUtil.dismissWithCheck(dialog, requireActivity());
                File file = new File(homePath + "/" + rEmail.getText().toString());
                if (!file.exists())
                    file.mkdirs();
                maneger.popBackStack();
                openDirListener.processFinish(homePath);
            }
        });

        dialog = builder.create();
        AlertUtil.showAlert(dialog, requireActivity());
    }

    public void instance(View root) {
        txtPathSelec = root.findViewById(R.id.txt_path_select);
        llItem = root.findViewById(R.id.ll_item);
        nsNoData = root.findViewById(R.id.ns_no_data);
        btnSelecionar = root.findViewById(R.id.btn_ok);
        ivBack = root.findViewById(R.id.iv_back);
        ivAddDir = root.findViewById(R.id.iv_addDir);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.files, container, false);

        instance(root);

        // Restored before the first open below, so a recreated fragment reopens the last directory
        // instead of starting from null.
        if (savedInstanceState != null) {
            homePath = savedInstanceState.getString("path");
        }

        if (selecionarPath) {
            btnSelecionar.setVisibility(View.VISIBLE);
        }

        ivBack.setOnClickListener(view -> {
            // popBackStack only queues the pop, so the count read next still includes the listing
            // being removed, and index count - 2 names the one now revealed; with fewer than two
            // entries the lookup throws and the path falls back to "/".
            maneger.popBackStack();
            String path1;
            try {
                path1 = maneger.getBackStackEntryAt(maneger.getBackStackEntryCount() - 2).getName();
            } catch (Exception e) {
                e.printStackTrace();
                path1 = "/";
            }

            txtPathSelec.setText(path1);

            homePath = path1;
            if (maneger.getBackStackEntryCount() == 1) {
                ivBack.setVisibility(View.GONE);
            }
        });

        ivAddDir.setOnClickListener(view -> getNameDir());

        btnSelecionar.setOnClickListener(view -> filePathListener.processFinish(homePath));

        arguments = getArguments();

        maneger = getChildFragmentManager();

        // Each call adds a listing on top rather than replacing one, so earlier listings stay
        // underneath for a pop to reveal; a null path, as on a first start, adds a base listing
        // with no back-stack entry, which back cannot remove.
        openDirListener = path -> {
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
        };

        openDirListener.processFinish(homePath);

        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("path", homePath);

    }


    public void setFilePathListener(AsyncResponse filePathListener) {
        this.filePathListener = filePathListener;
    }
}
