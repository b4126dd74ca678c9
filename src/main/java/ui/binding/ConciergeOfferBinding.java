/*
 * Binds the concierge-offer bottom dialog layout, whose root is a NestedScrollView holding a
 * button, two FrameLayouts, an icon ConstraintLayout and six TextViews. inflate builds the layout
 * detached, attaches it when asked and defers to bind. bind resolves the views one at a time in
 * the order the fields are declared, keeping the current id in a local. On the first absent view
 * it leaves the labelled block, and a NullPointerException carries that view's resource name. The
 * binding is built only when every lookup succeeds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConciergeOfferBinding implements ViewBinding {
  public final @NonNull NestedScrollView rootView;

  public final @NonNull AppCompatButton buttonChild;

  /**
   * The root scroll view again, not a child; bind assigns it by casting rootView.
   */
  public final @NonNull NestedScrollView scrollView;

  public final @NonNull FrameLayout flSubscriptionInfo;

  public final @NonNull FrameLayout handle;

  public final @NonNull ConstraintLayout iconContainer;

  public final @NonNull TextView tvCreditCount;

  public final @NonNull TextView tvDetail;

  public final @NonNull TextView tvEndOldPrice;

  public final @NonNull TextView tvEndText;

  public final @NonNull TextView tvStartText;

  public final @NonNull TextView tvTitle;

  public ConciergeOfferBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton buttonChild, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout flSubscriptionInfo, @NonNull FrameLayout handle,
      @NonNull ConstraintLayout iconContainer, @NonNull TextView tvCreditCount,
      @NonNull TextView tvDetail, @NonNull TextView tvEndOldPrice, @NonNull TextView tvEndText,
      @NonNull TextView tvStartText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonChild = buttonChild;
    this.scrollView = scrollView;
    this.flSubscriptionInfo = flSubscriptionInfo;
    this.handle = handle;
    this.iconContainer = iconContainer;
    this.tvCreditCount = tvCreditCount;
    this.tvDetail = tvDetail;
    this.tvEndOldPrice = tvEndOldPrice;
    this.tvEndText = tvEndText;
    this.tvStartText = tvStartText;
    this.tvTitle = tvTitle;
  }

  @Override
  public @NonNull NestedScrollView getRoot() {
    return rootView;
  }

  public static @NonNull ConciergeOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; attaching, if requested, happens in the next
    // step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_dialog_sber_concierge_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull ConciergeOfferBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every break out of this block lands on the error path below, with id still set to the lookup
    // that failed; for example, if tvDetail is missing, all earlier views were found and the
    // message names tvDetail's resource.
    missingId: {
      id = R.id.buttonChild;
      AppCompatButton buttonChild = ViewBindings.findChildViewById(rootView, id);
      if (buttonChild == null) {
        break missingId;
      }

      // Only a cast, not a search, so it cannot trigger the missing-view path; a root of another
      // type throws ClassCastException instead.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.flSubscriptionInfo;
      FrameLayout flSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (flSubscriptionInfo == null) {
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

      id = R.id.tvCreditCount;
      TextView tvCreditCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCount == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvEndOldPrice;
      TextView tvEndOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEndOldPrice == null) {
        break missingId;
      }

      id = R.id.tvEndText;
      TextView tvEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndText == null) {
        break missingId;
      }

      id = R.id.tvStartText;
      TextView tvStartText = ViewBindings.findChildViewById(rootView, id);
      if (tvStartText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast once more for the constructor, so this field and scrollView refer to the
      // same object.
      return new ConciergeOfferBinding((NestedScrollView) rootView, buttonChild, scrollView,
          flSubscriptionInfo, handle, iconContainer, tvCreditCount, tvDetail, tvEndOldPrice,
          tvEndText, tvStartText, tvTitle);
    }
    // getResourceName gives the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
