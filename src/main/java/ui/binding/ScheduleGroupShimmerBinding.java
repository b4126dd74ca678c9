/*
 * Binds the item_schedule_group_by_studio_shimmer layout: a LinearLayout root holding a
 * ShimmerFrameLayout and an included placeholder block wrapped in PlaceholderCardsBinding. inflate
 * creates the tree and calls bind, which casts the root and then resolves placeholder before
 * shimmer.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScheduleGroupShimmerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout container;

  public final PlaceholderCardsBinding placeholder;

  public final ShimmerFrameLayout shimmer;

  public ScheduleGroupShimmerBinding(LinearLayout rootView, LinearLayout container,
      PlaceholderCardsBinding placeholder, ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.container = container;
    this.placeholder = placeholder;
    this.shimmer = shimmer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScheduleGroupShimmerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_group_by_studio_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScheduleGroupShimmerBinding bind(View rootView) {
    int id;
    missingId: {
      // The root is reused as container, so rootView and container are one LinearLayout; if the
      // root has another type, this cast throws ClassCastException before any id is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }
      // The raw placeholder view is not kept, only its PlaceholderCardsBinding; that call runs
      // before shimmer is looked up, so any exception it throws surfaces first.
      PlaceholderCardsBinding binding_placeholder = PlaceholderCardsBinding.bind(placeholder);

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      return new ScheduleGroupShimmerBinding(container, container,
          binding_placeholder, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
