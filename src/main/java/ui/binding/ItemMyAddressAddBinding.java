/*
 * Binds the item_my_address_add layout: a ConstraintLayout root, kept as both rootView and
 * container, and one TextView found under R.id.tvWorkTitle.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class ItemMyAddressAddBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final TextView tvWorkTitle;

  public ItemMyAddressAddBinding(ConstraintLayout rootView,
      ConstraintLayout container, TextView tvWorkTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvWorkTitle = tvWorkTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemMyAddressAddBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; attaching happens below, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_my_address_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMyAddressAddBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes first and needs no id, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup. id is assigned only on the path that can break, so
      // it is definitely assigned when the message is built.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tvWorkTitle;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      return new ItemMyAddressAddBinding((ConstraintLayout) rootView, container, tvWorkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
