/*
 * Holds typed references to the nine child views of the ad_full_layout layout and to its
 * LinearLayout root, so callers can reach the buttons, images and text views without their own id
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind is the only
 * path to the private constructor and the one place where ids are resolved. It checks each
 * required id in a fixed order and throws on the first one that is absent, so a returned binding
 * has every field non-null.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class AdFullLayoutBinding {
    /**
     * Kept private. getRootView exposes it as a LinearLayout and getRoot exposes the same object
     * as a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnInstall;

    @NonNull
    public final Button btnInstallIcon;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final TextView txtAvaliacao;

    @NonNull
    public final TextView txtDescricao;

    @NonNull
    public final TextView txtNome;

    @NonNull
    public final TextView txtTitulo;

    @NonNull
    public final TextView txtValor;

    /**
     * Private, so instances come only from bind after every view has been found; the references
     * are stored as given, with no further checks.
     */
    private AdFullLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnInstall,
            @NonNull Button btnInstallIcon, @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatImageView ivImage, @NonNull TextView txtAvaliacao,
            @NonNull TextView txtDescricao, @NonNull TextView txtNome, @NonNull TextView txtTitulo,
            @NonNull TextView txtValor) {
        this.rootView = rootView;
        this.btnInstall = btnInstall;
        this.btnInstallIcon = btnInstallIcon;
        this.ivIcon = ivIcon;
        this.ivImage = ivImage;
        this.txtAvaliacao = txtAvaliacao;
        this.txtDescricao = txtDescricao;
        this.txtNome = txtNome;
        this.txtTitulo = txtTitulo;
        this.txtValor = txtValor;
    }

    /**
     * Returns the same object as getRootView, typed as View for callers that need only the base
     * type.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root comes back unattached and the caller must add it
     * to a container itself.
     */
    @NonNull
    public static AdFullLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdFullLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attach set to false, so the returned view is the layout root that
        // bind expects and not the parent; the parent only supplies layout parameters here.
        final View root = inflater.inflate(R.layout.ad_full_layout, parent, false);
        // When attachToParent is true, parent must be non-null. For example, inflate(inflater,
        // null, true) inflates the layout and then throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdFullLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // Each failed lookup breaks out of the labeled block to the shared error path below. id is
        // set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        missingId: {
            id = R.id.btnInstall;
            // The cast assumes the view with this id is a Button; a view of another type throws
            // ClassCastException rather than the missing-view error.
            Button btnInstall = (Button) ViewBindings.findChildViewById(rootView, R.id.btnInstall);
            if (btnInstall == null) {
                break missingId;
            }

            id = R.id.btnInstallIcon;
            Button btnInstallIcon = (Button) ViewBindings.findChildViewById(rootView, R.id.btnInstallIcon);
            if (btnInstallIcon == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivImage;
            AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivImage);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.txtAvaliacao;
            TextView txtAvaliacao = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtAvaliacao);
            if (txtAvaliacao == null) {
                break missingId;
            }

            id = R.id.txtDescricao;
            TextView txtDescricao = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtDescricao);
            if (txtDescricao == null) {
                break missingId;
            }

            id = R.id.txtNome;
            TextView txtNome = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtNome);
            if (txtNome == null) {
                break missingId;
            }

            id = R.id.txtTitulo;
            TextView txtTitulo = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitulo);
            if (txtTitulo == null) {
                break missingId;
            }

            id = R.id.txtValor;
            TextView txtValor = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtValor);
            if (txtValor == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all nine lookups succeed; a root of
            // another type throws ClassCastException here.
            return new AdFullLayoutBinding((LinearLayout) rootView, btnInstall, btnInstallIcon,
                    ivIcon, ivImage, txtAvaliacao, txtDescricao, txtNome, txtTitulo, txtValor);
        }
        // getResourceName turns the numeric id into a name of the form package:id/entry for the
        // message. For example, if txtNome is absent while the six views checked before it exist,
        // the message names txtNome and the views after it are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
