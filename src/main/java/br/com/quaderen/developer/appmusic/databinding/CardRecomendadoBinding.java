/*
 * Binds the card_recomendado layout, a LinearLayout root containing an AppCompatImageView, a
 * nested LinearLayout and two TextViews. bind finds ivCard, llCor, txtSubTitle and txtTitle in
 * that order and stops with a NullPointerException naming the first one that is missing. inflate
 * inflates the layout and hands the root to bind. getRoot and getRootView return the same root,
 * typed as View and as LinearLayout.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class CardRecomendadoBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivCard;

    /**
     * A child LinearLayout found by its own id and distinct from rootView, so it must exist under
     * the root for bind to succeed.
     */
    @NonNull
    public final LinearLayout llCor;

    @NonNull
    public final TextView txtSubTitle;

    @NonNull
    public final TextView txtTitle;

    private CardRecomendadoBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivCard, @NonNull LinearLayout llCor,
            @NonNull TextView txtSubTitle, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.ivCard = ivCard;
        this.llCor = llCor;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * No parent and no attachment, so the caller must add the returned root to a container itself.
     */
    @NonNull
    public static CardRecomendadoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardRecomendadoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the returned view the card's own root, which bind then
        // casts to LinearLayout.
        final View root = inflater.inflate(R.layout.card_recomendado, parent, false);
        // Needs a non-null parent; a null parent with true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardRecomendadoBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        // The labeled block gives every failed lookup one exit; id is assigned before each lookup,
        // so on exit it holds the missing view's id.
        missingId: {
            id = R.id.ivCard;
            AppCompatImageView ivCard = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivCard);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.llCor;
            LinearLayout llCor = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llCor);
            if (llCor == null) {
                break missingId;
            }

            id = R.id.txtSubTitle;
            TextView txtSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtSubTitle);
            if (txtSubTitle == null) {
                break missingId;
            }

            // txtTitle is checked after txtSubTitle, so when both are missing only txtSubTitle is
            // reported.
            id = R.id.txtTitle;
            TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.txtTitle);
            if (txtTitle == null) {
                break missingId;
            }

            // Cast only after all four lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException.
            return new CardRecomendadoBinding((LinearLayout) rootView, ivCard, llCor, txtSubTitle,
                    txtTitle);
        }
        // For example, if only llCor is missing, ivCard is found first, and the message ends with
        // the name of llCor in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
