/*
 * Holds typed references to the views of the activity_classes_map layout so callers reach them
 * without their own lookups. Either inflate overload inflates that layout and passes its root to
 * bind. bind finds seven required children by id, wraps the progress child in a nested
 * ProgressBarBinding and fills the immutable holder. The rootView and root fields end up as the
 * same CoordinatorLayout object. A missing child ends binding with a NullPointerException naming
 * that id, so a partly filled binding is never returned.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.fmMap.FmMapView;

public final class ActivityClassesMapBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView classesListView;

    @NonNull
    public final LinearLayout llOpenStudioList;

    @NonNull
    public final FloatingActionButton locationButton;

    @NonNull
    public final FmMapView mapContainer;

    @NonNull
    public final FloatingActionButton mapFilterButton;

    @NonNull
    public final FloatingActionButton openMapButton;

    /**
     * A nested binding over the progress child, built by ProgressBarBinding.bind, so its inner
     * views are reached through this object rather than through a raw View.
     */
    @NonNull
    public final ProgressBarBinding progressMapView;

    /**
     * Same object as rootView; bind fills both from casts of the one root view.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final TextView tvFilterCount;

    /**
     * Parameter order differs from field order: root comes right after mapContainer and before
     * mapFilterButton, so positional callers must follow this signature.
     */
    public ActivityClassesMapBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView classesListView, @NonNull LinearLayout llOpenStudioList,
            @NonNull FloatingActionButton locationButton, @NonNull FmMapView mapContainer,
            @NonNull CoordinatorLayout root, @NonNull FloatingActionButton mapFilterButton,
            @NonNull FloatingActionButton openMapButton, @NonNull ProgressBarBinding progressMapView,
            @NonNull TextView tvFilterCount) {
        this.rootView = rootView;
        this.classesListView = classesListView;
        this.llOpenStudioList = llOpenStudioList;
        this.locationButton = locationButton;
        this.mapContainer = mapContainer;
        this.mapFilterButton = mapFilterButton;
        this.openMapButton = openMapButton;
        this.progressMapView = progressMapView;
        this.root = root;
        this.tvFilterCount = tvFilterCount;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassesMapBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. When a check breaks out of the labelled block, id still
        // names the view that was not found: a layout without locationButton leaves id at
        // R.id.locationButton for the message below.
        int id;
        missingId: {
            id = R.id.classesListView;
            RecyclerView classesListView = ViewBindings.findChildViewById(rootView, id);
            if (classesListView == null) {
                break missingId;
            }

            id = R.id.llOpenStudioList;
            LinearLayout llOpenStudioList = ViewBindings.findChildViewById(rootView, id);
            if (llOpenStudioList == null) {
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

            // The cast runs only after the first four lookups succeed, so a layout missing one of
            // them throws the NullPointerException before any ClassCastException from a root that
            // is not a CoordinatorLayout.
            CoordinatorLayout root = (CoordinatorLayout) rootView;

            id = R.id.mapFilterButton;
            FloatingActionButton mapFilterButton = ViewBindings.findChildViewById(rootView, id);
            if (mapFilterButton == null) {
                break missingId;
            }

            id = R.id.openMapButton;
            FloatingActionButton openMapButton = ViewBindings.findChildViewById(rootView, id);
            if (openMapButton == null) {
                break missingId;
            }

            id = R.id.progressMapView;
            View progressMapView = ViewBindings.findChildViewById(rootView, id);
            if (progressMapView == null) {
                break missingId;
            }
            // Wraps the found progress view in its own binding type before the remaining lookups
            // run.
            ProgressBarBinding binding_progressMapView = ProgressBarBinding.bind(progressMapView);

            id = R.id.tvFilterCount;
            TextView tvFilterCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterCount == null) {
                break missingId;
            }

            return new ActivityClassesMapBinding((CoordinatorLayout) rootView, classesListView,
                    llOpenStudioList, locationButton, mapContainer, root, mapFilterButton,
                    openMapButton, binding_progressMapView, tvFilterCount);
        }
        // Reached only through a break; the label and this local share a name, which is legal
        // because Java keeps labels and variables in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityClassesMapBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater cannot build layout params for the root, so the root's
        // layout_ attributes from XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassesMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
        // done by addView below, and bind runs in either case.
        View root = inflater.inflate(R.layout.activity_classes_map, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
