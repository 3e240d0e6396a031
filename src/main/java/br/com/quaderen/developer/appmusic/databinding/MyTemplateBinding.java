/*
 * Gives typed access to the my_template layout, whose root is itself a TemplateView from the app's
 * ads package. bind does no child lookups; it casts the root and stores it in both fields.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.quaderen.developer.appmusic.R;
import br.com.quaderen.developer.appmusic.ads.TemplateView;

public final class MyTemplateBinding {
  @NonNull
  private final TemplateView rootView;

  /**
   * The same object as rootView, exposed publicly under the view's own name.
   */
  @NonNull
  public final TemplateView myTemplate;

  private MyTemplateBinding(@NonNull TemplateView rootView, @NonNull TemplateView myTemplate) {
    this.rootView = rootView;
    this.myTemplate = myTemplate;
  }

  @NonNull
  public TemplateView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTemplateBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null root fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TemplateView throws ClassCastException here.
    TemplateView templateView = (TemplateView) rootView;

    return new MyTemplateBinding((TemplateView) rootView, templateView);
  }
}
