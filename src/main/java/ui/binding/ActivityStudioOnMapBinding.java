/*
 * Holds typed references to the views of the activity_studio_on_map layout. Either inflate
 * overload inflates that layout and passes its root to bind, which finds five required children by
 * id and fills the immutable holder. The rootView and root fields end up as the same
 * CoordinatorLayout. The first child that is not found stops binding with a NullPointerException
 * naming its id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.fmMap.FmMapView;

public final class ActivityStudioOnMapBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView classesListView;

    @NonNull
    public final FloatingActionButton fabClose;

    @NonNull
    public final FloatingActionButton locationButton;

    @NonNull
    public final FmMapView mapContainer;

    @NonNull
    public final FloatingActionButton openMapButton;

    @NonNull
    public final CoordinatorLayout root;

    /**
     * root sits between mapContainer and openMapButton in the parameter list, unlike the field
     * order above.
     */
    public ActivityStudioOnMapBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView classesListView, @NonNull FloatingActionButton fabClose,
            @NonNull FloatingActionButton locationButton, @NonNull FmMapView mapContainer,
            @NonNull CoordinatorLayout root, @NonNull FloatingActionButton openMapButton) {
        this.rootView = rootView;
        this.classesListView = classesListView;
        this.fabClose = fabClose;
        this.locationButton = locationButton;
        this.mapContainer = mapContainer;
        this.openMapButton = openMapButton;
        this.root = root;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStudioOnMapBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the throw after the labelled block can name whichever view
        // broke out, e.g. R.id.fabClose when that child is absent.
        int id;
        missingId: {
            id = R.id.classesListView;
            RecyclerView classesListView = ViewBindings.findChildViewById(rootView, id);
            if (classesListView == null) {
                break missingId;
            }

            id = R.id.fabClose;
            FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
            if (fabClose == null) {
                break missingId;
            }

            id = R.id.locationButton;
            FloatingActionButton locationButton = ViewBindings.findChildViewById(rootView, id);
            if (locationButton == null) {
                break missingId;
            }

            id = R.id.mapContainer;
            FmMapView mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            // Cast taken after the first four lookups; a root that is not a CoordinatorLayout
            // fails here with ClassCastException rather than the missing-view error.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = R.id.openMapButton;
            FloatingActionButton openMapButton = ViewBindings.findChildViewById(rootView, id);
            if (openMapButton == null) {
                break missingId;
            }

            // The second cast yields the rootView field, so rootView and root are one object.
            return new ActivityStudioOnMapBinding((CoordinatorLayout) rootView, classesListView,
                    fabClose, locationButton, mapContainer, root, openMapButton);
        }
        // Only reached via a break; getResourceName turns the numeric id into its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityStudioOnMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, LayoutInflater builds no layout params for the root, so the root's
        // layout_ attributes from XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStudioOnMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_studio_on_map, parent, false);
        // Because addView is called on parent, a true flag with a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
