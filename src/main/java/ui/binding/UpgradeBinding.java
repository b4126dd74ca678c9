/*
 * Gives typed access to the upgrade fragment layout: a CoordinatorLayout root holding buttons,
 * image views, relative layout blocks, text views, a RecyclerView and an included progress bar.
 * inflate builds the tree unattached, adds it to the parent when asked, and calls bind. bind
 * resolves twenty children by id in one fixed order and stops at the first null. The progress bar
 * is found as a plain View and handed to ProgressBarBinding.bind, so that field exposes a nested
 * binding rather than a view. bind either returns the binding or throws with the resource name of
 * the first missing id.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

public final class UpgradeBinding implements ViewBinding {
  /**
   * Unlike the other fields in this group, these carry no nullability annotations. The public
   * constructor stores whatever it is given.
   */
  public final CoordinatorLayout rootView;

  public final AppCompatImageView animation;

  public final AppCompatButton btnSchedules;

  public final AppCompatButton btnUpgrade;

  public final MaterialCardView cardCreditsUpgraded;

  /**
   * bind sets this field from the root cast, so it refers to the same object as rootView.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final ImageView ivBottomCircleGradientHight;

  public final ImageView ivBottomCircleGradientLow;

  public final ImageView ivFlower;

  /**
   * Holds the nested binding built from the included progress bar view, not the view itself.
   */
  public final ProgressBarBinding progressBar;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlAvailableBottom;

  public final RelativeLayout rlAvailableTop;

  public final RelativeLayout rlUpgraded;

  public final TextView tvBottomHint;

  public final TextView tvCreditCount;

  public final TextView tvDiscountHint;

  public final TextView tvGoSubtitle;

  public final TextView tvGoTitle;

  public final TextView tvInfoHint;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  /**
   * The constructor assigns each argument as given, with no checks. bind passes rootView twice,
   * once as the root and once as coordinatorLayout.
   */
  public UpgradeBinding(CoordinatorLayout rootView, AppCompatImageView animation,
      AppCompatButton btnSchedules, AppCompatButton btnUpgrade,
      MaterialCardView cardCreditsUpgraded, CoordinatorLayout coordinatorLayout,
      ImageView ivBottomCircleGradientHight, ImageView ivBottomCircleGradientLow,
      ImageView ivFlower, ProgressBarBinding progressBar, RecyclerView recyclerView,
      RelativeLayout rlAvailableBottom, RelativeLayout rlAvailableTop, RelativeLayout rlUpgraded,
      TextView tvBottomHint, TextView tvCreditCount, TextView tvDiscountHint, TextView tvGoSubtitle,
      TextView tvGoTitle, TextView tvInfoHint, TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.animation = animation;
    this.btnSchedules = btnSchedules;
    this.btnUpgrade = btnUpgrade;
    this.cardCreditsUpgraded = cardCreditsUpgraded;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBottomCircleGradientHight = ivBottomCircleGradientHight;
    this.ivBottomCircleGradientLow = ivBottomCircleGradientLow;
    this.ivFlower = ivFlower;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rlAvailableBottom = rlAvailableBottom;
    this.rlAvailableTop = rlAvailableTop;
    this.rlUpgraded = rlUpgraded;
    this.tvBottomHint = tvBottomHint;
    this.tvCreditCount = tvCreditCount;
    this.tvDiscountHint = tvDiscountHint;
    this.tvGoSubtitle = tvGoSubtitle;
    this.tvGoTitle = tvGoTitle;
    this.tvInfoHint = tvInfoHint;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public @NonNull CoordinatorLayout getRoot() {
    return rootView;
  }

  public static @NonNull UpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the required views under rootView in a fixed order and stops at the first one for
   * which findChildViewById returns null. A root that is not a CoordinatorLayout fails the final cast with
   * ClassCastException.
   */
  public static @NonNull UpgradeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.animation;
      AppCompatImageView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.btnSchedules;
      AppCompatButton btnSchedules = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedules == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      AppCompatButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.cardCreditsUpgraded;
      MaterialCardView cardCreditsUpgraded = ViewBindings.findChildViewById(rootView, id);
      if (cardCreditsUpgraded == null) {
        break missingId;
      }

      // This cast runs after the first four lookups and before the rest. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException here, and the remaining ids are
      // never checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ivBottomCircleGradientHight;
      ImageView ivBottomCircleGradientHight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCircleGradientHight == null) {
        break missingId;
      }

      id = R.id.ivBottomCircleGradientLow;
      ImageView ivBottomCircleGradientLow = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCircleGradientLow == null) {
        break missingId;
      }

      id = R.id.ivFlower;
      ImageView ivFlower = ViewBindings.findChildViewById(rootView, id);
      if (ivFlower == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The lookup is typed as View because the result only serves as the root for the nested
      // binding.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView and the later ids are looked up. Anything it
      // throws therefore surfaces before those views are checked.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.recyclerView;
      // Each assignment fixes the expected class. A view with the right id but another type throws
      // ClassCastException instead of the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlAvailableBottom;
      RelativeLayout rlAvailableBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlAvailableBottom == null) {
        break missingId;
      }

      id = R.id.rlAvailableTop;
      RelativeLayout rlAvailableTop = ViewBindings.findChildViewById(rootView, id);
      if (rlAvailableTop == null) {
        break missingId;
      }

      id = R.id.rlUpgraded;
      RelativeLayout rlUpgraded = ViewBindings.findChildViewById(rootView, id);
      if (rlUpgraded == null) {
        break missingId;
      }

      id = R.id.tvBottomHint;
      TextView tvBottomHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHint == null) {
        break missingId;
      }

      id = R.id.tvCreditCount;
      TextView tvCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCount == null) {
        break missingId;
      }

      id = R.id.tvDiscountHint;
      TextView tvDiscountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountHint == null) {
        break missingId;
      }

      id = R.id.tvGoSubtitle;
      TextView tvGoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSubtitle == null) {
        break missingId;
      }

      id = R.id.tvGoTitle;
      TextView tvGoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoTitle == null) {
        break missingId;
      }

      id = R.id.tvInfoHint;
      TextView tvInfoHint = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoHint == null) {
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

      // Receives the nested progress bar binding in place of the looked-up view. It also receives
      // the root twice.
      return new UpgradeBinding((CoordinatorLayout) rootView, animation, btnSchedules, btnUpgrade,
          cardCreditsUpgraded, coordinatorLayout, ivBottomCircleGradientHight,
          ivBottomCircleGradientLow, ivFlower, binding_progressBar, recyclerView,
          rlAvailableBottom, rlAvailableTop, rlUpgraded, tvBottomHint, tvCreditCount, tvDiscountHint,
          tvGoSubtitle, tvGoTitle, tvInfoHint, tvSubtitle, tvTitle);
    }
    // This line is reached only by a break. For example, if animation exists but btnSchedules does
    // not, id still holds R.id.btnSchedules. The message names btnSchedules, and none of the later
    // eighteen ids is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
