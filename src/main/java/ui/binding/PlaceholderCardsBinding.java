/*
 * Binds the views of an already inflated placeholder layout: two cards and three containers, all
 * found as children of a LinearLayout root. Only bind is offered, so the caller inflates the
 * layout by other means and passes its root in. Lookups run in field order, and the first missing
 * id ends the search with a NullPointerException naming that id.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class PlaceholderCardsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final LinearLayout llOnMap;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final RelativeLayout rlDefault;

  public PlaceholderCardsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView card1, @NonNull MaterialCardView card2,
      @NonNull LinearLayout llOnMap, @NonNull LinearLayout llPlaceholder,
      @NonNull RelativeLayout rlDefault) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.llOnMap = llOnMap;
    this.llPlaceholder = llPlaceholder;
    this.rlDefault = rlDefault;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderCardsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.llOnMap;
      LinearLayout llOnMap = ViewBindings.findChildViewById(rootView, id);
      if (llOnMap == null) {
        break missingId;
      }

      id = R.id.llPlaceholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.rlDefault;
      RelativeLayout rlDefault = ViewBindings.findChildViewById(rootView, id);
      if (rlDefault == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view exception.
      return new PlaceholderCardsBinding((LinearLayout) rootView, card1, card2, llOnMap,
          llPlaceholder, rlDefault);
    }
    // Example: if card1 and card2 exist but llOnMap does not, id still holds R.id.llOnMap here.
    // The message names that id even when llPlaceholder or rlDefault are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
