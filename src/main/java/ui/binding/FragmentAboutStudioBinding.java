/*
 * Holds typed, final references to the views of the fragment_about_studio layout, whose root must
 * be a CoordinatorLayout. inflate builds the view tree without attaching it, optionally adds it to
 * a parent, and hands the root to bind. bind looks up each required child id in a fixed order,
 * wraps the nested contact variant view in its own ItemStudioContactVariantBinding, and passes
 * everything to the constructor in one positional call. The first id that cannot be found ends the
 * lookups and raises a NullPointerException naming that resource, so a binding returned by bind
 * has no null fields. The constructor itself only stores what it is given.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.ExpandableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAboutStudioBinding implements ViewBinding {
  /**
   * Typed as AppCompatImageView rather than ImageView, so the generic lookup in bind casts to that
   * class. A view under id ivMayor that is not an AppCompatImageView makes bind fail with
   * ClassCastException instead of the missing-view error.
   */
  public final AppCompatImageView ivMayor;

  /**
   * Bound from id ivMoney, not from a moneyIcon id. The same renaming applies to the other icon
   * fields here, such as parkingIcon from ivParking and sixteenIcon from ivSixTeen, so search the
   * layout by the id used in bind.
   */
  public final ImageView moneyIcon;

  public final ImageView parkingIcon;

  public final ImageView placeIcon;

  public final AppCompatImageView questionIcon;

  public final ImageView shoesIcon;

  public final ImageView showerIcon;

  public final ImageView sixteenIcon;

  public final ImageView starIcon;

  public final ImageView ivStudioLogo;

  /**
   * Bound from id ivSubMayor and, like ivMayor and questionIcon, cast to AppCompatImageView by the
   * lookup.
   */
  public final AppCompatImageView subMayorIcon;

  public final ImageView towelIcon;

  public final ImageView waterIcon;

  /**
   * Bound from id llAmenity, and the grid below comes from llAmenityGrid. The other ...Layout
   * fields map to ll-prefixed ids the same way, for example bookIntervalLayout from llBookInterval
   * and fourteenLayout from llFourTeen.
   */
  public final LinearLayout amenityLayout;

  public final GridLayout amenityGrid;

  public final LinearLayout bookIntervalLayout;

  public final LinearLayout cafeLayout;

  public final LinearLayout contactsLayout;

  public final LinearLayout contactsInfoLayout;

  public final LinearLayout dogFriendlyLayout;

  public final LinearLayout fourteenLayout;

  public final LinearLayout girlsOnlyLayout;

  public final LinearLayout llInstructorClickable;

  public final LinearLayout instructorsLayout;

  public final LinearLayout llMetroVariants;

  public final LinearLayout parkingLayout;

  public final LinearLayout llReviewClickable;

  public final LinearLayout shoesLayout;

  public final LinearLayout showerLayout;

  public final LinearLayout sixteenLayout;

  public final LinearLayout titleLayout;

  public final LinearLayout towelLayout;

  public final LinearLayout waterLayout;

  public final FrameLayout flTop;

  /**
   * Not a view but a nested binding, built by ItemStudioContactVariantBinding.bind over the view
   * with id itemStudioContactVariant. Its child views are reached through it, and its own lookups
   * run inside this class's bind.
   */
  public final ItemStudioContactVariantBinding itemStudioContactVariant;

  /**
   * Bound from id mcLocation; mayorCard likewise comes from mcMayor.
   */
  public final MaterialCardView locationCard;

  /**
   * Bound from the snake_case id course_trainer_image, which is the first id bind looks up.
   */
  public final MaterialCardView courseTrainerImage;

  public final TextView studioTitle;

  public final TextView addressText;

  public final TextView bookIntervalText;

  public final TextView cafeText;

  /**
   * Bound from id tvCountReviews, whose word order differs from the field name.
   */
  public final TextView reviewCountText;

  /**
   * Uses the custom ExpandableTextView type, so the lookup in bind casts to it. noteText below has
   * the same type and is bound from id tvNote.
   */
  public final ExpandableTextView tvDescription;

  public final TextView descriptionTitleText;

  public final TextView dogFriendlyText;

  public final TextView fourteenText;

  public final TextView girlsOnlyText;

  public final TextView instructorTypeText;

  public final TextView mayorText;

  public final ExpandableTextView noteText;

  public final TextView tvNoteTitle;

  public final TextView parkingText;

  public final TextView ratingText;

  public final TextView shoesText;

  public final TextView showerText;

  public final TextView sixteenText;

  public final TextView topInfoText;

  public final TextView towelText;

  public final TextView waterText;

  public final ConstraintLayout mayorLayout;

  public final MaterialCardView mayorCard;

  /**
   * Bound from id profilePersonalGenderArrow; genderTitle comes from profilePersonalGenderTitle.
   */
  public final ImageView genderArrow;

  public final TextView genderTitle;

  public final ConstraintLayout reviewContainer;

  /**
   * Declared as plain View, so a view of any class under this id satisfies the lookup;
   * reviewsBottomSeparator is typed the same way.
   */
  public final View reviewTopSeparator;

  public final View reviewsBottomSeparator;

  public final ImageView ivCafe;

  public final ImageView ivDogFriendly;

  public final ImageView ivFourTeen;

  public final ImageView ivGirlsOnly;

  public final ImageView ivLeftArrowComment;

  public final ConstraintLayout llAddress;

  public final ConstraintLayout llDonate;

  /**
   * The inflated or supplied root view, cast to CoordinatorLayout in bind and returned by getRoot.
   */
  public final CoordinatorLayout root;

  /**
   * Stores each argument without checking it, so a binding built directly can hold nulls; bind
   * reaches this call only after every lookup has succeeded. The parameter order differs from the
   * field declaration order (llAddress, for example, comes between waterIcon and amenityLayout).
   * Arguments must therefore be matched by position, as bind does.
   */
  public FragmentAboutStudioBinding(CoordinatorLayout rootView,
      MaterialCardView courseTrainerImage, FrameLayout flTop,
      ItemStudioContactVariantBinding itemStudioContactVariant, ImageView ivCafe,
      ImageView ivDogFriendly, ImageView ivFourTeen, ImageView ivGirlsOnly,
      ImageView ivLeftArrowComment, AppCompatImageView ivMayor, ImageView moneyIcon,
      ImageView parkingIcon, ImageView placeIcon, AppCompatImageView questionIcon,
      ImageView shoesIcon, ImageView showerIcon, ImageView sixteenIcon, ImageView starIcon,
      ImageView ivStudioLogo, AppCompatImageView subMayorIcon, ImageView towelIcon,
      ImageView waterIcon, ConstraintLayout llAddress, LinearLayout amenityLayout,
      GridLayout amenityGrid, LinearLayout bookIntervalLayout, LinearLayout cafeLayout,
      LinearLayout contactsLayout, LinearLayout contactsInfoLayout,
      LinearLayout dogFriendlyLayout, ConstraintLayout llDonate, LinearLayout fourteenLayout,
      LinearLayout girlsOnlyLayout, LinearLayout llInstructorClickable,
      LinearLayout instructorsLayout, LinearLayout llMetroVariants,
      LinearLayout parkingLayout, LinearLayout llReviewClickable, LinearLayout shoesLayout,
      LinearLayout showerLayout, LinearLayout sixteenLayout, LinearLayout titleLayout,
      LinearLayout towelLayout, LinearLayout waterLayout, ConstraintLayout mayorLayout,
      MaterialCardView locationCard, MaterialCardView mayorCard, ImageView genderArrow,
      TextView genderTitle, ConstraintLayout reviewContainer, View reviewTopSeparator,
      View reviewsBottomSeparator, TextView studioTitle, TextView addressText,
      TextView bookIntervalText, TextView cafeText, TextView reviewCountText,
      ExpandableTextView tvDescription, TextView descriptionTitleText,
      TextView dogFriendlyText, TextView fourteenText, TextView girlsOnlyText,
      TextView instructorTypeText, TextView mayorText, ExpandableTextView noteText,
      TextView tvNoteTitle, TextView parkingText, TextView ratingText, TextView shoesText,
      TextView showerText, TextView sixteenText, TextView topInfoText, TextView towelText,
      TextView waterText) {
    // rootView is stored as root, the value getRoot hands back to ViewBinding callers.
    this.root = rootView;
    this.courseTrainerImage = courseTrainerImage;
    this.flTop = flTop;
    this.itemStudioContactVariant = itemStudioContactVariant;
    this.ivCafe = ivCafe;
    this.ivDogFriendly = ivDogFriendly;
    this.ivFourTeen = ivFourTeen;
    this.ivGirlsOnly = ivGirlsOnly;
    this.ivLeftArrowComment = ivLeftArrowComment;
    this.ivMayor = ivMayor;
    this.moneyIcon = moneyIcon;
    this.parkingIcon = parkingIcon;
    this.placeIcon = placeIcon;
    this.questionIcon = questionIcon;
    this.shoesIcon = shoesIcon;
    this.showerIcon = showerIcon;
    this.sixteenIcon = sixteenIcon;
    this.starIcon = starIcon;
    this.ivStudioLogo = ivStudioLogo;
    this.subMayorIcon = subMayorIcon;
    this.towelIcon = towelIcon;
    this.waterIcon = waterIcon;
    this.llAddress = llAddress;
    this.amenityLayout = amenityLayout;
    this.amenityGrid = amenityGrid;
    this.bookIntervalLayout = bookIntervalLayout;
    this.cafeLayout = cafeLayout;
    this.contactsLayout = contactsLayout;
    this.contactsInfoLayout = contactsInfoLayout;
    this.dogFriendlyLayout = dogFriendlyLayout;
    this.llDonate = llDonate;
    this.fourteenLayout = fourteenLayout;
    this.girlsOnlyLayout = girlsOnlyLayout;
    this.llInstructorClickable = llInstructorClickable;
    this.instructorsLayout = instructorsLayout;
    this.llMetroVariants = llMetroVariants;
    this.parkingLayout = parkingLayout;
    this.llReviewClickable = llReviewClickable;
    this.shoesLayout = shoesLayout;
    this.showerLayout = showerLayout;
    this.sixteenLayout = sixteenLayout;
    this.titleLayout = titleLayout;
    this.towelLayout = towelLayout;
    this.waterLayout = waterLayout;
    this.mayorLayout = mayorLayout;
    this.locationCard = locationCard;
    this.mayorCard = mayorCard;
    this.genderArrow = genderArrow;
    this.genderTitle = genderTitle;
    this.reviewContainer = reviewContainer;
    this.reviewTopSeparator = reviewTopSeparator;
    this.reviewsBottomSeparator = reviewsBottomSeparator;
    this.studioTitle = studioTitle;
    this.addressText = addressText;
    this.bookIntervalText = bookIntervalText;
    this.cafeText = cafeText;
    this.reviewCountText = reviewCountText;
    this.tvDescription = tvDescription;
    this.descriptionTitleText = descriptionTitleText;
    this.dogFriendlyText = dogFriendlyText;
    this.fourteenText = fourteenText;
    this.girlsOnlyText = girlsOnlyText;
    this.instructorTypeText = instructorTypeText;
    this.mayorText = mayorText;
    this.noteText = noteText;
    this.tvNoteTitle = tvNoteTitle;
    this.parkingText = parkingText;
    this.ratingText = ratingText;
    this.shoesText = shoesText;
    this.showerText = showerText;
    this.sixteenText = sixteenText;
    this.topInfoText = topInfoText;
    this.towelText = towelText;
    this.waterText = waterText;
  }

  /**
   * Meets the ViewBinding contract with a narrower return type, so callers get the
   * CoordinatorLayout without a cast.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Creates the view tree from R.layout.fragment_about_studio and binds it. parent supplies layout
   * parameters for the new root. It must be non-null when attachToParent is true, because addView
   * is then called on it; in that case, if bind throws, the root has already been added.
   */
  public static FragmentAboutStudioBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root itself. With true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_about_studio, parent, false);
    if (attachToParent) {
      // Adding the view here, after inflation, gives the same parent-child result as letting the
      // inflater attach it, while keeping the inflated root as the value passed to bind.
      parent.addView(root);
    }
    // All lookups happen in bind, so a caller that already holds an inflated fragment_about_studio
    // tree can skip inflate and call bind directly.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView with ViewBindings.findChildViewById, which
   * searches the descendants of rootView. id is set before each lookup. When a lookup returns null
   * and the code breaks out of the missingId block, id still holds the failing resource. The
   * return inside the block is the only way past the throw below.
   */
  public static FragmentAboutStudioBinding bind(View rootView) {
    // Declared outside the labeled block so the code after it can still read the last id tried.
    int id;
    missingId: {
      // Checked first, so a layout missing this view and others reports only course_trainer_image.
      // In general, the exception names the first missing id in this order.
      id = R.id.course_trainer_image;
      MaterialCardView courseTrainerImage =
          ViewBindings.findChildViewById(rootView, id);
      if (courseTrainerImage == null) {
        break missingId;
      }

      id = R.id.flTop;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      // Found as a plain View because it is the root of a separate binding; only its presence is
      // checked before it is wrapped.
      id = R.id.itemStudioContactVariant;
      View itemStudioContactVariant = ViewBindings.findChildViewById(rootView, id);
      if (itemStudioContactVariant == null) {
        break missingId;
      }
      // ItemStudioContactVariantBinding.bind handles that view's own children, so a failure inside
      // it surfaces before any of the later ids below are looked up.
      ItemStudioContactVariantBinding itemStudioContactVariantBinding =
          ItemStudioContactVariantBinding.bind(itemStudioContactVariant);

      // For example, if ivCafe is absent, id equals R.id.ivCafe at the break. The message after
      // the block then names that resource in the package:type/entry form that getResourceName
      // returns.
      id = R.id.ivCafe;
      ImageView ivCafe = ViewBindings.findChildViewById(rootView, id);
      if (ivCafe == null) {
        break missingId;
      }

      id = R.id.ivDogFriendly;
      ImageView ivDogFriendly = ViewBindings.findChildViewById(rootView, id);
      if (ivDogFriendly == null) {
        break missingId;
      }

      id = R.id.ivFourTeen;
      ImageView ivFourTeen = ViewBindings.findChildViewById(rootView, id);
      if (ivFourTeen == null) {
        break missingId;
      }

      id = R.id.ivGirlsOnly;
      ImageView ivGirlsOnly = ViewBindings.findChildViewById(rootView, id);
      if (ivGirlsOnly == null) {
        break missingId;
      }

      id = R.id.ivLeftArrowComment;
      ImageView ivLeftArrowComment = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrowComment == null) {
        break missingId;
      }

      // The lookup is generic, so the assignment casts the found view to AppCompatImageView. A
      // view of another class under this id throws ClassCastException here rather than taking the
      // missing-id path.
      id = R.id.ivMayor;
      AppCompatImageView ivMayor =
          ViewBindings.findChildViewById(rootView, id);
      if (ivMayor == null) {
        break missingId;
      }

      // From here on, field and id names differ: ivMoney fills moneyIcon, and the following icon
      // lookups likewise fill fields named without the iv prefix.
      id = R.id.ivMoney;
      ImageView moneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (moneyIcon == null) {
        break missingId;
      }

      id = R.id.ivParking;
      ImageView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      id = R.id.ivPlace;
      ImageView placeIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeIcon == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      AppCompatImageView questionIcon =
          ViewBindings.findChildViewById(rootView, id);
      if (questionIcon == null) {
        break missingId;
      }

      id = R.id.ivShoes;
      ImageView shoesIcon = ViewBindings.findChildViewById(rootView, id);
      if (shoesIcon == null) {
        break missingId;
      }

      id = R.id.ivShower;
      ImageView showerIcon = ViewBindings.findChildViewById(rootView, id);
      if (showerIcon == null) {
        break missingId;
      }

      id = R.id.ivSixTeen;
      ImageView sixteenIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixteenIcon == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.ivStudioLogo;
      ImageView ivStudioLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivStudioLogo == null) {
        break missingId;
      }

      id = R.id.ivSubMayor;
      AppCompatImageView subMayorIcon =
          ViewBindings.findChildViewById(rootView, id);
      if (subMayorIcon == null) {
        break missingId;
      }

      id = R.id.ivTowel;
      ImageView towelIcon = ViewBindings.findChildViewById(rootView, id);
      if (towelIcon == null) {
        break missingId;
      }

      id = R.id.ivWater;
      ImageView waterIcon = ViewBindings.findChildViewById(rootView, id);
      if (waterIcon == null) {
        break missingId;
      }

      // llAddress and, further down, llDonate are ConstraintLayouts, even though they share the ll
      // prefix with the LinearLayout lookups around them.
      id = R.id.llAddress;
      ConstraintLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llAmenity;
      LinearLayout amenityLayout = ViewBindings.findChildViewById(rootView, id);
      if (amenityLayout == null) {
        break missingId;
      }

      id = R.id.llAmenityGrid;
      GridLayout amenityGrid = ViewBindings.findChildViewById(rootView, id);
      if (amenityGrid == null) {
        break missingId;
      }

      id = R.id.llBookInterval;
      LinearLayout bookIntervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookIntervalLayout == null) {
        break missingId;
      }

      id = R.id.llCafe;
      LinearLayout cafeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cafeLayout == null) {
        break missingId;
      }

      id = R.id.llContacts;
      LinearLayout contactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsLayout == null) {
        break missingId;
      }

      id = R.id.llContactsInfo;
      LinearLayout contactsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsInfoLayout == null) {
        break missingId;
      }

      id = R.id.llDogFriendly;
      LinearLayout dogFriendlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dogFriendlyLayout == null) {
        break missingId;
      }

      id = R.id.llDonate;
      ConstraintLayout llDonate = ViewBindings.findChildViewById(rootView, id);
      if (llDonate == null) {
        break missingId;
      }

      id = R.id.llFourTeen;
      LinearLayout fourteenLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourteenLayout == null) {
        break missingId;
      }

      id = R.id.llGirlsOnly;
      LinearLayout girlsOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (girlsOnlyLayout == null) {
        break missingId;
      }

      id = R.id.llInstructorClickable;
      LinearLayout llInstructorClickable =
          ViewBindings.findChildViewById(rootView, id);
      if (llInstructorClickable == null) {
        break missingId;
      }

      id = R.id.llInstructors;
      LinearLayout instructorsLayout = ViewBindings.findChildViewById(rootView, id);
      if (instructorsLayout == null) {
        break missingId;
      }

      id = R.id.llMetroVariants;
      LinearLayout llMetroVariants =
          ViewBindings.findChildViewById(rootView, id);
      if (llMetroVariants == null) {
        break missingId;
      }

      id = R.id.llParking;
      LinearLayout parkingLayout = ViewBindings.findChildViewById(rootView, id);
      if (parkingLayout == null) {
        break missingId;
      }

      id = R.id.llReviewClickable;
      LinearLayout llReviewClickable =
          ViewBindings.findChildViewById(rootView, id);
      if (llReviewClickable == null) {
        break missingId;
      }

      id = R.id.llShoes;
      LinearLayout shoesLayout = ViewBindings.findChildViewById(rootView, id);
      if (shoesLayout == null) {
        break missingId;
      }

      id = R.id.llShower;
      LinearLayout showerLayout = ViewBindings.findChildViewById(rootView, id);
      if (showerLayout == null) {
        break missingId;
      }

      id = R.id.llSixTeen;
      LinearLayout sixteenLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixteenLayout == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.llTowel;
      LinearLayout towelLayout = ViewBindings.findChildViewById(rootView, id);
      if (towelLayout == null) {
        break missingId;
      }

      id = R.id.llWater;
      LinearLayout waterLayout = ViewBindings.findChildViewById(rootView, id);
      if (waterLayout == null) {
        break missingId;
      }

      id = R.id.mayorLayout;
      ConstraintLayout mayorLayout = ViewBindings.findChildViewById(rootView, id);
      if (mayorLayout == null) {
        break missingId;
      }

      // The mc-prefixed ids map to MaterialCardView fields named locationCard and mayorCard.
      id = R.id.mcLocation;
      MaterialCardView locationCard = ViewBindings.findChildViewById(rootView, id);
      if (locationCard == null) {
        break missingId;
      }

      id = R.id.mcMayor;
      MaterialCardView mayorCard = ViewBindings.findChildViewById(rootView, id);
      if (mayorCard == null) {
        break missingId;
      }

      // The profilePersonal-prefixed ids fill genderArrow and genderTitle. Keep this mapping in
      // mind when tracing these fields back to the layout.
      id = R.id.profilePersonalGenderArrow;
      ImageView genderArrow = ViewBindings.findChildViewById(rootView, id);
      if (genderArrow == null) {
        break missingId;
      }

      id = R.id.profilePersonalGenderTitle;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.reviewContainer;
      ConstraintLayout reviewContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (reviewContainer == null) {
        break missingId;
      }

      // Typed as View, so this lookup cannot fail its cast; only the absence of the view ends it.
      id = R.id.reviewTopSeparator;
      View reviewTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (reviewTopSeparator == null) {
        break missingId;
      }

      id = R.id.reviewsBottomSeparator;
      View reviewsBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (reviewsBottomSeparator == null) {
        break missingId;
      }

      id = R.id.studioTitle;
      TextView studioTitle = ViewBindings.findChildViewById(rootView, id);
      if (studioTitle == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tvBookInterval;
      TextView bookIntervalText = ViewBindings.findChildViewById(rootView, id);
      if (bookIntervalText == null) {
        break missingId;
      }

      id = R.id.tvCafe;
      TextView cafeText = ViewBindings.findChildViewById(rootView, id);
      if (cafeText == null) {
        break missingId;
      }

      id = R.id.tvCountReviews;
      TextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountText == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      // Cast to the app's ExpandableTextView, so the layout must use that class at tvDescription;
      // the same holds for tvNote below.
      ExpandableTextView tvDescription =
          ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView descriptionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleText == null) {
        break missingId;
      }

      id = R.id.tvDogFriendly;
      TextView dogFriendlyText = ViewBindings.findChildViewById(rootView, id);
      if (dogFriendlyText == null) {
        break missingId;
      }

      id = R.id.tvFourTeen;
      TextView fourteenText = ViewBindings.findChildViewById(rootView, id);
      if (fourteenText == null) {
        break missingId;
      }

      id = R.id.tvGirlsOnly;
      TextView girlsOnlyText = ViewBindings.findChildViewById(rootView, id);
      if (girlsOnlyText == null) {
        break missingId;
      }

      id = R.id.tvInstructorType;
      TextView instructorTypeText = ViewBindings.findChildViewById(rootView, id);
      if (instructorTypeText == null) {
        break missingId;
      }

      id = R.id.tvMayor;
      TextView mayorText = ViewBindings.findChildViewById(rootView, id);
      if (mayorText == null) {
        break missingId;
      }

      id = R.id.tvNote;
      ExpandableTextView noteText =
          ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.tvNoteTitle;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tvParking;
      TextView parkingText = ViewBindings.findChildViewById(rootView, id);
      if (parkingText == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.tvShoes;
      TextView shoesText = ViewBindings.findChildViewById(rootView, id);
      if (shoesText == null) {
        break missingId;
      }

      id = R.id.tvShower;
      TextView showerText = ViewBindings.findChildViewById(rootView, id);
      if (showerText == null) {
        break missingId;
      }

      id = R.id.tvSixTeen;
      TextView sixteenText = ViewBindings.findChildViewById(rootView, id);
      if (sixteenText == null) {
        break missingId;
      }

      id = R.id.tvTopInfo;
      TextView topInfoText = ViewBindings.findChildViewById(rootView, id);
      if (topInfoText == null) {
        break missingId;
      }

      id = R.id.tvTowel;
      TextView towelText = ViewBindings.findChildViewById(rootView, id);
      if (towelText == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every listed id was found, so every argument
      // passed to the constructor is non-null.
      id = R.id.tvWater;
      TextView waterText = ViewBindings.findChildViewById(rootView, id);
      if (waterText == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout only here, after all lookups. A root of another
      // class therefore passes every lookup and then fails with ClassCastException. Arguments
      // follow the constructor's positional order, not the field order.
      return new FragmentAboutStudioBinding((CoordinatorLayout) rootView, courseTrainerImage,
          flTop, itemStudioContactVariantBinding, ivCafe, ivDogFriendly, ivFourTeen, ivGirlsOnly,
          ivLeftArrowComment, ivMayor, moneyIcon, parkingIcon, placeIcon, questionIcon,
          shoesIcon, showerIcon, sixteenIcon, starIcon, ivStudioLogo, subMayorIcon, towelIcon,
          waterIcon, llAddress, amenityLayout, amenityGrid, bookIntervalLayout, cafeLayout,
          contactsLayout, contactsInfoLayout, dogFriendlyLayout, llDonate, fourteenLayout,
          girlsOnlyLayout, llInstructorClickable, instructorsLayout, llMetroVariants,
          parkingLayout, llReviewClickable, shoesLayout, showerLayout, sixteenLayout,
          titleLayout, towelLayout, waterLayout, mayorLayout, locationCard, mayorCard,
          genderArrow, genderTitle, reviewContainer, reviewTopSeparator, reviewsBottomSeparator,
          studioTitle, addressText, bookIntervalText, cafeText, reviewCountText, tvDescription,
          descriptionTitleText, dogFriendlyText, fourteenText, girlsOnlyText, instructorTypeText,
          mayorText, noteText, tvNoteTitle, parkingText, ratingText, shoesText, showerText,
          sixteenText, topInfoText, towelText, waterText);
    }
    // Reached only through a break: id holds the id whose lookup returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException whose message is the fixed prefix followed by that name. In
    // the ivCafe case above, the message ends in id/ivCafe.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
