/*
 * Binds the item_my_address layout, a ConstraintLayout root with a remove icon and a title text.
 * inflate creates and optionally attaches the tree, then bind casts the root and looks up ivRemove
 * and then tvWorkTitle. rootView and contentLayout end up pointing at the same ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyAddressItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final ImageView ivRemove;

  public final TextView tvWorkTitle;

  public MyAddressItemBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      ImageView ivRemove, TextView tvWorkTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivRemove = ivRemove;
    this.tvWorkTitle = tvWorkTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MyAddressItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyAddressItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException even when both children exist.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.ivRemove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.tvWorkTitle;
      TextView tvWorkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTitle == null) {
        break missingId;
      }

      // contentLayout is passed twice because the root view doubles as the content layout; no
      // separate child with that id is looked up.
      return new MyAddressItemBinding(contentLayout, contentLayout, ivRemove,
          tvWorkTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
