/*
 * Binds a card layout that holds an offer image and a description text. inflate builds the layout
 * and hands its root to bind. bind finds both children, casts the root to MaterialCardView and
 * builds the binding, or throws if either child is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

/**
 * @noinspection unused
 */
public final class PartnerOfferBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView root;

  @NonNull
  public final ImageView imgOffer;

  @NonNull
  public final TextView tvDescription;

  public PartnerOfferBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgOffer,
      @NonNull TextView tvDescription) {
    this.root = rootView;
    this.imgOffer = imgOffer;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static PartnerOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_partner_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerOfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // imgOffer is checked first, so when both children are missing the message names imgOffer
      // and tvDescription is never searched.
      id = R.id.imgOffer;
      ImageView imgOffer = ViewBindings.findChildViewById(rootView, id);
      if (imgOffer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView gives ClassCastException here rather than the
      // missing-view error.
      return new PartnerOfferBinding((MaterialCardView) rootView, imgOffer, tvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the id left in id at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
