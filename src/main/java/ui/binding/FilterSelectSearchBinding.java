/*
 * Holds typed references to the six required children of the fragment_filter_select_search layout
 * plus its ConstraintLayout root, including a RecyclerView, an androidx SearchView and an
 * EmptyPlaceholderView. inflate produces the tree and delegates to bind. bind finds each child by
 * id in declaration order and either returns a complete instance or throws NullPointerException
 * with the first missing id's name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView;

/** A view binding implementation for fragment_filter_select_search.xml. */
public final class FilterSelectSearchBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /** The Empty placeholder. */
  @NonNull public final EmptyPlaceholderView emptyPlaceholder;

  /** The Filter select list. */
  @NonNull public final RecyclerView filterSelectList;

  /** The Iv clear search text. */
  @NonNull public final AppCompatImageView ivClearSearchText;

  /** The Iv dumbbell. */
  @NonNull public final ImageView ivDumbbell;

  /** The Search container. */
  @NonNull public final FrameLayout searchContainer;

  /** The Search view. */
  @NonNull public final SearchView searchView;

  public FilterSelectSearchBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull EmptyPlaceholderView emptyPlaceholder,
      @NonNull RecyclerView filterSelectList,
      @NonNull AppCompatImageView ivClearSearchText,
      @NonNull ImageView ivDumbbell,
      @NonNull FrameLayout searchContainer,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.filterSelectList = filterSelectList;
    this.ivClearSearchText = ivClearSearchText;
    this.ivDumbbell = ivDumbbell;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate filter select search binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the filter select search binding
   */
  @NonNull
  public static FilterSelectSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off during inflation so the parent only contributes layout params; when
    // attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_filter_select_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind filter select search binding.
   *
   * @param rootView the root view
   * @return the filter select search binding
   */
  @NonNull
  public static FilterSelectSearchBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it identifies the missing view, so the first
    // absent one in this order is what gets reported.
    int id;
    missingId: {
      id = R.id.emptyPlaceholder;
      // Searches descendants of rootView, not rootView itself; a null result means no such id, and
      // a found view of another class raises ClassCastException at this assignment.
      EmptyPlaceholderView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.filterSelectList;
      RecyclerView filterSelectList = ViewBindings.findChildViewById(rootView, id);
      if (filterSelectList == null) {
        break missingId;
      }

      id = R.id.ivClearSearchText;
      // The view under each id must be an instance of the declared type; here that is
      // AppCompatImageView, not a plain ImageView.
      AppCompatImageView ivClearSearchText = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearchText == null) {
        break missingId;
      }

      id = R.id.ivDumbbell;
      ImageView ivDumbbell = ViewBindings.findChildViewById(rootView, id);
      if (ivDumbbell == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups pass, so a non-ConstraintLayout root
      // with every child present fails with ClassCastException, not the missing-view error.
      return new FilterSelectSearchBinding((ConstraintLayout) rootView, emptyPlaceholder,
          filterSelectList, ivClearSearchText, ivDumbbell, searchContainer, searchView);
    }
    // For example, if searchView is absent, five lookups pass, the sixth breaks, and the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
