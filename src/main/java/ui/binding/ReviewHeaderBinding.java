/*
 * Binds the review_header layout, a LinearLayout with five progress bars and a rating text view,
 * to an object with a field for each. inflate always hands its new root to bind. bind requires all
 * six children, maps the ids progress_1 to progress_5 onto the fields progress1 to progress5, and
 * throws NullPointerException naming the first id that is missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReviewHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Filled from R.id.progress_1; the field drops the underscore, and the same holds for
     * progress2 to progress5.
     */
    public final ProgressBar progress1;

    public final ProgressBar progress2;

    public final ProgressBar progress3;

    public final ProgressBar progress4;

    public final ProgressBar progress5;

    public final TextView tvRating;

    /**
     * Stores the references as given; bind passes them in the order they were found.
     */
    public ReviewHeaderBinding(
            LinearLayout rootView,
            ProgressBar progress1,
            ProgressBar progress2,
            ProgressBar progress3,
            ProgressBar progress4,
            ProgressBar progress5,
            TextView tvRating
    ) {
        this.rootView = rootView;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.progress3 = progress3;
        this.progress4 = progress4;
        this.progress5 = progress5;
        this.tvRating = tvRating;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent only supplies LayoutParams to the inflater; with attachToParent true it must be
     * non-null, since addView is then called on it.
     */
    public static ReviewHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.review_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReviewHeaderBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // The five bars are checked in numeric order, then tvRating; if progress_3 is the
            // first absent one, progress_1 and progress_2 are found, id stays at R.id.progress_3,
            // and the message ends in id/progress_3.
            id = R.id.progress_1;
            ProgressBar progress1 = ViewBindings.findChildViewById(rootView, id);
            if (progress1 == null) {
                break missingId;
            }

            id = R.id.progress_2;
            ProgressBar progress2 = ViewBindings.findChildViewById(rootView, id);
            if (progress2 == null) {
                break missingId;
            }

            id = R.id.progress_3;
            ProgressBar progress3 = ViewBindings.findChildViewById(rootView, id);
            if (progress3 == null) {
                break missingId;
            }

            id = R.id.progress_4;
            ProgressBar progress4 = ViewBindings.findChildViewById(rootView, id);
            if (progress4 == null) {
                break missingId;
            }

            id = R.id.progress_5;
            ProgressBar progress5 = ViewBindings.findChildViewById(rootView, id);
            if (progress5 == null) {
                break missingId;
            }

            id = R.id.tvRating;
            TextView tvRating = ViewBindings.findChildViewById(rootView, id);
            if (tvRating == null) {
                break missingId;
            }

            // The root must be a LinearLayout, and this cast checks that only after all six
            // children are found.
            return new ReviewHeaderBinding(
                    (LinearLayout) rootView, progress1, progress2, progress3, progress4, progress5,
                    tvRating
            );
        }
        // Uses whichever id broke out of the block, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
