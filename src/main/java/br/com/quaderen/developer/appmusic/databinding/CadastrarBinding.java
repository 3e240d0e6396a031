/*
 * Binds the cadastrar layout, a LinearLayout root that holds three EditText views, three
 * TextInputLayout views, a SwitchCompat, a ScrollView, a Button and a SignInButton. bind looks up
 * ten child ids in a fixed order and throws, naming the first one that is absent; llRoot is the
 * root itself. The inflate overloads inflate without attaching and then call bind, so every
 * instance passes the same checks and each public field is non-null once construction succeeds.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class CadastrarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnEntrar;

    @NonNull
    public final EditText edtEmail;

    @NonNull
    public final EditText edtNome;

    @NonNull
    public final EditText edtSenha;

    /**
     * Each TextInputLayout and EditText is looked up separately by its own id; bind does not check
     * that an EditText lies inside the matching TextInputLayout.
     */
    @NonNull
    public final TextInputLayout iptEmail;

    @NonNull
    public final TextInputLayout iptNome;

    @NonNull
    public final TextInputLayout iptSenha;

    /**
     * Same object as rootView, assigned by casting the root and not by id.
     */
    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final SwitchCompat scMostrar;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Looked up by R.id.sign_in_button, whose name differs from the field name; a missing-view
     * error shows the resource name.
     */
    @NonNull
    public final SignInButton signInButton;

    /**
     * Private; bind is the only caller and passes all eleven references only after each lookup has
     * succeeded.
     */
    private CadastrarBinding(@NonNull LinearLayout rootView, @NonNull Button btnEntrar,
            @NonNull EditText edtEmail, @NonNull EditText edtNome, @NonNull EditText edtSenha,
            @NonNull TextInputLayout iptEmail, @NonNull TextInputLayout iptNome,
            @NonNull TextInputLayout iptSenha, @NonNull LinearLayout llRoot,
            @NonNull SwitchCompat scMostrar, @NonNull ScrollView scrollView,
            @NonNull SignInButton signInButton) {
        this.rootView = rootView;
        this.btnEntrar = btnEntrar;
        this.edtEmail = edtEmail;
        this.edtNome = edtNome;
        this.edtSenha = edtSenha;
        this.iptEmail = iptEmail;
        this.iptNome = iptNome;
        this.iptSenha = iptSenha;
        this.llRoot = llRoot;
        this.scMostrar = scMostrar;
        this.scrollView = scrollView;
        this.signInButton = signInButton;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static CadastrarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CadastrarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the layout root that bind expects;
        // the parent only provides layout parameters.
        final View root = inflater.inflate(R.layout.cadastrar, parent, false);
        // A true flag requires a non-null parent; inflate(inflater, null, true) throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CadastrarBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Any lookup that returns null breaks to the shared error code below. Setting id before
        // each lookup keeps the reported id matched to the view that failed.
        missingId: {
            id = R.id.btnEntrar;
            Button btnEntrar = (Button) ViewBindings.findChildViewById(rootView, R.id.btnEntrar);
            if (btnEntrar == null) {
                break missingId;
            }

            id = R.id.edtEmail;
            // Each cast assumes the view found for the id has the declared type; a different type
            // throws ClassCastException, not the missing-view exception.
            EditText edtEmail = (EditText) ViewBindings.findChildViewById(rootView, R.id.edtEmail);
            if (edtEmail == null) {
                break missingId;
            }

            id = R.id.edtNome;
            EditText edtNome = (EditText) ViewBindings.findChildViewById(rootView, R.id.edtNome);
            if (edtNome == null) {
                break missingId;
            }

            id = R.id.edtSenha;
            EditText edtSenha = (EditText) ViewBindings.findChildViewById(rootView, R.id.edtSenha);
            if (edtSenha == null) {
                break missingId;
            }

            id = R.id.iptEmail;
            TextInputLayout iptEmail = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.iptEmail);
            if (iptEmail == null) {
                break missingId;
            }

            id = R.id.iptNome;
            TextInputLayout iptNome = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.iptNome);
            if (iptNome == null) {
                break missingId;
            }

            id = R.id.iptSenha;
            TextInputLayout iptSenha = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.iptSenha);
            if (iptSenha == null) {
                break missingId;
            }

            // This cast comes after the first seven lookups. A root that is not a LinearLayout
            // throws ClassCastException only once those seven views have been found, and before
            // scMostrar is checked.
            final LinearLayout llRoot = (LinearLayout) rootView;

            id = R.id.scMostrar;
            SwitchCompat scMostrar = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.scMostrar);
            if (scMostrar == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
            if (scrollView == null) {
                break missingId;
            }

            // Checked last, so it is reported only when all nine earlier views exist.
            id = R.id.sign_in_button;
            SignInButton signInButton = (SignInButton) ViewBindings.findChildViewById(rootView, R.id.sign_in_button);
            if (signInButton == null) {
                break missingId;
            }

            return new CadastrarBinding((LinearLayout) rootView, btnEntrar, edtEmail, edtNome,
                    edtSenha, iptEmail, iptNome, iptSenha, llRoot, scMostrar, scrollView,
                    signInButton);
        }
        // For example, if scMostrar and scrollView are both absent, the message names only
        // scMostrar, because the scan stops at the first break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
