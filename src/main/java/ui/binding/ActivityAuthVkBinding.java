/*
 * Holds typed references to the views of the activity_auth_vk layout. inflate builds the view tree
 * and hands it to bind, which looks up the one required child, wraps it in a ProgressBarBinding
 * and constructs the instance. The root CoordinatorLayout is stored twice, as rootView and as
 * coordinatorLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;
import ui.binding.ProgressBarBinding;

public final class ActivityAuthVkBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ProgressBarBinding socialProgress;

    public ActivityAuthVkBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ProgressBarBinding socialProgress) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.socialProgress = socialProgress;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthVkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthVkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view, so the addView below is the only attachment; attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_auth_vk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthVkBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root cast comes before any lookup, so a root of another class fails here with
            // ClassCastException rather than with the missing-view error.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.socialProgress;
            View socialProgress = ViewBindings.findChildViewById(rootView, id);
            if (socialProgress == null) {
                break missingId;
            }
            ProgressBarBinding binding_socialProgress = ProgressBarBinding.bind(socialProgress);

            return new ActivityAuthVkBinding((CoordinatorLayout) rootView, coordinatorLayout,
                    binding_socialProgress);
        }
        // After the break, id still holds the failed lookup's id, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
