/*
 * Binds a FrameLayout-rooted item layout with a pay button, three MaterialCardViews, an image,
 * three LinearLayout rows and three text views. inflate builds it from
 * R.layout.studios_promo_plus_item, optionally attaches it, and hands it to bind. bind looks up
 * all eleven ids in a fixed order and either returns a fully populated holder or throws naming the
 * first missing id.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

/**
 * Fields are final and set once by the constructor, so a holder keeps pointing at the views it was
 * bound to; each separate copy of the layout needs its own inflate or bind.
 */
public final class StudiosPromoPlusItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final AppCompatImageView ivPlus;

  @NonNull
  public final LinearLayout rlSubtitle1;

  @NonNull
  public final LinearLayout rlSubtitle2;

  @NonNull
  public final LinearLayout rlSubtitle3;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  public StudiosPromoPlusItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnPay, @NonNull MaterialCardView card1,
      @NonNull MaterialCardView card2, @NonNull MaterialCardView card3,
      @NonNull AppCompatImageView ivPlus, @NonNull LinearLayout rlSubtitle1,
      @NonNull LinearLayout rlSubtitle2, @NonNull LinearLayout rlSubtitle3,
      @NonNull TextView tvDescription1, @NonNull TextView tvDuration, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.ivPlus = ivPlus;
    this.rlSubtitle1 = rlSubtitle1;
    this.rlSubtitle2 = rlSubtitle2;
    this.rlSubtitle3 = rlSubtitle3;
    this.tvDescription1 = tvDescription1;
    this.tvDuration = tvDuration;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot false keeps root as the item view itself. A true attachToParent with a null
   * parent throws NullPointerException at addView, since parent is used unchecked.
   */
  @NonNull
  public static StudiosPromoPlusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.studios_promo_plus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView, so each id must be on a descendant; the root's own id is not
   * consulted.
   */
  @NonNull
  public static StudiosPromoPlusItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if card2 and tvTitle are both absent, the break at card2 leaves id as R.id.card2,
    // and only that name appears in the message; tvTitle is never checked.
    missingId: {
      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.card1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.ivPlus;
      AppCompatImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.rlSubtitle1;
      LinearLayout rlSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitle1 == null) {
        break missingId;
      }

      id = R.id.rlSubtitle2;
      LinearLayout rlSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitle2 == null) {
        break missingId;
      }

      id = R.id.rlSubtitle3;
      LinearLayout rlSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitle3 == null) {
        break missingId;
      }

      id = R.id.tvDescription1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes after all eleven lookups, so a root of another type still
      // passes the id checks first and then fails with ClassCastException.
      return new StudiosPromoPlusItemBinding((FrameLayout) rootView, btnPay, card1, card2, card3,
          ivPlus, rlSubtitle1, rlSubtitle2, rlSubtitle3, tvDescription1, tvDuration, tvTitle);
    }
    // getResourceName turns the failed id into its full resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
