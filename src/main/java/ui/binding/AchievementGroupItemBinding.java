/*
 * Gives typed access to the views of the achievement_group_item layout: a RelativeLayout root
 * holding a RecyclerView and three TextViews. inflate builds the view tree and hands it to bind.
 * bind looks up each child by resource id, stops at the first one that is absent and throws a
 * NullPointerException naming it. Otherwise it returns one instance whose final fields keep those
 * views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AchievementGroupItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvProgressGroup;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public AchievementGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvProgressGroup,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvProgressGroup = tvProgressGroup;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AchievementGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attachToRoot is
    // false, so the call returns the inflated root itself rather than the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.achievement_group_item, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AchievementGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its null check, so a break leaves id naming exactly the child
    // findChildViewById did not return.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvProgressGroup;
      TextView tvProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressGroup == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout raises
      // ClassCastException here.
      return new AchievementGroupItemBinding((RelativeLayout) rootView, recyclerView,
          tvProgressGroup, tvSubtitle, tvTitle);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
