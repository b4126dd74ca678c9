/*
 * Holds the checkbox and the separator view of a list row rooted at a ConstraintLayout. inflate
 * builds item_filter_geopoint_checked and passes the root to bind. bind resolves the checkbox and
 * then the separator, and either returns a holder or throws for the first view not found.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.telvolin.sso.R;

public final class ItemFilterGeopointCheckedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final View viewSeparator;

  public ItemFilterGeopointCheckedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterGeopointCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.item_filter_geopoint_checked,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterGeopointCheckedBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported if that view is missing.
    int id;
    missingId: {
      // checkbox uses the imported R, while the layout and the separator use the fully qualified R
      // from the other package. Each id must exist in the class it is read from, and any error
      // message names it through getResourceName.
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed.
      return new ItemFilterGeopointCheckedBinding((ConstraintLayout) rootView, checkbox,
          viewSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
