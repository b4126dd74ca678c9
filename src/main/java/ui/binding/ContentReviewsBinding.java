/*
 * Binds the content_reviews layout, whose root is a FrameLayout, to typed fields for the app bar,
 * toolbar, reviews list and a nested progress-bar binding. Both inflate overloads end in bind.
 * bind checks each child by id in a fixed order and calls the constructor only after every check
 * passes. The first absent child aborts with a NullPointerException carrying its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;

public final class ContentReviewsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppBarLayout appBar;

  public final ProgressBarBinding progressBar;

  public final RecyclerView reviewsList;

  public final Toolbar toolbarView;

  public ContentReviewsBinding(FrameLayout rootView, AppBarLayout appBar,
      ProgressBarBinding progressBar, RecyclerView reviewsList, Toolbar toolbarView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.reviewsList = reviewsList;
    this.toolbarView = toolbarView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and addView is
   * never reached.
   */
  public static ContentReviewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ContentReviewsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContentReviewsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The order of checks decides which id is reported: if app_bar and toolbarView are both
    // absent, app_bar is named because it is checked first.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.reviewsList;
      RecyclerView reviewsList = ViewBindings.findChildViewById(rootView, id);
      if (reviewsList == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if rootView is some other view type,
      // even after all children were found.
      return new ContentReviewsBinding((FrameLayout) rootView, appBar, binding_progressBar,
          reviewsList, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
