/*
 * Wraps an inflated item_artistas_recente row in typed references to its circular image and
 * subtitle text view. The inflate overloads inflate the layout and hand its root to bind, which
 * searches for both children in turn. It builds the binding only when both are found and otherwise
 * throws a NullPointerException naming the missing id. The root is kept private and handed out
 * through getRoot.
 */
package br.com.quaderen.developer.appmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.quaderen.developer.appmusic.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemArtistasRecenteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivCard;

  @NonNull
  public final TextView txtSubTitle;

  private ItemArtistasRecenteBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivCard, @NonNull TextView txtSubTitle) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.txtSubTitle = txtSubTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, so adding it to a parent attaches the whole
   * row.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArtistasRecenteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArtistasRecenteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_artistas_recente, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArtistasRecenteBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      id = R.id.ivCard;
      CircleImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      return new ItemArtistasRecenteBinding((LinearLayout) rootView, ivCard, txtSubTitle);
    }
    // getResourceName turns the numeric id into a readable name such as <package>:id/ivCard for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
