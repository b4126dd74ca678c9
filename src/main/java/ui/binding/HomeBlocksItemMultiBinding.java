/*
 * Inflates the home_blocks_item_multi layout, or wraps a view already built from it, and keeps
 * typed references to its card, image and two text views. inflate builds the tree, optionally
 * attaches it, then hands it to bind. bind either returns an instance with every field filled or
 * throws.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBlocksItemMultiBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Holds the same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  public HomeBlocksItemMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout rootContainer,
      @NonNull ImageView imageView, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.rootContainer = rootContainer;
    this.imageView = imageView;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBlocksItemMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root gets the parent's layout params
    // without being added. Adding it happens only in the branch below, where parent must be
    // non-null.
    View root = inflater.inflate(R.layout.home_blocks_item_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlocksItemMultiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one is named
      // in the exception.
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeBlocksItemMultiBinding((ConstraintLayout) rootView, cardView, rootContainer,
          imageView, tvText, tvTitle);
    }
    // Gives the full package:id/entry name, so a missing tvTitle yields a message ending in
    // id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
