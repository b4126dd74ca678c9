/*
 * Gives typed, final references to the views of a promo item layout whose root is a
 * MaterialCardView. Only bind is offered, so the caller must supply an already inflated view; bind
 * looks up sixteen child views by ID, passes them with the cast root to the constructor, and
 * throws with the resource name of the first view it cannot find. Field names differ from the
 * layout IDs, such as promo1409Container for clPromo1409, so the lookups in bind are the place to
 * match one to the other.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class ItemPromoBinding implements ViewBinding {
  /**
   * The card at the root of the item; getRoot returns it, and bind fills it by casting the view it
   * is given.
   */
  public final MaterialCardView root;

  public final ConstraintLayout promo1409Container;

  public final ConstraintLayout promoLabelContainer;

  public final FrameLayout promoLabelFrame;

  public final AppCompatImageView promo1409Image;

  public final AppCompatImageView promoLabelImage;

  public final LinearLayout contentLayout;

  /**
   * abikButton and recurrentButton are looked up on their own IDs, separately from optionsGroup,
   * so each is reachable without going through the group.
   */
  public final RadioButton abikButton;

  public final RadioButton recurrentButton;

  public final RadioGroup optionsGroup;

  /**
   * packagesList is only resolved here; its adapter and layout manager are not set by this
   * binding.
   */
  public final RecyclerView packagesList;

  public final TextView promo1409Text;

  public final TextView promoLabelText;

  public final TextView subtitle1Text;

  public final TextView subtitle2Text;

  public final TextView title1Text;

  public final TextView title2Text;

  /**
   * Stores each argument unchanged and checks none for null, so the non-null guarantee comes only
   * from the lookups in bind.
   */
  public ItemPromoBinding(MaterialCardView root, ConstraintLayout promo1409Container,
      ConstraintLayout promoLabelContainer, FrameLayout promoLabelFrame,
      AppCompatImageView promo1409Image, AppCompatImageView promoLabelImage,
      LinearLayout contentLayout, RadioButton abikButton, RadioButton recurrentButton,
      RadioGroup optionsGroup, RecyclerView packagesList, TextView promo1409Text,
      TextView promoLabelText, TextView subtitle1Text, TextView subtitle2Text, TextView title1Text,
      TextView title2Text) {
    this.root = root;
    this.promo1409Container = promo1409Container;
    this.promoLabelContainer = promoLabelContainer;
    this.promoLabelFrame = promoLabelFrame;
    this.promo1409Image = promo1409Image;
    this.promoLabelImage = promoLabelImage;
    this.contentLayout = contentLayout;
    this.abikButton = abikButton;
    this.recurrentButton = recurrentButton;
    this.optionsGroup = optionsGroup;
    this.packagesList = packagesList;
    this.promo1409Text = promo1409Text;
    this.promoLabelText = promoLabelText;
    this.subtitle1Text = subtitle1Text;
    this.subtitle2Text = subtitle2Text;
    this.title1Text = title1Text;
    this.title2Text = title2Text;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * The view must be the item's inflated root; this method neither inflates nor attaches anything.
   */
  public static ItemPromoBinding bind(View view) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block with id left at the ID just tried; if,
    // say, the first fifteen views are found but tvTitle2 is not, id holds R.id.tvTitle2 and the
    // exception names it.
    missingId: {
      id = R.id.clPromo1409;
      ConstraintLayout promo1409Container = ViewBindings.findChildViewById(view, id);
      if (promo1409Container == null) {
        break missingId;
      }

      id = R.id.clPromoLabel;
      ConstraintLayout promoLabelContainer = ViewBindings.findChildViewById(view, id);
      if (promoLabelContainer == null) {
        break missingId;
      }

      id = R.id.flPromoLabelContainer;
      FrameLayout promoLabelFrame = ViewBindings.findChildViewById(view, id);
      if (promoLabelFrame == null) {
        break missingId;
      }

      id = R.id.ivPromo1409;
      AppCompatImageView promo1409Image = ViewBindings.findChildViewById(view, id);
      if (promo1409Image == null) {
        break missingId;
      }

      id = R.id.ivPromoLabel;
      AppCompatImageView promoLabelImage = ViewBindings.findChildViewById(view, id);
      if (promoLabelImage == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Lookups run in the order the IDs are listed, so when several views are absent only the
      // earliest one in this sequence is reported.
      id = R.id.rbAbik;
      RadioButton abikButton = ViewBindings.findChildViewById(view, id);
      if (abikButton == null) {
        break missingId;
      }

      id = R.id.rbRecurrent;
      RadioButton recurrentButton = ViewBindings.findChildViewById(view, id);
      if (recurrentButton == null) {
        break missingId;
      }

      id = R.id.rgOptions;
      RadioGroup optionsGroup = ViewBindings.findChildViewById(view, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.rvPackages;
      RecyclerView packagesList = ViewBindings.findChildViewById(view, id);
      if (packagesList == null) {
        break missingId;
      }

      id = R.id.tvPromo1409;
      TextView promo1409Text = ViewBindings.findChildViewById(view, id);
      if (promo1409Text == null) {
        break missingId;
      }

      id = R.id.tvPromoLabel;
      TextView promoLabelText = ViewBindings.findChildViewById(view, id);
      if (promoLabelText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle1;
      TextView subtitle1Text = ViewBindings.findChildViewById(view, id);
      if (subtitle1Text == null) {
        break missingId;
      }

      id = R.id.tvSubtitle2;
      TextView subtitle2Text = ViewBindings.findChildViewById(view, id);
      if (subtitle2Text == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView title1Text = ViewBindings.findChildViewById(view, id);
      if (title1Text == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView title2Text = ViewBindings.findChildViewById(view, id);
      if (title2Text == null) {
        break missingId;
      }

      // Reaching this point means all sixteen lookups succeeded; the root itself is only cast, so
      // a root that is not a MaterialCardView fails with a ClassCastException.
      return new ItemPromoBinding((MaterialCardView) view, promo1409Container, promoLabelContainer,
          promoLabelFrame, promo1409Image, promoLabelImage, contentLayout, abikButton,
          recurrentButton, optionsGroup, packagesList, promo1409Text, promoLabelText,
          subtitle1Text, subtitle2Text, title1Text, title2Text);
    }
    // The resource name, in package:type/entry form, is appended to a fixed message and thrown as
    // a NullPointerException.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
