/*
 * Wraps R.layout.single_search_title: a FrameLayout root holding a card, a title row and two text
 * views. The three-argument inflate builds the tree and calls bind. bind looks up empty, llTitle,
 * tvRemove and tvTitle in that order and throws a NullPointerException naming the first one
 * absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

/** This class represents viewbinding for R.layout.single_search_title */
public final class SearchTitleBinding
implements ViewBinding {
    @NonNull public final FrameLayout root;
    /**
     * Bound from R.id.empty; despite its name it is a MaterialCardView, and it is required like
     * every other child.
     */
    @NonNull public final MaterialCardView empty;
    @NonNull public final LinearLayout llTitle;
    @NonNull public final TextView tvRemove;
    @NonNull public final TextView tvTitle;

    public SearchTitleBinding(@NonNull FrameLayout root, @NonNull MaterialCardView empty, @NonNull LinearLayout llTitle, @NonNull TextView tvRemove, @NonNull TextView tvTitle) {
        this.root = root;
        this.empty = empty;
        this.llTitle = llTitle;
        this.tvRemove = tvRemove;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    /**
     * No detached overload exists, so pass null and false for that. When attachToParent is true,
     * parent must be non-null, because addView is called on it after inflation.
     */
    @NonNull
    public static SearchTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_search_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SearchTitleBinding.bind(root);
    }

    @NonNull
    public static SearchTitleBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the message names the first gap. E.g. if empty
        // and llTitle exist but tvRemove does not, it names R.id.tvRemove.
        int id = R.id.empty;
        missingView: {
            MaterialCardView empty = ViewBindings.findChildViewById(rootView, R.id.empty);
            if (empty == null) break missingView;
            id = R.id.llTitle;
            LinearLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.llTitle);
            if (llTitle == null) break missingView;
            id = R.id.tvRemove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, R.id.tvRemove);
            if (tvRemove == null) break missingView;
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) break missingView;
            // The cast to FrameLayout throws ClassCastException, not the missing-view message, if
            // the root is of another type.
            return new SearchTitleBinding((FrameLayout)rootView, empty, llTitle, tvRemove, tvTitle);
        }
        // Reached only when a required child view is missing; id holds the missing one.
        String resourceName = rootView.getResources().getResourceName(id);
        // getResourceName converts the numeric id to package:type/name text for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
