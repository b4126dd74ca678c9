/*
 * Wraps the content of a bottom dialog that offers subscription activation: a close icon, title
 * texts, price, an info card and a two-text action button with a progress overlay. The layout's
 * root is a NestedScrollView that serves as the scroll container itself. inflate builds the tree
 * and passes it to bind. bind checks every child id, wraps the included progress layout in its own
 * binding, and throws naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.ButtonDoubleText;

public final class RecurrentActivateBottomDialogBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ButtonDoubleText btnBook;

  @NonNull
  public final MaterialCardView cardSubscriptionInfo;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubscriptionCreditsTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the root twice, once as rootView and once as scrollView. Callers going through bind
   * always pass the same object for both.
   */
  public RecurrentActivateBottomDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull ButtonDoubleText btnBook, @NonNull MaterialCardView cardSubscriptionInfo,
      @NonNull NestedScrollView scrollView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivClose, @NonNull ImageView ivPremium,
      @NonNull ProgressBarBinding progressBar, @NonNull TextView tvPrice,
      @NonNull TextView tvSubscriptionCreditsTitle, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBook = btnBook;
    this.cardSubscriptionInfo = cardSubscriptionInfo;
    this.scrollView = scrollView;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivPremium = ivPremium;
    this.progressBar = progressBar;
    this.tvPrice = tvPrice;
    this.tvSubscriptionCreditsTitle = tvSubscriptionCreditsTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecurrentActivateBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view tree is created unattached; the parent, when given, only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.recurrent_activate_predlag_bottom_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecurrentActivateBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below sets id first, so a break leaves the missing id ready for the message
    // after the block.
    missingId: {
      id = R.id.btnBook;
      ButtonDoubleText btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.cardSubscriptionInfo;
      MaterialCardView cardSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardSubscriptionInfo == null) {
        break missingId;
      }

      // The cast takes the place of a lookup, so id still holds the cardSubscriptionInfo id until
      // the next assignment. A root of another class throws ClassCastException here.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Found as a plain View because it is the root of an included layout. It is wrapped after
      // the null check.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The resulting ProgressBarBinding is what the constructor stores, not the raw view.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The id named here is spelled differently from the field it fills, so renaming one does not
      // rename the other.
      id = R.id.tvSubsctiptionCreditsTitle;
      TextView tvSubscriptionCreditsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionCreditsTitle == null) {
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

      // The scrollView variable is passed both as the root and as the scrollView field, so getRoot
      // and scrollView return the same view. The order must follow the constructor, because
      // several neighbouring parameters are all ImageView or TextView.
      return new RecurrentActivateBottomDialogBinding(scrollView, btnBook,
          cardSubscriptionInfo, scrollView, ivArrow, ivClose, ivPremium, binding_progressBar,
          tvPrice, tvSubscriptionCreditsTitle, tvSubtitle, tvTitle);
    }
    // For example, if tvPrice is absent, the exception reads Missing required view with ID:
    // followed by its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
