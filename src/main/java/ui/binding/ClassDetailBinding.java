/*
 * Gives typed access to the views of the class detail screen, whose root is a NestedScrollView.
 * Only bind is offered, so callers pass in a tree they have already inflated. bind looks up every
 * required child by id in a fixed order, stops at the first one absent and throws a
 * NullPointerException naming it; otherwise it builds an instance holding each view. Two fields
 * are not plain lookups: scrollView is the root cast again, and tooltipInvite is a nested
 * ClassItemTooltipBinding built from its included view.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.HowToGetView;
import ru.privafen.ui.api.custom_view.ExpandableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClassDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it with the very view it was given, cast to NestedScrollView.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * One of four AppCompatButton fields. Each is cast from the view under its id, so the layout
   * must hold an AppCompatButton or a subclass there, such as MaterialButton.
   */
  @NonNull
  public final AppCompatButton btnAddToBookmarks;

  @NonNull
  public final AppCompatButton btnEncyclopedia;

  @NonNull
  public final AppCompatButton btnInviteFriend;

  @NonNull
  public final AppCompatButton btnShare;

  /**
   * Typed as Material Components' MaterialCardView, so the view under this id must be that class
   * or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView cardStudioImage;

  @NonNull
  public final TextView classDate;

  @NonNull
  public final TextView classTime;

  @NonNull
  public final TextView classTitle;

  @NonNull
  public final TextView classTitleUltra;

  /**
   * Found with an id from a different R class than all its siblings, so renaming ids in the app's
   * own resources leaves this lookup unaffected.
   */
  @NonNull
  public final FrameLayout container;

  // The root view itself, bound a second time.
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout dragHandleUltra;

  /**
   * A custom view type from the app's ui.utils.view package. bind hands back the instance the
   * layout created and does no setup of its own.
   */
  @NonNull
  public final HowToGetView howToGet;

  /**
   * ConstraintLayout from androidx.constraintlayout, as is studioView; the lookup casts to it, so
   * a different layout class at this id fails in bind.
   */
  @NonNull
  public final ConstraintLayout instructorView;

  /**
   * ivBookmark through ivStudioRating are plain ImageView, so any ImageView subclass the layout
   * uses at these ids passes the cast in bind.
   */
  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final ImageView ivPromo;

  @NonNull
  public final ImageView ivStudioArrowRight;

  @NonNull
  public final ImageView ivStudioRating;

  /**
   * AppCompatImageView, as is ivUltraShade, while the other image fields are plain ImageView.
   * Because of the narrower type, a plain ImageView under this id fails the cast in bind.
   */
  @NonNull
  public final AppCompatImageView ivUltra;

  @NonNull
  public final AppCompatImageView ivUltraShade;

  /**
   * llBase, llTopAdvertising and llUltra are android.widget.LinearLayout. A LinearLayoutCompat
   * under any of these ids would fail the cast, the reverse of the llBookCodeClickable case.
   */
  @NonNull
  public final LinearLayout llBase;

  /**
   * LinearLayoutCompat is not a subclass of LinearLayout. This field therefore cannot be switched
   * to LinearLayout, or the reverse, without also changing the view class in the layout.
   */
  @NonNull
  public final LinearLayoutCompat llBookCodeClickable;

  @NonNull
  public final LinearLayout llTopAdvertising;

  @NonNull
  public final LinearLayout llUltra;

  /**
   * Its resource id is rv_nearest_free_schedule, in snake case unlike the field name, so searching
   * for one spelling will not find the other.
   */
  @NonNull
  public final RecyclerView rvNearestFreeSchedule;

  /**
   * bind attaches no adapter or layout manager to either RecyclerView, so both lists show nothing
   * until callers set them.
   */
  @NonNull
  public final RecyclerView rvTrainers;

  @NonNull
  public final ImageView studioImage;

  @NonNull
  public final ConstraintLayout studioView;

  @NonNull
  public final TextView tipNameTextView;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LinearLayout tipView;

  /**
   * Holds the nested binding built from the included tooltipInvite view, not the view itself; the
   * included layout's children are reached through this object.
   */
  @NonNull
  public final ClassItemTooltipBinding tooltipInvite;

  @NonNull
  public final TextView tvBookmarkState;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCategoryNameUltra;

  @NonNull
  public final TextView tvClassTypeName;

  /**
   * ExpandableTextView comes from a separate ru.privafen package, not the app's ru.dalsania one.
   * The lookup casts to it, so the layout must use that exact class or a subclass.
   */
  @NonNull
  public final ExpandableTextView tvDescriptionText;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvInstructorsBlockDescription;

  @NonNull
  public final TextView tvInstructorsBlockOther;

  @NonNull
  public final TextView tvScheduleDateUltra;

  @NonNull
  public final TextView tvScheduleStateDescription;

  @NonNull
  public final TextView tvScheduleStateName;

  @NonNull
  public final TextView tvScheduleStateNameUltra;

  @NonNull
  public final TextView tvStudioName;

  @NonNull
  public final TextView tvStudioRating;

  @NonNull
  public final TextView tvStudioReviewCount;

  @NonNull
  public final TextView tvStudioTitle;

  @NonNull
  public final TextView tvTrainerType;

  /**
   * Stores each argument in its same-named field and checks nothing; the NonNull annotations
   * document the contract but do not enforce it. Parameters are positional and many share a type,
   * so two swapped TextView arguments still compile but put each view in the other's field.
   */
  public ClassDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnAddToBookmarks, @NonNull AppCompatButton btnEncyclopedia,
      @NonNull AppCompatButton btnInviteFriend, @NonNull AppCompatButton btnShare,
      @NonNull MaterialCardView cardStudioImage, @NonNull TextView classDate,
      @NonNull TextView classTime, @NonNull TextView classTitle, @NonNull TextView classTitleUltra,
      @NonNull FrameLayout container, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout dragHandleUltra, @NonNull HowToGetView howToGet,
      @NonNull ConstraintLayout instructorView, @NonNull ImageView ivBookmark,
      @NonNull ImageView ivNew, @NonNull ImageView ivOnline,
      @NonNull ImageView ivPromo, @NonNull ImageView ivStudioArrowRight,
      @NonNull ImageView ivStudioRating, @NonNull AppCompatImageView ivUltra,
      @NonNull AppCompatImageView ivUltraShade, @NonNull LinearLayout llBase,
      @NonNull LinearLayoutCompat llBookCodeClickable, @NonNull LinearLayout llTopAdvertising,
      @NonNull LinearLayout llUltra, @NonNull RecyclerView rvNearestFreeSchedule,
      @NonNull RecyclerView rvTrainers, @NonNull ImageView studioImage,
      @NonNull ConstraintLayout studioView, @NonNull TextView tipNameTextView,
      @NonNull TextView tipText, @NonNull LinearLayout tipView,
      @NonNull ClassItemTooltipBinding tooltipInvite, @NonNull TextView tvBookmarkState,
      @NonNull TextView tvCategoryName, @NonNull TextView tvCategoryNameUltra,
      @NonNull TextView tvClassTypeName, @NonNull ExpandableTextView tvDescriptionText,
      @NonNull TextView tvDescriptionTitle, @NonNull TextView tvInstructorsBlockDescription,
      @NonNull TextView tvInstructorsBlockOther, @NonNull TextView tvScheduleDateUltra,
      @NonNull TextView tvScheduleStateDescription, @NonNull TextView tvScheduleStateName,
      @NonNull TextView tvScheduleStateNameUltra, @NonNull TextView tvStudioName,
      @NonNull TextView tvStudioRating, @NonNull TextView tvStudioReviewCount,
      @NonNull TextView tvStudioTitle, @NonNull TextView tvTrainerType) {
    this.rootView = rootView;
    this.btnAddToBookmarks = btnAddToBookmarks;
    this.btnEncyclopedia = btnEncyclopedia;
    this.btnInviteFriend = btnInviteFriend;
    this.btnShare = btnShare;
    this.cardStudioImage = cardStudioImage;
    this.classDate = classDate;
    this.classTime = classTime;
    this.classTitle = classTitle;
    this.classTitleUltra = classTitleUltra;
    this.container = container;
    this.scrollView = scrollView;
    this.dragHandleUltra = dragHandleUltra;
    this.howToGet = howToGet;
    this.instructorView = instructorView;
    this.ivBookmark = ivBookmark;
    this.ivNew = ivNew;
    this.ivOnline = ivOnline;
    this.ivPromo = ivPromo;
    this.ivStudioArrowRight = ivStudioArrowRight;
    this.ivStudioRating = ivStudioRating;
    this.ivUltra = ivUltra;
    this.ivUltraShade = ivUltraShade;
    this.llBase = llBase;
    this.llBookCodeClickable = llBookCodeClickable;
    this.llTopAdvertising = llTopAdvertising;
    this.llUltra = llUltra;
    this.rvNearestFreeSchedule = rvNearestFreeSchedule;
    this.rvTrainers = rvTrainers;
    this.studioImage = studioImage;
    this.studioView = studioView;
    this.tipNameTextView = tipNameTextView;
    this.tipText = tipText;
    this.tipView = tipView;
    this.tooltipInvite = tooltipInvite;
    this.tvBookmarkState = tvBookmarkState;
    this.tvCategoryName = tvCategoryName;
    this.tvCategoryNameUltra = tvCategoryNameUltra;
    this.tvClassTypeName = tvClassTypeName;
    this.tvDescriptionText = tvDescriptionText;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvInstructorsBlockDescription = tvInstructorsBlockDescription;
    this.tvInstructorsBlockOther = tvInstructorsBlockOther;
    this.tvScheduleDateUltra = tvScheduleDateUltra;
    this.tvScheduleStateDescription = tvScheduleStateDescription;
    this.tvScheduleStateName = tvScheduleStateName;
    this.tvScheduleStateNameUltra = tvScheduleStateNameUltra;
    this.tvStudioName = tvStudioName;
    this.tvStudioRating = tvStudioRating;
    this.tvStudioReviewCount = tvStudioReviewCount;
    this.tvStudioTitle = tvStudioTitle;
    this.tvTrainerType = tvTrainerType;
  }

  /**
   * Part of the ViewBinding contract; returns rootView, the object bind received.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break and can be
    // named in the exception.
    int id;
    // A break from anywhere inside jumps past the block to the error lines. Only the final return
    // leaves the block otherwise, so the code after it runs exactly when one lookup returned null.
    missingId: {
      id = R.id.btnAddToBookmarks;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of some other class under this id throws ClassCastException, not the missing-id
      // exception.
      AppCompatButton btnAddToBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToBookmarks == null) {
        break missingId;
      }

      id = R.id.btnEncyclopedia;
      AppCompatButton btnEncyclopedia = ViewBindings.findChildViewById(rootView, id);
      if (btnEncyclopedia == null) {
        break missingId;
      }

      id = R.id.btnInviteFriend;
      AppCompatButton btnInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cardStudioImage;
      MaterialCardView cardStudioImage = ViewBindings.findChildViewById(rootView, id);
      if (cardStudioImage == null) {
        break missingId;
      }

      id = R.id.classDate;
      TextView classDate = ViewBindings.findChildViewById(rootView, id);
      if (classDate == null) {
        break missingId;
      }

      id = R.id.classTime;
      TextView classTime = ViewBindings.findChildViewById(rootView, id);
      if (classTime == null) {
        break missingId;
      }

      id = R.id.classTitle;
      TextView classTitle = ViewBindings.findChildViewById(rootView, id);
      if (classTitle == null) {
        break missingId;
      }

      id = R.id.classTitleUltra;
      TextView classTitleUltra = ViewBindings.findChildViewById(rootView, id);
      if (classTitleUltra == null) {
        break missingId;
      }

      // This id comes from ru.telvolin.sso.R, not from the app's R used by every other lookup. The
      // search is still within rootView, and a miss reports that resource's name.
      id = ru.telvolin.sso.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup and no change of id here: the root itself is cast. Ten lookups run before this
      // cast, so a root that is not a NestedScrollView fails here only if all ten of those
      // children were found.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.dragHandleUltra;
      FrameLayout dragHandleUltra = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleUltra == null) {
        break missingId;
      }

      id = R.id.howToGet;
      // The custom view was already constructed when the layout was inflated; bind only locates
      // it.
      HowToGetView howToGet = ViewBindings.findChildViewById(rootView, id);
      if (howToGet == null) {
        break missingId;
      }

      id = R.id.instructorView;
      ConstraintLayout instructorView = ViewBindings.findChildViewById(rootView, id);
      if (instructorView == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.ivPromo;
      ImageView ivPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }

      id = R.id.ivStudioArrowRight;
      ImageView ivStudioArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivStudioArrowRight == null) {
        break missingId;
      }

      id = R.id.ivStudioRating;
      ImageView ivStudioRating = ViewBindings.findChildViewById(rootView, id);
      if (ivStudioRating == null) {
        break missingId;
      }

      id = R.id.ivUltra;
      AppCompatImageView ivUltra = ViewBindings.findChildViewById(rootView, id);
      if (ivUltra == null) {
        break missingId;
      }

      id = R.id.ivUltraShade;
      AppCompatImageView ivUltraShade = ViewBindings.findChildViewById(rootView, id);
      if (ivUltraShade == null) {
        break missingId;
      }

      id = R.id.llBase;
      LinearLayout llBase = ViewBindings.findChildViewById(rootView, id);
      if (llBase == null) {
        break missingId;
      }

      id = R.id.llBookCodeClickable;
      LinearLayoutCompat llBookCodeClickable = ViewBindings.findChildViewById(rootView, id);
      if (llBookCodeClickable == null) {
        break missingId;
      }

      id = R.id.llTopAdvertising;
      LinearLayout llTopAdvertising = ViewBindings.findChildViewById(rootView, id);
      if (llTopAdvertising == null) {
        break missingId;
      }

      id = R.id.llUltra;
      LinearLayout llUltra = ViewBindings.findChildViewById(rootView, id);
      if (llUltra == null) {
        break missingId;
      }

      id = R.id.rv_nearest_free_schedule;
      RecyclerView rvNearestFreeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvNearestFreeSchedule == null) {
        break missingId;
      }

      id = R.id.rvTrainers;
      RecyclerView rvTrainers = ViewBindings.findChildViewById(rootView, id);
      if (rvTrainers == null) {
        break missingId;
      }

      id = R.id.studioImage;
      ImageView studioImage = ViewBindings.findChildViewById(rootView, id);
      if (studioImage == null) {
        break missingId;
      }

      id = R.id.studioView;
      ConstraintLayout studioView = ViewBindings.findChildViewById(rootView, id);
      if (studioView == null) {
        break missingId;
      }

      id = R.id.tipNameTextView;
      TextView tipNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipNameTextView == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tipView;
      LinearLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.tooltipInvite;
      // Not cast: the view is only passed on to ClassItemTooltipBinding.bind, and the field keeps that
      // binding rather than the view.
      View tooltipInvite = ViewBindings.findChildViewById(rootView, id);
      if (tooltipInvite == null) {
        break missingId;
      }
      // Any exception from ClassItemTooltipBinding.bind leaves this method unchanged; it does not go
      // through the missing-id path below.
      ClassItemTooltipBinding binding_tooltipInvite = ClassItemTooltipBinding.bind(tooltipInvite);

      // Lookups resume after the nested bind, so a missing tvBookmarkState is reported only when
      // the tooltip's own binding has succeeded.
      id = R.id.tvBookmarkState;
      TextView tvBookmarkState = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarkState == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvCategoryNameUltra;
      TextView tvCategoryNameUltra = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryNameUltra == null) {
        break missingId;
      }

      id = R.id.tvClassTypeName;
      TextView tvClassTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTypeName == null) {
        break missingId;
      }

      id = R.id.tvDescriptionText;
      ExpandableTextView tvDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionText == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvInstructorsBlockDescription;
      TextView tvInstructorsBlockDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructorsBlockDescription == null) {
        break missingId;
      }

      id = R.id.tvInstructorsBlockOther;
      TextView tvInstructorsBlockOther = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructorsBlockOther == null) {
        break missingId;
      }

      id = R.id.tvScheduleDateUltra;
      TextView tvScheduleDateUltra = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleDateUltra == null) {
        break missingId;
      }

      id = R.id.tvScheduleStateDescription;
      TextView tvScheduleStateDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStateDescription == null) {
        break missingId;
      }

      id = R.id.tvScheduleStateName;
      TextView tvScheduleStateName = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStateName == null) {
        break missingId;
      }

      id = R.id.tvScheduleStateNameUltra;
      TextView tvScheduleStateNameUltra = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleStateNameUltra == null) {
        break missingId;
      }

      id = R.id.tvStudioName;
      TextView tvStudioName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioName == null) {
        break missingId;
      }

      id = R.id.tvStudioRating;
      TextView tvStudioRating = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioRating == null) {
        break missingId;
      }

      id = R.id.tvStudioReviewCount;
      TextView tvStudioReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioReviewCount == null) {
        break missingId;
      }

      id = R.id.tvStudioTitle;
      TextView tvStudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioTitle == null) {
        break missingId;
      }

      // Last lookup. A new required view needs a lookup in this block, a constructor parameter, a
      // field and an argument in the return, each kept in matching order.
      id = R.id.tvTrainerType;
      TextView tvTrainerType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrainerType == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, with binding_tooltipInvite rather than
      // the raw tooltip view in the tooltipInvite slot. The rootView cast repeats the one made for
      // scrollView, so both fields point to one object.
      return new ClassDetailBinding((NestedScrollView) rootView, btnAddToBookmarks, btnEncyclopedia,
          btnInviteFriend, btnShare, cardStudioImage, classDate, classTime, classTitle,
          classTitleUltra, container, scrollView, dragHandleUltra, howToGet, instructorView,
          ivBookmark, ivNew, ivOnline, ivPromo, ivStudioArrowRight, ivStudioRating, ivUltra,
          ivUltraShade, llBase, llBookCodeClickable, llTopAdvertising, llUltra,
          rvNearestFreeSchedule, rvTrainers, studioImage, studioView, tipNameTextView, tipText,
          tipView, binding_tooltipInvite, tvBookmarkState, tvCategoryName, tvCategoryNameUltra,
          tvClassTypeName, tvDescriptionText, tvDescriptionTitle, tvInstructorsBlockDescription,
          tvInstructorsBlockOther, tvScheduleDateUltra, tvScheduleStateDescription,
          tvScheduleStateName, tvScheduleStateNameUltra, tvStudioName, tvStudioRating,
          tvStudioReviewCount, tvStudioTitle, tvTrainerType);
    }
    // id holds the id whose lookup returned null, and getResourceName gives it in
    // package:type/name form. For container, the package part is the library's, not the app's.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than a dedicated type, so callers that want to handle
    // missing views must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
