/*
 * Wraps the courses screen layout. inflate builds the view tree from
 * R.layout.screen_privafen_courses, while bind adopts a tree that already exists. bind looks up
 * twenty child views by id and keeps them in final fields for direct access. The lookups run in a
 * fixed order and stop at the first view that is absent, which is reported by resource name in a
 * NullPointerException. The root CoordinatorLayout is held in two fields, root and
 * coordinatorLayout, which point to the same object. Beyond these references there is no state, so
 * one binding belongs to one inflated tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dalsania.privafen.R;

/** This class represents viewbinding for R.layout.screen_privafen_courses */
public final class CoursesScreenBinding
implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same cast rootView both here and into
     * coordinatorLayout.
     */
    @NonNull public final CoordinatorLayout root;
    @NonNull public final AppBarLayout appbar;
    @NonNull public final MaterialCardView chipFilterFavorites;
    @NonNull public final MaterialCardView chipFilterHard;
    @NonNull public final MaterialCardView chipFilterIntens;
    @NonNull public final RecyclerView coursesRecycler;
    @NonNull public final SwipeRefreshLayout coursesRefresh;
    /**
     * Not a separate child: bind fills it with the root view itself, so it always equals root.
     */
    @NonNull public final CoordinatorLayout coordinatorLayout;
    @NonNull public final FloatingActionButton fbFilter;
    @NonNull public final ImageView ivFavorites;
    @NonNull public final ImageView ivHard;
    @NonNull public final ImageView ivIntens;
    @NonNull public final LinearLayout llChipContainer;
    @NonNull public final LinearLayout llFilterContainer;
    /**
     * Bound from R.id.notification_count rather than a camel-case id.
     */
    @NonNull public final TextView notificationCount;
    @NonNull public final FloatingActionButton notificationIcon;
    /**
     * Bound from R.id.paginationCoursesBarView; the field name differs from the layout id.
     */
    @NonNull public final ProgressBar paginationBar;
    @NonNull public final RecyclerView rvShortFilters;
    @NonNull public final FloatingActionButton searchStudiosIcon;
    @NonNull public final SearchView searchView;
    @NonNull public final MaterialToolbar toolbarView;
    @NonNull public final TextView tvFilterCount;

    /**
     * Only stores the references and checks nothing, so callers that build it directly must supply
     * views from one tree. bind is the path that first confirms each view exists.
     */
    public CoursesScreenBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appbar, @NonNull MaterialCardView chipFilterFavorites, @NonNull MaterialCardView chipFilterHard, @NonNull MaterialCardView chipFilterIntens, @NonNull RecyclerView coursesRecycler, @NonNull SwipeRefreshLayout coursesRefresh, @NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton fbFilter, @NonNull ImageView ivFavorites, @NonNull ImageView ivHard, @NonNull ImageView ivIntens, @NonNull LinearLayout llChipContainer, @NonNull LinearLayout llFilterContainer, @NonNull TextView notificationCount, @NonNull FloatingActionButton notificationIcon, @NonNull ProgressBar paginationBar, @NonNull RecyclerView rvShortFilters, @NonNull FloatingActionButton searchStudiosIcon, @NonNull SearchView searchView, @NonNull MaterialToolbar toolbarView, @NonNull TextView tvFilterCount) {
        this.root = root;
        this.appbar = appbar;
        this.chipFilterFavorites = chipFilterFavorites;
        this.chipFilterHard = chipFilterHard;
        this.chipFilterIntens = chipFilterIntens;
        this.coursesRecycler = coursesRecycler;
        this.coursesRefresh = coursesRefresh;
        this.coordinatorLayout = coordinatorLayout;
        this.fbFilter = fbFilter;
        this.ivFavorites = ivFavorites;
        this.ivHard = ivHard;
        this.ivIntens = ivIntens;
        this.llChipContainer = llChipContainer;
        this.llFilterContainer = llFilterContainer;
        this.notificationCount = notificationCount;
        this.notificationIcon = notificationIcon;
        this.paginationBar = paginationBar;
        this.rvShortFilters = rvShortFilters;
        this.searchStudiosIcon = searchStudiosIcon;
        this.searchView = searchView;
        this.toolbarView = toolbarView;
        this.tvFilterCount = tvFilterCount;
    }

    /**
     * Satisfies ViewBinding, so callers can pass the top view of the tree to setContentView, or
     * return it from a fragment, without knowing this binding type.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.root;
    }

    /**
     * Convenience form that inflates with no parent and no attachment, so the root gets no layout
     * params from a container. The caller attaches it later, e.g. through setContentView.
     */
    @NonNull
    public static CoursesScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return CoursesScreenBinding.inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, because addView is
     * called on it directly.
     */
    @NonNull
    public static CoursesScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so inflate returns the layout's
        // own root rather than parent. parent still supplies layout params, and attachment is done
        // by hand below.
        View root = inflater.inflate(R.layout.screen_privafen_courses, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws after the root has already been
        // added to parent.
        return CoursesScreenBinding.bind(root);
    }

    /**
     * The checks run top to bottom, and id is set before each lookup so that on failure it names
     * the view that failed. E.g. if appbar and chipFilterFavorites exist but chipFilterHard does
     * not, the block exits with id equal to R.id.chipFilterHard, and the message carries its
     * resource name.
     */
    @NonNull
    public static CoursesScreenBinding bind(@NonNull View rootView) {
        // Seeded with the first id, so a missing appbar is still reported even though no
        // assignment comes right before its lookup.
        int id = R.id.appbar;
        missingView: {
            AppBarLayout appbar = ViewBindings.findChildViewById(rootView, R.id.appbar);
            if (appbar == null) break missingView;
            id = R.id.chipFilterFavorites;
            MaterialCardView chipFilterFavorites = ViewBindings.findChildViewById(rootView, R.id.chipFilterFavorites);
            if (chipFilterFavorites == null) break missingView;
            id = R.id.chipFilterHard;
            MaterialCardView chipFilterHard = ViewBindings.findChildViewById(rootView, R.id.chipFilterHard);
            if (chipFilterHard == null) break missingView;
            id = R.id.chipFilterIntens;
            MaterialCardView chipFilterIntens = ViewBindings.findChildViewById(rootView, R.id.chipFilterIntens);
            if (chipFilterIntens == null) break missingView;
            id = R.id.coursesRecycler;
            RecyclerView coursesRecycler = ViewBindings.findChildViewById(rootView, R.id.coursesRecycler);
            if (coursesRecycler == null) break missingView;
            id = R.id.coursesRefresh;
            SwipeRefreshLayout coursesRefresh = ViewBindings.findChildViewById(rootView, R.id.coursesRefresh);
            if (coursesRefresh == null) break missingView;
            // Cast rather than looked up, because the root itself is the coordinator. A root that
            // is not a CoordinatorLayout fails here with ClassCastException instead of the
            // missing-view message, and only after the six lookups above succeed.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout)rootView;
            id = R.id.fbFilter;
            FloatingActionButton fbFilter = ViewBindings.findChildViewById(rootView, R.id.fbFilter);
            if (fbFilter == null) break missingView;
            id = R.id.ivFavorites;
            ImageView ivFavorites = ViewBindings.findChildViewById(rootView, R.id.ivFavorites);
            if (ivFavorites == null) break missingView;
            id = R.id.ivHard;
            ImageView ivHard = ViewBindings.findChildViewById(rootView, R.id.ivHard);
            if (ivHard == null) break missingView;
            id = R.id.ivIntens;
            ImageView ivIntens = ViewBindings.findChildViewById(rootView, R.id.ivIntens);
            if (ivIntens == null) break missingView;
            id = R.id.llChipContainer;
            LinearLayout llChipContainer = ViewBindings.findChildViewById(rootView, R.id.llChipContainer);
            if (llChipContainer == null) break missingView;
            id = R.id.llFilterContainer;
            LinearLayout llFilterContainer = ViewBindings.findChildViewById(rootView, R.id.llFilterContainer);
            if (llFilterContainer == null) break missingView;
            id = R.id.notification_count;
            TextView notificationCount = ViewBindings.findChildViewById(rootView, R.id.notification_count);
            if (notificationCount == null) break missingView;
            id = R.id.notification_icon;
            FloatingActionButton notificationIcon = ViewBindings.findChildViewById(rootView, R.id.notification_icon);
            if (notificationIcon == null) break missingView;
            id = R.id.paginationCoursesBarView;
            ProgressBar paginationBar = ViewBindings.findChildViewById(rootView, R.id.paginationCoursesBarView);
            if (paginationBar == null) break missingView;
            id = R.id.rvShortFilters;
            RecyclerView rvShortFilters = ViewBindings.findChildViewById(rootView, R.id.rvShortFilters);
            if (rvShortFilters == null) break missingView;
            id = R.id.searchStudiosIcon;
            FloatingActionButton searchStudiosIcon = ViewBindings.findChildViewById(rootView, R.id.searchStudiosIcon);
            if (searchStudiosIcon == null) break missingView;
            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, R.id.searchView);
            if (searchView == null) break missingView;
            id = R.id.toolbarView;
            MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbarView);
            if (toolbarView == null) break missingView;
            id = R.id.tvFilterCount;
            TextView tvFilterCount = ViewBindings.findChildViewById(rootView, R.id.tvFilterCount);
            if (tvFilterCount == null) break missingView;
            // coordinatorLayout is passed twice, as root and as the coordinatorLayout field, so
            // both refer to the cast rootView.
            return new CoursesScreenBinding(coordinatorLayout, appbar, chipFilterFavorites, chipFilterHard, chipFilterIntens, coursesRecycler, coursesRefresh, coordinatorLayout, fbFilter, ivFavorites, ivHard, ivIntens, llChipContainer, llFilterContainer, notificationCount, notificationIcon, paginationBar, rvShortFilters, searchStudiosIcon, searchView, toolbarView, tvFilterCount);
        }
        // Reached only when a required child view is missing; id holds the missing one.
        String resourceName = rootView.getResources().getResourceName(id);
        // Unchecked, so callers of inflate or bind have no checked error to handle.
        // getResourceName turns the numeric id into its package:type/name text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
