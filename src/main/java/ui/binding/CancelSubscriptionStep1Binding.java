/*
 * Binds the first cancel-subscription step layout, whose root is a LinearLayout. inflate builds
 * the tree and calls bind. bind resolves nine required children by id in a fixed order and throws
 * on the first missing one, and the constructor stores the references. The included progress bar
 * becomes a nested ProgressBarBinding. The root is cast only when the binding is constructed, so a
 * wrong root type shows up only after all child lookups succeed.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

/**
 * View Binding для {@code fragment_cancel_subscription_step1.xml}.
 *
 * <p>Static inflate/bind, ссылка на root.
 */
public final class CancelSubscriptionStep1Binding implements ViewBinding {

    /**
     * Returned by getRoot; bind sets it from the cast rootView.
     */
    public final LinearLayout rootLayout;

    // Views
    public final TextView btnCancel;
    /**
     * Typed as AppCompatButton, while btnCancel above is a TextView. The assignment in bind
     * requires the layout's view for each id to be of the declared class.
     */
    public final AppCompatButton btnSave;
    public final ImageView ivClose2;
    public final ImageView ivClose3;
    public final ImageView ivClose4;
    /**
     * Nested binding for the included progress layout, not a view.
     */
    public final ProgressBarBinding progressBar;
    public final TextView tvSubtitle2;
    public final TextView tvSubtitle3;
    public final TextView tvSubtitle4;

    /**
     * Stores the arguments without validation. The order is root, btnCancel, btnSave, the three
     * ivClose views, progressBar, then the three subtitles.
     */
    public CancelSubscriptionStep1Binding(
        @NonNull LinearLayout rootLayout,
        @NonNull TextView btnCancel,
        @NonNull AppCompatButton btnSave,
        @NonNull ImageView ivClose2,
        @NonNull ImageView ivClose3,
        @NonNull ImageView ivClose4,
        @NonNull ProgressBarBinding progressBar,
        @NonNull TextView tvSubtitle2,
        @NonNull TextView tvSubtitle3,
        @NonNull TextView tvSubtitle4
    ) {
        this.rootLayout = rootLayout;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.ivClose2 = ivClose2;
        this.ivClose3 = ivClose3;
        this.ivClose4 = ivClose4;
        this.progressBar = progressBar;
        this.tvSubtitle2 = tvSubtitle2;
        this.tvSubtitle3 = tvSubtitle3;
        this.tvSubtitle4 = tvSubtitle4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CancelSubscriptionStep1Binding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only supplies layout params here. Attaching is done after inflation, so the
        // returned root is the inflated LinearLayout.
        View root = inflater.inflate(R.layout.fragment_cancel_subscription_step1, parent, false);
        // Needs a non-null parent when true, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CancelSubscriptionStep1Binding bind(@NonNull View rootView) {
        // Reused for each lookup so the thrown message names the id being resolved.
        int id;
        id = R.id.btnCancel;
        // Returns null when no view with this id exists beneath rootView, and the check below
        // turns that into a NullPointerException.
        TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
        if (btnCancel == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.btnSave;
        AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
        if (btnSave == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivClose2;
        ImageView ivClose2 = ViewBindings.findChildViewById(rootView, id);
        if (ivClose2 == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivClose3;
        ImageView ivClose3 = ViewBindings.findChildViewById(rootView, id);
        if (ivClose3 == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivClose4;
        ImageView ivClose4 = ViewBindings.findChildViewById(rootView, id);
        if (ivClose4 == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progressBar;
        // Fetched as a plain View because it is the root of an included layout, which is then
        // handed to ProgressBarBinding.bind.
        View progressBarView = ViewBindings.findChildViewById(rootView, id);
        if (progressBarView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ProgressBarBinding progressBar = ProgressBarBinding.bind(progressBarView);

        id = R.id.tvSubtitle2;
        TextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
        if (tvSubtitle2 == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSubtitle3;
        TextView tvSubtitle3 = ViewBindings.findChildViewById(rootView, id);
        if (tvSubtitle3 == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSubtitle4;
        TextView tvSubtitle4 = ViewBindings.findChildViewById(rootView, id);
        if (tvSubtitle4 == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast happens here, so a root that is not a LinearLayout throws ClassCastException
        // only once every child has been found.
        return new CancelSubscriptionStep1Binding(
            (LinearLayout) rootView,
            btnCancel,
            btnSave,
            ivClose2,
            ivClose3,
            ivClose4,
            progressBar,
            tvSubtitle2,
            tvSubtitle3,
            tvSubtitle4
        );
    }
}
