/*
 * Binds a filter selection screen made of a CoordinatorLayout root and a single RecyclerView list.
 * bind finds the list by id and throws NullPointerException naming it if absent. It casts the root
 * while constructing the binding, and getRoot returns that root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.dalsania.privafen.R;

/**
 * View Binding для {@code fragment_studios_filter_amenities_select.xml}.
 *
 * <p>Static inflate/bind, ссылка на root.
 */
public final class StudiosFilterAmenitiesSelectBinding implements ViewBinding {

    /**
     * The field named rootView is the CoordinatorLayout returned by getRoot. The static bind has a
     * parameter with the same name, and that parameter does not refer to this field.
     */
    public final CoordinatorLayout rootView;

    // Views
    public final RecyclerView filterSelectList;

    public StudiosFilterAmenitiesSelectBinding(
        @NonNull CoordinatorLayout rootView,
        @NonNull RecyclerView filterSelectList
    ) {
        this.rootView = rootView;
        this.filterSelectList = filterSelectList;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudiosFilterAmenitiesSelectBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only provides layout params. Attaching, if requested, is done below and
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_studios_filter_amenities_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudiosFilterAmenitiesSelectBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.filterSelectList;
        RecyclerView filterSelectList = ViewBindings.findChildViewById(rootView, id);
        if (filterSelectList == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast follows the lookup, so a root that is not a CoordinatorLayout throws
        // ClassCastException only when the list exists.
        return new StudiosFilterAmenitiesSelectBinding(
            (CoordinatorLayout) rootView,
            filterSelectList
        );
    }
}
