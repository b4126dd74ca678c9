/*
 * Binds a bottom sheet layout rooted in a NestedScrollView that holds two buttons, four
 * MaterialCardViews, a logo image, a content column, a HorizontalScrollView and eight TextViews.
 * inflate produces the tree from the layout resource and passes it to bind. bind looks up 17
 * required ids in declaration order and throws a NullPointerException naming the first one absent.
 * The root itself is only cast, never looked up, and the constructor merely stores what bind
 * found.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class UltraInformationBottomSheetBinding implements ViewBinding {
  /**
   * Root of the sheet and the value of getRoot; it is the view passed to bind, cast rather than
   * found by id.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnMoreInformation;

  @NonNull
  public final AppCompatButton btnSelectRecurrent;

  /**
   * ivConcierge, ivEarlierBooking, ivPremiumPlaces and ivPrivacyEvents are typed MaterialCardView.
   * Each lookup result is cast to the field type, so a view of another class under one of these
   * ids makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MaterialCardView ivConcierge;

  @NonNull
  public final MaterialCardView ivEarlierBooking;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final MaterialCardView ivPremiumPlaces;

  @NonNull
  public final MaterialCardView ivPrivacyEvents;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final HorizontalScrollView svConditions;

  /**
   * The three condition labels are separate required fields, bound in number order. A layout with
   * only two of them fails bind at tvCondition3.
   */
  @NonNull
  public final TextView tvCondition1;

  @NonNull
  public final TextView tvCondition2;

  @NonNull
  public final TextView tvCondition3;

  @NonNull
  public final TextView tvConditionTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPremiumPlacesDescription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleEarlierBooking;

  public UltraInformationBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnMoreInformation, @NonNull AppCompatButton btnSelectRecurrent,
      @NonNull MaterialCardView ivConcierge,
      @NonNull MaterialCardView ivEarlierBooking, @NonNull AppCompatImageView ivLogo,
      @NonNull MaterialCardView ivPremiumPlaces, @NonNull MaterialCardView ivPrivacyEvents,
      @NonNull LinearLayout llContent, @NonNull HorizontalScrollView svConditions,
      @NonNull TextView tvCondition1, @NonNull TextView tvCondition2,
      @NonNull TextView tvCondition3, @NonNull TextView tvConditionTitle,
      @NonNull TextView tvDescription, @NonNull TextView tvPremiumPlacesDescription,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleEarlierBooking) {
    this.rootView = rootView;
    this.btnMoreInformation = btnMoreInformation;
    this.btnSelectRecurrent = btnSelectRecurrent;
    this.ivConcierge = ivConcierge;
    this.ivEarlierBooking = ivEarlierBooking;
    this.ivLogo = ivLogo;
    this.ivPremiumPlaces = ivPremiumPlaces;
    this.ivPrivacyEvents = ivPrivacyEvents;
    this.llContent = llContent;
    this.svConditions = svConditions;
    this.tvCondition1 = tvCondition1;
    this.tvCondition2 = tvCondition2;
    this.tvCondition3 = tvCondition3;
    this.tvConditionTitle = tvConditionTitle;
    this.tvDescription = tvDescription;
    this.tvPremiumPlacesDescription = tvPremiumPlacesDescription;
    this.tvTitle = tvTitle;
    this.tvTitleEarlierBooking = tvTitleEarlierBooking;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UltraInformationBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's layout params apply to the root.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_ultra_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UltraInformationBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups follow the field order, so if both ivLogo and llContent are missing, the message
    // names ivLogo, and the root cast below is never reached.
    missingId: {
      id = R.id.btnMoreInformation;
      AppCompatButton btnMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInformation == null) {
        break missingId;
      }

      id = R.id.btnSelectRecurrent;
      AppCompatButton btnSelectRecurrent = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectRecurrent == null) {
        break missingId;
      }

      id = R.id.ivConcierge;
      MaterialCardView ivConcierge = ViewBindings.findChildViewById(rootView, id);
      if (ivConcierge == null) {
        break missingId;
      }

      id = R.id.ivEarlierBooking;
      MaterialCardView ivEarlierBooking = ViewBindings.findChildViewById(rootView, id);
      if (ivEarlierBooking == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPremiumPlaces;
      MaterialCardView ivPremiumPlaces = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumPlaces == null) {
        break missingId;
      }

      id = R.id.ivPrivacyEvents;
      MaterialCardView ivPrivacyEvents = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyEvents == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.svConditions;
      HorizontalScrollView svConditions = ViewBindings.findChildViewById(rootView, id);
      if (svConditions == null) {
        break missingId;
      }

      id = R.id.tvCondition1;
      TextView tvCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1 == null) {
        break missingId;
      }

      id = R.id.tvCondition2;
      TextView tvCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition2 == null) {
        break missingId;
      }

      id = R.id.tvCondition3;
      TextView tvCondition3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition3 == null) {
        break missingId;
      }

      id = R.id.tvConditionTitle;
      TextView tvConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConditionTitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvPremiumPlacesDescription;
      TextView tvPremiumPlacesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumPlacesDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleEarlierBooking;
      TextView tvTitleEarlierBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEarlierBooking == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed. The argument order mirrors the constructor, and
      // since many arguments are TextView or MaterialCardView, a swap would compile yet bind the
      // wrong view.
      return new UltraInformationBottomSheetBinding((NestedScrollView) rootView,
          btnMoreInformation, btnSelectRecurrent, ivConcierge, ivEarlierBooking, ivLogo,
          ivPremiumPlaces, ivPrivacyEvents, llContent, svConditions, tvCondition1, tvCondition2,
          tvCondition3, tvConditionTitle, tvDescription, tvPremiumPlacesDescription, tvTitle,
          tvTitleEarlierBooking);
    }
    // id still holds the last id tried, which is the missing one. For example, if only tvTitle is
    // absent, every earlier lookup passed and the message carries tvTitle's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
