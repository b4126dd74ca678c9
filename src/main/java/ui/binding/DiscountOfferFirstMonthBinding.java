/*
 * Holds direct references to the views of one first-month offer card so callers read and change
 * them without their own lookups. An instance comes from inflate, which builds the view tree and
 * hands its root to bind, or from a direct call to bind on a card that already exists, as
 * DiscountOfferOptionalBinding does for its nested card. bind finds the six required children in a
 * fixed order and throws on the first one absent, so a binding it returns never has a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.dalsania.privafen.R;

/**
 * Binds R.layout.discount_offer_first_month, the first-month offer card of DiscountOfferOptionalActivity.
 */
public final class DiscountOfferFirstMonthBinding implements ViewBinding {
  /**
   * The card's top view; bind casts the given root to LinearLayout, so the layout's outer element
   * must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView descriptionTrial;

  @NonNull
  public final TextView tvParentCredits;

  @NonNull
  public final TextView tvDescription;

  /**
   * Public, so code that already holds all seven views can build an instance without bind's
   * lookups or checks.
   */
  public DiscountOfferFirstMonthBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView tvTitle, @NonNull TextView tvCredits,
      @NonNull TextView descriptionTrial, @NonNull TextView tvParentCredits,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvTitle = tvTitle;
    this.tvCredits = tvCredits;
    this.descriptionTrial = descriptionTrial;
    this.tvParentCredits = tvParentCredits;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountOfferFirstMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container for the root's layout_ attributes until the
    // card is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountOfferFirstMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and the add is
    // done below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.discount_offer_first_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountOfferFirstMonthBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the view that was not
    // found; with tvTitle and tvCredits both absent, the break at tvTitle ends the search and only
    // tvTitle is reported.
    missingId: {
      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvCredits;
      TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCredits == null) {
        break missingId;
      }

      id = R.id.descriptionTrial;
      TextView descriptionTrial = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTrial == null) {
        break missingId;
      }

      id = R.id.tvParentCredits;
      TextView tvParentCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvParentCredits == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      return new DiscountOfferFirstMonthBinding((LinearLayout) rootView, radioButton, tvTitle,
          tvCredits, descriptionTrial, tvParentCredits, tvDescription);
    }
    // Turns the numeric id into its resource name so the exception names the layout id rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
