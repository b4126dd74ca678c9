/*
 * Binds the home_block_studio_item layout: a LinearLayout root with an included title block and a
 * RecyclerView. bind finds the title child by id and wraps it in a nested GroupTitleBinding, then
 * finds the RecyclerView. Either missing child throws a NullPointerException naming its id.
 * inflate inflates the layout, optionally adds it to the parent, and returns bind's result.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dalsania.privafen.R;

public final class HomeBlockStudioItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * A nested binding over the title child rather than a raw View, so its inner views are reached
     * through it.
     */
    @NonNull
    public final GroupTitleBinding homeBlocksItemTitle;

    @NonNull
    public final RecyclerView recyclerView;

    public HomeBlockStudioItemBinding(@NonNull LinearLayout rootView,
            @NonNull GroupTitleBinding homeBlocksItemTitle, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.homeBlocksItemTitle = homeBlocksItemTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBlockStudioItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.homeBlocksItemTitle;
            View homeBlocksItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeBlocksItemTitle == null) {
                break missingId;
            }
            // The title is wrapped before recyclerView is looked up; a missing recyclerView then
            // leaves id at R.id.recyclerView for the message.
            GroupTitleBinding binding_homeBlocksItemTitle = GroupTitleBinding.bind(
                    homeBlocksItemTitle);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast only here; a root that is not a LinearLayout fails with
            // ClassCastException after both lookups succeed.
            return new HomeBlockStudioItemBinding((LinearLayout) rootView,
                    binding_homeBlocksItemTitle, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeBlockStudioItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflate; a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.home_block_studio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
