/*
 * Binds the activity_share_mayor_achievement layout to an object with one public field per view.
 * inflate builds the layout and always passes the root to bind. bind takes the root itself as
 * container and looks up nine required children in a fixed order. It throws NullPointerException
 * naming the first child that is absent. The result only holds references, with rootView and
 * container pointing at the same CoordinatorLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityShareMayorAchievementBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    /**
     * Same instance as rootView: bind fills both from the one root, so either field reaches the
     * root layout.
     */
    public final CoordinatorLayout container;

    public final AppCompatButton btnShare;

    public final ConstraintLayout clAchievement;

    public final AppCompatImageView ivClose;

    public final LinearLayout llBarInfo;

    public final MaterialCardView mcVisitCount;

    public final TextView tvAchivDate;

    public final TextView tvCount;

    public final TextView tvCountDescription;

    public final TextView tvDescription;

    public final TextView tvMayorIn;

    /**
     * Stores each argument unchanged; when called from bind, rootView and container receive the
     * identical root instance.
     */
    public ActivityShareMayorAchievementBinding(
            CoordinatorLayout rootView,
            CoordinatorLayout container,
            AppCompatButton btnShare,
            ConstraintLayout clAchievement,
            AppCompatImageView ivClose,
            LinearLayout llBarInfo,
            MaterialCardView mcVisitCount,
            TextView tvAchivDate,
            TextView tvCount,
            TextView tvCountDescription,
            TextView tvDescription,
            TextView tvMayorIn
    ) {
        this.rootView = rootView;
        this.container = container;
        this.btnShare = btnShare;
        this.clAchievement = clAchievement;
        this.ivClose = ivClose;
        this.llBarInfo = llBarInfo;
        this.mcVisitCount = mcVisitCount;
        this.tvAchivDate = tvAchivDate;
        this.tvCount = tvCount;
        this.tvCountDescription = tvCountDescription;
        this.tvDescription = tvDescription;
        this.tvMayorIn = tvMayorIn;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityShareMayorAchievementBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    public static ActivityShareMayorAchievementBinding inflate(LayoutInflater inflater,
                                                               ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the new root; a non-null parent only lends its
        // LayoutParams type, and attaching happens below.
        View root = inflater.inflate(R.layout.activity_share_mayor_achievement, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityShareMayorAchievementBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Taken by cast rather than lookup because ViewBindings.findChildViewById searches
            // only the root's descendants, never the root itself; this runs first, so a root that
            // is not a CoordinatorLayout throws ClassCastException before any child is checked.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            // If btnShare is present but clAchievement is absent, the block breaks with id set to
            // R.id.clAchievement, and the later views are never searched.
            id = R.id.btnShare;
            AppCompatButton btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) {
                break missingId;
            }

            id = R.id.clAchievement;
            ConstraintLayout clAchievement = ViewBindings.findChildViewById(rootView, id);
            if (clAchievement == null) {
                break missingId;
            }

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.llBarInfo;
            LinearLayout llBarInfo = ViewBindings.findChildViewById(rootView, id);
            if (llBarInfo == null) {
                break missingId;
            }

            id = R.id.mcVisitCount;
            MaterialCardView mcVisitCount = ViewBindings.findChildViewById(rootView, id);
            if (mcVisitCount == null) {
                break missingId;
            }

            id = R.id.tvAchivDate;
            // findChildViewById infers its return type from this variable, so a view with this id
            // but a class other than TextView fails with ClassCastException here instead of being
            // skipped.
            TextView tvAchivDate = ViewBindings.findChildViewById(rootView, id);
            if (tvAchivDate == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvCountDescription;
            TextView tvCountDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvCountDescription == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvMayorIn;
            TextView tvMayorIn = ViewBindings.findChildViewById(rootView, id);
            if (tvMayorIn == null) {
                break missingId;
            }

            // The root goes in twice, once cast here as rootView and once as the earlier
            // container, and both are the same object.
            return new ActivityShareMayorAchievementBinding((CoordinatorLayout) rootView, container,
                    btnShare, clAchievement, ivClose, llBarInfo, mcVisitCount, tvAchivDate, tvCount,
                    tvCountDescription, tvDescription, tvMayorIn);
        }
        // Reached only by a break, so id is always the id whose lookup returned null;
        // getResourceName gives it in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
