/*
 * Binds the content_class_item layout: forty-five child views and one nested binding under a
 * private LinearLayout root, covering headers, badges, date and time, status, action rows, a
 * studio block, a tip, a description and two RecyclerView lists. inflate creates the tree and
 * calls bind. bind resolves each ID in declaration order and throws on the first absent view. The
 * tooltip is the one nested binding: bind finds its root here and hands it to
 * ClassItemTooltipBinding.bind, which checks the tooltip's own five children.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ru.dalsania.privafen.ui.utils.view.HowToGetView;
import ru.privafen.ui.api.custom_view.ExpandableTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

/**
 * Binding for content_class_item, with the views its screen uses.
 */
public final class ContentClassItemBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the view passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child under R.id.container, separate from the root itself; findChildViewById
   * skips the root, so this ID must sit on a descendant.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout layoutBrandHeader;

  /**
   * Declared as plain View, so a widget of any type under this ID satisfies the lookup; the same
   * holds for brandHeaderDivider.
   */
  @NonNull
  public final View brandHeaderBackground;

  @NonNull
  public final View brandHeaderDivider;

  @NonNull
  public final TextView tvBrandClassTitle;

  @NonNull
  public final TextView tvBrandCategory;

  @NonNull
  public final TextView tvBrandDateTime;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvClassType;

  @NonNull
  public final TextView tvClassTitle;

  /**
   * ivNew, ivPromo and ivOnline are found from the root on their own, not through this container;
   * findChildViewById searches the whole subtree.
   */
  @NonNull
  public final LinearLayout layoutBadges;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivPromo;

  @NonNull
  public final ImageView ivOnline;

  @NonNull
  public final LinearLayout layoutDateTime;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as TextView, as are btnInviteFriend and btnEncyclopedia; the layout can use TextView
   * or any subclass under these IDs.
   */
  @NonNull
  public final TextView btnBookingStatus;

  @NonNull
  public final TextView tvStatusName;

  @NonNull
  public final TextView tvStatusDescription;

  /**
   * btnShare and btnAddToBookmarks are LinearLayout containers; ivBookmark and tvBookmark are
   * looked up separately and are not checked to lie inside btnAddToBookmarks.
   */
  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final LinearLayout btnAddToBookmarks;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final TextView tvBookmark;

  @NonNull
  public final TextView btnInviteFriend;

  /**
   * Not a view but a full ClassItemTooltipBinding built in bind from the view under R.id.tooltip;
   * its children are reached as tooltip.ivInviteFriend and so on, and its root through
   * tooltip.getRoot().
   */
  @NonNull
  public final ClassItemTooltipBinding tooltip;

  @NonNull
  public final LinearLayout layoutStudio;

  @NonNull
  public final ImageView studioImage;

  @NonNull
  public final TextView tvStudioTitle;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final ImageView ivRating;

  @NonNull
  public final TextView tvReviews;

  /**
   * HowToGetView custom view; the view under R.id.howToGetView must be of that class for the cast
   * in bind to succeed.
   */
  @NonNull
  public final HowToGetView howToGetView;

  @NonNull
  public final TextView btnEncyclopedia;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvDescriptionTitle;

  /**
   * ExpandableTextView custom view; the layout must declare that class or a subclass of it under
   * R.id.tvDescriptionText.
   */
  @NonNull
  public final ExpandableTextView tvDescriptionText;

  @NonNull
  public final LinearLayout layoutInstructors;

  @NonNull
  public final TextView tvInstructorTypes;

  @NonNull
  public final TextView tvInstructorsDescription;

  @NonNull
  public final TextView tvInstructorsMore;

  /**
   * rvInstructors and rvNearestFreeSchedule are only found here; this binding sets neither an
   * adapter nor a layout manager on them.
   */
  @NonNull
  public final RecyclerView rvInstructors;

  @NonNull
  public final RecyclerView rvNearestFreeSchedule;

  /**
   * Takes the root followed by all forty-six fields in declaration order; bind passes them by
   * position, so two of the many TextView parameters could be swapped without a compile error.
   */
  private ContentClassItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull LinearLayout layoutBrandHeader, @NonNull View brandHeaderBackground, @NonNull View brandHeaderDivider, @NonNull TextView tvBrandClassTitle, @NonNull TextView tvBrandCategory, @NonNull TextView tvBrandDateTime, @NonNull LinearLayout layoutHeader, @NonNull TextView tvCategory, @NonNull TextView tvClassType, @NonNull TextView tvClassTitle, @NonNull LinearLayout layoutBadges, @NonNull ImageView ivNew, @NonNull ImageView ivPromo, @NonNull ImageView ivOnline, @NonNull LinearLayout layoutDateTime, @NonNull TextView tvDate, @NonNull TextView tvTime, @NonNull TextView btnBookingStatus, @NonNull TextView tvStatusName, @NonNull TextView tvStatusDescription, @NonNull LinearLayout btnShare, @NonNull LinearLayout btnAddToBookmarks, @NonNull ImageView ivBookmark, @NonNull TextView tvBookmark, @NonNull TextView btnInviteFriend, @NonNull ClassItemTooltipBinding tooltip, @NonNull LinearLayout layoutStudio, @NonNull ImageView studioImage, @NonNull TextView tvStudioTitle, @NonNull TextView tvRating, @NonNull ImageView ivRating, @NonNull TextView tvReviews, @NonNull HowToGetView howToGetView, @NonNull TextView btnEncyclopedia, @NonNull LinearLayout layoutTip, @NonNull ImageView ivTip, @NonNull TextView tvTip, @NonNull TextView tvDescriptionTitle, @NonNull ExpandableTextView tvDescriptionText, @NonNull LinearLayout layoutInstructors, @NonNull TextView tvInstructorTypes, @NonNull TextView tvInstructorsDescription, @NonNull TextView tvInstructorsMore, @NonNull RecyclerView rvInstructors, @NonNull RecyclerView rvNearestFreeSchedule) {
    this.rootView = rootView;
    this.container = container;
    this.layoutBrandHeader = layoutBrandHeader;
    this.brandHeaderBackground = brandHeaderBackground;
    this.brandHeaderDivider = brandHeaderDivider;
    this.tvBrandClassTitle = tvBrandClassTitle;
    this.tvBrandCategory = tvBrandCategory;
    this.tvBrandDateTime = tvBrandDateTime;
    this.layoutHeader = layoutHeader;
    this.tvCategory = tvCategory;
    this.tvClassType = tvClassType;
    this.tvClassTitle = tvClassTitle;
    this.layoutBadges = layoutBadges;
    this.ivNew = ivNew;
    this.ivPromo = ivPromo;
    this.ivOnline = ivOnline;
    this.layoutDateTime = layoutDateTime;
    this.tvDate = tvDate;
    this.tvTime = tvTime;
    this.btnBookingStatus = btnBookingStatus;
    this.tvStatusName = tvStatusName;
    this.tvStatusDescription = tvStatusDescription;
    this.btnShare = btnShare;
    this.btnAddToBookmarks = btnAddToBookmarks;
    this.ivBookmark = ivBookmark;
    this.tvBookmark = tvBookmark;
    this.btnInviteFriend = btnInviteFriend;
    this.tooltip = tooltip;
    this.layoutStudio = layoutStudio;
    this.studioImage = studioImage;
    this.tvStudioTitle = tvStudioTitle;
    this.tvRating = tvRating;
    this.ivRating = ivRating;
    this.tvReviews = tvReviews;
    this.howToGetView = howToGetView;
    this.btnEncyclopedia = btnEncyclopedia;
    this.layoutTip = layoutTip;
    this.ivTip = ivTip;
    this.tvTip = tvTip;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvDescriptionText = tvDescriptionText;
    this.layoutInstructors = layoutInstructors;
    this.tvInstructorTypes = tvInstructorTypes;
    this.tvInstructorsDescription = tvInstructorsDescription;
    this.tvInstructorsMore = tvInstructorsMore;
    this.rvInstructors = rvInstructors;
    this.rvNearestFreeSchedule = rvNearestFreeSchedule;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the explicit addView attaches the root
    // when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.content_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentClassItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so at a break id names the absent view; for example, if tvDate is
    // missing the message names tvDate and the twenty-nine later lookups, the tooltip's included,
    // never run.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.layoutBrandHeader;
      LinearLayout layoutBrandHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandHeader == null) {
        break missingId;
      }

      id = R.id.brandHeaderBackground;
      // Looked up as plain View, so this step fails only when the ID is absent and can never fail
      // on a cast.
      View brandHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (brandHeaderBackground == null) {
        break missingId;
      }

      id = R.id.brandHeaderDivider;
      View brandHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (brandHeaderDivider == null) {
        break missingId;
      }

      id = R.id.tvBrandClassTitle;
      TextView tvBrandClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandClassTitle == null) {
        break missingId;
      }

      id = R.id.tvBrandCategory;
      TextView tvBrandCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandCategory == null) {
        break missingId;
      }

      id = R.id.tvBrandDateTime;
      TextView tvBrandDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBrandDateTime == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvClassType;
      TextView tvClassType = ViewBindings.findChildViewById(rootView, id);
      if (tvClassType == null) {
        break missingId;
      }

      id = R.id.tvClassTitle;
      TextView tvClassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTitle == null) {
        break missingId;
      }

      id = R.id.layoutBadges;
      LinearLayout layoutBadges = ViewBindings.findChildViewById(rootView, id);
      if (layoutBadges == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivPromo;
      ImageView ivPromo = ViewBindings.findChildViewById(rootView, id);
      if (ivPromo == null) {
        break missingId;
      }

      id = R.id.ivOnline;
      ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
      if (ivOnline == null) {
        break missingId;
      }

      id = R.id.layoutDateTime;
      LinearLayout layoutDateTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateTime == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.btnBookingStatus;
      TextView btnBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnBookingStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusName;
      TextView tvStatusName = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusName == null) {
        break missingId;
      }

      id = R.id.tvStatusDescription;
      TextView tvStatusDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusDescription == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnAddToBookmarks;
      LinearLayout btnAddToBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToBookmarks == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.tvBookmark;
      TextView tvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmark == null) {
        break missingId;
      }

      id = R.id.btnInviteFriend;
      TextView btnInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFriend == null) {
        break missingId;
      }

      id = R.id.tooltip;
      // The tooltip root is taken as a plain View because it is wrapped in its own binding next,
      // not stored directly.
      View tooltipView = ViewBindings.findChildViewById(rootView, id);
      if (tooltipView == null) {
        break missingId;
      }
      // Runs outside the missingId flow: if the tooltip view exists but lacks one of its children,
      // ClassItemTooltipBinding.bind throws its own exception naming that inner ID, and the
      // lookups from layoutStudio onward never happen.
      ClassItemTooltipBinding tooltip = ClassItemTooltipBinding.bind(tooltipView);

      id = R.id.layoutStudio;
      LinearLayout layoutStudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudio == null) {
        break missingId;
      }

      id = R.id.studioImage;
      ImageView studioImage = ViewBindings.findChildViewById(rootView, id);
      if (studioImage == null) {
        break missingId;
      }

      id = R.id.tvStudioTitle;
      TextView tvStudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudioTitle == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.ivRating;
      ImageView ivRating = ViewBindings.findChildViewById(rootView, id);
      if (ivRating == null) {
        break missingId;
      }

      id = R.id.tvReviews;
      TextView tvReviews = ViewBindings.findChildViewById(rootView, id);
      if (tvReviews == null) {
        break missingId;
      }

      id = R.id.howToGetView;
      // The assignment casts the found view to HowToGetView; a view of another class under this ID
      // raises ClassCastException instead of the missing-view message.
      HowToGetView howToGetView = ViewBindings.findChildViewById(rootView, id);
      if (howToGetView == null) {
        break missingId;
      }

      id = R.id.btnEncyclopedia;
      TextView btnEncyclopedia = ViewBindings.findChildViewById(rootView, id);
      if (btnEncyclopedia == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvDescriptionText;
      // The same cast rule applies here with ExpandableTextView: a plain TextView under this ID
      // exists but fails the cast.
      ExpandableTextView tvDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionText == null) {
        break missingId;
      }

      id = R.id.layoutInstructors;
      LinearLayout layoutInstructors = ViewBindings.findChildViewById(rootView, id);
      if (layoutInstructors == null) {
        break missingId;
      }

      id = R.id.tvInstructorTypes;
      TextView tvInstructorTypes = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructorTypes == null) {
        break missingId;
      }

      id = R.id.tvInstructorsDescription;
      TextView tvInstructorsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructorsDescription == null) {
        break missingId;
      }

      id = R.id.tvInstructorsMore;
      TextView tvInstructorsMore = ViewBindings.findChildViewById(rootView, id);
      if (tvInstructorsMore == null) {
        break missingId;
      }

      id = R.id.rvInstructors;
      RecyclerView rvInstructors = ViewBindings.findChildViewById(rootView, id);
      if (rvInstructors == null) {
        break missingId;
      }

      id = R.id.rvNearestFreeSchedule;
      // Last lookup; if it succeeds, control falls through to the constructor call and skips the
      // throw.
      RecyclerView rvNearestFreeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (rvNearestFreeSchedule == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded and the tooltip bound; the argument order must
      // match the constructor's parameter list exactly.
      return new ContentClassItemBinding((LinearLayout) rootView, container, layoutBrandHeader, brandHeaderBackground, brandHeaderDivider, tvBrandClassTitle, tvBrandCategory, tvBrandDateTime, layoutHeader, tvCategory, tvClassType, tvClassTitle, layoutBadges, ivNew, ivPromo, ivOnline, layoutDateTime, tvDate, tvTime, btnBookingStatus, tvStatusName, tvStatusDescription, btnShare, btnAddToBookmarks, ivBookmark, tvBookmark, btnInviteFriend, tooltip, layoutStudio, studioImage, tvStudioTitle, tvRating, ivRating, tvReviews, howToGetView, btnEncyclopedia, layoutTip, ivTip, tvTip, tvDescriptionTitle, tvDescriptionText, layoutInstructors, tvInstructorTypes, tvInstructorsDescription, tvInstructorsMore, rvInstructors, rvNearestFreeSchedule);
    }
    // id still holds the last ID tried, which is the one that came back null; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
