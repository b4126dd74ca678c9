/*
 * Holds typed references to the views of an already inflated layout whose root is a
 * ConstraintLayout, so callers reach them through final fields instead of repeated lookups. The
 * static bind method builds one from a view tree the caller has already inflated. It looks up each
 * required id under the root in a fixed order, casts the result, and wraps the shimmer and offer
 * sub-trees in their own binding classes. If a lookup returns null, bind stops at that id and
 * throws a NullPointerException naming its resource, so an instance returned by bind has every
 * field set.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.EmptyPlaceholderView;

/**
 * Every field is final and set once by the constructor, so the object keeps pointing at the views
 * it was built with even if the tree changes later.
 */
public final class ClassesScreenBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialCardView cardMap;

    /**
     * Same object as root: bind casts the root view itself rather than looking it up by id, so
     * both fields refer to one ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout classesListContainer;

    @NonNull
    public final RecyclerView classesView;

    @NonNull
    public final EmptyPlaceholderView emptyPlaceholder;

    /**
     * A nested binding, not a view: bind wraps the found sub-tree with
     * ScheduleGroupShimmerBinding.bind, and secondShimmerPlaceholder uses the same class for a
     * second sub-tree.
     */
    @NonNull
    public final ScheduleGroupShimmerBinding firstShimmerPlaceholder;

    /**
     * Looked up by R.id.flRefreshContainer, so the field name and the layout id differ.
     */
    @NonNull
    public final FrameLayout refreshContainer;

    @NonNull
    public final RecyclerView horizontalDaysView;

    @NonNull
    public final LinearLayout bottomRoundedLayout;

    /**
     * Built from the view with id llRoundedOffer, while roundedOfferCard comes from the id
     * roundedOffer; the field names do not follow the ids, which matters when editing the layout.
     */
    @NonNull
    public final OfferItemBinding roundedOffer;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final MaterialCardView roundedOfferCard;

    @NonNull
    public final ScheduleGroupShimmerBinding secondShimmerPlaceholder;

    @NonNull
    public final ShimmerFrameLayout shimmerStudio;

    /**
     * Only stores its arguments and checks nothing, so the non-null annotations are the only guard
     * when it is called directly instead of through bind.
     */
    public ClassesScreenBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView cardMap,
                                @NonNull ConstraintLayout container, @NonNull LinearLayout classesListContainer,
                                @NonNull RecyclerView classesView, @NonNull EmptyPlaceholderView emptyPlaceholder,
                                @NonNull ScheduleGroupShimmerBinding firstShimmerPlaceholder,
                                @NonNull FrameLayout refreshContainer, @NonNull RecyclerView horizontalDaysView,
                                @NonNull LinearLayout bottomRoundedLayout, @NonNull OfferItemBinding roundedOffer,
                                @NonNull SwipeRefreshLayout refreshLayout,
                                @NonNull MaterialCardView roundedOfferCard,
                                @NonNull ScheduleGroupShimmerBinding secondShimmerPlaceholder,
                                @NonNull ShimmerFrameLayout shimmerStudio) {
        this.root = root;
        this.cardMap = cardMap;
        this.container = container;
        this.classesListContainer = classesListContainer;
        this.classesView = classesView;
        this.emptyPlaceholder = emptyPlaceholder;
        this.firstShimmerPlaceholder = firstShimmerPlaceholder;
        this.refreshContainer = refreshContainer;
        this.horizontalDaysView = horizontalDaysView;
        this.bottomRoundedLayout = bottomRoundedLayout;
        this.roundedOffer = roundedOffer;
        this.refreshLayout = refreshLayout;
        this.roundedOfferCard = roundedOfferCard;
        this.secondShimmerPlaceholder = secondShimmerPlaceholder;
        this.shimmerStudio = shimmerStudio;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ClassesScreenBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; each step assigns it before searching, so the throw after
        // the block reports the first missing id. Example: if cardMap exists but
        // classesListContainer does not, id is R.id.classesListContainer when the break happens.
        int id;
        // Labeled block used as a jump target: any break missingId skips the remaining lookups and
        // the return and lands on the throw, while a full pass leaves through the return.
        missingId: {
            id = R.id.cardMap;
            // findChildViewById searches the descendants of rootView; if the id belongs to a view
            // of another type the cast fails with ClassCastException, not the NullPointerException
            // below.
            MaterialCardView cardMap = (MaterialCardView)
                    ViewBindings.findChildViewById(rootView, id);
            if (cardMap == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
            // ClassCastException here, before the later ids are checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.classesListContainer;
            LinearLayout classesListContainer = (LinearLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (classesListContainer == null) {
                break missingId;
            }

            id = R.id.classesView;
            RecyclerView classesView = (RecyclerView)
                    ViewBindings.findChildViewById(rootView, id);
            if (classesView == null) {
                break missingId;
            }

            id = R.id.emptyPlaceholder;
            EmptyPlaceholderView emptyPlaceholder = (EmptyPlaceholderView)
                    ViewBindings.findChildViewById(rootView, id);
            if (emptyPlaceholder == null) {
                break missingId;
            }

            id = R.id.firstShimmerPlaceholder;
            // Kept as a plain View because only the nested binding needs it; the lookups inside
            // that sub-tree run in ScheduleGroupShimmerBinding.bind and can throw there on their
            // own.
            View firstShimmerPlaceholderView = ViewBindings.findChildViewById(rootView, id);
            if (firstShimmerPlaceholderView == null) {
                break missingId;
            }
            ScheduleGroupShimmerBinding firstShimmerPlaceholder =
                    ScheduleGroupShimmerBinding.bind(firstShimmerPlaceholderView);

            id = R.id.flRefreshContainer;
            FrameLayout refreshContainer = (FrameLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (refreshContainer == null) {
                break missingId;
            }

            id = R.id.horizontalDaysView;
            RecyclerView horizontalDaysView = (RecyclerView)
                    ViewBindings.findChildViewById(rootView, id);
            if (horizontalDaysView == null) {
                break missingId;
            }

            id = R.id.llBottomRounded;
            LinearLayout bottomRoundedLayout = (LinearLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (bottomRoundedLayout == null) {
                break missingId;
            }

            id = R.id.llRoundedOffer;
            View llRoundedOfferView = ViewBindings.findChildViewById(rootView, id);
            if (llRoundedOfferView == null) {
                break missingId;
            }
            OfferItemBinding roundedOffer = OfferItemBinding.bind(llRoundedOfferView);

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.roundedOffer;
            MaterialCardView roundedOfferCard = (MaterialCardView)
                    ViewBindings.findChildViewById(rootView, id);
            if (roundedOfferCard == null) {
                break missingId;
            }

            id = R.id.secondShimmerPlaceholder;
            View secondShimmerPlaceholderView = ViewBindings.findChildViewById(rootView, id);
            if (secondShimmerPlaceholderView == null) {
                break missingId;
            }
            ScheduleGroupShimmerBinding secondShimmerPlaceholder =
                    ScheduleGroupShimmerBinding.bind(secondShimmerPlaceholderView);

            id = R.id.shimmerStudio;
            ShimmerFrameLayout shimmerStudio = (ShimmerFrameLayout)
                    ViewBindings.findChildViewById(rootView, id);
            if (shimmerStudio == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; rootView is cast again for the root field,
            // giving the same object as container.
            return new ClassesScreenBinding((ConstraintLayout) rootView, cardMap,
                    container, classesListContainer, classesView, emptyPlaceholder,
                    firstShimmerPlaceholder, refreshContainer, horizontalDaysView,
                    bottomRoundedLayout, roundedOffer, refreshLayout,
                    roundedOfferCard, secondShimmerPlaceholder, shimmerStudio);
        }
        // getResourceName turns the integer left in id into its full resource name for the
        // message; the exception type is NullPointerException even though it reports a layout
        // mismatch.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(id)
                )
        );
    }

}
