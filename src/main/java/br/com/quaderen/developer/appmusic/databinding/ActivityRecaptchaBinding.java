/*
 * Gives typed access to the two required views of the activity_recaptcha layout, a WebView and a
 * Toolbar, under a RelativeLayout root. Either inflate overload leads to bind, which finds both
 * children by id and constructs the binding, or throws naming the missing id.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import br.com.quaderen.developer.appmusic.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityRecaptchaBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView reCaptchaWebView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRecaptchaBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView reCaptchaWebView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.reCaptchaWebView = reCaptchaWebView;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root, which bind casts to
    // RelativeLayout; parent only supplies layout params until addView attaches the view.
    View root = inflater.inflate(R.layout.activity_recaptcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecaptchaBinding bind(@NonNull View rootView) {
    // When a view is missing, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      // The WebView is checked first, so when both views are absent the error names
      // re_captcha_web_view.
      id = R.id.re_captcha_web_view;
      WebView reCaptchaWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (reCaptchaWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRecaptchaBinding((RelativeLayout) rootView, reCaptchaWebView, toolbar);
    }
    // The failing id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
