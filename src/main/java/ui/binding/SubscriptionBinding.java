/*
 * Gives typed access to a subscription tree: under a FrameLayout root it holds 57 members, 56
 * views and one nested binding for an included layout. inflate only creates the tree and hands it
 * to bind, which resolves every member by ID in alphabetical order of field name. It throws for
 * the first one it cannot find, so a binding exists only when the whole layout is present. The
 * field list, the constructor's parameters and the argument list at bind's return share one order,
 * which must be kept in step.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.MaskedMaterialCardView;
import ru.dalsania.privafen.ui.utils.view.PartnerOffer;
import ru.dalsania.privafen.ui.utils.view.PartnerOfferSmall;
import ru.dalsania.privafen.ui.utils.view.TrialDescriptionView;

/**
 * Typed references to the views of R.layout.subscription that SubscriptionFragment reads; specialOffer holds the included special offer layout.
 */
public final class SubscriptionBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot, while every other member is a public
     * field.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout bottomContainer;

    /**
     * The five AppCompatButton fields here must be declared in the layout as AppCompatButton or a
     * subclass; another class under one of their IDs fails in bind with ClassCastException, not
     * with the missing-ID exception.
     */
    @NonNull
    public final AppCompatButton btnActivatePromo;

    @NonNull
    public final AppCompatButton btnActivateTrial;

    @NonNull
    public final AppCompatButton btnBurnedCredits;

    @NonNull
    public final AppCompatButton btnPay;

    @NonNull
    public final AppCompatButton btnPayRefill;

    @NonNull
    public final MaterialCardView cardBurnedCredits;

    @NonNull
    public final MaterialCardView cardManageSub;

    @NonNull
    public final MaterialCardView cardManageSubTrial;

    /**
     * Typed as the custom MaskedMaterialCardView, so the view under ID creditsProgress must be
     * that class or a subclass for bind to succeed.
     */
    @NonNull
    public final MaskedMaterialCardView creditsProgress;

    @NonNull
    public final FloatingActionButton fabClose;

    @NonNull
    public final FloatingActionButton fabSettings;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivTrialBackground;

    /**
     * llDefault, llHaveSub, llPayVariants and llTrial are four independent lookups; this binding
     * only stores them and sets nothing on them, such as visibility.
     */
    @NonNull
    public final LinearLayout llDefault;

    @NonNull
    public final LinearLayout llHaveSub;

    @NonNull
    public final LinearLayout llPayVariants;

    @NonNull
    public final LinearLayout llTrial;

    /**
     * Unlike the LinearLayout fields above it, this one is typed as the custom
     * TrialDescriptionView, and bind's assignment enforces that type for ID llTrialPredlagInfo.
     */
    @NonNull
    public final TrialDescriptionView llTrialPredlagInfo;

    /**
     * partnerOffer and partnerOfferSmall have separate IDs and separate custom types, and both are
     * required; a layout that keeps only one of them makes bind throw.
     */
    @NonNull
    public final PartnerOffer partnerOffer;

    @NonNull
    public final PartnerOfferSmall partnerOfferSmall;

    /**
     * payVarImg, tvPayVarDescription, tvPayVarLabel and tvPayVarTitle each come as numbered sets 1
     * to 3, one field per ID; nothing here groups them, so a member is linked to its number only
     * by name.
     */
    @NonNull
    public final ImageView payVarImg1;

    @NonNull
    public final ImageView payVarImg2;

    @NonNull
    public final ImageView payVarImg3;

    @NonNull
    public final RelativeLayout rlRefillInfo;

    /**
     * This binding sets no adapter or layout manager on rvRefill or rvTypeSub.
     */
    @NonNull
    public final RecyclerView rvRefill;

    @NonNull
    public final RecyclerView rvTypeSub;

    @NonNull
    public final LinearLayout scrollContent;

    @NonNull
    public final ConstraintLayout serviceCardWrapper;

    /**
     * Holds a binding, not a View: bind finds the view under ID specialOffer and passes it to
     * SubscriptionSpecialOfferBinding.bind, so the included layout's own views are reached through
     * this object's fields.
     */
    @NonNull
    public final SubscriptionSpecialOfferBinding specialOffer;

    /**
     * This binding attaches no refresh listener to it.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * tabLayout and tabsContainer are looked up separately; whether one lies inside the other is
     * not checked here.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final FrameLayout tabsContainer;

    /**
     * Twenty-three TextView fields follow, from here to tvTrialNextPayment, each resolved by its
     * own ID in bind.
     */
    @NonNull
    public final TextView tvBurnedCreditsDescription;

    @NonNull
    public final TextView tvCreditCount;

    @NonNull
    public final TextView tvCredits;

    @NonNull
    public final TextView tvDiscountInfo;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvNextPayment;

    @NonNull
    public final TextView tvOldPrice;

    @NonNull
    public final TextView tvPayVarDescription1;

    @NonNull
    public final TextView tvPayVarDescription2;

    @NonNull
    public final TextView tvPayVarDescription3;

    @NonNull
    public final TextView tvPayVarLabel1;

    @NonNull
    public final TextView tvPayVarLabel2;

    @NonNull
    public final TextView tvPayVarLabel3;

    @NonNull
    public final TextView tvPayVarTitle1;

    @NonNull
    public final TextView tvPayVarTitle2;

    @NonNull
    public final TextView tvPayVarTitle3;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvScheduleCount;

    @NonNull
    public final TextView tvServiceTitle;

    @NonNull
    public final TextView tvTitleHint;

    @NonNull
    public final TextView tvTrialInfo;

    @NonNull
    public final TextView tvTrialNextPayment;

    /**
     * Parameter order mirrors the field order and the argument list at the end of bind; long runs
     * of parameters share a type, such as the TextViews, so two swapped entries would still
     * compile and would bind each field to the other's view.
     */
    private SubscriptionBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout bottomContainer,
            @NonNull AppCompatButton btnActivatePromo,
            @NonNull AppCompatButton btnActivateTrial,
            @NonNull AppCompatButton btnBurnedCredits,
            @NonNull AppCompatButton btnPay,
            @NonNull AppCompatButton btnPayRefill,
            @NonNull MaterialCardView cardBurnedCredits,
            @NonNull MaterialCardView cardManageSub,
            @NonNull MaterialCardView cardManageSubTrial,
            @NonNull MaskedMaterialCardView creditsProgress,
            @NonNull FloatingActionButton fabClose,
            @NonNull FloatingActionButton fabSettings,
            @NonNull ImageView ivBackground,
            @NonNull ImageView ivTrialBackground,
            @NonNull LinearLayout llDefault,
            @NonNull LinearLayout llHaveSub,
            @NonNull LinearLayout llPayVariants,
            @NonNull LinearLayout llTrial,
            @NonNull TrialDescriptionView llTrialPredlagInfo,
            @NonNull PartnerOffer partnerOffer,
            @NonNull PartnerOfferSmall partnerOfferSmall,
            @NonNull ImageView payVarImg1,
            @NonNull ImageView payVarImg2,
            @NonNull ImageView payVarImg3,
            @NonNull RelativeLayout rlRefillInfo,
            @NonNull RecyclerView rvRefill,
            @NonNull RecyclerView rvTypeSub,
            @NonNull LinearLayout scrollContent,
            @NonNull ConstraintLayout serviceCardWrapper,
            @NonNull SubscriptionSpecialOfferBinding specialOffer,
            @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TabLayout tabLayout,
            @NonNull FrameLayout tabsContainer,
            @NonNull TextView tvBurnedCreditsDescription,
            @NonNull TextView tvCreditCount,
            @NonNull TextView tvCredits,
            @NonNull TextView tvDiscountInfo,
            @NonNull TextView tvDuration,
            @NonNull TextView tvEndDate,
            @NonNull TextView tvNextPayment,
            @NonNull TextView tvOldPrice,
            @NonNull TextView tvPayVarDescription1,
            @NonNull TextView tvPayVarDescription2,
            @NonNull TextView tvPayVarDescription3,
            @NonNull TextView tvPayVarLabel1,
            @NonNull TextView tvPayVarLabel2,
            @NonNull TextView tvPayVarLabel3,
            @NonNull TextView tvPayVarTitle1,
            @NonNull TextView tvPayVarTitle2,
            @NonNull TextView tvPayVarTitle3,
            @NonNull TextView tvPrice,
            @NonNull TextView tvScheduleCount,
            @NonNull TextView tvServiceTitle,
            @NonNull TextView tvTitleHint,
            @NonNull TextView tvTrialInfo,
            @NonNull TextView tvTrialNextPayment) {
        // Plain assignments with no checks; values are non-null because bind, the only caller,
        // reaches this only after every lookup succeeded.
        this.rootView = rootView;
        this.appBar = appBar;
        this.bottomContainer = bottomContainer;
        this.btnActivatePromo = btnActivatePromo;
        this.btnActivateTrial = btnActivateTrial;
        this.btnBurnedCredits = btnBurnedCredits;
        this.btnPay = btnPay;
        this.btnPayRefill = btnPayRefill;
        this.cardBurnedCredits = cardBurnedCredits;
        this.cardManageSub = cardManageSub;
        this.cardManageSubTrial = cardManageSubTrial;
        this.creditsProgress = creditsProgress;
        this.fabClose = fabClose;
        this.fabSettings = fabSettings;
        this.ivBackground = ivBackground;
        this.ivTrialBackground = ivTrialBackground;
        this.llDefault = llDefault;
        this.llHaveSub = llHaveSub;
        this.llPayVariants = llPayVariants;
        this.llTrial = llTrial;
        this.llTrialPredlagInfo = llTrialPredlagInfo;
        this.partnerOffer = partnerOffer;
        this.partnerOfferSmall = partnerOfferSmall;
        this.payVarImg1 = payVarImg1;
        this.payVarImg2 = payVarImg2;
        this.payVarImg3 = payVarImg3;
        this.rlRefillInfo = rlRefillInfo;
        this.rvRefill = rvRefill;
        this.rvTypeSub = rvTypeSub;
        this.scrollContent = scrollContent;
        this.serviceCardWrapper = serviceCardWrapper;
        // Stores the nested binding object itself; specialOffer is the only member that is not a
        // View.
        this.specialOffer = specialOffer;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.tabsContainer = tabsContainer;
        this.tvBurnedCreditsDescription = tvBurnedCreditsDescription;
        this.tvCreditCount = tvCreditCount;
        this.tvCredits = tvCredits;
        this.tvDiscountInfo = tvDiscountInfo;
        this.tvDuration = tvDuration;
        this.tvEndDate = tvEndDate;
        this.tvNextPayment = tvNextPayment;
        this.tvOldPrice = tvOldPrice;
        this.tvPayVarDescription1 = tvPayVarDescription1;
        this.tvPayVarDescription2 = tvPayVarDescription2;
        this.tvPayVarDescription3 = tvPayVarDescription3;
        this.tvPayVarLabel1 = tvPayVarLabel1;
        this.tvPayVarLabel2 = tvPayVarLabel2;
        this.tvPayVarLabel3 = tvPayVarLabel3;
        this.tvPayVarTitle1 = tvPayVarTitle1;
        this.tvPayVarTitle2 = tvPayVarTitle2;
        this.tvPayVarTitle3 = tvPayVarTitle3;
        this.tvPrice = tvPrice;
        this.tvScheduleCount = tvScheduleCount;
        this.tvServiceTitle = tvServiceTitle;
        this.tvTitleHint = tvTitleHint;
        this.tvTrialInfo = tvTrialInfo;
        this.tvTrialNextPayment = tvTrialNextPayment;
    }

    /**
     * Returns the FrameLayout root given to bind, narrowing ViewBinding's View return type.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the tree is created detached and its root's layout_ attributes are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent serves only for layout params; when attachToParent is
        // true, the addView call below requires parent to be non-null.
        View root = inflater.inflate(R.layout.subscription, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation and lookup are separate, so a tree already built from this layout elsewhere
        // can be passed to bind directly.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view it cannot find.
     */
    @NonNull
    public static SubscriptionBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it holds exactly the ID that failed, which
        // the code after the block turns into the message.
        int id;
        // The labeled block has two exits: the return at its end when every lookup succeeds, and
        // any break, which skips the remaining lookups and falls through to the exception.
        missingId: {
            id = R.id.appBar;
            // findChildViewById searches rootView's children and their descendants, never rootView
            // itself, and returns null when no view carries the ID.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.btnActivatePromo;
            // If a view has this ID but another class, the assignment throws ClassCastException
            // before the null check; the same holds for every typed lookup in this method.
            AppCompatButton btnActivatePromo = ViewBindings.findChildViewById(rootView, id);
            if (btnActivatePromo == null) {
                break missingId;
            }

            id = R.id.btnActivateTrial;
            AppCompatButton btnActivateTrial = ViewBindings.findChildViewById(rootView, id);
            if (btnActivateTrial == null) {
                break missingId;
            }

            id = R.id.btnBurnedCredits;
            AppCompatButton btnBurnedCredits = ViewBindings.findChildViewById(rootView, id);
            if (btnBurnedCredits == null) {
                break missingId;
            }

            id = R.id.btnPay;
            AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
            if (btnPay == null) {
                break missingId;
            }

            id = R.id.btnPayRefill;
            AppCompatButton btnPayRefill = ViewBindings.findChildViewById(rootView, id);
            if (btnPayRefill == null) {
                break missingId;
            }

            id = R.id.cardBurnedCredits;
            MaterialCardView cardBurnedCredits = ViewBindings.findChildViewById(rootView, id);
            if (cardBurnedCredits == null) {
                break missingId;
            }

            id = R.id.cardManageSub;
            MaterialCardView cardManageSub = ViewBindings.findChildViewById(rootView, id);
            if (cardManageSub == null) {
                break missingId;
            }

            id = R.id.cardManageSubTrial;
            MaterialCardView cardManageSubTrial = ViewBindings.findChildViewById(rootView, id);
            if (cardManageSubTrial == null) {
                break missingId;
            }

            id = R.id.creditsProgress;
            // The view under creditsProgress must be a MaskedMaterialCardView; any other class
            // fails at this assignment.
            MaskedMaterialCardView creditsProgress = ViewBindings.findChildViewById(rootView, id);
            if (creditsProgress == null) {
                break missingId;
            }

            id = R.id.fabClose;
            // fabClose and fabSettings are both FloatingActionButtons, so swapping their IDs in
            // the layout would still pass bind, which checks only presence and type.
            FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
            if (fabClose == null) {
                break missingId;
            }

            id = R.id.fabSettings;
            FloatingActionButton fabSettings = ViewBindings.findChildViewById(rootView, id);
            if (fabSettings == null) {
                break missingId;
            }

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.ivTrialBackground;
            ImageView ivTrialBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivTrialBackground == null) {
                break missingId;
            }

            id = R.id.llDefault;
            LinearLayout llDefault = ViewBindings.findChildViewById(rootView, id);
            if (llDefault == null) {
                break missingId;
            }

            id = R.id.llHaveSub;
            LinearLayout llHaveSub = ViewBindings.findChildViewById(rootView, id);
            if (llHaveSub == null) {
                break missingId;
            }

            id = R.id.llPayVariants;
            LinearLayout llPayVariants = ViewBindings.findChildViewById(rootView, id);
            if (llPayVariants == null) {
                break missingId;
            }

            id = R.id.llTrial;
            LinearLayout llTrial = ViewBindings.findChildViewById(rootView, id);
            if (llTrial == null) {
                break missingId;
            }

            id = R.id.llTrialPredlagInfo;
            TrialDescriptionView llTrialPredlagInfo = ViewBindings.findChildViewById(rootView, id);
            if (llTrialPredlagInfo == null) {
                break missingId;
            }

            id = R.id.partnerOffer;
            PartnerOffer partnerOffer = ViewBindings.findChildViewById(rootView, id);
            if (partnerOffer == null) {
                break missingId;
            }

            id = R.id.partnerOfferSmall;
            PartnerOfferSmall partnerOfferSmall = ViewBindings.findChildViewById(rootView, id);
            if (partnerOfferSmall == null) {
                break missingId;
            }

            id = R.id.payVarImg1;
            // The numbered images are tried 1, 2, 3 in turn; if payVarImg2 and payVarImg3 are both
            // absent, the message names payVarImg2, because the break at its check skips
            // payVarImg3.
            ImageView payVarImg1 = ViewBindings.findChildViewById(rootView, id);
            if (payVarImg1 == null) {
                break missingId;
            }

            id = R.id.payVarImg2;
            ImageView payVarImg2 = ViewBindings.findChildViewById(rootView, id);
            if (payVarImg2 == null) {
                break missingId;
            }

            id = R.id.payVarImg3;
            ImageView payVarImg3 = ViewBindings.findChildViewById(rootView, id);
            if (payVarImg3 == null) {
                break missingId;
            }

            id = R.id.rlRefillInfo;
            RelativeLayout rlRefillInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlRefillInfo == null) {
                break missingId;
            }

            id = R.id.rvRefill;
            RecyclerView rvRefill = ViewBindings.findChildViewById(rootView, id);
            if (rvRefill == null) {
                break missingId;
            }

            id = R.id.rvTypeSub;
            RecyclerView rvTypeSub = ViewBindings.findChildViewById(rootView, id);
            if (rvTypeSub == null) {
                break missingId;
            }

            id = R.id.scrollContent;
            LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = R.id.serviceCardWrapper;
            // serviceCardWrapper must be an androidx ConstraintLayout, as imported, and not any
            // other layout class.
            ConstraintLayout serviceCardWrapper = ViewBindings.findChildViewById(rootView, id);
            if (serviceCardWrapper == null) {
                break missingId;
            }

            id = R.id.specialOffer;
            // Only the presence of the included layout's root is checked here, as a plain View;
            // the views inside it are resolved afterwards by SubscriptionSpecialOfferBinding.bind.
            View specialOffer = ViewBindings.findChildViewById(rootView, id);
            if (specialOffer == null) {
                break missingId;
            }
            // Runs in the middle of the sequence, so if this nested bind throws, its exception
            // leaves this method as is; swipeRefresh and every later lookup are never reached,
            // this method's id is untouched and the message below is not produced.
            SubscriptionSpecialOfferBinding binding_specialOffer = SubscriptionSpecialOfferBinding.bind(specialOffer);

            id = R.id.swipeRefresh;
            // The outer sequence resumes here; a missing swipeRefresh is reported only when the
            // included layout bound without error.
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tabsContainer;
            FrameLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabsContainer == null) {
                break missingId;
            }

            id = R.id.tvBurnedCreditsDescription;
            TextView tvBurnedCreditsDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvBurnedCreditsDescription == null) {
                break missingId;
            }

            id = R.id.tvCreditCount;
            // tvCreditCount is checked before tvCredits, following name order; if both are
            // missing, tvCreditCount is the one named.
            TextView tvCreditCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditCount == null) {
                break missingId;
            }

            id = R.id.tvCredits;
            TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvCredits == null) {
                break missingId;
            }

            id = R.id.tvDiscountInfo;
            TextView tvDiscountInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountInfo == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvEndDate;
            TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEndDate == null) {
                break missingId;
            }

            id = R.id.tvNextPayment;
            TextView tvNextPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvNextPayment == null) {
                break missingId;
            }

            id = R.id.tvOldPrice;
            TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPrice == null) {
                break missingId;
            }

            id = R.id.tvPayVarDescription1;
            // Descriptions 1 to 3 come before labels and titles, following name order; with
            // tvPayVarDescription2 and tvPayVarTitle1 both absent, bind breaks at
            // tvPayVarDescription2 and reports it, never reaching the titles.
            TextView tvPayVarDescription1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPayVarDescription1 == null) {
                break missingId;
            }

            id = R.id.tvPayVarDescription2;
            TextView tvPayVarDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPayVarDescription2 == null) {
                break missingId;
            }

            id = R.id.tvPayVarDescription3;
            TextView tvPayVarDescription3 = ViewBindings.findChildViewById(rootView, id);
            if (tvPayVarDescription3 == null) {
                break missingId;
            }

            id = R.id.tvPayVarLabel1;
            TextView tvPayVarLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPayVarLabel1 == null) {
                break missingId;
            }

            id = R.id.tvPayVarLabel2;
            TextView tvPayVarLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPayVarLabel2 == null) {
                break missingId;
            }

            id = R.id.tvPayVarLabel3;
            TextView tvPayVarLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (tvPayVarLabel3 == null) {
                break missingId;
            }

            id = R.id.tvPayVarTitle1;
            TextView tvPayVarTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvPayVarTitle1 == null) {
                break missingId;
            }

            id = R.id.tvPayVarTitle2;
            TextView tvPayVarTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvPayVarTitle2 == null) {
                break missingId;
            }

            id = R.id.tvPayVarTitle3;
            TextView tvPayVarTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvPayVarTitle3 == null) {
                break missingId;
            }

            id = R.id.tvPrice;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tvScheduleCount;
            TextView tvScheduleCount = ViewBindings.findChildViewById(rootView, id);
            if (tvScheduleCount == null) {
                break missingId;
            }

            id = R.id.tvServiceTitle;
            TextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleHint;
            TextView tvTitleHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleHint == null) {
                break missingId;
            }

            id = R.id.tvTrialInfo;
            TextView tvTrialInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvTrialInfo == null) {
                break missingId;
            }

            id = R.id.tvTrialNextPayment;
            // Last lookup; passing it means all 57 members were resolved.
            TextView tvTrialNextPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvTrialNextPayment == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; arguments follow the
            // constructor's order exactly, with binding_specialOffer filling the specialOffer
            // slot.
            return new SubscriptionBinding((FrameLayout) rootView,
                    appBar,
                    bottomContainer,
                    btnActivatePromo,
                    btnActivateTrial,
                    btnBurnedCredits,
                    btnPay,
                    btnPayRefill,
                    cardBurnedCredits,
                    cardManageSub,
                    cardManageSubTrial,
                    creditsProgress,
                    fabClose,
                    fabSettings,
                    ivBackground,
                    ivTrialBackground,
                    llDefault,
                    llHaveSub,
                    llPayVariants,
                    llTrial,
                    llTrialPredlagInfo,
                    partnerOffer,
                    partnerOfferSmall,
                    payVarImg1,
                    payVarImg2,
                    payVarImg3,
                    rlRefillInfo,
                    rvRefill,
                    rvTypeSub,
                    scrollContent,
                    serviceCardWrapper,
                    binding_specialOffer,
                    swipeRefresh,
                    tabLayout,
                    tabsContainer,
                    tvBurnedCreditsDescription,
                    tvCreditCount,
                    tvCredits,
                    tvDiscountInfo,
                    tvDuration,
                    tvEndDate,
                    tvNextPayment,
                    tvOldPrice,
                    tvPayVarDescription1,
                    tvPayVarDescription2,
                    tvPayVarDescription3,
                    tvPayVarLabel1,
                    tvPayVarLabel2,
                    tvPayVarLabel3,
                    tvPayVarTitle1,
                    tvPayVarTitle2,
                    tvPayVarTitle3,
                    tvPrice,
                    tvScheduleCount,
                    tvServiceTitle,
                    tvTitleHint,
                    tvTrialInfo,
                    tvTrialNextPayment);
        }
        // Reached only through a break; getResourceName maps the failing numeric ID back to its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means bind never yields a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
