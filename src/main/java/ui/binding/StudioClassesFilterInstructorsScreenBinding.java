/*
 * Binds a filter screen layout with apply and clear buttons, a cancel floating button, a list and
 * a title. inflate builds the tree and passes it to bind, which looks up the five child ids in
 * order. If all exist, bind casts the root to LinearLayout and constructs the binding; otherwise
 * it names the first missing id in a NullPointerException. Only the three-argument inflate is
 * offered.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

public final class StudioClassesFilterInstructorsScreenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnClearFilter;

  @NonNull
  public final FloatingActionButton fabCancel;

  /**
   * Only the RecyclerView itself is bound; the views of its rows are not part of this binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the root and its five children without checks; bind is the path that guarantees they
   * all come from one inflated tree.
   */
  public StudioClassesFilterInstructorsScreenBinding(@NonNull LinearLayout root,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnClearFilter,
      @NonNull FloatingActionButton fabCancel, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.btnApply = btnApply;
    this.btnClearFilter = btnClearFilter;
    this.fabCancel = fabCancel;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StudioClassesFilterInstructorsScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params but attachment is manual, so bind always receives the screen's
    // own root.
    View root = inflater.inflate(R.layout.studio_classes_filter_insturctors_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView happens first, a missing id throws after the root has already joined parent.
    return bind(root);
  }

  @NonNull
  public static StudioClassesFilterInstructorsScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks follow field order, btnApply first; if btnApply and tvTitle are both absent, only
    // btnApply is named.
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

      id = R.id.fabCancel;
      FloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is the last step and throws ClassCastException if the root is not a
      // LinearLayout.
      return new StudioClassesFilterInstructorsScreenBinding((LinearLayout) rootView, btnApply,
          btnClearFilter, fabCancel, recyclerView, tvTitle);
    }
    // Turns the remembered id into its resource name so the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
