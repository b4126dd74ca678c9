/*
 * Binds the promo card item layout. inflate builds the FrameLayout-rooted tree, and bind finds
 * three buttons, the card, the plus icon and two text views by id. It returns them as one binding
 * or throws with the first id not found. The lookups run left button, one button, right button,
 * card, icon, text, title, and that order decides which id the error names when several are
 * absent.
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

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBlocksItemPromoPlusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton leftButton;

  @NonNull
  public final AppCompatButton oneButton;

  @NonNull
  public final AppCompatButton rightButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView plusIcon;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView titleText;

  public HomeBlocksItemPromoPlusBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton leftButton, @NonNull AppCompatButton oneButton,
      @NonNull AppCompatButton rightButton, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView plusIcon, @NonNull TextView text, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.oneButton = oneButton;
    this.rightButton = rightButton;
    this.card = card;
    this.plusIcon = plusIcon;
    this.text = text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBlocksItemPromoPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached; the root joins parent only through addView when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.home_blocks_item_promo_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBlocksItemPromoPlusBinding bind(@NonNull View rootView) {
    int id;
    // All seven lookups must succeed, and one null skips the rest; for example, a missing card
    // view means the icon, text and title lookups never run.
    missingId: {
      id = R.id.btnLeft;
      AppCompatButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.btnOne;
      AppCompatButton oneButton = ViewBindings.findChildViewById(rootView, id);
      if (oneButton == null) {
        break missingId;
      }

      id = R.id.btnRight;
      AppCompatButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      // The view with this id must be a MaterialCardView or a subclass, since the typed lookup
      // casts to that class.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a FrameLayout; each child field is a
      // descendant found above.
      return new HomeBlocksItemPromoPlusBinding((FrameLayout) rootView, leftButton, oneButton,
          rightButton, card, plusIcon, text, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
