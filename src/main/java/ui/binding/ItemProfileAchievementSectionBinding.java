/*
 * Binds a profile achievement section: a ConstraintLayout root with a title, a RecyclerView and a
 * show-more control. inflate creates the tree and defers to bind. bind finds the three children by
 * id in order and throws NullPointerException naming the first missing one. Only then does it cast
 * the root while constructing the binding, so a wrong root type is reported after the children are
 * found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.dalsania.privafen.R;

/**
 * View Binding для {@code item_profile_achievement_section.xml}.
 *
 * <p>Static inflate/bind, ссылка на root.
 */
public final class ItemProfileAchievementSectionBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    // Views
    public final LinearLayout btnShowMore;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;

    /**
     * Stores the references as given; bind is the path that guarantees each one is non-null.
     */
    public ItemProfileAchievementSectionBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull LinearLayout btnShowMore,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView tvTitle
    ) {
        this.rootLayout = rootLayout;
        this.btnShowMore = btnShowMore;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemProfileAchievementSectionBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent only supplies layout params. Attaching happens separately, so the item view,
        // not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.item_profile_achievement_section, parent, false);
        // True requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProfileAchievementSectionBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btnShowMore;
        // btnShowMore is declared as a LinearLayout. The typed assignment fails with
        // ClassCastException if the layout uses another class for this id.
        LinearLayout btnShowMore = ViewBindings.findChildViewById(rootView, id);
        if (btnShowMore == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast happens last. A root that is not a ConstraintLayout throws here, after all
        // lookups have succeeded.
        return new ItemProfileAchievementSectionBinding(
            (ConstraintLayout) rootView,
            btnShowMore,
            recyclerView,
            tvTitle
        );
    }
}
