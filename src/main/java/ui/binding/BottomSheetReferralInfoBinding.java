/*
 * Holds typed references to the views of the bottom_sheet_referral_info layout: a
 * CoordinatorLayout root and sixteen children, including two buttons, a horizontal scroller, four
 * linear containers and eight text views. inflate builds the tree from the layout and passes its
 * root to bind. bind finds each child by id in a fixed order and either returns a fully populated
 * holder or throws a NullPointerException naming the first id it could not resolve. Only the
 * three-argument inflate exists, so callers always choose the parent and whether to attach.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * bind constructs an instance only after all sixteen lookups succeed, so a holder from bind has no
 * null field. Each field is final and set once in the constructor.
 */
public final class BottomSheetReferralInfoBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bonusesContainer;

  @NonNull
  public final AppCompatButton btnCopyPromoCode;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatImageView ivDotted;

  /**
   * llHaveFriends and llNoHaveFriends are both required. bind fails if either id is absent from
   * the layout.
   */
  @NonNull
  public final LinearLayout llHaveFriends;

  @NonNull
  public final LinearLayout llNoHaveFriends;

  @NonNull
  public final LinearLayout promocodeBottomSheet;

  @NonNull
  public final HorizontalScrollView svBonuses;

  @NonNull
  public final TextView tvAlreadyGetMoney;

  @NonNull
  public final TextView tvFriendsCount;

  @NonNull
  public final TextView tvFriendsCountDescription;

  @NonNull
  public final TextView tvSubTitleExample;

  @NonNull
  public final TextView tvSubtitle1;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleExample;

  /**
   * Takes the root followed by the sixteen children in the same order bind looks them up, and
   * stores every argument as given.
   */
  public BottomSheetReferralInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bonusesContainer, @NonNull AppCompatButton btnCopyPromoCode,
      @NonNull AppCompatButton btnShare, @NonNull AppCompatImageView ivDotted,
      @NonNull LinearLayout llHaveFriends, @NonNull LinearLayout llNoHaveFriends,
      @NonNull LinearLayout promocodeBottomSheet, @NonNull HorizontalScrollView svBonuses,
      @NonNull TextView tvAlreadyGetMoney, @NonNull TextView tvFriendsCount,
      @NonNull TextView tvFriendsCountDescription, @NonNull TextView tvSubTitleExample,
      @NonNull TextView tvSubtitle1, @NonNull TextView tvSubtitle2, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleExample) {
    this.rootView = rootView;
    this.bonusesContainer = bonusesContainer;
    this.btnCopyPromoCode = btnCopyPromoCode;
    this.btnShare = btnShare;
    this.ivDotted = ivDotted;
    this.llHaveFriends = llHaveFriends;
    this.llNoHaveFriends = llNoHaveFriends;
    this.promocodeBottomSheet = promocodeBottomSheet;
    this.svBonuses = svBonuses;
    this.tvAlreadyGetMoney = tvAlreadyGetMoney;
    this.tvFriendsCount = tvFriendsCount;
    this.tvFriendsCountDescription = tvFriendsCountDescription;
    this.tvSubTitleExample = tvSubTitleExample;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle = tvTitle;
    this.tvTitleExample = tvTitleExample;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReferralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. A non-null parent only supplies layout params to the root, and
    // attaching happens on the next lines. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_referral_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReferralInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // The block ends at the first missing view, so one call reports only one missing id. For
    // example, if the first fifteen lookups succeed and tvTitleExample is absent, the break leaves
    // id as R.id.tvTitleExample and the message names it.
    missingId: {
      id = R.id.bonusesContainer;
      // findChildViewById returns a generic type that is cast to the declared type on assignment.
      // A view with the right id but the wrong class throws ClassCastException here instead of
      // yielding null.
      LinearLayout bonusesContainer = ViewBindings.findChildViewById(rootView, id);
      if (bonusesContainer == null) {
        break missingId;
      }

      id = R.id.btnCopyPromoCode;
      AppCompatButton btnCopyPromoCode = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPromoCode == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivDotted;
      AppCompatImageView ivDotted = ViewBindings.findChildViewById(rootView, id);
      if (ivDotted == null) {
        break missingId;
      }

      id = R.id.llHaveFriends;
      LinearLayout llHaveFriends = ViewBindings.findChildViewById(rootView, id);
      if (llHaveFriends == null) {
        break missingId;
      }

      id = R.id.llNoHaveFriends;
      LinearLayout llNoHaveFriends = ViewBindings.findChildViewById(rootView, id);
      if (llNoHaveFriends == null) {
        break missingId;
      }

      id = R.id.promocodeBottomSheet;
      LinearLayout promocodeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (promocodeBottomSheet == null) {
        break missingId;
      }

      id = R.id.svBonuses;
      // svBonuses must be a HorizontalScrollView in the layout, or the assignment throws
      // ClassCastException, not the missing-id error.
      HorizontalScrollView svBonuses = ViewBindings.findChildViewById(rootView, id);
      if (svBonuses == null) {
        break missingId;
      }

      id = R.id.tvAlreadyGetMoney;
      TextView tvAlreadyGetMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyGetMoney == null) {
        break missingId;
      }

      id = R.id.tvFriendsCount;
      TextView tvFriendsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsCount == null) {
        break missingId;
      }

      id = R.id.tvFriendsCountDescription;
      TextView tvFriendsCountDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsCountDescription == null) {
        break missingId;
      }

      id = R.id.tvSubTitleExample;
      TextView tvSubTitleExample = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleExample == null) {
        break missingId;
      }

      id = R.id.tvSubtitle1;
      TextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle2;
      TextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleExample;
      TextView tvTitleExample = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleExample == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after every child has been found. A root
      // of another type throws ClassCastException at this point.
      return new BottomSheetReferralInfoBinding((CoordinatorLayout) rootView, bonusesContainer,
          btnCopyPromoCode, btnShare, ivDotted, llHaveFriends, llNoHaveFriends, promocodeBottomSheet,
          svBonuses, tvAlreadyGetMoney, tvFriendsCount, tvFriendsCountDescription, tvSubTitleExample,
          tvSubtitle1, tvSubtitle2, tvTitle, tvTitleExample);
    }
    // Turns the last id tried into its full resource name for the message. Control reaches this
    // line only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
