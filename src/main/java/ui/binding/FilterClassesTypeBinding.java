/*
 * Binds the bottom_dialog_container_filter_classes_type layout to typed fields: two buttons, a
 * cancel FAB, a fragment container and a title, plus the LinearLayout root. inflate creates the
 * tree and delegates to bind, which resolves each child by id in a fixed order and stops at the
 * first absent one. rootView and contentLayout are the same LinearLayout object, so changes made
 * through either field affect one view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterClassesTypeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton btnApply;

  public final AppCompatButton btnClearFilter;

  public final LinearLayout contentLayout;

  public final FloatingActionButton fabCancel;

  public final FragmentContainerView fragmentHolder;

  public final TextView tvTitle;

  public FilterClassesTypeBinding(LinearLayout rootView, AppCompatButton btnApply,
      AppCompatButton btnClearFilter, LinearLayout contentLayout, FloatingActionButton fabCancel,
      FragmentContainerView fragmentHolder, TextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClearFilter = btnClearFilter;
    this.contentLayout = contentLayout;
    this.fabCancel = fabCancel;
    this.fragmentHolder = fragmentHolder;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FilterClassesTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_dialog_container_filter_classes_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterClassesTypeBinding bind(View rootView) {
    // id is set just before each lookup, so when a lookup fails and control breaks out of the
    // labelled block, the error below names exactly that view.
    int id;
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnClearFilter;
      AppCompatButton btnClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilter == null) {
        break missingId;
      }

      // The root itself serves as contentLayout; if the layout root is not a LinearLayout, this
      // cast throws ClassCastException rather than the NullPointerException used for missing
      // views.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.fabCancel;
      FloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.fragmentHolder;
      FragmentContainerView fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FilterClassesTypeBinding(contentLayout, btnApply, btnClearFilter,
          contentLayout, fabCancel, fragmentHolder, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so with fabCancel absent the message
    // ends in id/fabCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
