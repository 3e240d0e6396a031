/*
 * Holds the details of an available update given at construction and copies version, teste, link
 * and idPlayStore into the fragment arguments; onCreate reads them back, so a dialog recreated by
 * the framework still has them. setupDialog wires the three buttons: the download button starts
 * UpdateService with version, link and teste as extras, the browser button opens link, and the
 * store button calls Control.openAppInPlayStore. Whenever the dialog's view is destroyed, the Play
 * Store page for idPlayStore is opened as well.
 */
package br.com.quaderen.developer.appmusic.fragment_dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.services.UpdateService;
import br.com.quaderen.developer.appmusic.utils.Control;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet that offers an app update through the Play Store, a browser link or a download
 * (UpdateService).
 */
public class DialogUpdateApp extends BottomSheetDialogFragment {
    int version;
    boolean teste;
    /**
     * Set only by the five-argument constructor and not copied into the arguments, so it is null
     * in a dialog rebuilt by the framework.
     */
    String versionName;
    String idPlayStore;
    String link;

    Button btnDownload;
    Button btnGoogle;
    Button btnNavegador;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, on every destruction of the view, whether the user pressed a button or
        // not.
        Control.openAppInPlayStore(getActivity(), idPlayStore);
    }

    @SuppressLint("ValidFragment")
    public DialogUpdateApp(int version, boolean teste, String versionName, String link, String idPlayStore) {
        this.version = version;
        this.teste = teste;
        this.versionName = versionName;
        this.link = link;
        this.idPlayStore = idPlayStore;
        // kept in the arguments too, as a dialog rebuilt after a rotation comes from the empty
        // constructor
        Bundle args = new Bundle();
        args.putInt("version", version);
        args.putBoolean("teste", teste);
        args.putString("link", link);
        args.putString("idPlayStore", idPlayStore);
        setArguments(args);
    }

    public DialogUpdateApp() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are null when the empty constructor was used without setArguments; the fields
        // then keep 0, false and null.
        if (args != null) {
            // Bundle returns 0, false or null for a missing key, so a partly filled Bundle leaves
            // those fields at their defaults.
            version = args.getInt("version");
            teste = args.getBoolean("teste");
            link = args.getString("link");
            idPlayStore = args.getString("idPlayStore");
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.dialog_update_app, null);

        btnDownload = contentView.findViewById(R.id.btn_download);
        btnGoogle = contentView.findViewById(R.id.btn_google);
        btnNavegador = contentView.findViewById(R.id.btn_navegador);

        // Downloads the APK through UpdateService, which notifies when it can be installed.
        btnDownload.setOnClickListener(view -> getActivity().startService(new Intent(getActivity(), UpdateService.class)
                .putExtra("version", version).putExtra("link", link).putExtra("teste", teste)
                .putExtra("update", true).putExtra("notify", true)));

        // Opens link in a browser with ACTION_VIEW.
        btnNavegador.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // link comes from the constructor or the arguments; Uri.parse builds a Uri from the
            // string as it is.
            intent.setData(Uri.parse(link));
            startActivity(intent);
        });

        btnGoogle.setOnClickListener(view -> {
            // Opens the same store page that onDestroyView opens.
            Control.openAppInPlayStore(getActivity(), idPlayStore);
        });

        dialog.setContentView(contentView);

    }

}
