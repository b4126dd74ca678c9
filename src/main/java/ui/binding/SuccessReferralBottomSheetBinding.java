/*
 * Holds typed references to the views of layout bottom_sheet_success_referral: a NestedScrollView
 * root holding a button, three FrameLayouts, a ConstraintLayout, an image, two text views and
 * three nested bindings. inflate creates the layout and calls bind. bind looks up each child in a
 * fixed order and wraps the three included children in BalanceCardBinding, IconCardBinding and
 * UltraBonusBinding. It throws a NullPointerException naming the first missing id, so a returned
 * instance has every field set. The root is stored twice, as rootView and as contentLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuccessReferralBottomSheetBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnCool;

  /**
   * Same object as rootView; bind casts the root once and passes that reference for both fields.
   */
  @NonNull
  public final NestedScrollView contentLayout;

  @NonNull
  public final FrameLayout flBalance;

  @NonNull
  public final FrameLayout flBonus2;

  @NonNull
  public final FrameLayout handle;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final AppCompatImageView ivBackground;

  /**
   * This field and the next two are nested bindings built by their own bind methods from the
   * children under R.id.layoutBalance, R.id.layoutNewIcon and R.id.layoutUltra.
   */
  @NonNull
  public final BalanceCardBinding layoutBalance;

  @NonNull
  public final IconCardBinding layoutNewIcon;

  @NonNull
  public final UltraBonusBinding layoutUltra;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the arguments without checking them; bind is the path that makes sure none of them is
   * null.
   */
  public SuccessReferralBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnCool, @NonNull NestedScrollView contentLayout,
      @NonNull FrameLayout flBalance, @NonNull FrameLayout flBonus2, @NonNull FrameLayout handle,
      @NonNull ConstraintLayout iconContainer, @NonNull AppCompatImageView ivBackground,
      @NonNull BalanceCardBinding layoutBalance, @NonNull IconCardBinding layoutNewIcon,
      @NonNull UltraBonusBinding layoutUltra, @NonNull TextView tvDetail,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCool = btnCool;
    this.contentLayout = contentLayout;
    this.flBalance = flBalance;
    this.flBonus2 = flBonus2;
    this.handle = handle;
    this.iconContainer = iconContainer;
    this.ivBackground = ivBackground;
    this.layoutBalance = layoutBalance;
    this.layoutNewIcon = layoutNewIcon;
    this.layoutUltra = layoutUltra;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessReferralBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the NestedScrollView root and not the parent;
    // parent only supplies layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.bottom_sheet_success_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btnCool, flBalance, flBonus2, handle, iconContainer, ivBackground, layoutBalance,
   * layoutNewIcon, layoutUltra, tvDetail, tvTitle. For example, if handle and tvTitle are both
   * missing, the block exits at handle and the message names R.id.handle.
   */
  @NonNull
  public static SuccessReferralBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCool;
      AppCompatButton btnCool = ViewBindings.findChildViewById(rootView, id);
      if (btnCool == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById searches only descendants. This throws
      // ClassCastException if the root is not a NestedScrollView, before any lookup after btnCool
      // runs.
      NestedScrollView contentLayout = (NestedScrollView) rootView;

      id = R.id.flBalance;
      FrameLayout flBalance = ViewBindings.findChildViewById(rootView, id);
      if (flBalance == null) {
        break missingId;
      }

      id = R.id.flBonus2;
      FrameLayout flBonus2 = ViewBindings.findChildViewById(rootView, id);
      if (flBonus2 == null) {
        break missingId;
      }

      id = R.id.handle;
      FrameLayout handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      ConstraintLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.layoutBalance;
      View layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }
      // Each nested bind runs right after its own lookup, so an exception thrown inside
      // BalanceCardBinding.bind stops the method before layoutNewIcon is looked up.
      BalanceCardBinding binding_layoutBalance = BalanceCardBinding.bind(layoutBalance);

      id = R.id.layoutNewIcon;
      View layoutNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewIcon == null) {
        break missingId;
      }
      IconCardBinding binding_layoutNewIcon = IconCardBinding.bind(layoutNewIcon);

      id = R.id.layoutUltra;
      View layoutUltra = ViewBindings.findChildViewById(rootView, id);
      if (layoutUltra == null) {
        break missingId;
      }
      UltraBonusBinding binding_layoutUltra = UltraBonusBinding.bind(layoutUltra);

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // contentLayout is passed twice, as rootView and as the contentLayout field.
      return new SuccessReferralBottomSheetBinding(contentLayout, btnCool,
          contentLayout, flBalance, flBonus2, handle, iconContainer, ivBackground,
          binding_layoutBalance, binding_layoutNewIcon, binding_layoutUltra, tvDetail, tvTitle);
    }
    // Only reached through a break; getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
