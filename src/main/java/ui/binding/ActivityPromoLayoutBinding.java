/*
 * Binds activity_promo_layout: four TextViews and an activate button under a LinearLayout root.
 * inflate passes the root to bind. bind finds the five ids in a fixed order, stops at the first
 * missing one and reports its resource name. Otherwise it casts the root and builds the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binds R.layout.activity_promo_layout, the promo screen of PromoActivity.
 */
public final class ActivityPromoLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final AppCompatButton activateButton;

  /**
   * The constructor is public and positional. The four TextView arguments share a type, so their
   * order must match the field they are meant for, or the texts land in the wrong views.
   */
  public ActivityPromoLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView discountText, @NonNull TextView descriptionText,
      @NonNull TextView timerText, @NonNull AppCompatButton activateButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.discountText = discountText;
    this.descriptionText = descriptionText;
    this.timerText = timerText;
    this.activateButton = activateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPromoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent sizes the root for it, and attaching happens next, because an
    // attached inflate would return the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_promo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPromoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the throw below with id still set to the failing id.
    missingId: {
      // Order matters for the report: if titleText and timerText are both missing, only titleText
      // is named and later ids are not searched.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.discountText;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.activateButton;
      AppCompatButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      // This cast runs after all five lookups pass, so a top view that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityPromoLayoutBinding((LinearLayout) rootView, titleText, discountText,
          descriptionText, timerText, activateButton);
    }
    // The message uses the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
