/*
 * Inflates the item_gift_nominal layout, or wraps an existing view from it, and keeps typed
 * references to its price text and radio button. inflate builds the tree, optionally adds it to
 * the parent, and delegates to bind. bind casts the root, finds both children by id and throws if
 * either is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGiftNominalBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * The same object as rootView. bind assigns the cast root to both fields.
   */
  @NonNull
  public final MaterialCardView rootCardView;

  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatRadioButton rbCheck;

  public ItemGiftNominalBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView rootCardView, @NonNull TextView price,
      @NonNull AppCompatRadioButton rbCheck) {
    this.rootView = rootView;
    this.rootCardView = rootCardView;
    this.price = price;
    this.rbCheck = rbCheck;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftNominalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_gift_nominal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftNominalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup. A root that is not a MaterialCardView therefore throws
      // ClassCastException before any id is checked.
      MaterialCardView rootCardView = (MaterialCardView) rootView;

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rbCheck;
      // The assignment's type fixes the cast applied to the found view. A view of another class
      // under rbCheck throws ClassCastException here rather than being reported as missing.
      AppCompatRadioButton rbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbCheck == null) {
        break missingId;
      }

      return new ItemGiftNominalBinding((MaterialCardView) rootView, rootCardView, price, rbCheck);
    }
    // Reports only the first missing id. If both price and rbCheck are absent, the message names
    // price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
