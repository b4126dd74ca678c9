/*
 * Binds the fragment_home_stories_item layout: a ConstraintLayout root holding a card, a
 * background image, two text views and a stroke view. inflate hands the inflated root to bind,
 * which looks up five required children by id and throws a NullPointerException naming the first
 * one missing. The container field is not a separate child but the root itself, so container and
 * rootView refer to one object.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class FragmentHomeStoriesItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    /**
     * Same object as rootView, taken from the cast in bind rather than looked up by id.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final TextView tvEmogi;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewStroke;

    public FragmentHomeStoriesItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardView, @NonNull ConstraintLayout container,
            @NonNull ImageView ivBackground, @NonNull TextView tvEmogi, @NonNull TextView tvTitle,
            @NonNull View viewStroke) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.container = container;
        this.ivBackground = ivBackground;
        this.tvEmogi = tvEmogi;
        this.tvTitle = tvTitle;
        this.viewStroke = viewStroke;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeStoriesItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // The root is cast once cardView is found; a root that is not a ConstraintLayout fails
            // here with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivBackground;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.tvEmogi;
            TextView tvEmogi = ViewBindings.findChildViewById(rootView, id);
            if (tvEmogi == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The resource id is view_stroke while the field is viewStroke; a missing view is
            // reported under the view_stroke resource name.
            id = R.id.view_stroke;
            View viewStroke = ViewBindings.findChildViewById(rootView, id);
            if (viewStroke == null) {
                break missingId;
            }

            return new FragmentHomeStoriesItemBinding((ConstraintLayout) rootView, cardView,
                    container, ivBackground, tvEmogi, tvTitle, viewStroke);
        }
        // Reached only by a break, with id still holding the failed lookup; the local shares the
        // label's name, which Java allows because labels have their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentHomeStoriesItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_home_stories_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
