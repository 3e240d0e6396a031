/*
 * Registration screen that checks name, email and password through Control and posts them as a
 * form to the server using the shared OkHttpClient. The callbacks run off the main thread, so
 * toasts and navigation go through runOnUiThread. On success the user is stored in Main.logged and
 * the AuthControler, and the More page refreshes if it exists. The screen then opens FotoFrag when
 * no photo is set and pops earlier entries from the back stack. Google sign-in is handed to the
 * Login fragment found by tag, and a switch shows or hides the password. onCreateView must run
 * before cadastrar, since it binds the views and creates progressDialog.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.User;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.DAO;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.ColorsUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class Cadastrar extends Fragment {
    TextInputEditText edtEmail;
    EditText editNome,edtSenha;
    Button button;
    ProgressDialog progressDialog;
    /**
     * Optional user set before the view is created: when present, its name is prefilled and its
     * foto is sent with the form; otherwise cadastrar creates a fresh one.
     */
    User user;
    LinearLayout llRoot;
    View view;
    Toolbar toolbar;
    TextInputLayout iptEmail,iptSenha,iptNome;
    private SignInButton signInButton;
    private SwitchCompat scMSenha;
    /**
     * Assigned in onAttach and again in onCreateView, and read by the network callbacks after the
     * response arrives, so it must outlive the request.
     */
    private Activity activity;
    /**
     * Validates the form and posts a new account to the server; the progress dialog is shown
     * only after validation passes.
     */
    private void cadastrar(){
        // The && chain stops at the first failing field, so only that field's error is shown and
        // no request is sent.
        if(Control.check(iptNome,editNome,1,getActivity().getString(R.string.campo_nao_pode_ficar_em_branco))&&
            Control.isValidEmailAddress(edtEmail,iptEmail)&&
                Control.check(iptSenha,edtSenha,5, "A senha tem que ter no mínimo 6 caracteres!"))
        {
            progressDialog.setMessage("Carregando...");
            AlertUtil.showAlert(progressDialog,activity);

            RequestBody requestBody;
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("operation", "0");
            formBuilder.add("key", "YOUR_API_KEY");
            // A new User gets an empty foto, which later sends the flow to FotoFrag. The foto
            // field is posted only when a user was preset.
            if(user == null){
                user = new User();
                user.foto = "";
            } else {
                formBuilder.add("foto", user.foto);
            }
            // The typed values are kept in the same User object that the callback completes with
            // id and token and then publishes as the logged user.
            user.nome = editNome.getText().toString();
            user.email = edtEmail.getText().toString();
            user.senha = edtSenha.getText().toString();
            formBuilder.add("nome", user.nome);
            formBuilder.add("email", user.email);
            formBuilder.add("senha", user.senha);

            requestBody = formBuilder.build();
            String urlAPI;
            urlAPI = Constants.getUrlServerPort()+"/whatlisten/usuarioDAO.php";
            Request request = new Request.Builder()
                    .url(urlAPI)
                    .method("request",null)
                    .post(requestBody)
                    .build();
            OkHttpClient okHttpClient = StaticValues.getInstance().getOkHttpClient();
            // enqueue returns at once, and onFailure and onResponse run on an OkHttp worker
            // thread, not the UI thread.
            okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, IOException e) {

                    // Cancela a requisição.
                    call.cancel();
                    try {
                        // Dismissal and toast are wrapped because the fragment may already be
                        // detached when the failure arrives, and getString would then throw.
                        AlertUtil.dismissWithCheck(progressDialog, activity);
                        toast(getString(R.string.connecssftsfserver));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }

                @Override
                public void onResponse(final Call call, final Response response) throws IOException {
                    try {
                        // The body can be read only once, so it is kept as a string and parsed
                        // again in the catch block below.
                        String body = response.body().string();
                        try {
                            AlertUtil.log("response", "" + body);
                            AlertUtil.dismissWithCheck(progressDialog, activity);
                            // Success is taken to mean the JSON has "id_user". getString throws
                            // when the key is absent, which jumps to the catch that reads "error"
                            // instead.
                            JSONObject jsonObject = new JSONObject(body);
                            user.id = jsonObject.getString("id_user");
                            if(user.id == null)throw new Exception("");
                            user.loginToken = JsonUtil.getLoginToken(body);
                            ((Main)activity).logged = user;
                            // Stores the logged user locally and in the AuthControler that the
                            // other pages ask for the login.
                            StaticValues.getInstance().getAuthControler().saveLogin(((Main)activity).logged);
                            try {
                                // The More page is refreshed only if it is in the fragment
                                // manager, and any failure there is ignored so the registration
                                // still completes.
                                More fragmentUser = (More)((Main)activity).getSupportFragmentManager().findFragmentByTag(""+Constants.MORE);
                                if(fragmentUser !=null)
                                    fragmentUser.getActionsPerfil();
                            }catch (Exception e){}
                            toast("Cadastrado com sucesso!");

                            Control.hideSoftKeyboard(activity);

                            // Fragment transactions and back-stack pops must run on the main
                            // thread, so they are posted from the worker thread here.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // For a new account with no photo (empty foto), the logged
                                    // user is passed to FotoFrag as a parcelable so the next
                                    // screen can attach one.
                                    if(user.foto == null || user.foto.length() == 0){
                                        Fragment fragment = new FotoFrag();
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("user", ((Main) activity).logged);
                                        fragment.setArguments(bundle);
                                        ((Main) activity).itemClicado(-1, 41, fragment, true, false, false);
                                    }
                                    // Remove as telas anteriores da pilha
                                    ((Main)activity).popupItemBackState(Constants.LOGIN);
                                    ((Main)activity).popupItemBackState(39);


                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                           // The body is parsed again to pick a message: an "error" value of "0"
                           // shows one string and anything else shows the other. If this parse
                           // fails too, the outer catch only prints the stack trace.
                           JSONObject jsonObject = new JSONObject(body);
                            if(jsonObject.getString("error").equals("0")){
                                toast(getString(R.string.contintts_cpadsdfia));

                            }else{
                                toast(getString(R.string.SofttServerExcsdvtion));
                            }
                        }

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Must run after the layout is inflated and activity is set, because it looks up the views and
     * installs the toolbar as the activity's action bar.
     */
    private void instance(){
        signInButton = view.findViewById(R.id.btnLoginGog);
        scMSenha = view.findViewById(R.id.scMSenha);
        llRoot = view.findViewById(R.id.llRoot);
        button = view.findViewById(R.id.btEntrar);
        editNome = view.findViewById(R.id.edtNome);iptNome = (TextInputLayout) view.findViewById(R.id.iptNome);
        edtEmail = view.findViewById(R.id.edtUser);iptEmail = view.findViewById(R.id.iptEmail);
        edtSenha = (EditText)view.findViewById(R.id.edtSenha);iptSenha = (TextInputLayout) view.findViewById(R.id.iptSenha);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.criarconta));
        ((AppCompatActivity)activity).setSupportActionBar(toolbar);
        // Define as cores da barra superior
        ColorsUtil.setToolbarColorByTheme(activity,toolbar);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set only when the context is an Activity; the null test cannot fail after a
        // successful instanceof.
        if (context instanceof Activity){
            if (context != null)
                activity= (FragmentActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_cadastro_frag,container,false);
        // An empty listener makes the root clickable, so touches on this page are consumed and do
        // not reach views stacked beneath it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        activity = getActivity();
        instance();

        // cadastrar uses this dialog, so it must exist before the register button can be clicked.
        progressDialog = new ProgressDialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert);

        if(user != null){

            editNome.setText(user.nome);
            toast(getString(R.string.criarconta));
        }

        signInButton.setOnClickListener(btn->{
            AlertUtil.log("signInButton","signInButton2");
            try{
                // If no Google account is signed in yet, the sign-in intent comes from the Login
                // fragment's client and returns through onActivityResult with code 20180.
                // Otherwise the existing account goes straight to Login.loginRedeSocial. Any
                // exception is printed and the click has no effect.
                Login login = (Login) ((Main)activity).getSupportFragmentManager().findFragmentByTag(""+Constants.LOGIN);
                AlertUtil.log("signInButton","signInButton3");
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                if(account==null){
                    startActivityForResult(login.mGoogleSignInClient.getSignInIntent(), 20180);
                }else {
                    if(login!=null){
                        login.loginRedeSocial(account);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        button.setOnClickListener(view -> {
            cadastrar();
        });
        // Checked shows the password as plain text (no transformation); unchecked masks it again.
        scMSenha.setOnCheckedChangeListener((button, isChecked) -> {
            if(!isChecked){
                edtSenha.setTransformationMethod(new PasswordTransformationMethod());
            }else{
                edtSenha.setTransformationMethod(null);
            }
        });
        return view;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This code must match the one passed to startActivityForResult in the sign-in button
        // listener.
        if (requestCode == 20180) {
            try {
                // getResult throws ApiException when sign-in failed or was cancelled, so the catch
                // below leaves the user on this screen.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                Login login = (Login) ((Main)activity).getSupportFragmentManager().findFragmentByTag(""+Constants.LOGIN);
                if (login != null && account != null) {
                    login.loginRedeSocial(account);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view reference is dropped after unbinding its drawables so the fragment does not
        // hold the destroyed layout.
        Control.unbindDrawables(view);
        view = null;
    }
    /**
     * Posts to the UI thread, so the network callbacks can call it from their worker thread.
     */
    public void toast(String text) {
        activity.runOnUiThread(() -> {
            AlertUtil.showAlert(Toast.makeText(activity,text,Toast.LENGTH_LONG), activity);
        });
    }
}
