/*
 * Binds the item_class_master layout, a ConstraintLayout that holds a select button and its frame,
 * two images, a review-info row and four TextViews. inflate builds the tree and hands it to bind.
 * bind takes the root as content and looks up the nine children by id one after another. It either
 * returns an instance holding all of them or throws a NullPointerException naming the first that
 * was not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemClassMasterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both parameters.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FloatingActionButton fbSelect;

  @NonNull
  public final FrameLayout flSelect;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivTrainerRating;

  @NonNull
  public final LinearLayout llReviewInfo;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvTrainerName;

  @NonNull
  public final TextView tvTrainerRating;

  @NonNull
  public final TextView tvTrainerReviewCount;

  /**
   * Stores the views as given with no lookup or check; bind is the path that verifies them.
   */
  public ItemClassMasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull FloatingActionButton fbSelect,
      @NonNull FrameLayout flSelect, @NonNull ImageView ivArrow, @NonNull ImageView ivTrainerRating,
      @NonNull LinearLayout llReviewInfo, @NonNull TextView tvSelect,
      @NonNull TextView tvTrainerName, @NonNull TextView tvTrainerRating,
      @NonNull TextView tvTrainerReviewCount) {
    this.rootView = rootView;
    this.content = content;
    this.fbSelect = fbSelect;
    this.flSelect = flSelect;
    this.ivArrow = ivArrow;
    this.ivTrainerRating = ivTrainerRating;
    this.llReviewInfo = llReviewInfo;
    this.tvSelect = tvSelect;
    this.tvTrainerName = tvTrainerName;
    this.tvTrainerRating = tvTrainerRating;
    this.tvTrainerReviewCount = tvTrainerReviewCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while still returning the root rather than the parent.
    View root = inflater.inflate(R.layout.item_class_master, parent, false);
    // If attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassMasterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any id is set, so the cast is never the cause of the missing-view path; a root
      // of another type throws ClassCastException instead.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // Example: a layout with every child except llReviewInfo leaves the block at that check with
      // id equal to R.id.llReviewInfo, after four successful lookups.
      id = R.id.fbSelect;
      FloatingActionButton fbSelect = ViewBindings.findChildViewById(rootView, id);
      if (fbSelect == null) {
        break missingId;
      }

      id = R.id.flSelect;
      FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
      if (flSelect == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivTrainerRating;
      ImageView ivTrainerRating = ViewBindings.findChildViewById(rootView, id);
      if (ivTrainerRating == null) {
        break missingId;
      }

      id = R.id.llReviewInfo;
      LinearLayout llReviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (llReviewInfo == null) {
        break missingId;
      }

      id = R.id.tvSelect;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tvTrainerName;
      TextView tvTrainerName = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerName == null) {
        break missingId;
      }

      id = R.id.tvTrainerRating;
      TextView tvTrainerRating = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerRating == null) {
        break missingId;
      }

      id = R.id.tvTrainerReviewCount;
      TextView tvTrainerReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerReviewCount == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups returned null.
      return new ItemClassMasterBinding((ConstraintLayout) rootView, content, fbSelect, flSelect,
          ivArrow, ivTrainerRating, llReviewInfo, tvSelect, tvTrainerName, tvTrainerRating,
          tvTrainerReviewCount);
    }
    // id is the first of fbSelect, flSelect, ivArrow, ivTrainerRating, llReviewInfo, tvSelect,
    // tvTrainerName, tvTrainerRating and tvTrainerReviewCount that findChildViewById returned null for.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
