/*
 * Holds typed references to the views of a layout whose root is a
 * HorizontalAwareSwipeRefreshLayout, gathering plain views and several nested bindings
 * (AbikPackagesBinding, ProgressBarBinding, ItemPromoBinding, PromoPackagesBinding) into one
 * object. inflate creates R.layout.fragment_subscription_fm3 and passes its root to bind, and bind
 * can also be called on an existing tree. bind walks the required ids in a fixed order, casting
 * each found view and binding each nested sub-tree as soon as it is found. It throws a
 * NullPointerException naming the first id it cannot find. The root is stored twice, as root and
 * as refreshLayout, both the same object.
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
import ru.dalsania.privafen.ui.plus.PrivafenPlusOfferView;
import ru.dalsania.privafen.ui.utils.view.HorizontalAwareSwipeRefreshLayout;
import ui.binding.ProgressBarBinding;

/**
 * Наглядная реализация view binding'а для файла
 *  res/layout/fragment_subscription_fm3.xml
 */
public final class SubscriptionFragmentBinding implements ViewBinding {
    /**
     * Same object as refreshLayout; both come from casting rootView.
     */
    @NonNull
    public final HorizontalAwareSwipeRefreshLayout root;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A nested binding produced by AbikPackagesBinding.bind on the found sub-tree, so the lookups
     * inside that sub-tree must also succeed for this binding to exist.
     */
    @NonNull
    public final AbikPackagesBinding blackFriday;

    @NonNull
    public final AppCompatButton btnOpenSettings;

    @NonNull
    public final MaterialCardView cardDetailCredits;

    @NonNull
    public final ConstraintLayout clPlusInfo;

    @NonNull
    public final FloatingActionButton fabClose;

    @NonNull
    public final PrivafenPlusOfferView privafenPlusOffer;

    @NonNull
    public final ImageView ivPlusLogo;

    @NonNull
    public final ImageView ivRecurrentArrow;

    @NonNull
    public final ImageView ivSubPromoArrow;

    @NonNull
    public final LinearLayout llBottom;

    /**
     * A FrameLayout, although the other ll fields are LinearLayouts; the cast in bind must match
     * this type.
     */
    @NonNull
    public final FrameLayout llBottomWrapper;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final LinearLayout llLocked;

    @NonNull
    public final LinearLayout pagerDots;

    /**
     * A nested ProgressBarBinding rather than a progress view; the views inside that sub-tree are
     * reached through its fields.
     */
    @NonNull
    public final ProgressBarBinding progressBar;

    /**
     * Not looked up by id: bind assigns the root itself here, so changes made through this field
     * act on the root view.
     */
    @NonNull
    public final HorizontalAwareSwipeRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rlActivatePromo;

    @NonNull
    public final RelativeLayout rlRecurrent;

    /**
     * Found by id among the root's descendants, so it is a nested CoordinatorLayout and not the
     * root of this binding.
     */
    @NonNull
    public final CoordinatorLayout rootSubscriptionContainer;

    @NonNull
    public final RecyclerView rvServiceCard;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Nested ItemPromoBinding over the sub-tree with id services; springPromotion below is the
     * same pattern with PromoPackagesBinding.
     */
    @NonNull
    public final ItemPromoBinding services;

    @NonNull
    public final PromoPackagesBinding springPromotion;

    @NonNull
    public final CollapsingToolbarLayout studioCollapsingToolbarView;

    @NonNull
    public final Toolbar topSubscriptionInfo;

    @NonNull
    public final TextView tvHeaderCredits;

    @NonNull
    public final TextView tvHeaderType;

    @NonNull
    public final TextView tvLockSubtitle;

    @NonNull
    public final TextView tvLockTitle;

    @NonNull
    public final TextView tvPlusCashBackAction;

    @NonNull
    public final TextView tvPlusEndDate;

    @NonNull
    public final TextView tvPlusTitleCredits;

    @NonNull
    public final TextView tvPlusTitleMonth;

    @NonNull
    public final TextView tvRecurrentSubtitle;

    @NonNull
    public final TextView tvRecurrentTitle;

    @NonNull
    public final TextView tvSubPromoTitle;

    /**
     * Stores its arguments unchecked; callers outside bind must keep the order, since long runs of
     * TextView parameters would accept swapped arguments without a compile error.
     */
    public SubscriptionFragmentBinding(@NonNull HorizontalAwareSwipeRefreshLayout root, @NonNull AppBarLayout appBar,
                                       @NonNull AbikPackagesBinding blackFriday, @NonNull AppCompatButton btnOpenSettings,
                                       @NonNull MaterialCardView cardDetailCredits, @NonNull ConstraintLayout clPlusInfo,
                                       @NonNull FloatingActionButton fabClose, @NonNull PrivafenPlusOfferView privafenPlusOffer,
                                       @NonNull ImageView ivPlusLogo, @NonNull ImageView ivRecurrentArrow,
                                       @NonNull ImageView ivSubPromoArrow, @NonNull LinearLayout llBottom,
                                       @NonNull FrameLayout llBottomWrapper, @NonNull LinearLayout llHeader,
                                       @NonNull LinearLayout llLocked, @NonNull LinearLayout pagerDots,
                                       @NonNull ProgressBarBinding progressBar,
                                       @NonNull HorizontalAwareSwipeRefreshLayout refreshLayout,
                                       @NonNull RelativeLayout rlActivatePromo, @NonNull RelativeLayout rlRecurrent,
                                       @NonNull CoordinatorLayout rootSubscriptionContainer,
                                       @NonNull RecyclerView rvServiceCard, @NonNull NestedScrollView scrollView,
                                       @NonNull ItemPromoBinding services, @NonNull PromoPackagesBinding springPromotion,
                                       @NonNull CollapsingToolbarLayout studioCollapsingToolbarView,
                                       @NonNull Toolbar topSubscriptionInfo, @NonNull TextView tvHeaderCredits,
                                       @NonNull TextView tvHeaderType, @NonNull TextView tvLockSubtitle,
                                       @NonNull TextView tvLockTitle, @NonNull TextView tvPlusCashBackAction,
                                       @NonNull TextView tvPlusEndDate, @NonNull TextView tvPlusTitleCredits,
                                       @NonNull TextView tvPlusTitleMonth, @NonNull TextView tvRecurrentSubtitle,
                                       @NonNull TextView tvRecurrentTitle, @NonNull TextView tvSubPromoTitle) {
        this.root = root;
        this.appBar = appBar;
        this.blackFriday = blackFriday;
        this.btnOpenSettings = btnOpenSettings;
        this.cardDetailCredits = cardDetailCredits;
        this.clPlusInfo = clPlusInfo;
        this.fabClose = fabClose;
        this.privafenPlusOffer = privafenPlusOffer;
        this.ivPlusLogo = ivPlusLogo;
        this.ivRecurrentArrow = ivRecurrentArrow;
        this.ivSubPromoArrow = ivSubPromoArrow;
        this.llBottom = llBottom;
        this.llBottomWrapper = llBottomWrapper;
        this.llHeader = llHeader;
        this.llLocked = llLocked;
        this.pagerDots = pagerDots;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
        this.rlActivatePromo = rlActivatePromo;
        this.rlRecurrent = rlRecurrent;
        this.rootSubscriptionContainer = rootSubscriptionContainer;
        this.rvServiceCard = rvServiceCard;
        this.scrollView = scrollView;
        this.services = services;
        this.springPromotion = springPromotion;
        this.studioCollapsingToolbarView = studioCollapsingToolbarView;
        this.topSubscriptionInfo = topSubscriptionInfo;
        this.tvHeaderCredits = tvHeaderCredits;
        this.tvHeaderType = tvHeaderType;
        this.tvLockSubtitle = tvLockSubtitle;
        this.tvLockTitle = tvLockTitle;
        this.tvPlusCashBackAction = tvPlusCashBackAction;
        this.tvPlusEndDate = tvPlusEndDate;
        this.tvPlusTitleCredits = tvPlusTitleCredits;
        this.tvPlusTitleMonth = tvPlusTitleMonth;
        this.tvRecurrentSubtitle = tvRecurrentSubtitle;
        this.tvRecurrentTitle = tvRecurrentTitle;
        this.tvSubPromoTitle = tvSubPromoTitle;
    }

    @Override
    @NonNull
    public HorizontalAwareSwipeRefreshLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so attributes on the layout root that need parent
     * layout params are not applied; use the three-argument form when the parent is known.
     */
    @NonNull
    public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // parent is used only to build layout params; attaching is done by hand below so that bind
        // receives the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_subscription_fm3, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it;
        // the one-argument inflate always passes false, so it never reaches this call.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static SubscriptionFragmentBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, which is what the message after the block reports.
        int id;
        // Each failed lookup breaks out to the throw, and all views found so far are dropped; only
        // a full pass reaches the return.
        missingId: {
            id = R.id.appBar;
            AppBarLayout appBar = (AppBarLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.blackFriday;
            // Fetched as a plain View and handed to AbikPackagesBinding.bind, which does its own
            // lookups and may throw for an id inside that sub-tree.
            View blackFridayView = ViewBindings.findChildViewById(rootView, id);
            if (blackFridayView == null) {
                break missingId;
            }
            AbikPackagesBinding blackFriday = AbikPackagesBinding.bind(blackFridayView);

            id = R.id.btnOpenSettings;
            AppCompatButton btnOpenSettings = (AppCompatButton)
                    ViewBindings.findChildViewById(rootView, id);
            if (btnOpenSettings == null) {
                break missingId;
            }

            id = R.id.cardDetailCredits;
            MaterialCardView cardDetailCredits = (MaterialCardView)
                    ViewBindings.findChildViewById(rootView, id);
            if (cardDetailCredits == null) {
                break missingId;
            }

            id = R.id.clPlusInfo;
            ConstraintLayout clPlusInfo = (ConstraintLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (clPlusInfo == null) {
                break missingId;
            }

            id = R.id.fabClose;
            FloatingActionButton fabClose = (FloatingActionButton)
                    ViewBindings.findChildViewById(rootView, id);
            if (fabClose == null) {
                break missingId;
            }

            id = R.id.privafenPlusOffer;
            PrivafenPlusOfferView privafenPlusOffer = (PrivafenPlusOfferView)
                    ViewBindings.findChildViewById(rootView, id);
            if (privafenPlusOffer == null) {
                break missingId;
            }

            id = R.id.ivPlusLogo;
            // No cast appears because findChildViewById is generic and the target type is
            // inferred; a view of another type still fails with ClassCastException at this
            // assignment.
            ImageView ivPlusLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivPlusLogo == null) {
                break missingId;
            }

            id = R.id.ivRecurrentArrow;
            ImageView ivRecurrentArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivRecurrentArrow == null) {
                break missingId;
            }

            id = R.id.ivSubPromoArrow;
            ImageView ivSubPromoArrow = (ImageView)
                    ViewBindings.findChildViewById(rootView, id);
            if (ivSubPromoArrow == null) {
                break missingId;
            }

            id = R.id.llBottom;
            // Same inference as for the image views, so the lookups with and without an explicit
            // cast behave alike.
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.llBottomWrapper;
            FrameLayout llBottomWrapper = (FrameLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (llBottomWrapper == null) {
                break missingId;
            }

            id = R.id.llHeader;
            LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
            if (llHeader == null) {
                break missingId;
            }

            id = R.id.llLocked;
            LinearLayout llLocked = ViewBindings.findChildViewById(rootView, id);
            if (llLocked == null) {
                break missingId;
            }

            id = R.id.pagerDots;
            LinearLayout pagerDots = ViewBindings.findChildViewById(rootView, id);
            if (pagerDots == null) {
                break missingId;
            }

            id = R.id.progressBar;
            View progressBarView = ViewBindings.findChildViewById(rootView, id);
            if (progressBarView == null) {
                break missingId;
            }
            // Wraps the progress sub-tree; a failure inside ProgressBarBinding.bind surfaces as
            // that method's own exception, not as a break here.
            ProgressBarBinding progressBar = ProgressBarBinding.bind(progressBarView);

            // No lookup and no break: rootView itself becomes refreshLayout, and id still holds
            // R.id.progressBar, so a ClassCastException here is not reported through the
            // missing-id message.
            HorizontalAwareSwipeRefreshLayout refreshLayout =
                    (HorizontalAwareSwipeRefreshLayout) rootView;

            id = R.id.rlActivatePromo;
            RelativeLayout rlActivatePromo = (RelativeLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (rlActivatePromo == null) {
                break missingId;
            }

            id = R.id.rlRecurrent;
            RelativeLayout rlRecurrent = (RelativeLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (rlRecurrent == null) {
                break missingId;
            }

            // Searched among the descendants of the root, so this CoordinatorLayout must sit
            // inside the swipe refresh root in the layout.
            id = R.id.rootSubscriptionContainer;
            CoordinatorLayout rootSubscriptionContainer = (CoordinatorLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (rootSubscriptionContainer == null) {
                break missingId;
            }

            id = R.id.rvServiceCard;
            RecyclerView rvServiceCard = (RecyclerView)
                    ViewBindings.findChildViewById(rootView, id);
            if (rvServiceCard == null) {
                break missingId;
            }

            // This id is read from ru.telvolin.sso.R rather than the app's R. The lookup matches
            // whichever descendant carries that integer.
            id = ru.telvolin.sso.R.id.scrollView;
            // If this view is absent, the message reports the name resolved for that other
            // module's id, since id holds that integer at the break.
            NestedScrollView scrollView = (NestedScrollView)
                    ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.services;
            View servicesView = ViewBindings.findChildViewById(rootView, id);
            if (servicesView == null) {
                break missingId;
            }
            // The nested binding is built right after its view is found, so a failure inside it
            // stops bind before any later id is checked.
            ItemPromoBinding services = ItemPromoBinding.bind(servicesView);

            id = R.id.springPromotion;
            View springPromotionView = ViewBindings.findChildViewById(rootView, id);
            if (springPromotionView == null) {
                break missingId;
            }
            PromoPackagesBinding springPromotion =
                    PromoPackagesBinding.bind(springPromotionView);

            id = R.id.studioCollapsingToolbarView;
            // The type is inferred as with the image views: there is no explicit cast, and a type
            // mismatch fails the same way.
            CollapsingToolbarLayout studioCollapsingToolbarView =
                    ViewBindings.findChildViewById(rootView, id);
            if (studioCollapsingToolbarView == null) {
                break missingId;
            }

            id = R.id.topSubscriptionInfo;
            // The cast targets the androidx.appcompat Toolbar imported above, not
            // android.widget.Toolbar, so the layout must use the appcompat class.
            Toolbar topSubscriptionInfo = (Toolbar)
                    ViewBindings.findChildViewById(rootView, id);
            if (topSubscriptionInfo == null) {
                break missingId;
            }

            // The text views from here on follow the same pattern, and a missing one stops bind at
            // its own id.
            id = R.id.tvHeaderCredits;
            TextView tvHeaderCredits = (TextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderCredits == null) {
                break missingId;
            }

            id = R.id.tvHeaderType;
            TextView tvHeaderType = (TextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderType == null) {
                break missingId;
            }

            id = R.id.tvLockSubtitle;
            TextView tvLockSubtitle = (TextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (tvLockSubtitle == null) {
                break missingId;
            }

            id = R.id.tvLockTitle;
            TextView tvLockTitle = (TextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (tvLockTitle == null) {
                break missingId;
            }

            id = R.id.tvPlusCashBackAction;
            TextView tvPlusCashBackAction = (TextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (tvPlusCashBackAction == null) {
                break missingId;
            }

            id = R.id.tvPlusEndDate;
            TextView tvPlusEndDate = (TextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (tvPlusEndDate == null) {
                break missingId;
            }

            id = R.id.tvPlusTitleCredits;
            TextView tvPlusTitleCredits = (TextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (tvPlusTitleCredits == null) {
                break missingId;
            }

            id = R.id.tvPlusTitleMonth;
            TextView tvPlusTitleMonth = (TextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (tvPlusTitleMonth == null) {
                break missingId;
            }

            id = R.id.tvRecurrentSubtitle;
            TextView tvRecurrentSubtitle = (TextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (tvRecurrentSubtitle == null) {
                break missingId;
            }

            id = R.id.tvRecurrentTitle;
            TextView tvRecurrentTitle = (TextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (tvRecurrentTitle == null) {
                break missingId;
            }

            id = R.id.tvSubPromoTitle;
            TextView tvSubPromoTitle = (TextView)
                    ViewBindings.findChildViewById(rootView, id);
            if (tvSubPromoTitle == null) {
                break missingId;
            }

            // Arguments are passed in constructor order; refreshLayout is the cast rootView, so
            // root and refreshLayout end up as the same object.
            return new SubscriptionFragmentBinding((HorizontalAwareSwipeRefreshLayout)
                    rootView, appBar, blackFriday, btnOpenSettings, cardDetailCredits,
                    clPlusInfo, fabClose, privafenPlusOffer, ivPlusLogo,
                    ivRecurrentArrow, ivSubPromoArrow, llBottom, llBottomWrapper,
                    llHeader, llLocked, pagerDots, progressBar, refreshLayout,
                    rlActivatePromo, rlRecurrent, rootSubscriptionContainer, rvServiceCard,
                    scrollView, services, springPromotion, studioCollapsingToolbarView,
                    topSubscriptionInfo, tvHeaderCredits, tvHeaderType, tvLockSubtitle,
                    tvLockTitle, tvPlusCashBackAction, tvPlusEndDate, tvPlusTitleCredits,
                    tvPlusTitleMonth, tvRecurrentSubtitle, tvRecurrentTitle,
                    tvSubPromoTitle);
        }
        // Thrown only after a break; getResourceName turns the integer in id into a readable
        // resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(id)
                )
        );
    }

}
