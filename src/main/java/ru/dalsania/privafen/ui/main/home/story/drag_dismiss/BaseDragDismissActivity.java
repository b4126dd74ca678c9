/*
 * Drives drag-to-dismiss screen setup on behalf of a wrapped AppCompatActivity instead of being an
 * activity itself. onCreate fixes the order: intent extras fill the public fields first, then the
 * subclass layout is inflated, the views are looked up, and the toolbar, elasticity and colours
 * are configured from those fields. All steps share the fields, so calling a setup method before
 * readIntentExtras and the view lookups sees nulls or defaults. Finishing, by a drag or a tap
 * beside the content, always goes through supportFinishAfterTransition on the wrapped activity.
 */
package ru.dalsania.privafen.ui.main.home.story.drag_dismiss;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowCompat;

import colors.ProgressBarColors;

import com.google.android.material.appbar.AppBarLayout;

import ru.dalsania.privafen.R;

import app.ui.common.ScreenUtilsKt;

import xyz.klinker.android.drag_dismiss.DragDismissIntentBuilder;
import xyz.klinker.android.drag_dismiss.view.ElasticDragDismissFrameLayout;
import xyz.klinker.android.drag_dismiss.view.TransparentStatusBarInsetLayout;

/**
 * Shared drag-to-dismiss setup for a host activity: reads the intent extras, finds the views,
 * configures the toolbar and the elastic dismiss layout.
 */
public abstract class BaseDragDismissActivity {

    /**
     * Every view lookup, window change and finish call goes through this activity.
     */
    public AppCompatActivity activity;

    public boolean drawUnderStatusBar;
    public boolean showToolbar;
    public boolean fullscreenTablets;

    /**
     * Holds enum constant names compared with name(); a missing extra leaves null, which falls
     * through to the default branches below.
     */
    public String dragElasticity;
    public String toolbarTitle;
    public String baseTheme;
    public int primaryColor;

    public ProgressBar loadingBar;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public View statusBarView;
    public TransparentStatusBarInsetLayout transparentStatusBarLayout;

    public BaseDragDismissActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public View getStatusBarView() {
        return statusBarView;
    }

    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before inflation so the local night mode is set before the layout is
        // built, and the setup calls below depend on the fields it fills.
        readIntentExtras();
        activity.setContentView(getLayoutResId());

        // grab all of the views
        loadingBar = activity.findViewById(R.id.dragdismiss_loading);
        toolbar = activity.findViewById(R.id.dragdismiss_toolbar);
        appBarLayout = activity.findViewById(R.id.dragdismiss_app_bar);
        statusBarView = activity.findViewById(R.id.dragdismiss_status_bar);
        transparentStatusBarLayout = activity.findViewById(R.id.dragdismiss_transparentStatusBarLayout);

        // build other items
        setupToolbar();
        setupDragElasticity();
        applyColorScheme();

        // let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows((activity.getWindow()), false);
    }

    public final void applyColorScheme() {
        // Tints with the primary colour, which is DEFAULT_TOOLBAR_COLOR when the extra is absent.
        ProgressBarColors.applyColor(loadingBar, primaryColor);
        // Only the BLACK theme repaints the background; DARK gets night mode but keeps the
        // layout's own background.
        if (DragDismissIntentBuilder.Theme.BLACK.name().equals(baseTheme)) {
            activity.findViewById(R.id.dragdismiss_background_view).setBackgroundColor(Color.BLACK);
        }
    }

    public final void setupDragElasticity() {
        // The cast requires the layout to place an ElasticDragDismissFrameLayout under this id.
        ElasticDragDismissFrameLayout elastic = (ElasticDragDismissFrameLayout) activity.findViewById(R.id.dragdismiss_drag_dismiss_layout);

        // On fullscreen tablets the side strips are hidden and the content stretched; otherwise a
        // tap on either strip closes the screen just like a drag.
        if (fullscreenTablets) {
            activity.findViewById(R.id.dragdismiss_transparent_side_1).setVisibility(View.GONE);
            activity.findViewById(R.id.dragdismiss_transparent_side_2).setVisibility(View.GONE);
            elastic.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Redraws the content after its width is changed to MATCH_PARENT.
            elastic.invalidate();
        } else {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.supportFinishAfterTransition();
                }
            };

            activity.findViewById(R.id.dragdismiss_transparent_side_1).setOnClickListener(listener);
            activity.findViewById(R.id.dragdismiss_transparent_side_2).setOnClickListener(listener);
        }

        // Dragging past the dismiss threshold finishes the screen with its exit transition.
        elastic.addCallback(new ElasticDragDismissFrameLayout.DragDismissCallback() {
            @Override
            public void onDragDismissed() {
                super.onDragDismissed();
                activity.supportFinishAfterTransition();
            }
        });

        // Maps the elasticity name to a factor: XXLARGE gives 1.75, XLARGE gives 1.25 (both also
        // applying large elasticity), LARGE gives 0.9, and anything else, including a missing
        // extra (null), gives 0.5.
        if (DragDismissIntentBuilder.DragElasticity.XXLARGE.name().equals(dragElasticity)) {
            elastic.setDragElasticity(1.75f);
            elastic.applyLargeElasticity();
        } else if (DragDismissIntentBuilder.DragElasticity.XLARGE.name().equals(dragElasticity)) {
            elastic.setDragElasticity(1.25f);
            elastic.applyLargeElasticity();
        } else if (DragDismissIntentBuilder.DragElasticity.LARGE.name().equals(dragElasticity)) {
            elastic.setDragElasticity(0.9f);
        } else {
            elastic.setDragElasticity(0.5f);
        }
    }

    public final void setupToolbar() {
        activity.setSupportActionBar(toolbar);
        // The support action bar can be null, so its configuration is guarded.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.dragdismiss_ic_close);
            activity.getSupportActionBar().setTitle(toolbarTitle);
        }

        // The toolbar stays the action bar even when hidden; showing it is the default.
        if (!showToolbar) {
            toolbar.setVisibility(View.GONE);
        }

        // Because content draws behind the system bars, the status bar placeholder takes the bar's
        // height and the same value becomes the top margin, e.g. 72 px gives a 72 px placeholder
        // and offset.
        int height = ScreenUtilsKt.getStatusBarHeight(activity);
        statusBarView.getLayoutParams().height = height;

        // Whichever view is offset must have CoordinatorLayout.LayoutParams, or the cast throws.
        if (appBarLayout == null) {
            ((CoordinatorLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = height;
        } else {
            ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).topMargin = height;
        }
    }

    public final void readIntentExtras() {
        dragElasticity = activity.getIntent().getStringExtra("extra_drag_elasticity");
        baseTheme = activity.getIntent().getStringExtra("extra_base_theme");
        // DARK and BLACK both force night mode, SYSTEM_DEFAULT follows the system, and an absent
        // or unknown theme falls back to MODE_NIGHT_AUTO_TIME.
        if (DragDismissIntentBuilder.Theme.LIGHT.name().equals(baseTheme)) {
            activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (DragDismissIntentBuilder.Theme.DARK.name().equals(baseTheme)) {
            activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (DragDismissIntentBuilder.Theme.BLACK.name().equals(baseTheme)) {
            activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (DragDismissIntentBuilder.Theme.SYSTEM_DEFAULT.name().equals(baseTheme)) {
            activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_TIME);
        }

        // The defaults are not drawn under the status bar, not fullscreen on tablets, and toolbar
        // shown; the title stays null when absent.
        drawUnderStatusBar = activity.getIntent().getBooleanExtra("extra_draw_under_status_bar", false);
        fullscreenTablets = activity.getIntent().getBooleanExtra("extra_fullscreen_tablets", false);
        showToolbar = activity.getIntent().getBooleanExtra("extra_show_toolbar", true);
        toolbarTitle = activity.getIntent().getStringExtra("extra_toolbar_title");
        primaryColor = activity.getIntent().getIntExtra("extra_primary_color", DragDismissIntentBuilder.DEFAULT_TOOLBAR_COLOR);
    }

    /**
     * @return layout resource id to inflate in the root content of the activity
     */
    public abstract int getLayoutResId();
}
