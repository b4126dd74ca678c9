/*
 * Binds the item_class_types_discount_home layout, whose root is a MaterialCardView holding an
 * image view, two LinearLayout groups and three text views. inflate builds the layout and calls
 * bind. bind looks up all six children in field order and either returns a binding with every
 * field set or throws NullPointerException naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemClassTypesDiscountHomeBinding implements ViewBinding {
    /**
     * The card itself; unlike the child fields it is never looked up, only cast from the view
     * passed to bind.
     */
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final AppCompatImageView ivClassTypeIcon;

    @NonNull
    public final LinearLayout llClassType;

    @NonNull
    public final LinearLayout llMore;

    @NonNull
    public final TextView tvClassTypeName;

    @NonNull
    public final TextView tvDiscountLabel;

    @NonNull
    public final TextView tvMoreCount;

    /**
     * Only stores references. Non-null values come from the checks in bind.
     */
    public ItemClassTypesDiscountHomeBinding(@NonNull MaterialCardView rootView,
            @NonNull AppCompatImageView ivClassTypeIcon, @NonNull LinearLayout llClassType,
            @NonNull LinearLayout llMore, @NonNull TextView tvClassTypeName,
            @NonNull TextView tvDiscountLabel, @NonNull TextView tvMoreCount) {
        this.rootView = rootView;
        this.ivClassTypeIcon = ivClassTypeIcon;
        this.llClassType = llClassType;
        this.llMore = llMore;
        this.tvClassTypeName = tvClassTypeName;
        this.tvDiscountLabel = tvDiscountLabel;
        this.tvMoreCount = tvMoreCount;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemClassTypesDiscountHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the returned view is the card root that bind needs. A
        // true attachToParent requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_class_types_discount_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a MaterialCardView. With a different root type, the six lookups still run
     * and then the cast at the constructor call throws ClassCastException; a missing child is
     * reported first.
     */
    @NonNull
    public static ItemClassTypesDiscountHomeBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.ivClassTypeIcon;
            AppCompatImageView ivClassTypeIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivClassTypeIcon == null) {
                break missingId;
            }

            id = R.id.llClassType;
            LinearLayout llClassType = ViewBindings.findChildViewById(rootView, id);
            if (llClassType == null) {
                break missingId;
            }

            id = R.id.llMore;
            LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
            if (llMore == null) {
                break missingId;
            }

            // The TextView lookups accept any TextView subclass, because the assignment checks
            // only that type.
            id = R.id.tvClassTypeName;
            TextView tvClassTypeName = ViewBindings.findChildViewById(rootView, id);
            if (tvClassTypeName == null) {
                break missingId;
            }

            id = R.id.tvDiscountLabel;
            TextView tvDiscountLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountLabel == null) {
                break missingId;
            }

            // This is the last lookup. If only this view is missing, id stays R.id.tvMoreCount and
            // the message names tvMoreCount.
            id = R.id.tvMoreCount;
            TextView tvMoreCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreCount == null) {
                break missingId;
            }

            return new ItemClassTypesDiscountHomeBinding((MaterialCardView) rootView,
                    ivClassTypeIcon, llClassType, llMore, tvClassTypeName, tvDiscountLabel,
                    tvMoreCount);
        }
        // The resource name is looked up only on failure, so a successful bind does no string
        // work.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
