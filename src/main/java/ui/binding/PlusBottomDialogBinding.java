/*
 * Exposes the views of the plus bottom dialog layout, whose root is a NestedScrollView, as typed
 * fields: an apply button, a percent card with an icon and two descriptions, banner images, two
 * nested ConstraintLayouts, a navigation bar spacer and several texts. inflate builds the tree and
 * calls bind, which resolves fourteen children by id in a fixed order and stops at the first
 * missing one. rootView and scrollView hold the same NestedScrollView.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds typed references to the views of privafen_plus_bottom_dialog. Each field is set once, in
 * bind, and never reassigned.
 */
public final class PlusBottomDialogBinding implements ViewBinding {
  /**
   * Same object as scrollView; getRoot returns it.
   */
  public final NestedScrollView rootView;

  public final AppCompatButton btnApply;

  public final MaterialCardView cardPercent;

  public final NestedScrollView scrollView;

  public final ImageView ivBanner;

  public final ImageView ivBannerLogo;

  public final AppCompatImageView ivPercent;

  public final Space navBarSpacer;

  public final ConstraintLayout plusContent;

  public final ConstraintLayout plusInner;

  public final TextView tvBottomDescription;

  public final TextView tvPayRepeatDescription;

  public final TextView tvPercentDescriptionBottom;

  public final TextView tvPercentDescriptionTop;

  public final TextView tvSubtitle;

  public final TextView tvTitle;

  public PlusBottomDialogBinding(NestedScrollView rootView, AppCompatButton btnApply,
      MaterialCardView cardPercent, NestedScrollView scrollView, ImageView ivBanner,
      ImageView ivBannerLogo, AppCompatImageView ivPercent, Space navBarSpacer,
      ConstraintLayout plusContent, ConstraintLayout plusInner, TextView tvBottomDescription,
      TextView tvPayRepeatDescription, TextView tvPercentDescriptionBottom,
      TextView tvPercentDescriptionTop, TextView tvSubtitle, TextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.cardPercent = cardPercent;
    this.scrollView = scrollView;
    this.ivBanner = ivBanner;
    this.ivBannerLogo = ivBannerLogo;
    this.ivPercent = ivPercent;
    this.navBarSpacer = navBarSpacer;
    this.plusContent = plusContent;
    this.plusInner = plusInner;
    this.tvBottomDescription = tvBottomDescription;
    this.tvPayRepeatDescription = tvPayRepeatDescription;
    this.tvPercentDescriptionBottom = tvPercentDescriptionBottom;
    this.tvPercentDescriptionTop = tvPercentDescriptionTop;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static PlusBottomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated against parent but not attached, so it gets the parent's layout params
    // while inflate still returns the dialog root for bind.
    View root = inflater.inflate(R.layout.privafen_plus_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PlusBottomDialogBinding bind(View rootView) {
    // id is updated before every lookup; when a lookup returns null, break missingId jumps past
    // the return, and the code after the block turns that id into a resource name for the message,
    // for example id/plusInner when that layout is absent.
    int id;
    missingId: {
      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.cardPercent;
      MaterialCardView cardPercent = ViewBindings.findChildViewById(rootView, id);
      if (cardPercent == null) {
        break missingId;
      }

      // The root is cast here between lookups, so a root that is not a NestedScrollView fails with
      // ClassCastException only after btnApply and cardPercent were found; if either of those is
      // missing, the NullPointerException comes first.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivBannerLogo;
      ImageView ivBannerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerLogo == null) {
        break missingId;
      }

      id = R.id.ivPercent;
      AppCompatImageView ivPercent = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent == null) {
        break missingId;
      }

      id = R.id.navBarSpacer;
      Space navBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (navBarSpacer == null) {
        break missingId;
      }

      id = R.id.plusContent;
      ConstraintLayout plusContent = ViewBindings.findChildViewById(rootView, id);
      if (plusContent == null) {
        break missingId;
      }

      id = R.id.plusInner;
      ConstraintLayout plusInner = ViewBindings.findChildViewById(rootView, id);
      if (plusInner == null) {
        break missingId;
      }

      id = R.id.tvBottomDescription;
      TextView tvBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDescription == null) {
        break missingId;
      }

      id = R.id.tvPayRepeatDescription;
      TextView tvPayRepeatDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRepeatDescription == null) {
        break missingId;
      }

      // The field tvPercentDescriptionBottom is read from the id tvPercetnDescriptionBottom; the
      // two spellings differ, so a search by field name will not find the layout id, and the id
      // used here must match the one in the layout.
      id = R.id.tvPercetnDescriptionBottom;
      TextView tvPercentDescriptionBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentDescriptionBottom == null) {
        break missingId;
      }

      // Same spelling rule for the top description: the field and the id are written differently.
      id = R.id.tvPercetnDescriptionTop;
      TextView tvPercentDescriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentDescriptionTop == null) {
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

      // rootView is cast a second time rather than reusing scrollView, so both fields refer to one
      // object.
      return new PlusBottomDialogBinding((NestedScrollView) rootView, btnApply, cardPercent,
          scrollView, ivBanner, ivBannerLogo, ivPercent, navBarSpacer, plusContent, plusInner,
          tvBottomDescription, tvPayRepeatDescription, tvPercentDescriptionBottom,
          tvPercentDescriptionTop, tvSubtitle, tvTitle);
    }
    // Missing views are reported as NullPointerException rather than a dedicated exception type,
    // so callers that catch by type must catch that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
