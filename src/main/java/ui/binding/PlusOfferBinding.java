/*
 * Binds a card layout holding an image view and two text views, reached through typed fields.
 * inflate parses the layout and passes the result to bind. bind looks the three children up by id
 * and fails with a NullPointerException naming the first one that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlusOfferBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Holds the very same card as rootView, since bind passes one reference to both fields.
   */
  @NonNull
  public final MaterialCardView rootCopy;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public PlusOfferBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView rootCopy, @NonNull ImageView ivPlus,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rootCopy = rootCopy;
    this.ivPlus = ivPlus;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists here. attachToParent true needs a non-null parent, because
   * the add is done by hand below.
   */
  @NonNull
  public static PlusOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_privafen_plus_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusOfferBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a MaterialCardView therefore fails
      // with ClassCastException before any missing child can be reported.
      MaterialCardView rootCopy = (MaterialCardView) rootView;

      id = R.id.ivPlus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootCopy fills both the rootView and the rootCopy slot.
      return new PlusOfferBinding(rootCopy, rootCopy, ivPlus,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
