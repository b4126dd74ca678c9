/*
 * Binds the item_upgrade_sub layout: a MaterialCardView root with a nested discount card, a select
 * frame and icon, two image views and four text views. inflate passes the inflated root to bind,
 * which casts it first and then looks up nine required children in a fixed order. The first id not
 * found is named in a NullPointerException. The root field and rootView are the same object, and
 * the discount card is a separate MaterialCardView found by id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class ItemUpgradeSubBinding implements ViewBinding {
    /**
     * The fully qualified type names the same MaterialCardView class as the import, so rootView,
     * root and cardDiscount share one type.
     */
    @NonNull
    public final com.google.android.material.card.MaterialCardView rootView;

    @NonNull
    public final com.google.android.material.card.MaterialCardView cardDiscount;

    @NonNull
    public final FrameLayout flSelect;

    @NonNull
    public final AppCompatImageView icSelect;

    @NonNull
    public final ImageView ivColor;

    @NonNull
    public final ImageView ivSubtract;

    @NonNull
    public final TextView newPrice;

    @NonNull
    public final TextView oldPrice;

    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final TextView textCreditCount;

    @NonNull
    public final TextView tvDiscount;

    /**
     * root is the second parameter, before cardDiscount, though it is declared later among the
     * fields; positional callers must follow this order.
     */
    public ItemUpgradeSubBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView root,
            @NonNull MaterialCardView cardDiscount, @NonNull FrameLayout flSelect,
            @NonNull AppCompatImageView icSelect, @NonNull ImageView ivColor,
            @NonNull ImageView ivSubtract, @NonNull TextView newPrice, @NonNull TextView oldPrice,
            @NonNull TextView textCreditCount, @NonNull TextView tvDiscount) {
        this.rootView = rootView;
        this.root = root;
        this.cardDiscount = cardDiscount;
        this.flSelect = flSelect;
        this.icSelect = icSelect;
        this.ivColor = ivColor;
        this.ivSubtract = ivSubtract;
        this.newPrice = newPrice;
        this.oldPrice = oldPrice;
        this.textCreditCount = textCreditCount;
        this.tvDiscount = tvDiscount;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUpgradeSubBinding bind(@NonNull View rootView) {
        // id keeps the last id tried, so a break from any of the nine checks reports that view,
        // e.g. R.id.ivSubtract when only it is missing.
        int id;
        missingId: {
            // The cast is the first step, so a root that is not a MaterialCardView throws
            // ClassCastException before any child is looked up.
            MaterialCardView root = (MaterialCardView) rootView;
            id = R.id.cardDiscount;
            // Though typed like the root, this card is a distinct child located by its own id.
            MaterialCardView cardDiscount = ViewBindings.findChildViewById(rootView, id);
            if (cardDiscount == null) {
                break missingId;
            }

            id = R.id.flSelect;
            FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
            if (flSelect == null) {
                break missingId;
            }

            id = R.id.icSelect;
            AppCompatImageView icSelect = ViewBindings.findChildViewById(rootView, id);
            if (icSelect == null) {
                break missingId;
            }

            id = R.id.ivColor;
            ImageView ivColor = ViewBindings.findChildViewById(rootView, id);
            if (ivColor == null) {
                break missingId;
            }

            id = R.id.ivSubtract;
            ImageView ivSubtract = ViewBindings.findChildViewById(rootView, id);
            if (ivSubtract == null) {
                break missingId;
            }

            id = R.id.newPrice;
            TextView newPrice = ViewBindings.findChildViewById(rootView, id);
            if (newPrice == null) {
                break missingId;
            }

            id = R.id.oldPrice;
            TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
            if (oldPrice == null) {
                break missingId;
            }

            id = R.id.textCreditCount;
            TextView textCreditCount = ViewBindings.findChildViewById(rootView, id);
            if (textCreditCount == null) {
                break missingId;
            }

            id = R.id.tvDiscount;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            return new ItemUpgradeSubBinding((MaterialCardView) rootView, root, cardDiscount,
                    flSelect, icSelect, ivColor, ivSubtract, newPrice, oldPrice, textCreditCount,
                    tvDiscount);
        }
        // Reached only through a break; Java keeps the label and this local in separate
        // namespaces, so the shared name is legal.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemUpgradeSubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate, then an explicit addView when requested, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_upgrade_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
