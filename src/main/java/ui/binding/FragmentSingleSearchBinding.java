/*
 * Gives typed access to a search screen: five buttons, a search field, a list, an empty-state
 * placeholder and two shimmer layouts. inflate builds the tree and hands its root to bind. bind
 * resolves ten IDs one after another and stops at the first absent one, so a returned holder has
 * every field set. The root is taken as a ConstraintLayout by casting, without a lookup of its
 * own.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSingleSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton allButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton clearButton;

  @NonNull
  public final AppCompatButton schedulesButton;

  @NonNull
  public final AppCompatButton studiosButton;

  @NonNull
  public final EmptyPlaceholderView placeholder;

  @NonNull
  public final ShimmerFrameLayout previewShimmer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  public FragmentSingleSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton allButton, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatButton clearButton, @NonNull AppCompatButton schedulesButton,
      @NonNull AppCompatButton studiosButton, @NonNull EmptyPlaceholderView placeholder,
      @NonNull ShimmerFrameLayout previewShimmer, @NonNull RecyclerView list,
      @NonNull SearchView searchView, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.allButton = allButton;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.schedulesButton = schedulesButton;
    this.studiosButton = studiosButton;
    this.placeholder = placeholder;
    this.previewShimmer = previewShimmer;
    this.list = list;
    this.searchView = searchView;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters. The view is added
    // to parent only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_single_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // IDs are checked in this fixed order, and id always holds the one currently being looked
      // up. For example, with btnClear and shimmer both absent, the exception names btnClear
      // because it is reached first.
      id = R.id.btnAll;
      // findChildViewById infers its return type from the variable, so a view with the right ID
      // but another class fails with ClassCastException rather than a null result.
      AppCompatButton allButton = ViewBindings.findChildViewById(rootView, id);
      if (allButton == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btnClear;
      AppCompatButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.btnSchedules;
      AppCompatButton schedulesButton = ViewBindings.findChildViewById(rootView, id);
      if (schedulesButton == null) {
        break missingId;
      }

      id = R.id.btnStudios;
      AppCompatButton studiosButton = ViewBindings.findChildViewById(rootView, id);
      if (studiosButton == null) {
        break missingId;
      }

      id = R.id.emptyPlaceholder;
      EmptyPlaceholderView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.previewShimmer;
      // previewShimmer and shimmer share a type, so exchanging their IDs would still bind without
      // error but would swap the two fields.
      ShimmerFrameLayout previewShimmer = ViewBindings.findChildViewById(rootView, id);
      if (previewShimmer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The field is named list but is bound to the recyclerView ID.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a missing child is reported before
      // a wrong root type.
      return new FragmentSingleSearchBinding((ConstraintLayout) rootView, allButton, cancelButton,
          clearButton, schedulesButton, studiosButton, placeholder, previewShimmer, list, searchView,
          shimmer);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
