/*
 * Wraps the marker icon layout R.layout.marker_map_default_icon: a FrameLayout root with an image
 * view and two cards. inflate builds the tree and hands it to bind. bind looks up ivIcon, mcIcon
 * and mcPin in that order and throws a NullPointerException naming the first one that is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

/** This class represents viewbinding for R.layout.marker_map_default_icon */
public final class MarkerMapIconBinding
implements ViewBinding {
    @NonNull public final FrameLayout root;
    @NonNull public final AppCompatImageView ivIcon;
    @NonNull public final MaterialCardView mcIcon;
    @NonNull public final MaterialCardView mcPin;

    /**
     * Stores references without checking them; bind is the path that confirms each one exists.
     */
    public MarkerMapIconBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView ivIcon,
            @NonNull MaterialCardView mcIcon, @NonNull MaterialCardView mcPin) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.mcIcon = mcIcon;
        this.mcPin = mcPin;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static MarkerMapIconBinding inflate(@NonNull LayoutInflater inflater) {
        return MarkerMapIconBinding.inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it directly.
     * With attachToRoot false, inflate returns the FrameLayout root rather than parent.
     */
    @NonNull
    public static MarkerMapIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.marker_map_default_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MarkerMapIconBinding.bind(root);
    }

    @NonNull
    public static MarkerMapIconBinding bind(@NonNull View rootView) {
        // Seeded with the first id, and each later assignment comes before its lookup. So if
        // ivIcon is found but mcIcon is not, the exception names R.id.mcIcon.
        int id = R.id.ivIcon;
        missingView: {
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
            if (ivIcon == null) break missingView;
            id = R.id.mcIcon;
            MaterialCardView mcIcon = ViewBindings.findChildViewById(rootView, R.id.mcIcon);
            if (mcIcon == null) break missingView;
            id = R.id.mcPin;
            MaterialCardView mcPin = ViewBindings.findChildViewById(rootView, R.id.mcPin);
            if (mcPin == null) break missingView;
            // The cast fails with ClassCastException if the root is not a FrameLayout, and only
            // after all three lookups have passed.
            return new MarkerMapIconBinding((FrameLayout)rootView, ivIcon, mcIcon, mcPin);
        }
        // Reached only when a required child view is missing; id holds the missing one.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
