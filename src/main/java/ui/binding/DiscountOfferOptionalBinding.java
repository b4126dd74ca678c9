/*
 * Binds the discount offer screen and keeps its first-month card as a nested binding rather than a
 * plain view. inflate builds the screen and passes its root to bind. bind resolves ten direct
 * views in a fixed order, then finds the card's container and binds it through
 * DiscountOfferFirstMonthBinding.bind. An absent view at either level stops binding with a
 * NullPointerException naming its resource, so each field of a returned instance, the card's
 * fields included, is set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalsania.privafen.R;

/**
 * Binds R.layout.discount_offer_optional, the screen of DiscountOfferOptionalActivity.
 */
public final class DiscountOfferOptionalBinding implements ViewBinding {
  /**
   * The screen's top view; bind's cast requires the layout's outer element to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final LinearLayout llDiscountBanner;

  @NonNull
  public final TextView tvDiscountBanner;

  @NonNull
  public final TextView headerRegular;

  @NonNull
  public final TextView headerFirstMonth;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final AppCompatButton btnActivatePromo;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * A full binding of the card, so its radio button and texts are reached through cardFirstMonth
   * rather than looked up again.
   */
  @NonNull
  public final DiscountOfferFirstMonthBinding cardFirstMonth;

  /**
   * Public, so a caller holding every view and a ready card binding can skip bind.
   */
  public DiscountOfferOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull TextView tvTimer,
      @NonNull LinearLayout llDiscountBanner, @NonNull TextView tvDiscountBanner,
      @NonNull TextView headerRegular, @NonNull TextView headerFirstMonth,
      @NonNull RecyclerView rvServices, @NonNull TextView tvHint,
      @NonNull AppCompatButton btnActivatePromo, @NonNull AppCompatButton btnNext,
      @NonNull DiscountOfferFirstMonthBinding cardFirstMonth) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvTimer = tvTimer;
    this.llDiscountBanner = llDiscountBanner;
    this.tvDiscountBanner = tvDiscountBanner;
    this.headerRegular = headerRegular;
    this.headerFirstMonth = headerFirstMonth;
    this.rvServices = rvServices;
    this.tvHint = tvHint;
    this.btnActivatePromo = btnActivatePromo;
    this.btnNext = btnNext;
    this.cardFirstMonth = cardFirstMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountOfferOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to apply to until it is
    // added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountOfferOptionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs the layout params; the add happens on the next line, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.discount_offer_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountOfferOptionalBinding bind(@NonNull View rootView) {
    int id;
    // The id set before each lookup is what remains after a break, so the error names the first
    // absent view in this order; with btnNext and the card both absent, only btnNext is reported.
    missingId: {
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.llDiscountBanner;
      LinearLayout llDiscountBanner = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountBanner == null) {
        break missingId;
      }

      id = R.id.tvDiscountBanner;
      TextView tvDiscountBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountBanner == null) {
        break missingId;
      }

      id = R.id.headerRegular;
      TextView headerRegular = ViewBindings.findChildViewById(rootView, id);
      if (headerRegular == null) {
        break missingId;
      }

      id = R.id.headerFirstMonth;
      TextView headerFirstMonth = ViewBindings.findChildViewById(rootView, id);
      if (headerFirstMonth == null) {
        break missingId;
      }

      id = R.id.rvServices;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.btnActivatePromo;
      AppCompatButton btnActivatePromo = ViewBindings.findChildViewById(rootView, id);
      if (btnActivatePromo == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardFirstMonth;
      // Fetched as a plain View because its type is checked only by the nested bind, which casts
      // it to LinearLayout.
      View cardFirstMonth = ViewBindings.findChildViewById(rootView, id);
      if (cardFirstMonth == null) {
        break missingId;
      }
      // A view missing inside the card is reported by the nested bind's own exception with the
      // inner id, such as tvCredits, not cardFirstMonth, because that throw does not pass through
      // this block's break.
      DiscountOfferFirstMonthBinding binding_cardFirstMonth = DiscountOfferFirstMonthBinding.bind(cardFirstMonth);

      // All lookups have succeeded by this point; a root that is not a LinearLayout still fails
      // here with ClassCastException.
      return new DiscountOfferOptionalBinding((LinearLayout) rootView, btnClose, tvTimer,
          llDiscountBanner, tvDiscountBanner, headerRegular, headerFirstMonth, rvServices, tvHint,
          btnActivatePromo, btnNext, binding_cardFirstMonth);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
