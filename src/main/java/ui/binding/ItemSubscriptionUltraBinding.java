/*
 * Binds the item_subscription_without_credits_ultra layout, a LinearLayout that holds one icon and
 * one info text. inflate builds the root and passes it to bind. bind looks up the icon under id
 * ivUltra and the text under tvUltraInfo, and returns an instance only when both are present.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubscriptionUltraBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView info;

  public ItemSubscriptionUltraBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView info) {
    this.rootView = rootView;
    this.icon = icon;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionUltraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by addView only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_subscription_without_credits_ultra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionUltraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivUltra;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvUltraInfo;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ItemSubscriptionUltraBinding((LinearLayout) rootView, icon, info);
    }
    // If ivUltra is missing, tvUltraInfo is never searched, so the message names only ivUltra.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
