/*
 * Binds the views of one address-suggestion item layout to typed final fields. inflate builds the
 * view tree from the layout and hands its root to bind. bind looks up each required child by id
 * and casts the root, then either returns a populated binding or throws naming the first id it
 * could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class AddressSuggestItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final View separator;

  public AddressSuggestItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView addressText,
      @NonNull View separator) {
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.addressText = addressText;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AddressSuggestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the item's own root. If
    // attachToParent is true, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_my_address_sugggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSuggestItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // containerLayout is the root view itself, cast, so it and rootLayout refer to the same
      // object. A root of any other type throws ClassCastException before any child is looked up.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tvAddress;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new AddressSuggestItemBinding((ConstraintLayout) rootView, containerLayout,
          addressText, separator);
    }
    // Example: if tvAddress is found but viewSeparator is absent, id still holds
    // R.id.viewSeparator at the break, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
