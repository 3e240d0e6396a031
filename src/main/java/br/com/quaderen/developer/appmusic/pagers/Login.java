/*
 * Signs a user in against the server's usuarioDAO.php, either with a typed e-mail and password or
 * with a Google account. Both paths build a form with an operation code and the key and pass it to
 * enviar. enviar shows a progress dialog, posts the form through the shared OkHttp client and, on
 * the callback thread, parses the reply with JsonUtil.getUser. A parsed user goes to logar on the
 * UI thread, which stores the user on Main, in the auth controller and as a login token in
 * preferences, then pops the login and sign-up entries off Main's stack. Every error ends as a
 * long toast posted to the UI thread.
 */
package br.com.quaderen.developer.appmusic.pagers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import br.com.quaderen.developer.appmusic.Main;
import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.models.User;
import br.com.quaderen.developer.appmusic.utils.Constants;
import br.com.quaderen.developer.appmusic.utils.Control;
import br.com.quaderen.developer.appmusic.utils.helper.AlertUtil;
import br.com.quaderen.developer.appmusic.utils.helper.JsonUtil;
import br.com.quaderen.developer.appmusic.utils.helper.SharePreferencesHelper;
import br.com.quaderen.developer.appmusic.utils.helper.StaticValues;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sign-in page: e-mail and password (operation 1 of usuarioDAO.php) or a Google account
 * (operation 2). Cadastrar reuses mGoogleSignInClient and loginRedeSocial through the tag
 * Constants.LOGIN.
 */
public class Login extends Fragment {
    TextInputEditText edtEmail, edtSenha;
    TextInputLayout iptEmail, iptSenha;
    Button btnEntrar, btnCadastrar;
    /**
     * Created in onCreateView; enviar shows it, and both callbacks dismiss it before anything
     * else, so it does not stay up after an answer or a failure.
     */
    ProgressDialog progressDialog;
    View view;
    private SignInButton signInButton;
    private Activity activity;
    public GoogleSignInClient mGoogleSignInClient;

    /**
     * Checks e-mail and password in that order; only the first failing field gets its error.
     */
    private void entrar() {
        if (Control.check(iptEmail, edtEmail, 1, getString(R.string.campo_nao_pode_ficar_em_branco)) &&
                Control.isValidEmailAddress(edtEmail, iptEmail) &&
                Control.check(iptSenha, edtSenha, 1, getString(R.string.campo_nao_pode_ficar_em_branco))) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("operation", "1");
            formBuilder.add("key", "YOUR_API_KEY");
            // The e-mail is trimmed; the password is sent as typed, spaces included.
            formBuilder.add("email", edtEmail.getText().toString().trim());
            formBuilder.add("senha", edtSenha.getText().toString());
            enviar(formBuilder.build());
        }
    }

    /**
     * Signs in with a Google account; the back end creates the account on its first use.
     */
    public void loginRedeSocial(GoogleSignInAccount account) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("operation", "2");
        formBuilder.add("key", "YOUR_API_KEY");
        // A null e-mail becomes the text "null" through the concatenation, while a missing name or
        // photo falls back to an empty string.
        formBuilder.add("email", "" + account.getEmail());
        formBuilder.add("nome", account.getDisplayName() == null ? "" : account.getDisplayName());
        formBuilder.add("foto", account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString());
        enviar(formBuilder.build());
    }

    /**
     * Posts the form; the answer {token, usuario{...}} becomes the logged user, a 401 means a
     * wrong password.
     */
    private void enviar(RequestBody requestBody) {
        progressDialog.setMessage(getString(R.string.msgCarregando));
        AlertUtil.showAlert(progressDialog, activity);
        // Constants.getUrlServerPort supplies the server address; the PHP path is appended
        // directly to it.
        Request request = new Request.Builder()
                .url(Constants.getUrlServerPort() + "/whatlisten/usuarioDAO.php")
                .post(requestBody)
                .build();
        // Callbacks run on an OkHttp thread; the UI work goes through runOnUiThread or toast().
        StaticValues.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                call.cancel();
                // Dismissal is posted to the UI thread; toast below posts itself there too.
                activity.runOnUiThread(() -> AlertUtil.dismissWithCheck(progressDialog, activity));
                toast(activity.getString(R.string.connecssftsfserver));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body is read once, before the status check, because an OkHttp response body
                // can only be consumed once.
                String body = response.body().string();
                AlertUtil.log("response", "" + response.code());
                activity.runOnUiThread(() -> AlertUtil.dismissWithCheck(progressDialog, activity));
                // Only 401 is treated as wrong credentials; other codes go to the parser like a
                // 200, and any exception from it ends in the server error toast.
                if (response.code() == 401) {
                    toast(activity.getString(R.string.credential_invalid));
                    return;
                }
                try {
                    User user = JsonUtil.getUser(body, null);
                    // Parsing stays on the callback thread; only logar, which touches Main and the
                    // keyboard, runs on the UI thread.
                    activity.runOnUiThread(() -> logar(user));
                } catch (Exception e) {
                    e.printStackTrace();
                    toast(activity.getString(R.string.SofttServerExcsdvtion));
                }
            }
        });
    }

    /**
     * Keeps the user on Main and in the local store, then closes the sign-in screens.
     */
    private void logar(User user) {
        ((Main) activity).logged = user;
        // The user and token are saved before the pops, so the stored session already exists when
        // the screens close.
        StaticValues.getInstance().getAuthControler().saveLogin(user);
        SharePreferencesHelper.saveLoginToken(activity, user.loginToken);
        Control.hideSoftKeyboard(activity);
        // Remove as telas de login e cadastro da pilha
        ((Main) activity).popupItemBackState(Constants.LOGIN);
        ((Main) activity).popupItemBackState(39);
    }

    private void instance() {
        edtEmail = view.findViewById(R.id.edtEmail);
        iptEmail = view.findViewById(R.id.iptEmail);
        edtSenha = view.findViewById(R.id.edtSenha);
        iptSenha = view.findViewById(R.id.iptSenha);
        btnEntrar = view.findViewById(R.id.btnEntrar);
        btnCadastrar = view.findViewById(R.id.btnCadastrar);
        signInButton = view.findViewById(R.id.signInButton);
        // The name field belongs to sign-up and the back end has no password reset.
        view.findViewById(R.id.iptNome).setVisibility(View.GONE);
        view.findViewById(R.id.btnEsquici).setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (FragmentActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_login, container, false);
        // Consumes taps so they do not reach the page underneath.
        view.setOnClickListener(v -> {
        });
        // Replaces the onAttach value with getActivity; the callbacks and toast read this field
        // from background threads, so it must be set before any request.
        activity = getActivity();
        instance();
        progressDialog = new ProgressDialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert);

        // Opened from a gated action (download, playlist, premium): says why the login is asked.
        if (getArguments() != null && getArguments().getBoolean("mensage")) {
            toast(getString(R.string.faca_login_para_continuar));
        }

        // DEFAULT_SIGN_IN plus requestEmail gives loginRedeSocial an account whose getEmail is
        // filled.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);
        signInButton.setOnClickListener(v -> {
            try {
                // An account already signed in on this device is reused without showing the
                // chooser; otherwise the chooser's result arrives in onActivityResult under code
                // 20180.
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                if (account == null) {
                    startActivityForResult(mGoogleSignInClient.getSignInIntent(), 20180);
                } else {
                    loginRedeSocial(account);
                }
            } catch (Exception e) {
                // Exceptions from the Google client are only logged, so the tap then shows
                // nothing.
                e.printStackTrace();
            }
        });
        btnEntrar.setOnClickListener(v -> entrar());
        btnCadastrar.setOnClickListener(v ->
                ((Main) activity).itemClicado(-1, 39, new Cadastrar(), true, false, true));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google sign-in result is handled here; getResult throws ApiException when the
        // user cancels or sign-in fails, which ends in the connection toast.
        if (requestCode == 20180) {
            try {
                loginRedeSocial(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class));
            } catch (ApiException e) {
                e.printStackTrace();
                toast(getString(R.string.connecssftsfserver));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the drawables of the view tree, then drops the reference to it.
        Control.unbindDrawables(view);
        view = null;
    }

    /**
     * Safe from any thread; it needs activity to be set.
     */
    public void toast(String text) {
        activity.runOnUiThread(() -> AlertUtil.showAlert(Toast.makeText(activity, text, Toast.LENGTH_LONG), activity));
    }
}
