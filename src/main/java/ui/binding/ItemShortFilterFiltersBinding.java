/*
 * Binds a short filter item: a RelativeLayout root holding an icon, a name, and a badge card with
 * its own text. The root is stored twice, as rootLayout and as contentLayout. bind resolves badge,
 * ivIcon, tvBadge and tvName in that order and throws on the first missing id. It casts the root
 * between the first and second lookups.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.dalsania.privafen.R;

/**
 * View Binding для {@code item_short_filter_filters.xml}.
 *
 * <p>Static inflate/bind, ссылка на root.
 */
public final class ItemShortFilterFiltersBinding implements ViewBinding {

    /**
     * Same object as contentLayout.
     */
    public final RelativeLayout rootLayout;

    // Views
    public final MaterialCardView badge;
    /**
     * Not a separate child: bind passes the cast root here, so this field equals rootLayout.
     */
    public final RelativeLayout contentLayout;
    public final ImageView ivIcon;
    public final TextView tvBadge;
    public final TextView tvName;

    /**
     * Expects the root twice, in the first and third positions; the other arguments follow the
     * field order.
     */
    public ItemShortFilterFiltersBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull MaterialCardView badge,
        @NonNull RelativeLayout contentLayout,
        @NonNull ImageView ivIcon,
        @NonNull TextView tvBadge,
        @NonNull TextView tvName
    ) {
        this.rootLayout = rootLayout;
        this.badge = badge;
        this.contentLayout = contentLayout;
        this.ivIcon = ivIcon;
        this.tvBadge = tvBadge;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemShortFilterFiltersBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent supplies layout params only. Attaching is done below and requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_short_filter_filters, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShortFilterFiltersBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.badge;
        // badge and tvBadge are distinct required ids. Neither is found through the other, so both
        // must be present in the layout.
        MaterialCardView badge = ViewBindings.findChildViewById(rootView, id);
        if (badge == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast occurs after badge is found. A missing badge therefore reports
        // NullPointerException before a wrong root type can report ClassCastException.
        RelativeLayout layout = (RelativeLayout) rootView;

        id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvBadge;
        TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
        if (tvBadge == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // layout fills both rootLayout and contentLayout.
        return new ItemShortFilterFiltersBinding(
            layout,
            badge,
            layout,
            ivIcon,
            tvBadge,
            tvName
        );
    }
}
