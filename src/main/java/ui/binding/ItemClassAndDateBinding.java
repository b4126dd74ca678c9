/*
 * Binds the item_class_and_date layout, a FrameLayout root holding a StatesItemClassView and a
 * date TextView, to two typed fields. inflate builds the tree and passes it to bind. bind looks up
 * both children by id and throws a NullPointerException naming the first one it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.StatesItemClassView;

public final class ItemClassAndDateBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final StatesItemClassView classItem;

  public final TextView date;

  public ItemClassAndDateBinding(FrameLayout rootView, StatesItemClassView classItem,
      TextView date) {
    this.rootView = rootView;
    this.classItem = classItem;
    this.date = date;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemClassAndDateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_and_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemClassAndDateBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // classItem is checked before date, so when both are missing the error names classItem.
      id = R.id.classItem;
      StatesItemClassView classItem = ViewBindings.findChildViewById(rootView, id);
      if (classItem == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new ItemClassAndDateBinding((FrameLayout) rootView, classItem, date);
    }
    // Reached only by a break, so id is the id of the failed lookup; getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
