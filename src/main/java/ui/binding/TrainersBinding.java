/*
 * Wraps the trainers screen: an app bar with a toolbar, a RecyclerView list, and an included
 * progress layout. Either inflate overload creates the tree from the layout resource and passes it
 * to bind. bind checks each child id in order, wraps the progress include in its own binding, and
 * throws naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class TrainersBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final RecyclerView trainersList;

  /**
   * A nested binding for the included progress layout, built from the view found under the
   * trainersProgressView id.
   */
  @NonNull
  public final ProgressBarBinding trainersProgressView;

  public TrainersBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Toolbar toolbarView, @NonNull RecyclerView trainersList,
      @NonNull ProgressBarBinding trainersProgressView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarView = toolbarView;
    this.trainersList = trainersList;
    this.trainersProgressView = trainersProgressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment. The root then gets no layout params
   * from a parent until it is added somewhere.
   */
  @NonNull
  public static TrainersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrainersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_trainers, parent, false);
    if (attachToParent) {
      // Only reachable safely with a non-null parent; the one-argument overload never takes this
      // branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrainersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id app_bar fills the field appBar, so the two names differ in form.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.trainersList;
      RecyclerView trainersList = ViewBindings.findChildViewById(rootView, id);
      if (trainersList == null) {
        break missingId;
      }

      id = R.id.trainersProgressView;
      View trainersProgressView = ViewBindings.findChildViewById(rootView, id);
      if (trainersProgressView == null) {
        break missingId;
      }
      // Runs only after the null check, so ProgressBarBinding.bind always gets a real view.
      // Missing children of the included layout are reported by that bind.
      ProgressBarBinding binding_trainersProgressView = ProgressBarBinding.bind(trainersProgressView);

      // Casting the root to FrameLayout throws ClassCastException if the layout's outer view is
      // another type.
      return new TrainersBinding((FrameLayout) rootView, appBar, toolbarView, trainersList,
          binding_trainersProgressView);
    }
    // Reached only through a break, with id holding the failed lookup. For example, a layout
    // without the list reports the trainersList id by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
