/*
 * Binds the item_subscription_fm3_promotion layout to an object holding fourteen typed views plus
 * the root. inflate builds the layout and always calls bind. bind looks up thirteen children by id
 * in a fixed order, takes contentLayout straight from the root, and throws NullPointerException
 * naming the first absent id. rootView and contentLayout end up as the same ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSubscriptionFm3PromotionBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialCardView cardUltra;

    public final ConstraintLayout clSelect;

    /**
     * Same instance as rootView; bind fills it by casting the root, not by an id lookup.
     */
    public final ConstraintLayout contentLayout;

    public final AppCompatImageView ivBtn;

    public final AppCompatImageView ivSelect;

    public final LinearLayout llSelect;

    public final LinearLayout llUltraInfo;

    public final MaterialCardView mcDiscount;

    public final TextView tvCost;

    public final TextView tvCostInMonth;

    public final TextView tvNewPrice;

    public final TextView tvOldPrice;

    public final TextView tvPercent;

    public final TextView tvUltraInfo;

    /**
     * Stores every argument unchanged and checks none; bind only calls it once all thirteen
     * looked-up views are non-null.
     */
    public ItemSubscriptionFm3PromotionBinding(ConstraintLayout rootView,
                                               MaterialCardView cardUltra, ConstraintLayout clSelect, ConstraintLayout contentLayout,
                                               AppCompatImageView ivBtn, AppCompatImageView ivSelect, LinearLayout llSelect,
                                               LinearLayout llUltraInfo, MaterialCardView mcDiscount, TextView tvCost,
                                               TextView tvCostInMonth, TextView tvNewPrice, TextView tvOldPrice, TextView tvPercent,
                                               TextView tvUltraInfo) {
        this.rootView = rootView;
        this.cardUltra = cardUltra;
        this.clSelect = clSelect;
        this.contentLayout = contentLayout;
        this.ivBtn = ivBtn;
        this.ivSelect = ivSelect;
        this.llSelect = llSelect;
        this.llUltraInfo = llUltraInfo;
        this.mcDiscount = mcDiscount;
        this.tvCost = tvCost;
        this.tvCostInMonth = tvCostInMonth;
        this.tvNewPrice = tvNewPrice;
        this.tvOldPrice = tvOldPrice;
        this.tvPercent = tvPercent;
        this.tvUltraInfo = tvUltraInfo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemSubscriptionFm3PromotionBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                             boolean attachToParent) {
        // false keeps the returned view as the new root, with the parent used only for
        // LayoutParams; attaching is done by hand below.
        View root = inflater.inflate(R.layout.item_subscription_fm3_promotion, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSubscriptionFm3PromotionBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in field order, so with both cardUltra and tvPercent absent only
            // cardUltra is reported, and the views after it are never searched.
            id = R.id.cardUltra;
            MaterialCardView cardUltra = ViewBindings.findChildViewById(rootView, id);
            if (cardUltra == null) {
                break missingId;
            }

            id = R.id.clSelect;
            ConstraintLayout clSelect = ViewBindings.findChildViewById(rootView, id);
            if (clSelect == null) {
                break missingId;
            }

            // The content layout is the root itself, and findChildViewById searches only
            // descendants, so it is cast here; sitting between lookups, a root that is not a
            // ConstraintLayout throws ClassCastException only once cardUltra and clSelect have
            // been found.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.ivBtn;
            AppCompatImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
            if (ivBtn == null) {
                break missingId;
            }

            id = R.id.ivSelect;
            AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            id = R.id.llSelect;
            LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
            if (llSelect == null) {
                break missingId;
            }

            id = R.id.llUltraInfo;
            LinearLayout llUltraInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUltraInfo == null) {
                break missingId;
            }

            // Like cardUltra, this must be a MaterialCardView; the inferred generic return type
            // makes a view of another class fail with ClassCastException at this assignment.
            id = R.id.mcDiscount;
            MaterialCardView mcDiscount = ViewBindings.findChildViewById(rootView, id);
            if (mcDiscount == null) {
                break missingId;
            }

            id = R.id.tvCost;
            TextView tvCost = ViewBindings.findChildViewById(rootView, id);
            if (tvCost == null) {
                break missingId;
            }

            id = R.id.tvCostInMonth;
            TextView tvCostInMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvCostInMonth == null) {
                break missingId;
            }

            id = R.id.tvNewPrice;
            TextView tvNewPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvNewPrice == null) {
                break missingId;
            }

            id = R.id.tvOldPrice;
            TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOldPrice == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tvUltraInfo;
            TextView tvUltraInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvUltraInfo == null) {
                break missingId;
            }

            // The root cast is repeated for rootView and yields the same object already held in
            // contentLayout.
            return new ItemSubscriptionFm3PromotionBinding((ConstraintLayout) rootView, cardUltra,
                    clSelect, contentLayout, ivBtn, ivSelect, llSelect, llUltraInfo, mcDiscount,
                    tvCost, tvCostInMonth, tvNewPrice, tvOldPrice, tvPercent, tvUltraInfo);
        }
        // Reached only through a break; getResourceName renders id in package:type/entry form, so
        // a message ends in id/tvOldPrice when that view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
