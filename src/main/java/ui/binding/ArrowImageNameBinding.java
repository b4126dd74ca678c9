/*
 * Binds an already inflated view tree with a ConstraintLayout root to three MaterialCardView
 * children with the ids ivArrow, ivImage and tvName. There is no inflate method here, so callers
 * create the views themselves and pass the root to bind. bind fails with a NullPointerException
 * naming the first id it cannot find.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class ArrowImageNameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView ivArrow;

  @NonNull
  public final MaterialCardView ivImage;

  @NonNull
  public final MaterialCardView tvName;

  public ArrowImageNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView ivArrow, @NonNull MaterialCardView ivImage,
      @NonNull MaterialCardView tvName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivImage = ivImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowImageNameBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // Lookups run in the order ivArrow, ivImage, tvName. The first null leaves id at that view;
    // for example, id is R.id.ivImage when only ivArrow is found.
    missingId: {
      id = R.id.ivArrow;
      MaterialCardView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivImage;
      MaterialCardView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialCardView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ArrowImageNameBinding((ConstraintLayout) rootView, ivArrow, ivImage, tvName);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
