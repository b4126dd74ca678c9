/*
 * Wraps the views of the activity_challenge_achievements layout in one object, with a typed public
 * field per view. Callers either inflate the layout, which always ends in bind, or pass an
 * existing root straight to bind. bind looks up ten required children in a fixed order and wraps
 * the progressBar child in its own ProgressBarBinding. If any child is absent, it throws
 * NullPointerException naming the first absent id. The built object only holds references, and
 * getRoot hands back the root view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityChallengeAchievementsBinding implements ViewBinding {
    /**
     * The layout's root, also returned by getRoot; bind fills it by casting, so a root of another
     * class throws ClassCastException there.
     */
    public final FrameLayout rootView;

    public final AppCompatButton btnApply;

    public final ImageView ivClose;

    public final ImageView ivImage;

    public final LinearLayout llProgress;

    public final ProgressBar progress;

    /**
     * Holds a nested binding rather than a raw view: bind passes the found progressBar view to
     * ProgressBarBinding.bind and stores what it returns.
     */
    public final ProgressBarBinding progressBar;

    public final TextView tvDescription;

    public final TextView tvPeriod;

    public final TextView tvProgress;

    public final TextView tvTitle;

    /**
     * Stores each argument as given and checks none of them; bind only calls this after proving
     * every looked-up view non-null.
     */
    public ActivityChallengeAchievementsBinding(
            FrameLayout rootView,
            AppCompatButton btnApply,
            ImageView ivClose,
            ImageView ivImage,
            LinearLayout llProgress,
            ProgressBar progress,
            ProgressBarBinding progressBar,
            TextView tvDescription,
            TextView tvPeriod,
            TextView tvProgress,
            TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnApply = btnApply;
        this.ivClose = ivClose;
        this.ivImage = ivImage;
        this.llProgress = llProgress;
        this.progress = progress;
        this.progressBar = progressBar;
        this.tvDescription = tvDescription;
        this.tvPeriod = tvPeriod;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityChallengeAchievementsBinding inflate(LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and the inflater has no parent from
        // which to build LayoutParams for the root.
        return inflate(inflater, null, false);
    }

    public static ActivityChallengeAchievementsBinding inflate(LayoutInflater inflater,
                                                               ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the new root itself rather than the parent,
        // while a non-null parent still shapes the root's LayoutParams; attaching is then done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_challenge_achievements, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityChallengeAchievementsBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Each id is stored before its lookup, so on a break id still holds the one that
            // failed; with ivImage and tvTitle both absent, the checks stop at ivImage and only
            // that name is reported.
            id = R.id.btnApply;
            AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
            if (btnApply == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivImage;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.llProgress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            // This id is read from another package's R class rather than the app's, so the
            // progress child in the layout must carry that id.
            id = sid.sdk.auth.R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // Kept as a plain View because only ProgressBarBinding.bind below needs it, not a
            // typed field here.
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvPeriod;
            TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvPeriod == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs only after every lookup succeeds, so a missing child is reported
            // before a wrong root class would be.
            return new ActivityChallengeAchievementsBinding((FrameLayout) rootView, btnApply, ivClose,
                    ivImage, llProgress, progress, binding_progressBar, tvDescription, tvPeriod,
                    tvProgress, tvTitle);
        }
        // getResourceName renders the int id in package:type/entry form, so the message ends in,
        // for example, id/btnApply.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
