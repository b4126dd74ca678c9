/*
 * Binds the studio_classes_filter_types_screen layout, a LinearLayout root with apply and clear
 * buttons, a cancel FAB, an image, a RecyclerView and a title. inflate inflates without attaching,
 * optionally adds the root to parent, and hands it to bind. bind looks up the six children in
 * field order and returns only when all of them exist.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StudioClassesFilterBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatButton btnApply;

  public final AppCompatButton btnClearFilter;

  public final FloatingActionButton fabCancel;

  public final ImageView ivDumbbell;

  public final RecyclerView recyclerView;

  public final TextView tvTitle;

  public StudioClassesFilterBinding(LinearLayout rootView, AppCompatButton btnApply,
      AppCompatButton btnClearFilter, FloatingActionButton fabCancel, ImageView ivDumbbell,
      RecyclerView recyclerView, TextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnClearFilter = btnClearFilter;
    this.fabCancel = fabCancel;
    this.ivDumbbell = ivDumbbell;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StudioClassesFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout params;
    // passing true for attachToParent with a null parent throws in addView.
    View root = inflater.inflate(R.layout.studio_classes_filter_types_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StudioClassesFilterBinding bind(View rootView) {
    // id holds the id of the lookup in progress; it is read only after a break, to name the
    // missing view.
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

      id = R.id.fabCancel;
      FloatingActionButton fabCancel = ViewBindings.findChildViewById(rootView, id);
      if (fabCancel == null) {
        break missingId;
      }

      id = R.id.ivDumbbell;
      ImageView ivDumbbell = ViewBindings.findChildViewById(rootView, id);
      if (ivDumbbell == null) {
        break missingId;
      }

      // bind sets neither an adapter nor a layout manager on the RecyclerView, so callers must
      // configure it after binding.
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

      // The root cast happens last, after all six lookups succeed, so a missing child is reported
      // even when the root type is also wrong.
      return new StudioClassesFilterBinding((LinearLayout) rootView, btnApply, btnClearFilter,
          fabCancel, ivDumbbell, recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
