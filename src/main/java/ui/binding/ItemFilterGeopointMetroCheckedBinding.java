/*
 * Binds the item_filter_geopoint_metro_checked layout: a ConstraintLayout root with a required
 * MaterialCheckBox and a separator view. inflate inflates the layout detached, optionally adds it
 * to the parent, and passes the root to bind. bind looks up checkbox, then viewSeparator, and
 * throws a NullPointerException naming the first id not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ru.telvolin.sso.R;

public final class ItemFilterGeopointMetroCheckedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCheckBox checkbox;

    @NonNull
    public final View viewSeparator;

    public ItemFilterGeopointMetroCheckedBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCheckBox checkbox, @NonNull View viewSeparator) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.viewSeparator = viewSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilterGeopointMetroCheckedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This id is read from the imported R class, whereas viewSeparator and the layout are
            // named through a fully qualified R; each lookup just needs its id in the inflated
            // tree.
            id = R.id.checkbox;
            MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = ru.dalsania.privafen.R.id.viewSeparator;
            View viewSeparator = ViewBindings.findChildViewById(rootView, id);
            if (viewSeparator == null) {
                break missingId;
            }

            // The cast occurs after both lookups; a root that is not a ConstraintLayout fails with
            // ClassCastException.
            return new ItemFilterGeopointMetroCheckedBinding((ConstraintLayout) rootView, checkbox,
                    viewSeparator);
        }
        // id still holds whichever lookup failed, e.g. the checkbox id if checkbox is absent, so
        // the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemFilterGeopointMetroCheckedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes layout params, and a true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(
                ru.dalsania.privafen.R.layout.item_filter_geopoint_metro_checked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
