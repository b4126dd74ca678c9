/*
 * Binds the view_fm_map layout, whose FrameLayout root has no required children, so bind only
 * checks for null and casts the root into both rootView and root. inflate inflates the layout
 * detached, optionally adds it to the parent, and returns that binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dalsania.privafen.R;

public final class ViewFmMapBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout root;

    public ViewFmMapBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFmMapBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is the only null guard; a null root fails
        // with a NullPointerException carrying the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a FrameLayout throws ClassCastException here.
        FrameLayout root = (FrameLayout) rootView;

        return new ViewFmMapBinding((FrameLayout) rootView, root);
    }

    @NonNull
    public static ViewFmMapBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_fm_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
