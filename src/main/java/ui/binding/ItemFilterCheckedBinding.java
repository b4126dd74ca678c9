/*
 * Binds the item_filter_checked layout and gives typed access to a checkbox, a header icon and a
 * separator. inflate creates the root, attaches it only on request, and hands it to bind. bind
 * resolves the three children by id and returns an instance, or throws for the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.telvolin.sso.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFilterCheckedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final View separator;

  public ItemFilterCheckedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox checkbox, @NonNull ImageView headerIcon, @NonNull View separator) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.headerIcon = headerIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified privafen R because the imported R in this
    // file belongs to a different package.
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.item_filter_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterCheckedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the imported ru.telvolin.sso R class, not the privafen R used for the layout;
      // the layout must hold a view with that id or bind throws.
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // Field names do not match ids here: headerIcon is filled from metroHeaderIcon and separator
      // from viewSeparator.
      id = ru.dalsania.privafen.R.id.metroHeaderIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.viewSeparator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all three children resolve; a root of another
      // type throws ClassCastException here.
      return new ItemFilterCheckedBinding((ConstraintLayout) rootView, checkbox, headerIcon,
          separator);
    }
    // getResourceName reports the missing id under the package that defines it, so a missing
    // checkbox shows a different package from the other two ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
