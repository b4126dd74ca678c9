/*
 * Binds a studio_groups tree under a FrameLayout root: the card groupsCard, the LinearLayout
 * categoriesContainer, the TextView groupsCountText, the frames listContainer and singleCountView,
 * and singleCountText with singleCountIcon. bind resolves these seven views in declaration order
 * and stops at the first missing one, naming its ID. When all exist, they go to the private
 * constructor in that same order. Both inflate overloads only create the tree and delegate to
 * bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for studio_groups: the map marker of a studio group.
 */
public final class StudioGroupsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView groupsCard;

  @NonNull
  public final LinearLayout categoriesContainer;

  @NonNull
  public final TextView groupsCountText;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * singleCountView, singleCountText and singleCountIcon are three separate lookups; nothing here
   * checks that the text and icon sit inside this frame.
   */
  @NonNull
  public final FrameLayout singleCountView;

  @NonNull
  public final TextView singleCountText;

  @NonNull
  public final ImageView singleCountIcon;

  /**
   * Parameter order must match the argument order at the return in bind; several parameters share
   * the type FrameLayout or TextView, so a swap would still compile and bind the wrong views.
   */
  private StudioGroupsBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView groupsCard, @NonNull LinearLayout categoriesContainer, @NonNull TextView groupsCountText, @NonNull FrameLayout listContainer, @NonNull FrameLayout singleCountView, @NonNull TextView singleCountText, @NonNull ImageView singleCountIcon) {
    this.rootView = rootView;
    this.groupsCard = groupsCard;
    this.categoriesContainer = categoriesContainer;
    this.groupsCountText = groupsCountText;
    this.listContainer = listContainer;
    this.singleCountView = singleCountView;
    this.singleCountText = singleCountText;
    this.singleCountIcon = singleCountIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudioGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is left to the addView call, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.studio_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioGroupsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup starts from rootView's children, so the root itself never matches, and if two
    // views share an ID the first found in child order wins.
    missingId: {
      id = R.id.groupsCard;
      MaterialCardView groupsCard = ViewBindings.findChildViewById(rootView, id);
      if (groupsCard == null) {
        break missingId;
      }

      id = R.id.categoriesContainer;
      LinearLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.groupsCountText;
      TextView groupsCountText = ViewBindings.findChildViewById(rootView, id);
      if (groupsCountText == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.singleCountView;
      FrameLayout singleCountView = ViewBindings.findChildViewById(rootView, id);
      if (singleCountView == null) {
        break missingId;
      }

      id = R.id.singleCountText;
      TextView singleCountText = ViewBindings.findChildViewById(rootView, id);
      if (singleCountText == null) {
        break missingId;
      }

      id = R.id.singleCountIcon;
      ImageView singleCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleCountIcon == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root cast requires a FrameLayout.
      return new StudioGroupsBinding((FrameLayout) rootView, groupsCard, categoriesContainer, groupsCountText, listContainer, singleCountView, singleCountText, singleCountIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
