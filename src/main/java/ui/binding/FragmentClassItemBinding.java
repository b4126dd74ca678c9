/*
 * Binds the fragment_class_item layout: a FrameLayout root holding a ClassItemButtonView and two
 * included sub-layouts, each wrapped in its own binding. inflate builds the layout and calls bind,
 * which finds each child by id and throws NullPointerException naming the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.binding.ProgressBarBinding;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.main.class_item.view.ClassItemButtonView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentClassItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ClassItemButtonView buttonView;

    /**
     * Same object as rootView, taken by casting the root rather than by an id lookup.
     */
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Holds a ContentClassItemBinding built from the included view, not the view itself.
     */
    @NonNull
    public final ContentClassItemBinding contentClassItem;

    @NonNull
    public final ProgressBarBinding progressBar;

    public FragmentClassItemBinding(@NonNull FrameLayout rootView,
            @NonNull ClassItemButtonView buttonView, @NonNull FrameLayout rootFrame,
            @NonNull ContentClassItemBinding contentClassItem,
            @NonNull ProgressBarBinding progressBar) {
        this.rootView = rootView;
        this.buttonView = buttonView;
        this.rootFrame = rootFrame;
        this.contentClassItem = contentClassItem;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentClassItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays false during inflation so bind receives the new root. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_class_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentClassItemBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        missingId: {
            id = R.id.buttonView;
            ClassItemButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }

            // This cast comes after the buttonView check, so a missing buttonView is reported
            // before a root of the wrong type is noticed.
            FrameLayout rootFrame = (FrameLayout) rootView;

            id = R.id.contentClassItem;
            // Included layouts are found as plain View and checked for null before their own bind
            // call, so ContentClassItemBinding.bind is never handed null.
            View contentClassItem = ViewBindings.findChildViewById(rootView, id);
            if (contentClassItem == null) {
                break missingId;
            }
            ContentClassItemBinding binding_contentClassItem = ContentClassItemBinding.bind(contentClassItem);

            id = R.id.progressBar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            ProgressBarBinding binding_progressBar = ProgressBarBinding.bind(progressBar);

            return new FragmentClassItemBinding((FrameLayout) rootView, buttonView, rootFrame,
                    binding_contentClassItem, binding_progressBar);
        }
        // id is whichever of buttonView, contentClassItem or progressBar was absent first, turned
        // here into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
