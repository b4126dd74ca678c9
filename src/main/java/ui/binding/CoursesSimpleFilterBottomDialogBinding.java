/*
 * Holds typed references to a filter dialog layout whose LinearLayout root contains a clear
 * button, a close button, a fragment holder and a title. inflate builds the view tree from the
 * layout resource and passes it to bind. bind looks up each required child by id and builds the
 * binding only when all of them are found. Otherwise it throws a NullPointerException carrying the
 * missing id's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

public final class CoursesSimpleFilterBottomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClearFilter;

  @NonNull
  public final FloatingActionButton btnCloseFilter;

  /**
   * Same object as rootView: bind fills both from the root cast to LinearLayout, not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FragmentContainerView fragmentHolder;

  @NonNull
  public final TextView tvTitle;

  public CoursesSimpleFilterBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClearFilter, @NonNull FloatingActionButton btnCloseFilter,
      @NonNull LinearLayout container, @NonNull FragmentContainerView fragmentHolder,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClearFilter = btnClearFilter;
    this.btnCloseFilter = btnCloseFilter;
    this.container = container;
    this.fragmentHolder = fragmentHolder;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursesSimpleFilterBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's layout params apply to the root.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.courses_simple_filter_bottom_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoursesSimpleFilterBottomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so if both fragmentHolder and tvTitle are missing, the exception
    // names fragmentHolder.
    missingId: {
      id = R.id.btnClearFilter;
      AppCompatButton btnClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilter == null) {
        break missingId;
      }

      id = R.id.btnCloseFilter;
      FloatingActionButton btnCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFilter == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout, before
      // fragmentHolder and tvTitle are checked.
      LinearLayout container = (LinearLayout) rootView;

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

      return new CoursesSimpleFilterBottomDialogBinding((LinearLayout) rootView, btnClearFilter,
          btnCloseFilter, container, fragmentHolder, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
