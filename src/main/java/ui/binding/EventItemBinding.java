/*
 * Wraps the event item activity layout. inflate builds the tree from R.layout.activity_event_item,
 * while bind adopts one that already exists. bind makes thirteen child lookups in a fixed order
 * and stores the results in final fields; one of them is wrapped in a nested ProgressBarBinding.
 * The lookups stop at the first absent view, whose resource name goes into a NullPointerException.
 * The root CoordinatorLayout is stored twice, as root and as coordinatorLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.main.class_item.view.ClassItemForEventButtonView;

/** This class represents viewbinding for R.layout.activity_event_item */
public final class EventItemBinding
implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final ClassItemForEventButtonView buttonView;
    @NonNull public final CardView cardViewGalleryCount;
    @NonNull public final ImageView emptyIcon;
    @NonNull public final FloatingActionButton fabBack;
    @NonNull public final FloatingActionButton fabShare;
    @NonNull public final FrameLayout fragmentHolder;
    /**
     * Holds a binding, not a view: the child found under R.id.progressBar is passed to
     * ProgressBarBinding.bind, and its views are reached through this object.
     */
    @NonNull public final ProgressBarBinding progressBar;
    @NonNull public final AppBarLayout studioAppbarView;
    @NonNull public final CollapsingToolbarLayout studioCollapsingToolbarView;
    @NonNull public final FrameLayout studioImageContainer;
    /**
     * The same object as root; bind casts rootView for both.
     */
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final Toolbar toolbarView;
    @NonNull public final TextView tvGalleryCount;
    /**
     * Bound from R.id.view_pager.
     */
    @NonNull public final ViewPager2 viewPager;

    /**
     * Stores references without checking them; bind is the path that confirms each view exists.
     */
    public EventItemBinding(@NonNull CoordinatorLayout root, @NonNull ClassItemForEventButtonView buttonView, @NonNull CardView cardViewGalleryCount, @NonNull ImageView emptyIcon, @NonNull FloatingActionButton fabBack, @NonNull FloatingActionButton fabShare, @NonNull FrameLayout fragmentHolder, @NonNull ProgressBarBinding progressBar, @NonNull AppBarLayout studioAppbarView, @NonNull CollapsingToolbarLayout studioCollapsingToolbarView, @NonNull FrameLayout studioImageContainer, @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbarView, @NonNull TextView tvGalleryCount, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.buttonView = buttonView;
        this.cardViewGalleryCount = cardViewGalleryCount;
        this.emptyIcon = emptyIcon;
        this.fabBack = fabBack;
        this.fabShare = fabShare;
        this.fragmentHolder = fragmentHolder;
        this.progressBar = progressBar;
        this.studioAppbarView = studioAppbarView;
        this.studioCollapsingToolbarView = studioCollapsingToolbarView;
        this.studioImageContainer = studioImageContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarView = toolbarView;
        this.tvGalleryCount = tvGalleryCount;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static EventItemBinding inflate(@NonNull LayoutInflater inflater) {
        return EventItemBinding.inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     * Inflating with attachToRoot false returns the layout root itself, while parent still gives
     * it layout params.
     */
    @NonNull
    public static EventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_event_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return EventItemBinding.bind(root);
    }

    /**
     * id is updated before each lookup, so on exit it names the first view not found. E.g. with
     * buttonView and cardViewGalleryCount present but emptyIcon absent, the message carries the
     * name of R.id.emptyIcon.
     */
    @NonNull
    public static EventItemBinding bind(@NonNull View rootView) {
        int id = R.id.buttonView;
        missingView: {
            ClassItemForEventButtonView buttonView = ViewBindings.findChildViewById(rootView, R.id.buttonView);
            if (buttonView == null) break missingView;
            id = R.id.cardViewGalleryCount;
            CardView cardViewGalleryCount = ViewBindings.findChildViewById(rootView, R.id.cardViewGalleryCount);
            if (cardViewGalleryCount == null) break missingView;
            id = R.id.emptyIcon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, R.id.emptyIcon);
            if (emptyIcon == null) break missingView;
            id = R.id.fabBack;
            FloatingActionButton fabBack = ViewBindings.findChildViewById(rootView, R.id.fabBack);
            if (fabBack == null) break missingView;
            id = R.id.fabShare;
            FloatingActionButton fabShare = ViewBindings.findChildViewById(rootView, R.id.fabShare);
            if (fabShare == null) break missingView;
            id = R.id.fragmentHolder;
            FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, R.id.fragmentHolder);
            if (fragmentHolder == null) break missingView;
            id = R.id.progressBar;
            // Typed as plain View, because only the nested binding below needs its concrete type.
            View progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) break missingView;
            // Runs before the later lookups, so whatever ProgressBarBinding.bind throws propagates
            // before the views from studioAppbarView on are checked.
            ProgressBarBinding progressBarBinding = ProgressBarBinding.bind(progressBar);
            id = R.id.studioAppbarView;
            AppBarLayout studioAppbarView = ViewBindings.findChildViewById(rootView, R.id.studioAppbarView);
            if (studioAppbarView == null) break missingView;
            id = R.id.studioCollapsingToolbarView;
            CollapsingToolbarLayout studioCollapsingToolbarView = ViewBindings.findChildViewById(rootView, R.id.studioCollapsingToolbarView);
            if (studioCollapsingToolbarView == null) break missingView;
            id = R.id.studioImageContainer;
            FrameLayout studioImageContainer = ViewBindings.findChildViewById(rootView, R.id.studioImageContainer);
            if (studioImageContainer == null) break missingView;
            // A root that is not a CoordinatorLayout fails here with ClassCastException rather
            // than the missing-view message, after ten lookups have already succeeded.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
            id = R.id.toolbarView;
            Toolbar toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView == null) break missingView;
            id = R.id.tvGalleryCount;
            TextView tvGalleryCount = ViewBindings.findChildViewById(rootView, R.id.tvGalleryCount);
            if (tvGalleryCount == null) break missingView;
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
            if (viewPager == null) break missingView;
            // rootView is cast again for root, so root and coordinatorLayout hold the same object.
            return new EventItemBinding((CoordinatorLayout)rootView, buttonView, cardViewGalleryCount, emptyIcon, fabBack, fabShare, fragmentHolder, progressBarBinding, studioAppbarView, studioCollapsingToolbarView, studioImageContainer, coordinatorLayout, toolbarView, tvGalleryCount, viewPager);
        }
        // Reached only when a required child view is missing; id holds the missing one.
        String resourceName = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into package:type/name text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
