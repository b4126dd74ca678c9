/*
 * Binds the item_profile_recurrent_failed layout, a LinearLayout root holding a pagerDots
 * LinearLayout and a RecyclerView, to an object with a field for each. inflate always routes
 * through bind, which demands both children and throws NullPointerException naming the first one
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProfileRecurrentFailedBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout pagerDots;

  public final RecyclerView recyclerView;

  public ItemProfileRecurrentFailedBinding(LinearLayout rootView, LinearLayout pagerDots,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pagerDots = pagerDots;
    this.recyclerView = recyclerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemProfileRecurrentFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // R is not imported in this file, so it is written fully qualified; false keeps the returned
    // view as the new root, and any attaching happens by hand below.
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.item_profile_recurrent_failed, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProfileRecurrentFailedBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // pagerDots is checked before recyclerView, so when both are absent the message names
      // pagerDots only.
      id = ru.dalsania.privafen.R.id.pagerDots;
      LinearLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemProfileRecurrentFailedBinding((LinearLayout) rootView, pagerDots,
          recyclerView);
    }
    // id holds the lookup that broke out; for a missing recyclerView the message ends in
    // id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
