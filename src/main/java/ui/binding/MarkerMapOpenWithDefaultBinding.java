/*
 * Binds the marker_map_open_with_default layout, whose FrameLayout root contains a content
 * ConstraintLayout, a category image, an inner FrameLayout container and three text views. Both
 * inflate overloads end in bind, which resolves the six child ids in order and throws on the first
 * absent one. Only when every lookup succeeds does bind cast the root and construct the binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class MarkerMapOpenWithDefaultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatImageView ivMarkerCategory;

  /**
   * A second FrameLayout, filled by id lookup, unlike root, which is the view passed to bind
   * itself.
   */
  @NonNull
  public final FrameLayout mcContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvRatingCredits;

  public MarkerMapOpenWithDefaultBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView ivMarkerCategory,
      @NonNull FrameLayout mcContainer, @NonNull TextView tvName, @NonNull TextView tvNew,
      @NonNull TextView tvRatingCredits) {
    this.root = root;
    this.clContent = clContent;
    this.ivMarkerCategory = ivMarkerCategory;
    this.mcContainer = mcContainer;
    this.tvName = tvName;
    this.tvNew = tvNew;
    this.tvRatingCredits = tvRatingCredits;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarkerMapOpenWithDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // For building the marker view without a container: no parent, so no layout params are
    // generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerMapOpenWithDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; attachment is done by hand so the returned binding
    // wraps the marker root.
    View root = inflater.inflate(R.layout.marker_map_open_with_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerMapOpenWithDefaultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out here to the throw; with tvNew missing, clContent through tvName
    // are found, the tvNew check breaks, and id still holds tvNew's id for the message.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.ivMarkerCategory;
      AppCompatImageView ivMarkerCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkerCategory == null) {
        break missingId;
      }

      id = R.id.mcContainer;
      FrameLayout mcContainer = ViewBindings.findChildViewById(rootView, id);
      if (mcContainer == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvRatingCredits;
      TextView tvRatingCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingCredits == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all lookups, so a wrong root type surfaces only once
      // every child id has been found.
      return new MarkerMapOpenWithDefaultBinding((FrameLayout) rootView, clContent, ivMarkerCategory,
          mcContainer, tvName, tvNew, tvRatingCredits);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
