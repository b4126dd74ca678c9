/*
 * Binds the category_sub_type_item layout, whose root is a MaterialCardView holding one required
 * tvName text view. inflate inflates the layout, optionally adds it to the parent, and hands the
 * root to bind. bind casts the root for both rootView and root and throws a NullPointerException
 * naming tvName when that child is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class CategorySubTypeItemBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final TextView tvName;

    public CategorySubTypeItemBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView root, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.root = root;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CategorySubTypeItemBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a root that is not a MaterialCardView fails with
        // ClassCastException even if tvName exists.
        MaterialCardView root = (MaterialCardView) rootView;

        int id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new CategorySubTypeItemBinding((MaterialCardView) rootView, root, tvName);
    }

    @NonNull
    public static CategorySubTypeItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout params; a true attachToParent with
        // a null parent throws at addView.
        View root = inflater.inflate(R.layout.category_sub_type_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
