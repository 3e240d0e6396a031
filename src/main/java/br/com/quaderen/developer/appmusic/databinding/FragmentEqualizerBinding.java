/*
 * Maps the fragment_equalizer layout's preset label and spinner, notes text, panel and on/off
 * switch to typed fields. inflate builds the tree and calls bind, which looks up the five children
 * by ID in order. bind builds the binding when all five are present, or throws a
 * NullPointerException with the first missing resource name.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEqualizerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eqPresetPrefix;

  @NonNull
  public final AppCompatSpinner eqPresetSpinner;

  @NonNull
  public final TextView equalizerNotes;

  @NonNull
  public final LinearLayout equalizerPanel;

  @NonNull
  public final SwitchCompat equalizerToggle;

  /**
   * Not an ID lookup: holds the root LinearLayout itself, the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llLogin;

  private FragmentEqualizerBinding(@NonNull LinearLayout rootView, @NonNull TextView eqPresetPrefix,
      @NonNull AppCompatSpinner eqPresetSpinner, @NonNull TextView equalizerNotes,
      @NonNull LinearLayout equalizerPanel, @NonNull SwitchCompat equalizerToggle,
      @NonNull LinearLayout llLogin) {
    this.rootView = rootView;
    this.eqPresetPrefix = eqPresetPrefix;
    this.eqPresetSpinner = eqPresetSpinner;
    this.equalizerNotes = equalizerNotes;
    this.equalizerPanel = equalizerPanel;
    this.equalizerToggle = equalizerToggle;
    this.llLogin = llLogin;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater; a non-null parent only lends layout params. Because
    // addView is called by hand, an attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEqualizerBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed check jump past the return to the throw, with id left on the
    // failing lookup. For example, id is R.id.equalizerPanel if the first three views were found
    // and the panel was not.
    missingId: {
      id = R.id.eqPresetPrefix;
      TextView eqPresetPrefix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eqPresetPrefix == null) {
        break missingId;
      }

      id = R.id.eqPresetSpinner;
      AppCompatSpinner eqPresetSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (eqPresetSpinner == null) {
        break missingId;
      }

      id = R.id.equalizerNotes;
      TextView equalizerNotes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (equalizerNotes == null) {
        break missingId;
      }

      id = R.id.equalizerPanel;
      LinearLayout equalizerPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (equalizerPanel == null) {
        break missingId;
      }

      id = R.id.equalizerToggle;
      SwitchCompat equalizerToggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (equalizerToggle == null) {
        break missingId;
      }

      // Taken from the root by cast after all five lookups; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout llLogin = (LinearLayout) rootView;

      return new FragmentEqualizerBinding((LinearLayout) rootView, eqPresetPrefix, eqPresetSpinner,
          equalizerNotes, equalizerPanel, equalizerToggle, llLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
