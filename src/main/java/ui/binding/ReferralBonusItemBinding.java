/*
 * Binds the item_referral_bonus layout: a ConstraintLayout row with friend and received counts, an
 * invited-friend card, two plain line views and three included sub-layouts. inflate creates the
 * row and calls bind, which finds each child by id in order. For each included layout, bind hands
 * the found view to that layout's own binding class and stores the result, giving typed access two
 * levels deep. The first missing id ends the lookups with a NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReferralBonusItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the view found under layoutBalance, built by BalanceLayoutBinding.bind.
   */
  public final BalanceLayoutBinding balanceLayout;

  public final NewIconLayoutBinding newIconLayout;

  public final UltraLayoutBinding ultraLayout;

  /**
   * Plain View fields: only their presence is required, so bind stores them without narrowing the
   * type.
   */
  public final View lineLeft;

  public final View lineRight;

  public final LinearLayout llFriendsCount;

  public final LinearLayout llReceived;

  public final MaterialCardView mcInvitedFriend;

  public final TextView tvFriendsCount;

  public final TextView tvRevivedCount;

  public ReferralBonusItemBinding(ConstraintLayout rootView,
      BalanceLayoutBinding balanceLayout, NewIconLayoutBinding newIconLayout,
      UltraLayoutBinding ultraLayout, View lineLeft, View lineRight,
      LinearLayout llFriendsCount, LinearLayout llReceived,
      MaterialCardView mcInvitedFriend, TextView tvFriendsCount,
      TextView tvRevivedCount) {
    this.rootView = rootView;
    this.balanceLayout = balanceLayout;
    this.newIconLayout = newIconLayout;
    this.ultraLayout = ultraLayout;
    this.lineLeft = lineLeft;
    this.lineRight = lineRight;
    this.llFriendsCount = llFriendsCount;
    this.llReceived = llReceived;
    this.mcInvitedFriend = mcInvitedFriend;
    this.tvFriendsCount = tvFriendsCount;
    this.tvRevivedCount = tvRevivedCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent, if given, shapes the root's layout params. Attaching happens only when
   * attachToParent is true, and then needs a non-null parent.
   */
  public static ReferralBonusItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_referral_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReferralBonusItemBinding bind(View rootView) {
    // id keeps the last attempted lookup, including the include ids, so a missing include root is
    // named by its own id.
    int id;
    missingId: {
      id = R.id.layoutBalance;
      View layoutBalance = ViewBindings.findChildViewById(rootView, id);
      if (layoutBalance == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates at once, so the ids after this point are not
      // checked when that call fails.
      BalanceLayoutBinding balanceLayout = BalanceLayoutBinding.bind(layoutBalance);

      id = R.id.layoutNewIcon;
      View layoutNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewIcon == null) {
        break missingId;
      }
      NewIconLayoutBinding newIconLayout = NewIconLayoutBinding.bind(layoutNewIcon);

      id = R.id.layoutUltra;
      View layoutUltra = ViewBindings.findChildViewById(rootView, id);
      if (layoutUltra == null) {
        break missingId;
      }
      UltraLayoutBinding ultraLayout = UltraLayoutBinding.bind(layoutUltra);

      id = R.id.lineLeft;
      View lineLeft = ViewBindings.findChildViewById(rootView, id);
      if (lineLeft == null) {
        break missingId;
      }

      id = R.id.lineRight;
      View lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.llFriendsCount;
      LinearLayout llFriendsCount = ViewBindings.findChildViewById(rootView, id);
      if (llFriendsCount == null) {
        break missingId;
      }

      id = R.id.llReceived;
      LinearLayout llReceived = ViewBindings.findChildViewById(rootView, id);
      if (llReceived == null) {
        break missingId;
      }

      id = R.id.mcInvitedFriend;
      MaterialCardView mcInvitedFriend = ViewBindings.findChildViewById(rootView, id);
      if (mcInvitedFriend == null) {
        break missingId;
      }

      id = R.id.tvFriendsCount;
      TextView tvFriendsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendsCount == null) {
        break missingId;
      }

      id = R.id.tvRevivedCount;
      TextView tvRevivedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRevivedCount == null) {
        break missingId;
      }

      // The root is cast last, so the three nested bindings and seven direct children are all in
      // place before the constructor runs.
      return new ReferralBonusItemBinding((ConstraintLayout) rootView, balanceLayout, newIconLayout,
          ultraLayout, lineLeft, lineRight, llFriendsCount, llReceived, mcInvitedFriend,
          tvFriendsCount, tvRevivedCount);
    }
    // Only lookups made directly in this method reach here. Exceptions thrown from a nested bind
    // pass through unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
