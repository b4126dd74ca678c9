/*
 * Holds typed references to the views of the screen_subscription layout so callers need no
 * findViewById calls. inflate builds the view tree from that layout and passes it to bind. bind
 * looks up each required descendant by id in field order, wraps the progress bar include in a
 * ProgressBarBinding and calls the constructor with all of them. The first lookup that returns
 * null stops the sequence and becomes a NullPointerException naming that id, so an instance exists
 * only when every view was found. The HorizontalAwareSwipeRefreshLayout root is stored twice, as
 * rootView and as swipeRefresh.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.HorizontalAwareSwipeRefreshLayout;
import ru.dalsania.privafen.ui.utils.view.PartnerOffer;
import ru.privafen.ui.api.custom_view.ButtonDoubleText;
import ui.binding.ProgressBarBinding;

/**
 * Every field is final and set once in the constructor; the instance keeps the views it was built
 * from and never looks them up again, so it stays tied to one inflated tree.
 */
public final class ScreenSubscriptionBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind passes this same object to swipeRefresh as
     * well.
     */
    @NonNull
    public final HorizontalAwareSwipeRefreshLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatButton btnAlarmAction;

    @NonNull
    public final AppCompatButton btnOfferPersonal;

    @NonNull
    public final AppCompatButton btnOpenSettings;

    @NonNull
    public final ButtonDoubleText btnPayRefill;

    @NonNull
    public final MaterialCardView cardOfferPersonal;

    @NonNull
    public final ConstraintLayout clRefillInfo;

    @NonNull
    public final FloatingActionButton fabClose;

    /**
     * Typed as FloatingActionButton like fabClose, so the view with this id must be a
     * FloatingActionButton or a subclass for bind to succeed.
     */
    @NonNull
    public final FloatingActionButton flRefillInfo;

    @NonNull
    public final ImageView ivCardBackground;

    @NonNull
    public final ImageView ivSubManageArrow;

    @NonNull
    public final ImageView ivSubPayArrow;

    @NonNull
    public final ImageView ivSubPromoArrow;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final FrameLayout llBottomWrapper;

    @NonNull
    public final LinearLayout llBurnedCreditsRecovery;

    @NonNull
    public final LinearLayout llHaveSub;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llLocked;

    @NonNull
    public final LinearLayout llWithoutSub;

    @NonNull
    public final LinearLayout lvSubPackages;

    @NonNull
    public final LinearLayout pagerDots;

    @NonNull
    public final PartnerOffer partnerOffer;

    /**
     * Holds the nested binding that ProgressBarBinding.bind built from the found view, not the
     * view itself; the included views are reached through its fields or its getRoot.
     */
    @NonNull
    public final ProgressBarBinding progressBar;

    /**
     * Same object as rootView. bind takes it by casting the root rather than by an id lookup, so
     * it is never null and has no missing-id check of its own.
     */
    @NonNull
    public final HorizontalAwareSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RelativeLayout rlActivatePromo;

    @NonNull
    public final RelativeLayout rlShowPaySubscription;

    @NonNull
    public final RelativeLayout rlSubscriptionManage;

    @NonNull
    public final CoordinatorLayout rootSubscriptionContainer;

    @NonNull
    public final RecyclerView rvRefill;

    @NonNull
    public final RecyclerView rvServiceCard;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final CollapsingToolbarLayout studioCollapsingToolbarView;

    @NonNull
    public final Toolbar topSubscriptionInfo;

    @NonNull
    public final TextView tvAlarmInfo;

    @NonNull
    public final TextView tvCardOfferPersonalSubtitle;

    @NonNull
    public final TextView tvCardOfferPersonalTitle;

    @NonNull
    public final TextView tvDetailCredits;

    @NonNull
    public final TextView tvHeaderCredits;

    @NonNull
    public final TextView tvHeaderType;

    @NonNull
    public final TextView tvLockSubtitle;

    @NonNull
    public final TextView tvLockTitle;

    @NonNull
    public final TextView tvRefillTitle;

    @NonNull
    public final TextView tvSubManageSubtitle;

    @NonNull
    public final TextView tvSubManageTitle;

    @NonNull
    public final TextView tvSubPayTitle;

    @NonNull
    public final TextView tvSubPromoTitle;

    @NonNull
    public final TextView tvWithoutSubSubtitle;

    @NonNull
    public final TextView tvWithoutSubTitle;

    public ScreenSubscriptionBinding(
            @NonNull HorizontalAwareSwipeRefreshLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull AppCompatButton btnAlarmAction,
            @NonNull AppCompatButton btnOfferPersonal,
            @NonNull AppCompatButton btnOpenSettings,
            @NonNull ButtonDoubleText btnPayRefill,
            @NonNull MaterialCardView cardOfferPersonal,
            @NonNull ConstraintLayout clRefillInfo,
            @NonNull FloatingActionButton fabClose,
            @NonNull FloatingActionButton flRefillInfo,
            @NonNull ImageView ivCardBackground,
            @NonNull ImageView ivSubManageArrow,
            @NonNull ImageView ivSubPayArrow,
            @NonNull ImageView ivSubPromoArrow,
            @NonNull LinearLayout llBottom,
            @NonNull FrameLayout llBottomWrapper,
            @NonNull LinearLayout llBurnedCreditsRecovery,
            @NonNull LinearLayout llHaveSub,
            @NonNull LinearLayout llHeader,
            @NonNull LinearLayout llLocked,
            @NonNull LinearLayout llWithoutSub,
            @NonNull LinearLayout lvSubPackages,
            @NonNull LinearLayout pagerDots,
            @NonNull PartnerOffer partnerOffer,
            @NonNull ProgressBarBinding progressBar,
            @NonNull HorizontalAwareSwipeRefreshLayout swipeRefresh,
            @NonNull RelativeLayout rlActivatePromo,
            @NonNull RelativeLayout rlShowPaySubscription,
            @NonNull RelativeLayout rlSubscriptionManage,
            @NonNull CoordinatorLayout rootSubscriptionContainer,
            @NonNull RecyclerView rvRefill,
            @NonNull RecyclerView rvServiceCard,
            @NonNull NestedScrollView scrollView,
            @NonNull CollapsingToolbarLayout studioCollapsingToolbarView,
            @NonNull Toolbar topSubscriptionInfo,
            @NonNull TextView tvAlarmInfo,
            @NonNull TextView tvCardOfferPersonalSubtitle,
            @NonNull TextView tvCardOfferPersonalTitle,
            @NonNull TextView tvDetailCredits,
            @NonNull TextView tvHeaderCredits,
            @NonNull TextView tvHeaderType,
            @NonNull TextView tvLockSubtitle,
            @NonNull TextView tvLockTitle,
            @NonNull TextView tvRefillTitle,
            @NonNull TextView tvSubManageSubtitle,
            @NonNull TextView tvSubManageTitle,
            @NonNull TextView tvSubPayTitle,
            @NonNull TextView tvSubPromoTitle,
            @NonNull TextView tvWithoutSubSubtitle,
            @NonNull TextView tvWithoutSubTitle) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnAlarmAction = btnAlarmAction;
        this.btnOfferPersonal = btnOfferPersonal;
        this.btnOpenSettings = btnOpenSettings;
        this.btnPayRefill = btnPayRefill;
        this.cardOfferPersonal = cardOfferPersonal;
        this.clRefillInfo = clRefillInfo;
        this.fabClose = fabClose;
        this.flRefillInfo = flRefillInfo;
        this.ivCardBackground = ivCardBackground;
        this.ivSubManageArrow = ivSubManageArrow;
        this.ivSubPayArrow = ivSubPayArrow;
        this.ivSubPromoArrow = ivSubPromoArrow;
        this.llBottom = llBottom;
        this.llBottomWrapper = llBottomWrapper;
        this.llBurnedCreditsRecovery = llBurnedCreditsRecovery;
        this.llHaveSub = llHaveSub;
        this.llHeader = llHeader;
        this.llLocked = llLocked;
        this.llWithoutSub = llWithoutSub;
        this.lvSubPackages = lvSubPackages;
        this.pagerDots = pagerDots;
        this.partnerOffer = partnerOffer;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.rlActivatePromo = rlActivatePromo;
        this.rlShowPaySubscription = rlShowPaySubscription;
        this.rlSubscriptionManage = rlSubscriptionManage;
        this.rootSubscriptionContainer = rootSubscriptionContainer;
        this.rvRefill = rvRefill;
        this.rvServiceCard = rvServiceCard;
        this.scrollView = scrollView;
        this.studioCollapsingToolbarView = studioCollapsingToolbarView;
        this.topSubscriptionInfo = topSubscriptionInfo;
        this.tvAlarmInfo = tvAlarmInfo;
        this.tvCardOfferPersonalSubtitle = tvCardOfferPersonalSubtitle;
        this.tvCardOfferPersonalTitle = tvCardOfferPersonalTitle;
        this.tvDetailCredits = tvDetailCredits;
        this.tvHeaderCredits = tvHeaderCredits;
        this.tvHeaderType = tvHeaderType;
        this.tvLockSubtitle = tvLockSubtitle;
        this.tvLockTitle = tvLockTitle;
        this.tvRefillTitle = tvRefillTitle;
        this.tvSubManageSubtitle = tvSubManageSubtitle;
        this.tvSubManageTitle = tvSubManageTitle;
        this.tvSubPayTitle = tvSubPayTitle;
        this.tvSubPromoTitle = tvSubPromoTitle;
        this.tvWithoutSubSubtitle = tvWithoutSubSubtitle;
        this.tvWithoutSubTitle = tvWithoutSubTitle;
    }

    /**
     * Narrows the return type of ViewBinding.getRoot, so callers get a
     * HorizontalAwareSwipeRefreshLayout without a cast.
     */
    @Override
    @NonNull
    public HorizontalAwareSwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout attributes on the XML root are not turned into layout
     * params until the view is added to a container.
     */
    @NonNull
    public static ScreenSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenSubscriptionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false makes the inflater create layout params of the
        // parent's type without adding the view. The addView below does the attaching, so the
        // returned root is the inflated view, not parent.
        View root = inflater.inflate(R.layout.screen_subscription, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here with NullPointerException; parent
            // may be null only when the view is not attached.
            parent.addView(root);
        }
        // bind runs after attachment, so if a view is missing, the exception is thrown with the
        // view already inside parent.
        return bind(root);
    }

    @NonNull
    public static ScreenSubscriptionBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the last id
        // tried, which the code after the block turns into the error message.
        int id;
        // Labeled block used as an early exit. Each failed lookup runs break missingId, which
        // skips the return and falls through to the throw. The block cannot finish without a
        // break, because its last statement returns.
        missingId: {
            id = R.id.appBar;
            // findChildViewById searches the descendants of rootView, and its result is cast to
            // the type of the variable it is assigned to. If the layout has a view with this id
            // but of another class, the assignment throws ClassCastException instead of taking the
            // missing-id path.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btnAlarmAction;
            AppCompatButton btnAlarmAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAlarmAction == null) {
                break missingId;
            }

            id = R.id.btnOfferPersonal;
            AppCompatButton btnOfferPersonal = ViewBindings.findChildViewById(rootView, id);
            if (btnOfferPersonal == null) {
                break missingId;
            }

            id = R.id.btnOpenSettings;
            AppCompatButton btnOpenSettings = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenSettings == null) {
                break missingId;
            }

            id = R.id.btnPayRefill;
            // Custom view class from another package: the layout must use that class, or a
            // subclass, under this id.
            ButtonDoubleText btnPayRefill = ViewBindings.findChildViewById(rootView, id);
            if (btnPayRefill == null) {
                break missingId;
            }

            id = R.id.cardOfferPersonal;
            MaterialCardView cardOfferPersonal = ViewBindings.findChildViewById(rootView, id);
            if (cardOfferPersonal == null) {
                break missingId;
            }

            id = R.id.clRefillInfo;
            ConstraintLayout clRefillInfo = ViewBindings.findChildViewById(rootView, id);
            if (clRefillInfo == null) {
                break missingId;
            }

            id = R.id.fabClose;
            FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
            if (fabClose == null) {
                break missingId;
            }

            id = R.id.flRefillInfo;
            FloatingActionButton flRefillInfo = ViewBindings.findChildViewById(rootView, id);
            if (flRefillInfo == null) {
                break missingId;
            }

            id = R.id.ivCardBackground;
            ImageView ivCardBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivCardBackground == null) {
                break missingId;
            }

            id = R.id.ivSubManageArrow;
            ImageView ivSubManageArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSubManageArrow == null) {
                break missingId;
            }

            id = R.id.ivSubPayArrow;
            ImageView ivSubPayArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSubPayArrow == null) {
                break missingId;
            }

            id = R.id.ivSubPromoArrow;
            ImageView ivSubPromoArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivSubPromoArrow == null) {
                break missingId;
            }

            id = R.id.llBottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llBottomWrapper;
            // Typed as FrameLayout, unlike the LinearLayout lookups around it, so this id must
            // name a FrameLayout or a subclass.
            FrameLayout llBottomWrapper = ViewBindings.findChildViewById(rootView, id);
            if (llBottomWrapper == null) {
                break missingId;
            }

            id = R.id.llBurnedCreditsRecovery;
            LinearLayout llBurnedCreditsRecovery = ViewBindings.findChildViewById(rootView, id);
            if (llBurnedCreditsRecovery == null) {
                break missingId;
            }

            id = R.id.llHaveSub;
            LinearLayout llHaveSub = ViewBindings.findChildViewById(rootView, id);
            if (llHaveSub == null) {
                break missingId;
            }

            id = R.id.llHeader;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.llLocked;
            // Worked case: if this lookup returns null, id holds R.id.llLocked when the break
            // runs. The message is then "Missing required view with ID: " followed by the resource
            // name in package:id/llLocked form, and no later lookup is tried.
            LinearLayout llLocked = ViewBindings.findChildViewById(rootView, id);
            if (llLocked == null) {
                break missingId;
            }

            id = R.id.llWithoutSub;
            LinearLayout llWithoutSub = ViewBindings.findChildViewById(rootView, id);
            if (llWithoutSub == null) {
                break missingId;
            }

            id = R.id.lvSubPackages;
            LinearLayout lvSubPackages = ViewBindings.findChildViewById(rootView, id);
            if (lvSubPackages == null) {
                break missingId;
            }

            id = R.id.pagerDots;
            LinearLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
            if (pagerDots == null) {
                break missingId;
            }

            id = R.id.partnerOffer;
            PartnerOffer partnerOffer = ViewBindings.findChildViewById(rootView, id);
            if (partnerOffer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // Looked up as a plain View because only its root is needed to build the nested
            // binding; a null here breaks out before ProgressBarBinding.bind is called.
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // The wrapper is built partway through the sequence; if a later lookup fails, it is
            // discarded along with the other locals.
            ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

            // No lookup is needed because this is the root itself, so it cannot be missing. A root
            // of another class fails here with ClassCastException, after the earlier lookups have
            // already succeeded.
            HorizontalAwareSwipeRefreshLayout swipeRefresh = (HorizontalAwareSwipeRefreshLayout) rootView;

            id = R.id.rlActivatePromo;
            RelativeLayout rlActivatePromo = ViewBindings.findChildViewById(rootView, id);
            if (rlActivatePromo == null) {
                break missingId;
            }

            id = R.id.rlShowPaySubscription;
            RelativeLayout rlShowPaySubscription = ViewBindings.findChildViewById(rootView, id);
            if (rlShowPaySubscription == null) {
                break missingId;
            }

            id = R.id.rlSubscriptionManage;
            RelativeLayout rlSubscriptionManage = ViewBindings.findChildViewById(rootView, id);
            if (rlSubscriptionManage == null) {
                break missingId;
            }

            id = R.id.rootSubscriptionContainer;
            // A descendant CoordinatorLayout found by id; getRoot returns the swipe-refresh root,
            // not this view.
            CoordinatorLayout rootSubscriptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (rootSubscriptionContainer == null) {
                break missingId;
            }

            id = R.id.rvRefill;
            // bind only checks that each RecyclerView exists; it sets no adapter, layout manager
            // or visibility.
            RecyclerView rvRefill = ViewBindings.findChildViewById(rootView, id);
            if (rvRefill == null) {
                break missingId;
            }

            id = R.id.rvServiceCard;
            RecyclerView rvServiceCard = ViewBindings.findChildViewById(rootView, id);
            if (rvServiceCard == null) {
                break missingId;
            }

            // This id comes from the ru.telvolin.sso R class, not the app's R. The scroll view in this
            // layout must carry that resource id for the lookup to succeed.
            id = ru.telvolin.sso.R.id.scrollView;
            // The search still covers rootView's descendants, and a null takes the same missing-id
            // path as the other lookups.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.studioCollapsingToolbarView;
            CollapsingToolbarLayout studioCollapsingToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (studioCollapsingToolbarView == null) {
                break missingId;
            }

            id = R.id.topSubscriptionInfo;
            Toolbar topSubscriptionInfo = ViewBindings.findChildViewById(rootView, id);
            if (topSubscriptionInfo == null) {
                break missingId;
            }

            id = R.id.tvAlarmInfo;
            // The TextView lookups from here to the end follow the class's field order, so when
            // several views are absent, the first one reported is always the earliest in that
            // order.
            TextView tvAlarmInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmInfo == null) {
                break missingId;
            }

            id = R.id.tvCardOfferPersonalSubtitle;
            TextView tvCardOfferPersonalSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardOfferPersonalSubtitle == null) {
                break missingId;
            }

            id = R.id.tvCardOfferPersonalTitle;
            TextView tvCardOfferPersonalTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCardOfferPersonalTitle == null) {
                break missingId;
            }

            id = R.id.tvDetailCredits;
            TextView tvDetailCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailCredits == null) {
                break missingId;
            }

            id = R.id.tvHeaderCredits;
            TextView tvHeaderCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderCredits == null) {
                break missingId;
            }

            id = R.id.tvHeaderType;
            TextView tvHeaderType = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderType == null) {
                break missingId;
            }

            id = R.id.tvLockSubtitle;
            TextView tvLockSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLockSubtitle == null) {
                break missingId;
            }

            id = R.id.tvLockTitle;
            TextView tvLockTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLockTitle == null) {
                break missingId;
            }

            id = R.id.tvRefillTitle;
            TextView tvRefillTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRefillTitle == null) {
                break missingId;
            }

            id = R.id.tvSubManageSubtitle;
            TextView tvSubManageSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubManageSubtitle == null) {
                break missingId;
            }

            id = R.id.tvSubManageTitle;
            TextView tvSubManageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubManageTitle == null) {
                break missingId;
            }

            id = R.id.tvSubPayTitle;
            TextView tvSubPayTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubPayTitle == null) {
                break missingId;
            }

            id = R.id.tvSubPromoTitle;
            TextView tvSubPromoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubPromoTitle == null) {
                break missingId;
            }

            id = R.id.tvWithoutSubSubtitle;
            TextView tvWithoutSubSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWithoutSubSubtitle == null) {
                break missingId;
            }

            id = R.id.tvWithoutSubTitle;
            // Last lookup: getting past it means every required view is present, so the
            // constructor below receives no null argument.
            TextView tvWithoutSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWithoutSubTitle == null) {
                break missingId;
            }

            // Arguments are matched by position in the constructor's order. Swapping two of the
            // same type, such as two TextViews, would still compile but would bind the wrong
            // views. rootView and swipeRefresh both receive the root.
            return new ScreenSubscriptionBinding((HorizontalAwareSwipeRefreshLayout) rootView, appBar,
                    btnAlarmAction, btnOfferPersonal, btnOpenSettings, btnPayRefill, cardOfferPersonal,
                    clRefillInfo, fabClose, flRefillInfo, ivCardBackground, ivSubManageArrow,
                    ivSubPayArrow, ivSubPromoArrow, llBottom, llBottomWrapper, llBurnedCreditsRecovery,
                    llHaveSub, llHeader, llLocked, llWithoutSub, lvSubPackages, pagerDots, partnerOffer,
                    binding_progressBar, swipeRefresh, rlActivatePromo, rlShowPaySubscription,
                    rlSubscriptionManage, rootSubscriptionContainer, rvRefill, rvServiceCard, scrollView,
                    studioCollapsingToolbarView, topSubscriptionInfo, tvAlarmInfo,
                    tvCardOfferPersonalSubtitle, tvCardOfferPersonalTitle, tvDetailCredits,
                    tvHeaderCredits, tvHeaderType, tvLockSubtitle, tvLockTitle, tvRefillTitle,
                    tvSubManageSubtitle, tvSubManageTitle, tvSubPayTitle, tvSubPromoTitle,
                    tvWithoutSubSubtitle, tvWithoutSubTitle);
        }
        // Reached only through a break. getResourceName throws Resources.NotFoundException if the
        // id is not among the app's resources, and that exception would replace this message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partly filled binding, so callers never hold an instance
        // with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
