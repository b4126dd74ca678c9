/*
 * Wraps one subscription card, R.layout.subscription_card_fm3_item, whose root is a
 * RelativeLayout, in typed final fields. inflate creates the tree and passes its root to bind.
 * bind resolves twelve required ids in order, binds the tooltip subtree through TooltipBinding2,
 * and builds the object. The first missing id ends the search with a NullPointerException naming
 * it.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

/**
 * No second field points at the root here; root is the only reference to the top view, and every
 * other field is a child or a nested binding.
 */
public final class SubscriptionCardBinding implements ViewBinding {
  /**
   * This field is typed only by the cast in bind, so a root of another class fails there with
   * ClassCastException, and only after all lookups succeed.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCardBackground;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPlusLogo;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ConstraintLayout llSubDescriptionBottom;

  @NonNull
  public final MaterialCardView serviceCard;

  /**
   * This holds the binding of the included tooltip subtree, not a view; its inner views are
   * reached through it.
   */
  @NonNull
  public final TooltipBinding2 tooltip;

  @NonNull
  public final TextView tvCreditCount;

  @NonNull
  public final TextView tvSubDescriptionBottom;

  @NonNull
  public final TextView tvSubDescriptionTop;

  /**
   * Receives views that bind has already checked; thirteen parameters with repeated ImageView and
   * TextView runs mean swapped arguments still compile.
   */
  public SubscriptionCardBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout constraintContainer, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCardBackground, @NonNull ImageView ivLock,
      @NonNull ImageView ivPlusLogo, @NonNull ImageView ivSub,
      @NonNull ConstraintLayout llSubDescriptionBottom, @NonNull MaterialCardView serviceCard,
      @NonNull TooltipBinding2 tooltip, @NonNull TextView tvCreditCount,
      @NonNull TextView tvSubDescriptionBottom, @NonNull TextView tvSubDescriptionTop) {
    this.root = root;
    this.constraintContainer = constraintContainer;
    this.ivArrow = ivArrow;
    this.ivCardBackground = ivCardBackground;
    this.ivLock = ivLock;
    this.ivPlusLogo = ivPlusLogo;
    this.ivSub = ivSub;
    this.llSubDescriptionBottom = llSubDescriptionBottom;
    this.serviceCard = serviceCard;
    this.tooltip = tooltip;
    this.tvCreditCount = tvCreditCount;
    this.tvSubDescriptionBottom = tvSubDescriptionBottom;
    this.tvSubDescriptionTop = tvSubDescriptionTop;
  }

  /**
   * It meets the ViewBinding contract with the narrower RelativeLayout type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates against the parent's layout parameters without attaching, then attaches by hand when
   * asked. True with a null parent throws at addView, and a bind failure happens after the root
   * was already added.
   */
  @NonNull
  public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_card_fm3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups start from rootView, so this binds any view whose tree holds every id below, not only
   * one produced by inflate.
   */
  @NonNull
  public static SubscriptionCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: with ivArrow and ivSub both absent, ivArrow is
      // named because its check comes earlier.
      id = R.id.constraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCardBackground;
      ImageView ivCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBackground == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPlusLogo;
      ImageView ivPlusLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusLogo == null) {
        break missingId;
      }

      id = R.id.ivSub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.llSubDescriptionBottom;
      ConstraintLayout llSubDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (llSubDescriptionBottom == null) {
        break missingId;
      }

      id = R.id.serviceCard;
      MaterialCardView serviceCard = ViewBindings.findChildViewById(rootView, id);
      if (serviceCard == null) {
        break missingId;
      }

      id = R.id.tooltip;
      // The view is fetched as a plain View. TooltipBinding2.bind then handles the subtree and can
      // itself throw before tvCreditCount and the later ids are checked.
      View tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }
      TooltipBinding2 binding_tooltip = TooltipBinding2.bind(tooltip);

      id = R.id.tvCreditCount;
      TextView tvCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCount == null) {
        break missingId;
      }

      id = R.id.tvSubDescriptionBottom;
      TextView tvSubDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescriptionBottom == null) {
        break missingId;
      }

      id = R.id.tvSubDescriptionTop;
      TextView tvSubDescriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescriptionTop == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a wrong root type surfaces as
      // ClassCastException only when the layout is otherwise complete.
      return new SubscriptionCardBinding((RelativeLayout) rootView, constraintContainer, ivArrow,
          ivCardBackground, ivLock, ivPlusLogo, ivSub, llSubDescriptionBottom, serviceCard,
          binding_tooltip, tvCreditCount, tvSubDescriptionBottom, tvSubDescriptionTop);
    }
    // For example, "ru.dalsania.privafen:id/ivLock" is reported when ivLock is the first view
    // absent in the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
