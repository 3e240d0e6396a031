/*
 * Settings screen fragment. onAttach and onCreateView set the host activity, which must be Main;
 * instance() then finds the views and fills the spinners, listeners are attached, and finally the
 * saved values are loaded into the widgets. Each user change is written to two places: the shared
 * configuration object from StaticValues, which the running app reads, and the "configuracoes"
 * table through a short-lived DAO. The server choice and the test-update switch are stored in
 * SharedPreferences instead. Spinner listeners only save after a touch flag is set, so selections
 * made in code while loading values are not written back. A theme change restarts Main so the new
 * theme is applied.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.componentes.SeekArc;
import br.com.quaderen.developer.appmusic.pagers_tabs.FtFIleAlert;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.FragControl;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import java.io.File;

public class Configuracoes extends Fragment{
    /**
     * Host activity, cast to Main throughout; onAttach sets it and onCreateView sets it again from
     * getActivity().
     */
    public Activity activity;
    public LinearLayout llAppOptions;
    public LinearLayout llDownload;
    public LinearLayout llStream;
    public AppCompatSpinner spnTheme;
    public LinearLayout llDownloadSimult;
    /**
     * Touch flag for spnTheme. It starts false, so the selection made in code when loading the
     * saved theme does not restart the activity.
     */
    boolean spnClick = false;
    public AppCompatSpinner spnQtdDownload;
    /**
     * Touch flags like spnClick, one per spinner. Each is set by that spinner's touch listener and
     * never reset, so after the first touch every later selection is saved.
     */
    public boolean spnQtdDownloadClick = false;
    public boolean spnClickMusic = false;
    public boolean spnClickStream = false;
    public AppCompatSpinner spnStream;
    public TextView txtTermos;
    public AppCompatSpinner spnMusicQuality;
    public TextView txtTime;
    public LinearLayout llTime;
    public TextView txtPath;
    public LinearLayout llPath;
    public LinearLayout llServer;
    public TextView txtAssinatura;
    public AppCompatSpinner spnServer;
    public boolean spnClickServer = false;
    /**
     * Ad container. It is handed to Main, which can put a banner in it; onDestroyView empties it.
     */
    public LinearLayout llAdmob;
    public SwitchCompat scNotificacoes;
    public SwitchCompat scMoveis;
    public SwitchCompat scLetra;
    public SwitchCompat scTeste;
    Toolbar toolbar;

    /**
     * Finds every view and fills the spinners from layout R.layout.layout_fragment. It must run
     * after activity is set, because it casts activity to Main and AppCompatActivity.
     */
    public void instance(View v) {

        llDownloadSimult = v.findViewById(R.id.linearLayoutSpinnerDownload);

        llAppOptions = v.findViewById(R.id.linearAppOptions);
        llServer = v.findViewById(R.id.linearLayoutSpinnerServer);
        llDownload = v.findViewById(R.id.linearLayoutSpinnerM);
       txtTermos = v.findViewById(R.id.txtTermos);
        txtAssinatura = v.findViewById(R.id.txtAssinatura);

        scTeste = v.findViewById(R.id.sc_default);
        llPath = v.findViewById(R.id.linearLayoutPath);
        llTime = v.findViewById(R.id.linearLayoutTime);
        txtTime = v.findViewById(R.id.txt_time);
        txtPath = v.findViewById(R.id.txtPath);
        llStream = v.findViewById(R.id.linearLayoutSpinnerStream);
        // The download, server and path rows are only made visible for a logged user with days >
        // 0. Otherwise they keep whatever visibility the layout gives them.
        if (((Main) activity).logged != null && ((Main) activity).logged.days > 0){
            llDownload.setVisibility(View.VISIBLE);
            llServer.setVisibility(View.VISIBLE);
            llPath.setVisibility(View.VISIBLE);
        }
        llAdmob = v.findViewById(R.id.ll_admob);
        ((Main)activity).llAdmobFrag = llAdmob;
        toolbar = v.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.config));
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);

        spnServer = v.findViewById(R.id.spinnerServer);
        spnTheme = v.findViewById(R.id.spinnerT);
        spnStream = v.findViewById(R.id.spinnerStream);


        // The item order is the stored value: the position saved under Constants.SERVER is 0 for
        // SoundCloud and 1 for YouTube.
        ArrayAdapter<String> s = new ArrayAdapter<String>(this.getContext(), R.layout.spinner_item_personal);
        s.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.add("SoundCloud");
        s.add("YouTube");
        spnServer.setAdapter(s);



        // Positions 0, 1 and 2 map to 64, 128 and 160 kbps. The stream listener and the loading
        // code below use the same mapping, so a new entry must be added in all three places.
        ArrayAdapter<String> spnStreamAdapter = new ArrayAdapter<String>(getContext(),R.layout.spinner_item_personal);
        spnStreamAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnStreamAdapter.add("64Kbps");
        spnStreamAdapter.add("128Kbps");
        spnStreamAdapter.add("160Kbps");
        spnStream.setAdapter(spnStreamAdapter);


        // Theme position is saved directly as the theme value, so this order must match what the
        // theme code reads: system, dark, light.
        ArrayAdapter<String> spnTAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_personal);
        spnTAdapter.add(getString(R.string.text_sist));
        spnTAdapter.add(getString(R.string.escuro));
        spnTAdapter.add(getString(R.string.claro));
        spnTAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnTheme.setAdapter(spnTAdapter);

        spnQtdDownload = v.findViewById(R.id.spinnerDownloadCount);
        ArrayAdapter<String> spnQtdDownloadAdapter = new ArrayAdapter<String>(getContext(),R.layout.spinner_item_personal);
        // Adds the labels "1" to "4" (i runs 1..4). Both the listener and the loading loop parse
        // these labels with Integer.parseInt, so they must stay numeric.
        for (int i=1; i<5;i++) {
            spnQtdDownloadAdapter.add(""+i);
        }
        spnQtdDownloadAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnQtdDownload.setAdapter(spnQtdDownloadAdapter);

        spnMusicQuality = v.findViewById(R.id.spinnerSoundQuality);

        // Six entries at positions 0 to 5, mapped to 64, 96, 128, 192, 256 and 320 kbps by the
        // quality listener and by the loading chain below.
        ArrayAdapter<String> spnQualityAdapter = new ArrayAdapter<String>(getContext(),R.layout.spinner_item_personal);
        spnQualityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnQualityAdapter.add("64Kbps");
        spnQualityAdapter.add("96Kbps");
        spnQualityAdapter.add("128Kbps");
        spnQualityAdapter.add("192Kbps");
        spnQualityAdapter.add("256Kbps");
        spnQualityAdapter.add("320Kbps");
        spnMusicQuality.setAdapter(spnQualityAdapter);

        scLetra = v.findViewById(R.id.sc_pedir_letras);
        scMoveis = v.findViewById(R.id.sc_default_m);
        scNotificacoes = v.findViewById(R.id.sc_notification);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        // Back arrow passes through Main.onBackPressed, so it behaves like the system back button.
        toolbar.setNavigationOnClickListener(v1 -> ((Main)activity).onBackPressed());

        ColorsUtil.setToolbarColorByTheme(activity, toolbar);


    }
    /**
     * Root view, kept so onDestroyView can unbind its drawables and drop the reference.
     */
    View view;

    /**
     * Handles only results with request code 1029 that carry data. The returned tree Uri is saved
     * under Constants.TRI_URI. Read and write access is then taken as a persistable permission, so
     * the saved Uri stays usable after the app restarts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1029 && data != null) {
            Uri treeUri = data.getData();
            if (treeUri != null) {
                SharePreferencesHelper.saveString(activity, Constants.TRI_URI, treeUri.toString());
                AlertUtil.log("treUri2", "" + treeUri.toString());
                activity.grantUriPermission(activity.getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.getContentResolver().takePersistableUriPermission(treeUri,Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * Stores the context as activity when it is an Activity. The cast is to FragmentActivity, so a
     * host of any other Activity type would throw here.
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
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The empty listener makes the root view clickable. Taps on empty parts of the screen are
        // therefore consumed by this view.
        view = inflater.inflate(R.layout.layout_fragment, container, false);
        view.setOnClickListener(v -> {

        });

        // Overwrites the value from onAttach with the activity the fragment is attached to now.
        // instance() needs it right away.
        activity = getActivity();

        instance(view);

        // Opens the privacy page from Constants.getUrlServer() in a web fragment inside Main.
        txtTermos.setOnClickListener(v -> ((Main) activity).itemClicado(-1, 44, FragControl.getWebFrag(Constants.getUrlServer() + "/privacy.html", getString(R.string.terms)), true, false, true));
        // The subscription link is shown to any logged user, while instance() shows the download
        // rows only when days > 0.
        if (((Main) activity).logged != null){
            txtAssinatura.setVisibility(View.VISIBLE);
        }
        txtAssinatura.setOnClickListener(v -> AlertUtil.getPageAssinatura(activity, true));

        // Opens FtFIleAlert in folder-selection mode. The chosen folder is tested for write access
        // before it is saved.
        llPath.setOnClickListener(v -> {
            final FtFIleAlert alert = new FtFIleAlert();
            alert.setSelecionarPath(true);
            alert.setFilePathListener(path_download -> {
                // A null or empty path is ignored, and the dialog stays open.
                if (path_download != null && path_download.length()>0) {


                    // Check that the chosen folder is writable by creating a test file in it
                    String dir = path_download + "/testeWhatlisten/teste";
                    // This becomes true only when the test folder exists or was created and
                    // createNewFile did not throw. createNewFile's return value is ignored, so a
                    // test file left from an earlier run still counts as a success.
                    boolean sucess = false;
                    try {
                        File f = new File(dir);

                        if (f.exists() || f.mkdirs()) {
                            f = new File(dir +"/"+"Video Oficial - Dj steste");
                            f.createNewFile();
                            sucess = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Tries to remove the test folder. Any exception here is only printed and does
                    // not change sucess.
                    try {
                        File f = new File(path_download +"/testeWhatlisten/");
                        f.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // On success the dialog closes, a toast shows the path, and the path is
                    // stored. On failure a write-permission toast is shown and the dialog stays
                    // open for another choice.
                    if (sucess) {
                        alert.dismiss();
                        AlertUtil.showAlert(Toast.makeText(activity, path_download, Toast.LENGTH_LONG),
                                activity);

                        txtPath.setText(path_download);
                        // Updating both the in-memory configuration and the path_down column keeps
                        // the running session and the next start in agreement.
                        StaticValues.getInstance().getConfiguracao(activity).path_download = path_download;
                        ContentValues c = new ContentValues();
                        c.put("path_down", path_download);
                        DAO dao = new DAO(activity);
                        dao.update("configuracoes", c);
                        dao.close();
                    }else{
                        AlertUtil.showAlert(Toast.makeText(getActivity(),
                                getResources().getString(R.string.permissao_escrita),
                                Toast.LENGTH_LONG), getActivity());
                    }

                }

            });

            // Shown through the child fragment manager, so the dialog belongs to this fragment
            // rather than to the activity.
            alert.show(getChildFragmentManager(), "ftFile");

        });


        // Loads the test-update switch from ATUALIZACAO_TESTE, false by default. Its listener is
        // attached only afterwards, so loading does not write the value back.
        if (activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).getBoolean("ATUALIZACAO_TESTE", false)) {
            scTeste.setChecked(true);
        } else {
            scTeste.setChecked(false);
        }

        txtPath.setText(StaticValues.getInstance().getConfiguracao(activity).path_download);

        scTeste.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE)
                        .edit().putBoolean("ATUALIZACAO_TESTE", b).apply();
            }
        });

        // Stores "1" or "0" in permitir_no. Each change opens a DAO and closes it in the same
        // call.
        scNotificacoes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DAO dao = new DAO(activity);
            if (isChecked) {
                StaticValues.getInstance().getConfiguracao(activity).permitirNotificacao = true;
                ContentValues c = new ContentValues();
                c.put("permitir_no", "1");
                dao.update("configuracoes", c);
            } else {
                StaticValues.getInstance().getConfiguracao(activity).permitirNotificacao = false;
                ContentValues c = new ContentValues();
                c.put("permitir_no", "0");
                dao.update("configuracoes", c);
            }
            dao.close();
        });
        // Mobile-data mode and the lyrics switch exclude each other. Turning this on unchecks
        // scLetra, which fires scLetra's listener and stores carregar_letra "0". It also moves
        // both quality spinners to position 0 (64Kbps). Those spinners save that value only if the
        // user has already touched them.
        scMoveis.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DAO dao = new DAO(activity);
            if (isChecked) {
                StaticValues.getInstance().getConfiguracao(activity).modoDadosMoveis = true;
                ContentValues c = new ContentValues();
                c.put("modo_d_m", "1");
                dao.update("configuracoes", c);
                scLetra.setChecked(false);
                Control.setSelectionSpinner(spnMusicQuality, 0);
                Control.setSelectionSpinner(spnStream,0);
            } else {
                StaticValues.getInstance().getConfiguracao(activity).modoDadosMoveis = false;
                ContentValues c = new ContentValues();
                c.put("modo_d_m", "0");
                dao.update("configuracoes", c);
            }
            dao.close();
        });

        // Turning lyrics on unchecks scMoveis. Its listener then stores modo_d_m "0", but it does
        // not reset the spinners because isChecked is false.
        scLetra.setOnCheckedChangeListener((buttonView, isChecked) -> {
            DAO dao = new DAO(activity);
            if (isChecked) {
                StaticValues.getInstance().getConfiguracao(activity).carregarLetra = true;
                ContentValues c = new ContentValues();
                c.put("carregar_letra", "1");
                dao.update("configuracoes", c);
                scMoveis.setChecked(false);
            } else {
                StaticValues.getInstance().getConfiguracao(activity).carregarLetra = false;
                ContentValues c = new ContentValues();
                c.put("carregar_letra", "0");
                dao.update("configuracoes", c);
            }
            dao.close();
        });


        // Maps position to kbps. Any choice above position 0 turns mobile-data mode off. Example:
        // position 3 gives 192, scMoveis is unchecked, which stores modo_d_m "0", and then
        // qualidade_music "192" is saved.
        spnMusicQuality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spnClickMusic){
                    DAO dao = new DAO(activity);
                    int quality = 0;
                    if (position ==0){
                        quality = 64;
                    }else if (position ==1){
                        scMoveis.setChecked(false);
                        quality = 96;
                    }else if (position ==2){
                        scMoveis.setChecked(false);
                        quality = 128;
                    }else {
                        scMoveis.setChecked(false);
                        if (position ==3){
                            quality = 192;
                        }else if (position ==4){
                            quality = 256;
                        }else if (position ==5){
                            quality = 320;
                        }
                    }
                    StaticValues.getInstance().getConfiguracao(activity).qualidadeMusic = quality;
                    ContentValues c = new ContentValues();
                    c.put("qualidade_music", "" + quality);
                    dao.update("configuracoes", c);
                    dao.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Same pattern as music quality with positions 0..2 giving 64, 128 and 160.
        spnStream.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spnClickStream){
                    DAO dao = new DAO(activity);
                    int quality = 0;
                    // scMoveis is unchecked for positions 1 and 2 before the subscriber check
                    // below. A non-subscriber who picks 160 therefore still loses mobile-data
                    // mode, even though the Pro page opens and the quality is not saved.
                    if (position ==0){
                        quality = 64;
                    }else if (position ==1){
                        scMoveis.setChecked(false);
                        quality = 128;
                    }else if (position ==2){
                        scMoveis.setChecked(false);
                        quality = 160;
                    }
                   // 160Kbps is only for subscribers; others are sent to the Pro page
                   if (position == 2 && (((Main)activity).logged == null || ((Main)activity).logged.days <1)){
                       ((Main)activity).itemClicado(-1, 43, new Pro(), true, false, true);
                   }else{
                       // Reached for subscribers, or for positions 0 and 1. Example: position 1
                       // stores qualidadeStream 128 and qualidade_stream "128".
                       StaticValues.getInstance().getConfiguracao(activity).qualidadeStream = quality;
                       ContentValues c = new ContentValues();
                       c.put("qualidade_stream", "" + quality);
                       dao.update("configuracoes", c);
                       dao.close();
                   }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spnServer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The chosen position is written to preferences. The stored server is restored
                // into the spinner further down.
                if (spnClickServer){
                    activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE).edit()
                            .putInt(Constants.SERVER, position).apply();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The theme is stored as the raw position, cast to short. Only 0..2 occur, because the
        // adapter has three items.
        spnTheme.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spnClick) {
                    DAO dao = new DAO(activity);
                    StaticValues.getInstance().getConfiguracao(activity).theme = (short) position;
                    ContentValues c = new ContentValues();
                    c.put("theme", "" + position);
                    dao.update("configuracoes", c);
                    dao.close();
                    // Restart the activity so the new theme is applied
                    Intent i = new Intent(activity, Main.class);
                    // Extra that tells the new Main to open the settings screen again, so the user
                    // returns here after the restart.
                    i.putExtra("itemSelect", Constants.CONFIFIGURACAOFRAG);
                    activity.startActivity(i);
                    // Order: the new Main is started, then the StaticValues singleton's onDestroy
                    // runs, then this activity finishes.
                    StaticValues.getInstance().onDestroy();
                    activity.finish();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spnQtdDownload.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spnQtdDownloadClick) {
                    // The count comes from the label, not from the position. Position 0 gives 1
                    // and position 3 gives 4.
                    int qtd = Integer.parseInt(spnQtdDownload.getSelectedItem().toString());
                    DAO dao = new DAO(activity);
                    StaticValues.getInstance().getConfiguracao(activity).qtdDownload = qtd;
                    ContentValues c = new ContentValues();
                    c.put("qtd_download", "" + qtd);
                    dao.update("configuracoes", c);
                    dao.close();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Selection listeners only save after the user has touched the spinner
        spnMusicQuality.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spnClickMusic = true;
                // Returning false leaves the event unconsumed, so the spinner still opens its
                // dropdown after the flag is set.
                return false;
            }
        });
        spnStream.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spnClickStream = true;
                return false;
            }
        });

        spnServer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spnClickServer = true;
                return false;
            }
        });

        spnTheme.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spnClick = true;
                return false;
            }
        });
        spnQtdDownload.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                spnQtdDownloadClick = true;
                return false;
            }
        });

        // With no value stored, server 0 (SoundCloud) is used.
        final int server = activity.getSharedPreferences(Constants.APP_PREFERENCE, Context.MODE_PRIVATE)
                .getInt(Constants.SERVER, 0);


        // The simultaneous-downloads row is always hidden here, whatever the subscriber state.
        llDownloadSimult.setVisibility(View.GONE);

        // Loading values into the spinners happens after their listeners are attached. No touch
        // flag is set yet, so these selections are not saved.
        Control.setSelectionSpinner(spnServer,server);

        // The switch listeners are already attached. setChecked calls a listener only when the
        // state actually changes, so loading can trigger their DAO writes and the cross-unchecking
        // between scMoveis and scLetra.
        if (StaticValues.getInstance().getConfiguracao(activity).modoDadosMoveis) {
            scMoveis.setChecked(true);
        } else {
            scMoveis.setChecked(false);
        }

        if (StaticValues.getInstance().getConfiguracao(activity).permitirNotificacao) {
            scNotificacoes.setChecked(true);
        } else {
            scNotificacoes.setChecked(false);
        }
        if (StaticValues.getInstance().getConfiguracao(activity).carregarLetra) {
            scLetra.setChecked(true);
        } else {
            scLetra.setChecked(false);
        }
        // The stored theme is used directly as the spinner position, matching how the theme
        // listener saves it.
        Control.setSelectionSpinner(spnTheme, StaticValues.getInstance().getConfiguracao(activity).theme);
        AlertUtil.log("qualitImagem", "" + StaticValues.getInstance().getConfiguracao(activity).qualidadeMusic);
        // Converts stored kbps back to a position. A value outside the six listed leaves the
        // spinner at whatever it already shows.
        if (StaticValues.getInstance().getConfiguracao(activity).qualidadeMusic == 64){
            Control.setSelectionSpinner(spnMusicQuality, 0);
        }else if (StaticValues.getInstance().getConfiguracao(activity).qualidadeMusic == 96){
            Control.setSelectionSpinner(spnMusicQuality, 1);
        }else if (StaticValues.getInstance().getConfiguracao(activity).qualidadeMusic == 128){
            Control.setSelectionSpinner(spnMusicQuality, 2);
        }else if (StaticValues.getInstance().getConfiguracao(activity).qualidadeMusic == 192){
            Control.setSelectionSpinner(spnMusicQuality, 3);
        }else if (StaticValues.getInstance().getConfiguracao(activity).qualidadeMusic == 256){
            Control.setSelectionSpinner(spnMusicQuality, 4);
        }else if (StaticValues.getInstance().getConfiguracao(activity).qualidadeMusic == 320){
            Control.setSelectionSpinner(spnMusicQuality, 5);
        }

        // A stream value other than 64, 128 or 160 falls back to position 0 (64Kbps).
        if (StaticValues.getInstance().getConfiguracao(activity).qualidadeStream == 64){
            Control.setSelectionSpinner(spnStream, 0);
        }else if (StaticValues.getInstance().getConfiguracao(activity).qualidadeStream == 128){
            Control.setSelectionSpinner(spnStream, 1);
        }else if (StaticValues.getInstance().getConfiguracao(activity).qualidadeStream == 160){
            Control.setSelectionSpinner(spnStream, 2);
        }else{
            Control.setSelectionSpinner(spnStream, 0);
        }

        // Searches the labels for the stored count. If none matches, the loop ends without
        // changing the selection.
        for (int i = 0; i < spnQtdDownload.getCount(); i++) {
            if (Integer.parseInt(spnQtdDownload.getItemAtPosition(i).toString()) == StaticValues.getInstance().getConfiguracao(activity).qtdDownload) {
                Control.setSelectionSpinner(spnQtdDownload, i);
                break;
            }
        }
        // menorTime is kept in milliseconds and shown as whole seconds by integer division.
        // Example: 45500 is shown as "45s".
        txtTime.setText(StaticValues.getInstance().getConfiguracao(activity).menorTime / 1000 + "s");
        llTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a dialog with an arc slider, starting from the current value in seconds.
                // The label follows the slider while it is dragged.
                View view = getLayoutInflater().inflate(R.layout.seekbar_arc, null);
                SeekArc seekArc = view.findViewById(R.id.seekArc2);
                seekArc.setProgress(StaticValues.getInstance().getConfiguracao(activity).menorTime / 1000);
                final TextView txtTimeSel = view.findViewById(R.id.txt_time_sel);
                txtTimeSel.setText("" + seekArc.getProgress());
                seekArc.setOnSeekArcChangeListener(new SeekArc.OnSeekArcChangeListener() {
                    @Override
                    public void onProgressChanged(SeekArc seekArc, int i, boolean b) {
                        txtTimeSel.setText("" + i);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekArc seekArc) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekArc seekArc) {

                    }
                });
                AlertDialog.Builder aler = new AlertDialog.Builder(activity, R.style.DialogStyle);
                // The slider range is capped at 90 seconds.
                seekArc.setMax(90);
                aler.setView(view);
                aler.setTitle(getString(R.string.tempo));
                // Only OK saves. Example: a progress of 30 shows "30s" and stores 30000 both in
                // memory and in menor_time. Cancel discards the change.
                aler.setPositiveButton(getString(R.string.ok), (dialog, which) -> {
                    txtTime.setText(seekArc.getProgress() + "s");
                    StaticValues.getInstance().getConfiguracao(activity).menorTime = (seekArc.getProgress() * 1000);
                    DAO dao = new DAO(activity);
                    ContentValues c = new ContentValues();
                    c.put("menor_time", (seekArc.getProgress() * 1000));
                    dao.update("configuracoes", c);
                    dao.close();
                }).setNegativeButton(getString(R.string.cancelar), null);
                AlertUtil.showAlert(aler ,activity);
            }
        });

        // A banner is placed in this screen's ad container only while Main.playerOpen is true.
        if (((Main) activity).playerOpen) {
                    ((Main) activity).bannerBotttom.addBanner(llAdmob);

        }

        return view;
    }

    /**
     * Takes Main's adView out of the ad container and clears it before the view is torn down. Any
     * exception is swallowed so teardown continues. Drawables are then unbound and the view
     * reference is dropped.
     */
    @Override
    public void onDestroyView() {
        try {
            llAdmob.removeView(((Main) activity).adView);
            llAdmob.removeAllViews();
        }catch (Exception e){}
        Control.unbindDrawables(view);
        view = null;
        super.onDestroyView();
    }
}
