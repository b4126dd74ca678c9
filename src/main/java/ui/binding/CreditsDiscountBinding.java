/*
 * Wraps an already inflated view holding a flame icon and two texts in typed fields. There is no
 * inflate method, so the caller must supply the root. bind finds ivFlame, tvCredits and
 * tvFirstBookingDiscount in that order and fails at the first absent one, naming its id.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditsDiscountBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView flameIcon;

  public final TextView creditsText;

  public final TextView firstBookingDiscountText;

  public CreditsDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView flameIcon, @NonNull TextView creditsText,
      @NonNull TextView firstBookingDiscountText) {
    this.rootView = rootView;
    this.flameIcon = flameIcon;
    this.creditsText = creditsText;
    this.firstBookingDiscountText = firstBookingDiscountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout, since the constructor call casts it. findChildViewById
   * searches below rootView and skips the root itself, so an id placed on the root is not matched.
   */
  @NonNull
  public static CreditsDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource id.
    int id;
    missingId: {
      id = R.id.ivFlame;
      AppCompatImageView flameIcon = ViewBindings.findChildViewById(rootView, id);
      if (flameIcon == null) {
        break missingId;
      }

      id = R.id.tvCredits;
      TextView creditsText = ViewBindings.findChildViewById(rootView, id);
      if (creditsText == null) {
        break missingId;
      }

      id = R.id.tvFirstBookingDiscount;
      TextView firstBookingDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (firstBookingDiscountText == null) {
        break missingId;
      }

      return new CreditsDiscountBinding((LinearLayout) rootView, flameIcon, creditsText,
          firstBookingDiscountText);
    }
    // getResourceName turns the numeric id into its full name, so a missing tvCredits shows as
    // package:id/tvCredits rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
