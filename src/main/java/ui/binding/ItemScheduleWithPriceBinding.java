/*
 * Wraps a schedule item layout whose FrameLayout root holds a content LinearLayout, a
 * ShimmerFrameLayout and two text labels, giving typed access through final fields. inflate builds
 * the layout and hands its root to bind, which looks up the four children by id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.telvolin.sso.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemScheduleWithPriceBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView stateDescription;

  public ItemScheduleWithPriceBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull ShimmerFrameLayout shimmer, @NonNull TextView startTime,
      @NonNull TextView stateDescription) {
    this.rootView = rootView;
    this.content = content;
    this.shimmer = shimmer;
    this.startTime = startTime;
    this.stateDescription = stateDescription;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleWithPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from a fully qualified R class, not the imported one; attachToRoot false
    // returns the new root itself, and with attachToParent true, parent must be non-null.
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.item_schedule_with_price, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleWithPriceBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This id is read from the imported R class, while the other three ids and the layout use
      // the fully qualified one; the lookup finds whatever view carries the resulting int.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.shimmer;
      // Typed as ShimmerFrameLayout; a view of another type under this id throws
      // ClassCastException at this assignment.
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.stateDescription;
      TextView stateDescription = ViewBindings.findChildViewById(rootView, id);
      if (stateDescription == null) {
        break missingId;
      }

      return new ItemScheduleWithPriceBinding((FrameLayout) rootView, content, shimmer, startTime,
          stateDescription);
    }
    // id holds the first failed lookup, so with content and stateDescription both missing only
    // content is named; getResourceName resolves the int through the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
