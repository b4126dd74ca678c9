/*
 * Wraps the profile plus item layout in a binding: a LinearLayout root with one required
 * PrivafenPlusOfferView child. inflate builds the tree without attaching it and adds it to the
 * parent when asked. bind then resolves the single child by id, throwing with its resource name if
 * the child is absent.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.plus.PrivafenPlusOfferView;

public final class ProfilePlusItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PrivafenPlusOfferView plusOffer;

  public ProfilePlusItemBinding(@NonNull LinearLayout rootView,
      @NonNull PrivafenPlusOfferView plusOffer) {
    this.rootView = rootView;
    this.plusOffer = plusOffer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePlusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for it. Attaching happens
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePlusItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.plusOffer;
      // A view under this id that is not a PrivafenPlusOfferView throws ClassCastException rather
      // than being reported as missing.
      PrivafenPlusOfferView plusOffer = ViewBindings.findChildViewById(rootView, id);
      if (plusOffer == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a non-LinearLayout root with a valid child throws
      // ClassCastException.
      return new ProfilePlusItemBinding((LinearLayout) rootView, plusOffer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
