/*
 * Binds the activity_pay layout to typed fields. The inflate overloads build the tree and pass it
 * to bind, which looks up the ad container, the item container and the scroll view by id and
 * throws if any is missing. The root LinearLayout is also exposed as llRoot.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAdmob;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ScrollView svItem;

  private ActivityPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAdmob,
      @NonNull LinearLayout llItem, @NonNull LinearLayout llRoot, @NonNull ScrollView svItem) {
    this.rootView = rootView;
    this.llAdmob = llAdmob;
    this.llItem = llItem;
    this.llRoot = llRoot;
    this.svItem = svItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_admob;
      LinearLayout llAdmob = ViewBindings.findChildViewById(rootView, id);
      if (llAdmob == null) {
        break missingId;
      }
      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }
      // The root cast comes after the ll_admob and ll_item lookups. A root that is not a
      // LinearLayout therefore fails here with ClassCastException only once both were found; a
      // missing one is reported first.
      LinearLayout llRoot = (LinearLayout) rootView;
      id = R.id.sv_item;
      ScrollView svItem = ViewBindings.findChildViewById(rootView, id);
      if (svItem == null) {
        break missingId;
      }
      return new ActivityPayBinding((LinearLayout) rootView, llAdmob, llItem, llRoot, svItem);
    }
    // Resolves the failing id to its resource name for the message. The order of lookups decides
    // which name appears when several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater; the view is added by hand below, and
    // passing true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
