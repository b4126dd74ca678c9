/*
 * Binds the subscription_fire_details_title_item layout, rooted at a LinearLayout, to typed
 * fields. inflate builds the tree, and bind looks up a FrameLayout and two TextViews by id.
 * rootContainer is the root itself, cast rather than looked up, so it and rootView are one object.
 * A missing child makes bind throw a NullPointerException naming the first absent id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class SubscriptionFireDetailsTitleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Refers to the same LinearLayout as rootView when built by bind.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public SubscriptionFireDetailsTitleItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout rootContainer,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.rootContainer = rootContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionFireDetailsTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach. A given parent only sets the root's layout params, and addView
    // below attaches when asked. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.subscription_fire_details_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionFireDetailsTitleItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // For example, if frameLayout and tvSubtitle are found but tvTitle is not, id is R.id.tvTitle
    // when control leaves the block, and the message names tvTitle.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Cast, not looked up, so it cannot produce a missing-id error. If the root is not a
      // LinearLayout, this throws ClassCastException after frameLayout has been found.
      LinearLayout rootContainer = (LinearLayout) rootView;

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

      // The root is cast a second time for rootView, so rootView and rootContainer hold the same
      // view.
      return new SubscriptionFireDetailsTitleItemBinding((LinearLayout) rootView, frameLayout,
          rootContainer, tvSubtitle, tvTitle);
    }
    // Converts the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
