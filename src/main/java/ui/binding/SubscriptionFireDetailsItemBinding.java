/*
 * Binds the subscription_fire_details_item row: a RelativeLayout root with seven text views, four
 * of them found under ids that differ from their field names. inflate creates the row, adds it to
 * a parent when asked, and always finishes through bind. bind resolves each text view in a fixed
 * order and either builds the binding or throws with the first missing id.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalsania.privafen.R;

public final class SubscriptionFireDetailsItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView balancePref;

  @NonNull
  public final TextView datePref;

  /**
   * Same object as rootView. bind casts the root rather than searching for it, so the row's root
   * must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView summPref;

  /**
   * Filled from tvBalance; likewise date comes from tvDate, descriptionPref from tvDescriptionPref
   * and summ from tvSumm.
   */
  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView descriptionPref;

  @NonNull
  public final TextView summ;

  public SubscriptionFireDetailsItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView balancePref, @NonNull TextView datePref,
      @NonNull RelativeLayout container, @NonNull TextView summPref,
      @NonNull TextView balance, @NonNull TextView date, @NonNull TextView descriptionPref,
      @NonNull TextView summ) {
    this.rootView = rootView;
    this.balancePref = balancePref;
    this.datePref = datePref;
    this.container = container;
    this.summPref = summPref;
    this.balance = balance;
    this.date = date;
    this.descriptionPref = descriptionPref;
    this.summ = summ;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionFireDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with no parent makes addView throw, so callers without a parent pass
    // false.
    View root = inflater.inflate(R.layout.subscription_fire_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionFireDetailsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.balancePref;
      TextView balancePref = ViewBindings.findChildViewById(rootView, id);
      if (balancePref == null) {
        break missingId;
      }

      id = R.id.datePref;
      TextView datePref = ViewBindings.findChildViewById(rootView, id);
      if (datePref == null) {
        break missingId;
      }

      // The root is cast before summPref is checked, so a wrong root type throws
      // ClassCastException even when a later text view is also missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.summPref;
      TextView summPref = ViewBindings.findChildViewById(rootView, id);
      if (summPref == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tvDescriptionPref;
      TextView descriptionPref = ViewBindings.findChildViewById(rootView, id);
      if (descriptionPref == null) {
        break missingId;
      }

      id = R.id.tvSumm;
      TextView summ = ViewBindings.findChildViewById(rootView, id);
      if (summ == null) {
        break missingId;
      }

      return new SubscriptionFireDetailsItemBinding((RelativeLayout) rootView, balancePref, datePref,
          container, summPref, balance, date, descriptionPref, summ);
    }
    // Example: with balancePref and datePref present but summPref absent, id holds R.id.summPref
    // and the message names it. The four tv-prefixed views are never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
