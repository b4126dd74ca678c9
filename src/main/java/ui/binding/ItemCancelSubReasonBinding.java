/*
 * Binds a cancel-reason list item whose root LinearLayout is exposed both as rootLayout and as
 * container. bind resolves ivCheck and tvReasonName by id and throws if either is missing. It
 * casts the root to fill the two layout fields, and the constructor stores all four references.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.dalsania.privafen.R;

/**
 * View Binding для {@code item_cancel_sub_reason.xml}.
 *
 * <p>Static inflate/bind, ссылка на root.
 */
public final class ItemCancelSubReasonBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    // Views
    public final LinearLayout container;
    public final ImageView ivCheck;
    public final TextView tvReasonName;

    /**
     * Parameter order differs from the field list: root, ivCheck, container, tvReasonName. A
     * caller must therefore pass the check image second and the container third.
     */
    public ItemCancelSubReasonBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull ImageView ivCheck,
        @NonNull LinearLayout container,
        @NonNull TextView tvReasonName
    ) {
        this.rootLayout = rootLayout;
        this.ivCheck = ivCheck;
        this.container = container;
        this.tvReasonName = tvReasonName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCancelSubReasonBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated without attaching so the return value is the item view. The attach below needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.item_cancel_sub_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCancelSubReasonBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivCheck;
        ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
        if (ivCheck == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast rather than found by id, and the result becomes both rootLayout and
        // container.
        LinearLayout layout = (LinearLayout) rootView;

        id = R.id.tvReasonName;
        TextView tvReasonName = ViewBindings.findChildViewById(rootView, id);
        if (tvReasonName == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // layout fills the first and third slots.
        return new ItemCancelSubReasonBinding(
            layout,
            ivCheck,
            layout,
            tvReasonName
        );
    }
}
