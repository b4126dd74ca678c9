/*
 * Wraps the class_item_booking layout, a FrameLayout root holding one StatesItemClassView child
 * that inflate and bind expose as classItem.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.StatesItemClassView;

public final class ClassItemBookingBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final StatesItemClassView classItem;

  public ClassItemBookingBinding(FrameLayout rootView,
      StatesItemClassView classItem) {
    this.rootView = rootView;
    this.classItem = classItem;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ClassItemBookingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. Attaching happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.class_item_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ClassItemBookingBinding bind(View rootView) {
    int id;
    // If the classItem lookup returns null, control skips the return and falls through to the
    // exception naming R.id.classItem. A root that is not a FrameLayout fails the cast instead.
    missingId: {
      id = R.id.classItem;
      StatesItemClassView classItem = ViewBindings.findChildViewById(rootView, id);
      if (classItem == null) {
        break missingId;
      }

      return new ClassItemBookingBinding((FrameLayout) rootView, classItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
