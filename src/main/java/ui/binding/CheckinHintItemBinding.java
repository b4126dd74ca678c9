/*
 * Wraps the ncf_checkin_hint_item layout, whose root must be a LinearLayout, and exposes its
 * topLine child as a typed field. inflate builds the view tree and hands it to bind, which looks
 * up that child and fails with a NullPointerException naming the id if it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckinHintItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final View topLine;

  public CheckinHintItemBinding(LinearLayout rootView, View topLine) {
    this.rootView = rootView;
    this.topLine = topLine;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CheckinHintItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching still gives the root the parent's layout params,
    // and attaching by hand below means bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.ncf_checkin_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckinHintItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new CheckinHintItemBinding((LinearLayout) rootView, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
