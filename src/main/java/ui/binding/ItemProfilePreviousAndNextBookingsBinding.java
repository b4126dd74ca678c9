/*
 * Binds a layout that pairs a RecyclerView with a LinearLayout of pager dots. inflate creates the
 * tree and calls bind, which requires both children by id, throws naming the first absent one, and
 * casts the root to LinearLayout only after both were found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProfilePreviousAndNextBookingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout pagerDots;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemProfilePreviousAndNextBookingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pagerDots, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pagerDots = pagerDots;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePreviousAndNextBookingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to build layout params; the later addView runs when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_previous_and_next_bookings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePreviousAndNextBookingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before recyclerView, so a tree missing both views reports pagerDots.
      id = R.id.pagerDots;
      LinearLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemProfilePreviousAndNextBookingsBinding((LinearLayout) rootView, pagerDots,
          recyclerView);
    }
    // id holds whichever lookup broke the block; its resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
