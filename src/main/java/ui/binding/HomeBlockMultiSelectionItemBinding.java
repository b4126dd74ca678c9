/*
 * Holds a titled list block made of a LinearLayout root, a nested title holder and a RecyclerView.
 * bind first finds the title's view, passes it to GroupTitleBinding.bind and keeps the result,
 * then finds the recycler. inflate supplies bind with a freshly inflated
 * home_block_multi_selection_item layout, attaching it to parent by hand when asked.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;

public final class HomeBlockMultiSelectionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is a nested holder for the title, built from the view found under homeBlocksItemTitle;
   * that view itself is not stored in a field of its own.
   */
  @NonNull
  public final GroupTitleBinding homeBlocksItemTitle;

  @NonNull
  public final RecyclerView recyclerView;

  public HomeBlockMultiSelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull GroupTitleBinding homeBlocksItemTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.homeBlocksItemTitle = homeBlocksItemTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBlockMultiSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_block_multi_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlockMultiSelectionItemBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.homeBlocksItemTitle;
      View homeBlocksItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeBlocksItemTitle == null) {
        break missingId;
      }
      // The nested bind runs only after the null check and before the recycler lookup. A missing
      // title view is therefore reported first, and the nested holder exists before recyclerView
      // is searched.
      GroupTitleBinding binding_homeBlocksItemTitle = GroupTitleBinding.bind(homeBlocksItemTitle);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HomeBlockMultiSelectionItemBinding((LinearLayout) rootView,
          binding_homeBlocksItemTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
