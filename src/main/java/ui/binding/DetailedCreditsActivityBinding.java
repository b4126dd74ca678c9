/*
 * Wraps the detailed_credits_activity layout in an object that holds direct references to its app
 * bar, empty-state title, progress bar, list and toolbar. Callers either inflate the layout
 * through one of the two inflate overloads, which pass the new root to bind, or hand an existing
 * root straight to bind. bind looks up each child by id and either returns an instance with every
 * field set or throws, so no field is left null.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailedCreditsActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView emptyTitle;

  /**
   * Holds the nested binding that bind builds from the view with id progressBar, not that view
   * itself.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbarView;

  public DetailedCreditsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView emptyTitle,
      @NonNull ProgressBarBinding progressBar, @NonNull RecyclerView recycler,
      @NonNull Toolbar toolbarView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyTitle = emptyTitle;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailedCreditsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout parameters and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailedCreditsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is told not to attach, so the root is added at most once, by the addView below; a
    // true attachToParent with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.detailed_credits_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailedCreditsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // view's id, and the views after it are not searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.emptyTitle;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast runs only after every child is found; a root that is not a RelativeLayout throws
      // ClassCastException here rather than the NullPointerException below.
      return new DetailedCreditsActivityBinding((RelativeLayout) rootView, appBar, emptyTitle,
          binding_progressBar, recycler, toolbarView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
