/*
 * Holds direct references to the views of a screen layout rooted at a CoordinatorLayout. These
 * include an app bar with a collapsing toolbar, a ViewPager2 with a gallery count, floating action
 * buttons, text, image and button views, and three nested holders. Either inflate overload builds
 * activity_studio_item and passes its root to bind, which resolves thirty-one ids one after
 * another below the root. bind either returns a holder with every field set or throws for the
 * first id it cannot find, so callers never get a partly filled holder.
 */
package ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.DiscountStudioPromoBubble;

public final class StudioItemBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonsBar;

  @NonNull
  public final AppCompatButton btnHowToGet;

  @NonNull
  public final AppCompatButton btnScheduleFull;

  @NonNull
  public final AppCompatButton btnScheduleSmall;

  @NonNull
  public final CardView cardViewGalleryCount;

  @NonNull
  public final DiscountStudioPromoBubble discountBubble;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final FloatingActionButton fabHeart;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final FrameLayout flUltraBackground;

  @NonNull
  public final AppCompatImageView ivStar;

  @NonNull
  public final AppCompatImageView ivTextUltra;

  @NonNull
  public final AppCompatImageView ivUltraLogo;

  /**
   * This is a nested holder built by MoreInfoBinding.bind from the view found under
   * layoutUltraOnly; that view itself is not stored in a field here.
   */
  @NonNull
  public final MoreInfoBinding layoutUltraOnly;

  @NonNull
  public final FrameLayout llBottomButton;

  @NonNull
  public final LinearLayout llPageCount;

  @NonNull
  public final LinearLayout llUltraInfo;

  @NonNull
  public final MaterialCardView mcUltra;

  /**
   * Like layoutUltraOnly, this field holds a nested ProgressBarBinding rather than a view, built
   * from the view found under the progressBar id.
   */
  @NonNull
  public final ProgressBarBinding progressBar;

  @NonNull
  public final View separator;

  @NonNull
  public final AppBarLayout studioAppbarView;

  @NonNull
  public final CollapsingToolbarLayout studioCollapsingToolbarView;

  @NonNull
  public final ConstraintLayout studioImageContainer;

  /**
   * This is a nested StudioViewBinding made from the view with id studioItem, and it is the last
   * of the three nested holders that bind builds.
   */
  @NonNull
  public final StudioViewBinding studioItem;

  /**
   * This is the same object as rootView, because bind casts the root once and passes that
   * reference for both fields.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout swipeRefreshView;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final TextView tvBookInterval;

  @NonNull
  public final TextView tvGalleryCount;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvStudioDescription;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor stores each argument unchanged and does no checks itself, so a direct caller
   * skips the missing-view checks that bind performs.
   */
  public StudioItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomButtonsBar, @NonNull AppCompatButton btnHowToGet,
      @NonNull AppCompatButton btnScheduleFull, @NonNull AppCompatButton btnScheduleSmall,
      @NonNull CardView cardViewGalleryCount, @NonNull DiscountStudioPromoBubble discountBubble,
      @NonNull FloatingActionButton fabClose, @NonNull FloatingActionButton fabHeart,
      @NonNull FloatingActionButton fabShare, @NonNull FrameLayout flUltraBackground,
      @NonNull AppCompatImageView ivStar, @NonNull AppCompatImageView ivTextUltra,
      @NonNull AppCompatImageView ivUltraLogo, @NonNull MoreInfoBinding layoutUltraOnly,
      @NonNull FrameLayout llBottomButton, @NonNull LinearLayout llPageCount,
      @NonNull LinearLayout llUltraInfo, @NonNull MaterialCardView mcUltra,
      @NonNull ProgressBarBinding progressBar, @NonNull View separator,
      @NonNull AppBarLayout studioAppbarView,
      @NonNull CollapsingToolbarLayout studioCollapsingToolbarView,
      @NonNull ConstraintLayout studioImageContainer, @NonNull StudioViewBinding studioItem,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout swipeRefreshView,
      @NonNull Toolbar toolbarView, @NonNull TextView tvBookInterval,
      @NonNull TextView tvGalleryCount, @NonNull TextView tvRating,
      @NonNull TextView tvStudioDescription, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomButtonsBar = bottomButtonsBar;
    this.btnHowToGet = btnHowToGet;
    this.btnScheduleFull = btnScheduleFull;
    this.btnScheduleSmall = btnScheduleSmall;
    this.cardViewGalleryCount = cardViewGalleryCount;
    this.discountBubble = discountBubble;
    this.fabClose = fabClose;
    this.fabHeart = fabHeart;
    this.fabShare = fabShare;
    this.flUltraBackground = flUltraBackground;
    this.ivStar = ivStar;
    this.ivTextUltra = ivTextUltra;
    this.ivUltraLogo = ivUltraLogo;
    this.layoutUltraOnly = layoutUltraOnly;
    this.llBottomButton = llBottomButton;
    this.llPageCount = llPageCount;
    this.llUltraInfo = llUltraInfo;
    this.mcUltra = mcUltra;
    this.progressBar = progressBar;
    this.separator = separator;
    this.studioAppbarView = studioAppbarView;
    this.studioCollapsingToolbarView = studioCollapsingToolbarView;
    this.studioImageContainer = studioImageContainer;
    this.studioItem = studioItem;
    this.coordinatorLayout = coordinatorLayout;
    this.swipeRefreshView = swipeRefreshView;
    this.toolbarView = toolbarView;
    this.tvBookInterval = tvBookInterval;
    this.tvGalleryCount = tvGalleryCount;
    this.tvRating = tvRating;
    this.tvStudioDescription = tvStudioDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This shortcut inflates with no parent and no attaching, so the inflated root gets no layout
   * params from a parent.
   */
  @NonNull
  public static StudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root. Attaching
    // is done with addView afterwards, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_studio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudioItemBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, reported if that view is missing.
    int id;
    // Each failed lookup breaks out with id set to the view it wanted, so the exception names the
    // first missing view in this order and the remaining ids are never searched. For example, a
    // layout lacking only fabHeart fails after seven successful lookups.
    missingId: {
      id = R.id.bottomButtonsBar;
      LinearLayout bottomButtonsBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonsBar == null) {
        break missingId;
      }

      id = R.id.btnHowToGet;
      AppCompatButton btnHowToGet = ViewBindings.findChildViewById(rootView, id);
      if (btnHowToGet == null) {
        break missingId;
      }

      id = R.id.btnScheduleFull;
      AppCompatButton btnScheduleFull = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleFull == null) {
        break missingId;
      }

      id = R.id.btnScheduleSmall;
      AppCompatButton btnScheduleSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleSmall == null) {
        break missingId;
      }

      id = R.id.cardViewGalleryCount;
      CardView cardViewGalleryCount = ViewBindings.findChildViewById(rootView, id);
      if (cardViewGalleryCount == null) {
        break missingId;
      }

      id = R.id.discountBubble;
      // findChildViewById returns its result through a generic type, so a view with this id but
      // another class raises ClassCastException at this assignment rather than yielding null.
      DiscountStudioPromoBubble discountBubble = ViewBindings.findChildViewById(rootView, id);
      if (discountBubble == null) {
        break missingId;
      }

      id = R.id.fabClose;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.fabHeart;
      FloatingActionButton fabHeart = ViewBindings.findChildViewById(rootView, id);
      if (fabHeart == null) {
        break missingId;
      }

      id = R.id.fabShare;
      FloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, id);
      if (fabShare == null) {
        break missingId;
      }

      id = R.id.flUltraBackground;
      FrameLayout flUltraBackground = ViewBindings.findChildViewById(rootView, id);
      if (flUltraBackground == null) {
        break missingId;
      }

      id = R.id.ivStar;
      AppCompatImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.ivTextUltra;
      AppCompatImageView ivTextUltra = ViewBindings.findChildViewById(rootView, id);
      if (ivTextUltra == null) {
        break missingId;
      }

      id = R.id.ivUltraLogo;
      AppCompatImageView ivUltraLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUltraLogo == null) {
        break missingId;
      }

      id = R.id.layoutUltraOnly;
      View layoutUltraOnly = ViewBindings.findChildViewById(rootView, id);
      if (layoutUltraOnly == null) {
        break missingId;
      }
      // The found view goes to MoreInfoBinding.bind right after its null check, so that nested
      // holder is built before llBottomButton and the later ids are searched.
      MoreInfoBinding binding_layoutUltraOnly = MoreInfoBinding.bind(layoutUltraOnly);

      id = R.id.llBottomButton;
      FrameLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.llPageCount;
      LinearLayout llPageCount = ViewBindings.findChildViewById(rootView, id);
      if (llPageCount == null) {
        break missingId;
      }

      id = R.id.llUltraInfo;
      LinearLayout llUltraInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUltraInfo == null) {
        break missingId;
      }

      id = R.id.mcUltra;
      MaterialCardView mcUltra = ViewBindings.findChildViewById(rootView, id);
      if (mcUltra == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // This follows the same pattern as layoutUltraOnly: the raw progressBar view is used only to
      // build the nested holder, and the holder is what the constructor receives.
      ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

      id = R.id.separator;
      // separator is kept as a plain View, so a view of any class with this id satisfies the
      // lookup.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The app bar views and the image container are each looked up from the same root rather
      // than inside one another, so each only needs to lie somewhere below the root.
      id = R.id.studioAppbarView;
      AppBarLayout studioAppbarView = ViewBindings.findChildViewById(rootView, id);
      if (studioAppbarView == null) {
        break missingId;
      }

      id = R.id.studioCollapsingToolbarView;
      CollapsingToolbarLayout studioCollapsingToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (studioCollapsingToolbarView == null) {
        break missingId;
      }

      id = R.id.studioImageContainer;
      ConstraintLayout studioImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (studioImageContainer == null) {
        break missingId;
      }

      id = R.id.studioItem;
      View studioItem = ViewBindings.findChildViewById(rootView, id);
      if (studioItem == null) {
        break missingId;
      }
      // This builds the third and last nested holder from the studioItem view, before the
      // remaining ids are searched.
      StudioViewBinding binding_studioItem = StudioViewBinding.bind(studioItem);

      // The root itself is cast, not searched for. A root of another class raises
      // ClassCastException, but only after the twenty-four lookups above have succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.swipeRefreshView;
      FrameLayout swipeRefreshView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshView == null) {
        break missingId;
      }

      // Toolbar here is the appcompat class, not the platform one, so the view with this id must
      // be an appcompat Toolbar or a subclass for the assignment to succeed.
      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The resource id is tv_book_interval while the field is tvBookInterval, so a failure
      // message names tv_book_interval; the same holds for view_pager and viewPager below.
      id = R.id.tv_book_interval;
      TextView tvBookInterval = ViewBindings.findChildViewById(rootView, id);
      if (tvBookInterval == null) {
        break missingId;
      }

      id = R.id.tvGalleryCount;
      TextView tvGalleryCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryCount == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvStudioDescription;
      TextView tvStudioDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioDescription == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return means all thirty-one ids were found.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, with coordinatorLayout passed
      // twice: first as rootView and again in its own slot. The three nested holders go where the
      // constructor expects MoreInfoBinding, ProgressBarBinding and StudioViewBinding.
      return new StudioItemBinding(coordinatorLayout, bottomButtonsBar, btnHowToGet,
          btnScheduleFull, btnScheduleSmall, cardViewGalleryCount, discountBubble, fabClose,
          fabHeart, fabShare, flUltraBackground, ivStar, ivTextUltra, ivUltraLogo,
          binding_layoutUltraOnly, llBottomButton, llPageCount, llUltraInfo, mcUltra,
          binding_progressBar, separator, studioAppbarView, studioCollapsingToolbarView,
          studioImageContainer, binding_studioItem, coordinatorLayout, swipeRefreshView,
          toolbarView, tvBookInterval, tvGalleryCount, tvRating, tvStudioDescription, viewPager);
    }
    // This is reached only through a break. getResourceName turns the failing id into a full name
    // of the form package:id/fabHeart, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
