/*
 * Wraps the activity_oferrwall layout so callers get its views as typed fields instead of looking
 * each one up by id. Either inflate overload builds the view tree and hands it to bind. bind finds
 * each required child, wraps both ad containers in their own AdviewBinding, and only then builds
 * the object. A missing child makes bind throw, so a returned instance always holds every field.
 * The root LinearLayout also serves as the activityOferrwall field.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import br.com.quaderen.developer.appmusic.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityOferrwallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityOferrwall;

  @NonNull
  public final AdviewBinding adView;

  @NonNull
  public final AdviewBinding adView2;

  @NonNull
  public final LinearLayout llAd;

  @NonNull
  public final TabLayout tlMain;

  @NonNull
  public final Toolbar toolbar;

  private ActivityOferrwallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityOferrwall, @NonNull AdviewBinding adView,
      @NonNull AdviewBinding adView2, @NonNull LinearLayout llAd, @NonNull TabLayout tlMain,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityOferrwall = activityOferrwall;
    this.adView = adView;
    this.adView2 = adView2;
    this.llAd = llAd;
    this.tlMain = tlMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOferrwallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root itself serves as activityOferrwall. A root of any other type fails this cast with
      // ClassCastException before any lookup runs.
      LinearLayout activityOferrwall = (LinearLayout) rootView;
      id = R.id.adView;
      View adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }
      AdviewBinding binding_adView = AdviewBinding.bind(adView);
      id = R.id.adView2;
      View adView2 = ViewBindings.findChildViewById(rootView, id);
      if (adView2 == null) {
        break missingId;
      }
      AdviewBinding binding_adView2 = AdviewBinding.bind(adView2);
      id = R.id.ll_ad;
      LinearLayout llAd = ViewBindings.findChildViewById(rootView, id);
      if (llAd == null) {
        break missingId;
      }
      id = R.id.tl_main;
      TabLayout tlMain = ViewBindings.findChildViewById(rootView, id);
      if (tlMain == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new ActivityOferrwallBinding((LinearLayout) rootView, activityOferrwall,
          binding_adView, binding_adView2, llAd, tlMain, toolbar);
    }
    // id still holds the id that failed, so the message names the first missing view in lookup
    // order. For example, if both ll_ad and toolbar are absent, only ll_ad is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityOferrwallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOferrwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching forced to false, so parent can still supply layout params; attaching
    // happens by hand below.
    View root = inflater.inflate(R.layout.activity_oferrwall, parent, false);
    // Passing true with a null parent reaches parent.addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
