/*
 * Wraps a LinearLayout-rooted layout holding an image and two text views. bind finds the three
 * children below the root and fails with a NullPointerException naming the first one missing.
 * There is no inflate method, so the view must be inflated elsewhere and passed to bind.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class MetroItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMetro;

  /**
   * Same object as rootView, kept under a second name.
   */
  @NonNull
  public final LinearLayout metroContainer;

  @NonNull
  public final TextView tvMetro;

  @NonNull
  public final TextView tvMetroCont;

  public MetroItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivMetro,
      @NonNull LinearLayout metroContainer, @NonNull TextView tvMetro,
      @NonNull TextView tvMetroCont) {
    this.rootView = rootView;
    this.ivMetro = ivMetro;
    this.metroContainer = metroContainer;
    this.tvMetro = tvMetro;
    this.tvMetroCont = tvMetroCont;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetroItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivMetro;
      AppCompatImageView ivMetro = ViewBindings.findChildViewById(rootView, id);
      if (ivMetro == null) {
        break missingId;
      }

      // The container is the root itself, taken by a cast rather than a lookup, because the search
      // covers only descendants. A root that is not a LinearLayout throws ClassCastException here,
      // after ivMetro was already found.
      LinearLayout metroContainer = (LinearLayout) rootView;

      id = R.id.tvMetro;
      TextView tvMetro = ViewBindings.findChildViewById(rootView, id);
      if (tvMetro == null) {
        break missingId;
      }

      id = R.id.tvMetroCont;
      TextView tvMetroCont = ViewBindings.findChildViewById(rootView, id);
      if (tvMetroCont == null) {
        break missingId;
      }

      return new MetroItemBinding((LinearLayout) rootView, ivMetro, metroContainer, tvMetro,
          tvMetroCont);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
