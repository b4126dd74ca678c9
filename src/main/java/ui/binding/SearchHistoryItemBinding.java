/*
 * Binds a search history row: a FrameLayout root containing a ConstraintLayout, an included row
 * bound through ArrowImageNameBinding, two image views, a separator and two text views. inflate
 * creates the row and passes its root to bind. bind resolves the children in a fixed order and
 * nests the included binding, or throws for the first id not found. Ids come from two R classes,
 * so the layout must match both.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.telvolin.sso.R;

/**
 * @noinspection unused
 */
public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Nested binding for the included view with id empty; its inner views are reached through it,
   * not through fields of this class.
   */
  @NonNull
  public final ArrowImageNameBinding empty;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTimeHistory;

  /**
   * Plain View type, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvSearchPlace;

  @NonNull
  public final TextView tvSearchQuery;

  public SearchHistoryItemBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ArrowImageNameBinding empty,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTimeHistory,
      @NonNull View separator, @NonNull TextView tvSearchPlace, @NonNull TextView tvSearchQuery) {
    this.root = rootView;
    this.container = container;
    this.empty = empty;
    this.ivClose = ivClose;
    this.ivTimeHistory = ivTimeHistory;
    this.separator = separator;
    this.tvSearchPlace = tvSearchPlace;
    this.tvSearchQuery = tvSearchQuery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from ru.dalsania.privafen.R, while the imported R is ru.telvolin.sso.R.
    // Attaching needs a non-null parent.
    View root = inflater.inflate(ru.dalsania.privafen.R.layout.single_search_last_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only this id comes from the imported ru.telvolin.sso.R, and every later id is qualified with
      // ru.dalsania.privafen.R. The view in the layout must carry the matching value.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Bound as soon as it is found. An exception from ArrowImageNameBinding.bind propagates from
      // here, and the ids after it are never searched.
      ArrowImageNameBinding binding_empty = ArrowImageNameBinding.bind(empty);

      id = ru.dalsania.privafen.R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.ivTimeHistory;
      AppCompatImageView ivTimeHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeHistory == null) {
        break missingId;
      }

      // Searched as a plain View, so its type is never checked against a subclass.
      id = ru.dalsania.privafen.R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvSearchPlace;
      TextView tvSearchPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPlace == null) {
        break missingId;
      }

      id = ru.dalsania.privafen.R.id.tvSearchQuery;
      TextView tvSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchQuery == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after every lookup and the nested bind succeed;
      // any other root type throws ClassCastException.
      return new SearchHistoryItemBinding((FrameLayout) rootView, container, binding_empty, ivClose,
          ivTimeHistory, separator, tvSearchPlace, tvSearchQuery);
    }
    // Reached with id holding the first missing view's id, whether that id came from the imported
    // R class or a qualified one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
