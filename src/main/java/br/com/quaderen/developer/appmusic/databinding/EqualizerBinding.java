/*
 * Binds the equalizer layout's spinner, five vertical seek bars and a LinearLayout to typed
 * fields. inflate creates the views and defers to bind, which resolves the seven children by ID in
 * declaration order. The binding is built only when all seven exist; the first missing one aborts
 * with a NullPointerException carrying its resource name. The root itself must be a LinearLayout.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import br.com.quaderen.developer.appmusic.R;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import androidx.viewbinding.ViewBindings;

public final class EqualizerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdmob;

  @NonNull
  public final VerticalSeekBar mySeekBar1;

  @NonNull
  public final VerticalSeekBar mySeekBar2;

  @NonNull
  public final VerticalSeekBar mySeekBar3;

  @NonNull
  public final VerticalSeekBar mySeekBar4;

  @NonNull
  public final VerticalSeekBar mySeekBar5;

  @NonNull
  public final AppCompatSpinner spnEqualizer;

  /**
   * Only bind calls this, after checking each view, so every field is non-null for the binding's
   * life.
   */
  private EqualizerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdmob,
      @NonNull VerticalSeekBar mySeekBar1, @NonNull VerticalSeekBar mySeekBar2,
      @NonNull VerticalSeekBar mySeekBar3, @NonNull VerticalSeekBar mySeekBar4,
      @NonNull VerticalSeekBar mySeekBar5, @NonNull AppCompatSpinner spnEqualizer) {
    this.rootView = rootView;
    this.llAdmob = llAdmob;
    this.mySeekBar1 = mySeekBar1;
    this.mySeekBar2 = mySeekBar2;
    this.mySeekBar3 = mySeekBar3;
    this.mySeekBar4 = mySeekBar4;
    this.mySeekBar5 = mySeekBar5;
    this.spnEqualizer = spnEqualizer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent shape
    // the root's layout params. addView below then attaches the root, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqualizerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so the throw after the block knows which lookup failed. If
    // mySeekBar3 is absent, then mySeekBar1 and mySeekBar2 were found, id holds R.id.mySeekBar3,
    // and mySeekBar4 onward are skipped.
    missingId: {
      id = R.id.llAdmob;
      LinearLayout llAdmob = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdmob == null) {
        break missingId;
      }

      id = R.id.mySeekBar1;
      VerticalSeekBar mySeekBar1 = (VerticalSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (mySeekBar1 == null) {
        break missingId;
      }

      id = R.id.mySeekBar2;
      VerticalSeekBar mySeekBar2 = (VerticalSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (mySeekBar2 == null) {
        break missingId;
      }

      id = R.id.mySeekBar3;
      VerticalSeekBar mySeekBar3 = (VerticalSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (mySeekBar3 == null) {
        break missingId;
      }

      id = R.id.mySeekBar4;
      VerticalSeekBar mySeekBar4 = (VerticalSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (mySeekBar4 == null) {
        break missingId;
      }

      id = R.id.mySeekBar5;
      VerticalSeekBar mySeekBar5 = (VerticalSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (mySeekBar5 == null) {
        break missingId;
      }

      id = R.id.spnEqualizer;
      AppCompatSpinner spnEqualizer = (AppCompatSpinner) ViewBindings.findChildViewById(rootView, id);
      if (spnEqualizer == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a LinearLayout fails with ClassCastException only
      // after all seven lookups succeed.
      return new EqualizerBinding((LinearLayout) rootView, llAdmob, mySeekBar1, mySeekBar2,
          mySeekBar3, mySeekBar4, mySeekBar5, spnEqualizer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
