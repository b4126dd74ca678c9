/*
 * Binds the fragment_studios_map layout, whose root is a StudiosOnMapMotionView holding an
 * FmMapView, a RecyclerView, image buttons, text views, two plain clickable views, a
 * SubscriptionBarView and an included progress-bar layout. inflate creates the layout and passes
 * its root to bind. bind resolves sixteen children by id in a fixed order, wraps the included
 * progress bar in its own binding and throws NullPointerException naming the first id it cannot
 * find. motionRoot and rootView end up as the same object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ui.binding.ProgressBarBinding;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.main.studios_2.StudiosOnMapMotionView;
import ru.dalsania.privafen.ui.utils.view.SubscriptionBarView;
import ru.dalsania.privafen.ui.utils.view.fmMap.FmMapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStudiosMapBinding implements ViewBinding {
    /**
     * Returned by getRoot and also stored as motionRoot.
     */
    @NonNull
    public final StudiosOnMapMotionView rootView;

    @NonNull
    public final MaterialCardView cardChangeToMap;

    @NonNull
    public final FrameLayout dragHandle;

    @NonNull
    public final FrameLayout fragmentPlaceholder;

    @NonNull
    public final AppCompatImageButton icBookmark;

    @NonNull
    public final LinearLayout llStudiosToShowContainer;

    @NonNull
    public final AppCompatImageButton locationButton;

    @NonNull
    public final FmMapView mapContainer;

    @NonNull
    public final CoordinatorLayout mapCoordinator;

    /**
     * Binding of the included progress-bar layout rather than a View; bind creates it from the
     * view found under the mapProgressBar id.
     */
    @NonNull
    public final ProgressBarBinding mapProgressBar;

    @NonNull
    public final RecyclerView mapStudiosRecycler;

    /**
     * Same object as rootView; bind casts the root for it instead of looking it up.
     */
    @NonNull
    public final StudiosOnMapMotionView motionRoot;

    /**
     * Typed as plain View, so any view class with this id passes bind; the same holds for
     * searchViewClickable.
     */
    @NonNull
    public final View searchClearViewClickable;

    @NonNull
    public final View searchViewClickable;

    @NonNull
    public final SubscriptionBarView subscriptionBar;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView tvBookmarkCount;

    @NonNull
    public final TextView tvCountStudios;

    /**
     * Only stores references. Non-null values are ensured by bind, not by this constructor.
     */
    public FragmentStudiosMapBinding(@NonNull StudiosOnMapMotionView rootView,
            @NonNull MaterialCardView cardChangeToMap, @NonNull FrameLayout dragHandle,
            @NonNull FrameLayout fragmentPlaceholder, @NonNull AppCompatImageButton icBookmark,
            @NonNull LinearLayout llStudiosToShowContainer,
            @NonNull AppCompatImageButton locationButton, @NonNull FmMapView mapContainer,
            @NonNull CoordinatorLayout mapCoordinator,
            @NonNull ProgressBarBinding mapProgressBar,
            @NonNull RecyclerView mapStudiosRecycler,
            @NonNull StudiosOnMapMotionView motionRoot,
            @NonNull View searchClearViewClickable,
            @NonNull View searchViewClickable, @NonNull SubscriptionBarView subscriptionBar,
            @NonNull ConstraintLayout topLayout,
            @NonNull TextView tvBookmarkCount, @NonNull TextView tvCountStudios) {
        this.rootView = rootView;
        this.cardChangeToMap = cardChangeToMap;
        this.dragHandle = dragHandle;
        this.fragmentPlaceholder = fragmentPlaceholder;
        this.icBookmark = icBookmark;
        this.llStudiosToShowContainer = llStudiosToShowContainer;
        this.locationButton = locationButton;
        this.mapContainer = mapContainer;
        this.mapCoordinator = mapCoordinator;
        this.mapProgressBar = mapProgressBar;
        this.mapStudiosRecycler = mapStudiosRecycler;
        this.motionRoot = motionRoot;
        this.searchClearViewClickable = searchClearViewClickable;
        this.searchViewClickable = searchViewClickable;
        this.subscriptionBar = subscriptionBar;
        this.topLayout = topLayout;
        this.tvBookmarkCount = tvBookmarkCount;
        this.tvCountStudios = tvCountStudios;
    }

    @Override
    @NonNull
    public StudiosOnMapMotionView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStudiosMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the inflater layout params to use. false keeps the returned view as
        // the new root, so bind receives that root rather than parent.
        View root = inflater.inflate(R.layout.fragment_studios_map, parent, false);
        if (attachToParent) {
            // Requires a non-null parent. With attachToParent true and parent null, this throws
            // NullPointerException before any binding is made.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a StudiosOnMapMotionView. Children are checked in field order; for example,
     * if only topLayout and tvCountStudios are absent, the message names topLayout.
     */
    @NonNull
    public static FragmentStudiosMapBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.cardChangeToMap;
            MaterialCardView cardChangeToMap = ViewBindings.findChildViewById(rootView, id);
            if (cardChangeToMap == null) {
                break missingId;
            }

            id = R.id.dragHandle;
            FrameLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) {
                break missingId;
            }

            id = R.id.fragmentPlaceholder;
            FrameLayout fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (fragmentPlaceholder == null) {
                break missingId;
            }

            id = R.id.icBookmark;
            AppCompatImageButton icBookmark = ViewBindings.findChildViewById(rootView, id);
            if (icBookmark == null) {
                break missingId;
            }

            id = R.id.llStudiosToShowContainer;
            LinearLayout llStudiosToShowContainer = ViewBindings.findChildViewById(rootView, id);
            if (llStudiosToShowContainer == null) {
                break missingId;
            }

            id = R.id.locationButton;
            AppCompatImageButton locationButton = ViewBindings.findChildViewById(rootView, id);
            if (locationButton == null) {
                break missingId;
            }

            id = R.id.mapContainer;
            // The returned view is cast to FmMapView on assignment, so a view with this id of
            // another class throws ClassCastException rather than breaking out as missing.
            FmMapView mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }

            id = R.id.mapCoordinator;
            CoordinatorLayout mapCoordinator = ViewBindings.findChildViewById(rootView, id);
            if (mapCoordinator == null) {
                break missingId;
            }

            id = R.id.mapProgressBar;
            // Fetched as a plain View so that the null check runs before ProgressBarBinding.bind
            // receives it.
            View mapProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (mapProgressBar == null) {
                break missingId;
            }
            ProgressBarBinding binding_mapProgressBar = ProgressBarBinding.bind(mapProgressBar);

            id = R.id.mapStudiosRecycler;
            RecyclerView mapStudiosRecycler = ViewBindings.findChildViewById(rootView, id);
            if (mapStudiosRecycler == null) {
                break missingId;
            }

            // This cast comes after ten child lookups. A root of another type reports a missing id
            // first if any of those ten is absent; otherwise this line throws ClassCastException.
            StudiosOnMapMotionView motionRoot = (StudiosOnMapMotionView) rootView;

            id = R.id.searchClearViewClickable;
            View searchClearViewClickable = ViewBindings.findChildViewById(rootView, id);
            if (searchClearViewClickable == null) {
                break missingId;
            }

            id = R.id.searchViewClickable;
            View searchViewClickable = ViewBindings.findChildViewById(rootView, id);
            if (searchViewClickable == null) {
                break missingId;
            }

            id = R.id.subscriptionBar;
            SubscriptionBarView subscriptionBar = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionBar == null) {
                break missingId;
            }

            id = R.id.topLayout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvBookmarkCount;
            TextView tvBookmarkCount = ViewBindings.findChildViewById(rootView, id);
            if (tvBookmarkCount == null) {
                break missingId;
            }

            id = R.id.tvCountStudios;
            TextView tvCountStudios = ViewBindings.findChildViewById(rootView, id);
            if (tvCountStudios == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups succeed. The root is passed twice, once as
            // rootView and once as motionRoot.
            return new FragmentStudiosMapBinding((StudiosOnMapMotionView) rootView, cardChangeToMap,
                    dragHandle, fragmentPlaceholder, icBookmark, llStudiosToShowContainer,
                    locationButton, mapContainer, mapCoordinator, binding_mapProgressBar,
                    mapStudiosRecycler, motionRoot, searchClearViewClickable, searchViewClickable,
                    subscriptionBar, topLayout, tvBookmarkCount, tvCountStudios);
        }
        // Converts the failing id into its package:type/entry name, for example
        // <package>:id/subscriptionBar, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
