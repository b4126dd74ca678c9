/*
 * Binds the screen_all_saved_filters layout: a FrameLayout holding a RecyclerView of saved filters
 * and an included progress bar. inflate creates the tree and calls bind. bind binds the progress
 * bar's layout through ProgressBarBinding.bind, then requires rvPersonalFilters, and throws a
 * NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SavedFiltersScreenBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBarBinding progressBar;

  public final RecyclerView rvPersonalFilters;

  public SavedFiltersScreenBinding(FrameLayout rootView,
      ProgressBarBinding progressBar, RecyclerView rvPersonalFilters) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvPersonalFilters = rvPersonalFilters;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SavedFiltersScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_all_saved_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SavedFiltersScreenBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // This runs before the list is looked up, so an exception from the nested bind stops the
      // method before rvPersonalFilters is checked.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.rvPersonalFilters;
      RecyclerView rvPersonalFilters = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalFilters == null) {
        break missingId;
      }

      // The root must be a FrameLayout. It is cast rather than searched for, because
      // findChildViewById only looks below it.
      return new SavedFiltersScreenBinding((FrameLayout) rootView, binding_progressBar,
          rvPersonalFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
