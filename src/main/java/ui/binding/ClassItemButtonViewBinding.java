/*
 * Holds typed references to the views of the class_item_button_view layout so callers reach each
 * child without their own findViewById calls. The static inflate method builds the view tree from
 * that layout and hands its root to bind. bind looks up each required child by resource ID, wraps
 * the layoutUltraOnly subtree in a MoreInfoBinding, and passes everything to the constructor.
 * Lookups run in a fixed order and stop at the first absent view, whose ID is then reported in a
 * NullPointerException. Once built, an instance only stores references; it keeps no other state
 * and does not change the views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.privafen.ui.api.custom_view.DiscountStudioPromoBubble;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the one view
 * tree it was built from. Working with a new or re-inflated tree means calling bind or inflate
 * again rather than updating fields.
 */
public final class ClassItemButtonViewBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot. bind casts the root it receives to FrameLayout,
     * so a layout whose root is another type fails with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatButton btnFull;

    @NonNull
    public final AppCompatButton btnSmall;

    @NonNull
    public final LinearLayout clPlusBookingDiscount;

    /**
     * Looked up under the resource ID cl_plus_cashback, not clPlusCashback, so search the layout
     * for the underscored ID when editing this view.
     */
    @NonNull
    public final LinearLayout clPlusCashback;

    /**
     * Both ComposeView fields are ordinary Android views that can host Compose content. This class
     * only exposes them and sets no content on them.
     */
    @NonNull
    public final ComposeView composableSwitchBookingDiscount;

    @NonNull
    public final ComposeView composableSwitchCashback;

    /**
     * Not a separate child: bind fills this with the same object as rootView. Changes made through
     * container and through rootView therefore act on one and the same FrameLayout.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RelativeLayout contentContainer;

    /**
     * Typed as DiscountStudioPromoBubble, so the view with ID discountBubble must be that class or
     * a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final DiscountStudioPromoBubble discountBubble;

    @NonNull
    public final AppCompatImageView ivStrokeCashbackDefault;

    @NonNull
    public final AppCompatImageView ivStrokePlusChashbackDefault;

    /**
     * A nested binding, not a raw view. bind finds the view with ID layoutUltraOnly and passes it
     * to MoreInfoBinding.bind, so the children inside that part are reached through the nested
     * object's own fields.
     */
    @NonNull
    public final MoreInfoBinding layoutUltraOnly;

    @NonNull
    public final LinearLayout llPrice;

    @NonNull
    public final LinearLayout llSmall;

    /**
     * The three MaterialCardView fields need that exact class or a subclass under their IDs. A
     * plain CardView there would make bind throw ClassCastException.
     */
    @NonNull
    public final MaterialCardView mcClassCashback;

    @NonNull
    public final MaterialCardView mcDiscount;

    @NonNull
    public final MaterialCardView mcUnavailableBook;

    @NonNull
    public final RelativeLayout rlPriceOld;

    @NonNull
    public final RelativeLayout rlPricePlusOld;

    @NonNull
    public final TextView tvBottomButtonDescription;

    @NonNull
    public final TextView tvClassCashback;

    @NonNull
    public final TextView tvDiscount;

    @NonNull
    public final TextView tvPlusCashbackInfo;

    /**
     * Declared as AppCompatTextView, unlike the other text fields, which are plain TextView. The
     * view with ID tvPrice must be that class or a subclass, otherwise the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView tvPrice;

    @NonNull
    public final TextView tvPriceOld;

    @NonNull
    public final TextView tvPricePlusActual;

    @NonNull
    public final TextView tvPricePlusOld;

    @NonNull
    public final TextView tvUnavailableBook;

    @NonNull
    public final TextView tvWaitingHint;

    @NonNull
    public final LinearLayout eventScheduleLayout;

    @NonNull
    public final LinearLayout classInfoLayout;

    @NonNull
    public final TextView tvClassInfoTitle;

    @NonNull
    public final TextView tvClassInfoTime;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final LinearLayout extraInfoView;

    @NonNull
    public final LinearLayout buttonsContainer;

    @NonNull
    public final RelativeLayout viewBottomContainer;

    @NonNull
    public final RelativeLayout viewPrice;

    @NonNull
    public final LinearLayout viewTopContainer;

    public ClassItemButtonViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnFull,
            @NonNull AppCompatButton btnSmall, @NonNull LinearLayout clPlusBookingDiscount,
            @NonNull LinearLayout clPlusCashback, @NonNull ComposeView composableSwitchBookingDiscount,
            @NonNull ComposeView composableSwitchCashback, @NonNull FrameLayout container,
            @NonNull RelativeLayout contentContainer, @NonNull DiscountStudioPromoBubble discountBubble,
            @NonNull AppCompatImageView ivStrokeCashbackDefault,
            @NonNull AppCompatImageView ivStrokePlusChashbackDefault, @NonNull MoreInfoBinding layoutUltraOnly,
            @NonNull LinearLayout llPrice, @NonNull LinearLayout llSmall,
            @NonNull MaterialCardView mcClassCashback, @NonNull MaterialCardView mcDiscount,
            @NonNull MaterialCardView mcUnavailableBook, @NonNull RelativeLayout rlPriceOld,
            @NonNull RelativeLayout rlPricePlusOld, @NonNull TextView tvBottomButtonDescription,
            @NonNull TextView tvClassCashback, @NonNull TextView tvDiscount,
            @NonNull TextView tvPlusCashbackInfo, @NonNull AppCompatTextView tvPrice,
            @NonNull TextView tvPriceOld, @NonNull TextView tvPricePlusActual,
            @NonNull TextView tvPricePlusOld, @NonNull TextView tvUnavailableBook, @NonNull TextView tvWaitingHint, @NonNull LinearLayout eventScheduleLayout, @NonNull LinearLayout classInfoLayout, @NonNull TextView tvClassInfoTitle, @NonNull TextView tvClassInfoTime, @NonNull AppCompatButton actionButton, @NonNull LinearLayout extraInfoView, @NonNull LinearLayout buttonsContainer,
            @NonNull RelativeLayout viewBottomContainer, @NonNull RelativeLayout viewPrice,
            @NonNull LinearLayout viewTopContainer) {
        this.rootView = rootView;
        this.btnFull = btnFull;
        this.btnSmall = btnSmall;
        this.clPlusBookingDiscount = clPlusBookingDiscount;
        this.clPlusCashback = clPlusCashback;
        this.composableSwitchBookingDiscount = composableSwitchBookingDiscount;
        this.composableSwitchCashback = composableSwitchCashback;
        this.container = container;
        this.contentContainer = contentContainer;
        this.discountBubble = discountBubble;
        this.ivStrokeCashbackDefault = ivStrokeCashbackDefault;
        this.ivStrokePlusChashbackDefault = ivStrokePlusChashbackDefault;
        this.layoutUltraOnly = layoutUltraOnly;
        this.llPrice = llPrice;
        this.llSmall = llSmall;
        this.mcClassCashback = mcClassCashback;
        this.mcDiscount = mcDiscount;
        this.mcUnavailableBook = mcUnavailableBook;
        this.rlPriceOld = rlPriceOld;
        this.rlPricePlusOld = rlPricePlusOld;
        this.tvBottomButtonDescription = tvBottomButtonDescription;
        this.tvClassCashback = tvClassCashback;
        this.tvDiscount = tvDiscount;
        this.tvPlusCashbackInfo = tvPlusCashbackInfo;
        this.tvPrice = tvPrice;
        this.tvPriceOld = tvPriceOld;
        this.tvPricePlusActual = tvPricePlusActual;
        this.tvPricePlusOld = tvPricePlusOld;
        this.tvUnavailableBook = tvUnavailableBook;
        this.tvWaitingHint = tvWaitingHint;
        this.eventScheduleLayout = eventScheduleLayout;
        this.classInfoLayout = classInfoLayout;
        this.tvClassInfoTitle = tvClassInfoTitle;
        this.tvClassInfoTime = tvClassInfoTime;
        this.actionButton = actionButton;
        this.extraInfoView = extraInfoView;
        this.buttonsContainer = buttonsContainer;
        this.viewBottomContainer = viewBottomContainer;
        this.viewPrice = viewPrice;
        this.viewTopContainer = viewTopContainer;
    }

    /**
     * Meets the ViewBinding contract with a covariant FrameLayout return, so callers get the
     * concrete root type without casting.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Turns an existing view tree into a binding. Each step stores the resource ID in id before
     * searching, then enters the next block only if the view was found. The first failed search
     * falls through all the closing braces to the code after the labeled block, with id still
     * holding that failed ID. Success returns from deep inside the nesting, so the lines after the
     * block run only on failure.
     */
    @NonNull
    public static ClassItemButtonViewBinding bind(@NonNull View rootView) {
        // Shared by every step so the failure path knows which lookup came up empty. It is always
        // assigned before it is read, because the first statement inside the block sets it.
        int id;
        missingId: {
            // Order matters: when several views are absent, only the first in this sequence is
            // reported. Example: if both btnSmall and tvPrice are absent, btnSmall fails first, id
            // keeps R.id.btnSmall, and tvPrice is never searched.
            id = R.id.btnFull;
            // findChildViewById returns a generic type with no check at runtime. If a view with
            // this ID exists but is not an AppCompatButton, the assignment throws
            // ClassCastException rather than yielding null; only a truly absent view leads to the
            // missing-ID path.
            AppCompatButton btnFull = ViewBindings.findChildViewById(rootView, id);
            if (btnFull != null) {
                id = R.id.btnSmall;
                AppCompatButton btnSmall = ViewBindings.findChildViewById(rootView, id);
                if (btnSmall != null) {
                    id = R.id.clPlusBookingDiscount;
                    LinearLayout clPlusBookingDiscount = ViewBindings.findChildViewById(rootView, id);
                    if (clPlusBookingDiscount != null) {
                        // If this lookup fails, the message names cl_plus_cashback rather than the
                        // field name clPlusCashback.
                        id = R.id.cl_plus_cashback;
                        LinearLayout clPlusCashback = ViewBindings.findChildViewById(rootView, id);
                        if (clPlusCashback != null) {
                            id = R.id.composableSwitchBookingDiscount;
                            ComposeView composableSwitchBookingDiscount = ViewBindings.findChildViewById(rootView, id);
                            if (composableSwitchBookingDiscount != null) {
                                id = R.id.composableSwitchCashback;
                                ComposeView composableSwitchCashback = ViewBindings.findChildViewById(rootView, id);
                                if (composableSwitchCashback != null) {
                                    // No search happens here: the root itself serves as container,
                                    // so this step cannot fail and leaves id unchanged. The cast
                                    // throws ClassCastException if the root is not a FrameLayout.
                                    FrameLayout container = (FrameLayout) rootView;
                                    id = R.id.contentContainer;
                                    RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (contentContainer != null) {
                                        id = R.id.discountBubble;
                                        DiscountStudioPromoBubble discountBubble = ViewBindings.findChildViewById(rootView, id);
                                        if (discountBubble != null) {
                                            id = R.id.ivStrokeCashbackDefault;
                                            AppCompatImageView ivStrokeCashbackDefault = ViewBindings.findChildViewById(rootView, id);
                                            if (ivStrokeCashbackDefault != null) {
                                                id = R.id.ivStrokePlusChashbackDefault;
                                                AppCompatImageView ivStrokePlusChashbackDefault = ViewBindings.findChildViewById(rootView, id);
                                                if (ivStrokePlusChashbackDefault != null) {
                                                    id = R.id.layoutUltraOnly;
                                                    // Fetched as a plain View because only its presence
                                                    // is checked here; typed access comes from the
                                                    // MoreInfoBinding built on the next line.
                                                    View layoutUltraOnly = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutUltraOnly != null) {
                                                        // MoreInfoBinding.bind runs on this subtree before
                                                        // the remaining lookups. Anything it throws
                                                        // therefore surfaces ahead of any absent view later
                                                        // in this sequence.
                                                        MoreInfoBinding binding_layoutUltraOnly = MoreInfoBinding.bind(layoutUltraOnly);
                                                        id = R.id.llPrice;
                                                        LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
                                                        if (llPrice != null) {
                                                            id = R.id.llSmall;
                                                            LinearLayout llSmall = ViewBindings.findChildViewById(rootView, id);
                                                            if (llSmall != null) {
                                                                id = R.id.mcClassCashback;
                                                                MaterialCardView mcClassCashback = ViewBindings.findChildViewById(rootView, id);
                                                                if (mcClassCashback != null) {
                                                                    id = R.id.mcDiscount;
                                                                    MaterialCardView mcDiscount = ViewBindings.findChildViewById(rootView, id);
                                                                    if (mcDiscount != null) {
                                                                        id = R.id.mcUnavailableBook;
                                                                        MaterialCardView mcUnavailableBook = ViewBindings.findChildViewById(rootView, id);
                                                                        if (mcUnavailableBook != null) {
                                                                            id = R.id.rlPriceOld;
                                                                            RelativeLayout rlPriceOld = ViewBindings.findChildViewById(rootView, id);
                                                                            if (rlPriceOld != null) {
                                                                                id = R.id.rlPricePlusOld;
                                                                                RelativeLayout rlPricePlusOld = ViewBindings.findChildViewById(rootView, id);
                                                                                if (rlPricePlusOld != null) {
                                                                                    id = R.id.tvBottomButtonDescription;
                                                                                    TextView tvBottomButtonDescription = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvBottomButtonDescription != null) {
                                                                                        id = R.id.tvClassCashback;
                                                                                        TextView tvClassCashback = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvClassCashback != null) {
                                                                                            id = R.id.tvDiscount;
                                                                                            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvDiscount != null) {
                                                                                                id = R.id.tvPlusCashbackInfo;
                                                                                                TextView tvPlusCashbackInfo = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvPlusCashbackInfo != null) {
                                                                                                    id = R.id.tvPrice;
                                                                                                    AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvPrice != null) {
                                                                                                        id = R.id.tvPriceOld;
                                                                                                        TextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvPriceOld != null) {
                                                                                                            id = R.id.tvPricePlusActual;
                                                                                                            TextView tvPricePlusActual = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvPricePlusActual != null) {
                                                                                                                id = R.id.tvPricePlusOld;
                                                                                                                TextView tvPricePlusOld = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvPricePlusOld != null) {
                                                                                                                    id = R.id.tvUnavailableBook;
                                                                                                                    TextView tvUnavailableBook = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvUnavailableBook != null) {
                                                                                                                    id = R.id.tvWaitingHint;
                                                                                                                    TextView tvWaitingHint = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvWaitingHint != null) {
                                                                                                                    id = R.id.eventScheduleLayout;
                                                                                                                    LinearLayout eventScheduleLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (eventScheduleLayout != null) {
                                                                                                                    id = R.id.classInfoLayout;
                                                                                                                    LinearLayout classInfoLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (classInfoLayout != null) {
                                                                                                                    id = R.id.tvClassInfoTitle;
                                                                                                                    TextView tvClassInfoTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvClassInfoTitle != null) {
                                                                                                                    id = R.id.tvClassInfoTime;
                                                                                                                    TextView tvClassInfoTime = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvClassInfoTime != null) {
                                                                                                                    id = R.id.actionButton;
                                                                                                                    AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (actionButton != null) {
                                                                                                                    id = R.id.extraInfoView;
                                                                                                                    LinearLayout extraInfoView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (extraInfoView != null) {
                                                                                                                    id = R.id.buttonsContainer;
                                                                                                                    LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (buttonsContainer != null) {
                                                                                                                        id = R.id.viewBottomContainer;
                                                                                                                        RelativeLayout viewBottomContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (viewBottomContainer != null) {
                                                                                                                            id = R.id.viewPrice;
                                                                                                                            RelativeLayout viewPrice = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (viewPrice != null) {
                                                                                                                                id = R.id.viewTopContainer;
                                                                                                                                LinearLayout viewTopContainer = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (viewTopContainer != null) {
                                                                                                                                    // Reached only when every lookup succeeded. The
                                                                                                                                    // argument order must match the constructor's
                                                                                                                                    // parameter order exactly. Many neighbours share a
                                                                                                                                    // type, such as the long run of TextView arguments,
                                                                                                                                    // so swapping two would still compile but would
                                                                                                                                    // silently bind the wrong views.
                                                                                                                                    return new ClassItemButtonViewBinding((FrameLayout) rootView, btnFull, btnSmall, clPlusBookingDiscount, clPlusCashback, composableSwitchBookingDiscount, composableSwitchCashback, container, contentContainer, discountBubble, ivStrokeCashbackDefault, ivStrokePlusChashbackDefault, binding_layoutUltraOnly, llPrice, llSmall, mcClassCashback, mcDiscount, mcUnavailableBook, rlPriceOld, rlPricePlusOld, tvBottomButtonDescription, tvClassCashback, tvDiscount, tvPlusCashbackInfo, tvPrice, tvPriceOld, tvPricePlusActual, tvPricePlusOld, tvUnavailableBook, tvWaitingHint, eventScheduleLayout, classInfoLayout, tvClassInfoTitle, tvClassInfoTime, actionButton, extraInfoView, buttonsContainer, viewBottomContainer, viewPrice, viewTopContainer);
                                                                                                                                }
                                                                                                                                }
                                                                                                                                }
                                                                                                                                }
                                                                                                                                }
                                                                                                                                }
                                                                                                                                }
                                                                                                                                }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only on failure, with id holding the ID of the first absent view.
        // getResourceName turns it into a full resource name, for example one ending in id/tvPrice
        // when tvPrice is the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is raised as a NullPointerException instead of returning null, so callers of
        // bind and inflate never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates class_item_button_view and binds it. The layout is inflated with attachToRoot false
     * even when attachToParent is true, because LayoutInflater with attachToRoot true returns the
     * parent instead of the new view, and bind needs the layout's own root. Passing parent still
     * lets the inflater build layout params from it.
     */
    @NonNull
    public static ClassItemButtonViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.class_item_button_view, parent, false);
        // When attaching, parent must be non-null, since addView is called on it directly. A null
        // parent with attachToParent true throws NullPointerException, while a null parent with
        // false simply yields an unattached tree.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the view has been added to the parent, so a failed lookup throws with
        // the new view already attached.
        return bind(root);
    }
}
