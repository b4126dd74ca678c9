/*
 * Holds typed references to the views of the fragment_about_event layout, whose root is a
 * CoordinatorLayout. inflate builds the tree from that layout and passes its root to bind. bind
 * looks up each child by resource ID in a fixed order and hands all views to the constructor, or
 * stops at the first absent one and reports its ID through a NullPointerException. An instance
 * only stores those references and has no other state.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;
import ru.dalsania.privafen.ui.utils.view.HowToGetView;
import ru.privafen.ui.api.custom_view.ExpandableTextView;

/**
 * Every field is final and set once, so the binding is tied to the single tree it was built from.
 */
public final class FragmentAboutEventBinding implements ViewBinding {
    /**
     * Top view of the layout. bind casts its root to CoordinatorLayout only after every child
     * lookup has succeeded, so a root of another type fails there with ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppCompatButton addToFav;

    @NonNull
    public final TextView annotation;

    @NonNull
    public final AppCompatButton btnLocation;

    /**
     * howToGet and tvDescription use the custom classes HowToGetView and ExpandableTextView. The
     * views with those IDs must be of these classes or their subclasses, or the assignments in
     * bind throw ClassCastException.
     */
    @NonNull
    public final HowToGetView howToGet;

    @NonNull
    public final AppCompatImageView ivFav;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final MaterialCardView mcAnnotation;

    @NonNull
    public final RecyclerView recyclerPhotos;

    @NonNull
    public final RecyclerView rvWhatWillHappen;

    @NonNull
    public final TextView studioTitle;

    @NonNull
    public final ExpandableTextView tvDescription;

    @NonNull
    public final TextView tvDescriptionTitle;

    @NonNull
    public final TextView tvFavState;

    @NonNull
    public final TextView tvPhotosTitle;

    @NonNull
    public final TextView tvWhatWillHappenTitle;

    /**
     * Assigns each argument to its field without checks. bind supplies only non-null views, so a
     * direct caller takes over that guarantee.
     */
    public FragmentAboutEventBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppCompatButton addToFav, @NonNull TextView annotation,
            @NonNull AppCompatButton btnLocation, @NonNull HowToGetView howToGet,
            @NonNull AppCompatImageView ivFav, @NonNull LinearLayout llContainer,
            @NonNull MaterialCardView mcAnnotation, @NonNull RecyclerView recyclerPhotos,
            @NonNull RecyclerView rvWhatWillHappen, @NonNull TextView studioTitle,
            @NonNull ExpandableTextView tvDescription, @NonNull TextView tvDescriptionTitle,
            @NonNull TextView tvFavState, @NonNull TextView tvPhotosTitle,
            @NonNull TextView tvWhatWillHappenTitle) {
        this.rootView = rootView;
        this.addToFav = addToFav;
        this.annotation = annotation;
        this.btnLocation = btnLocation;
        this.howToGet = howToGet;
        this.ivFav = ivFav;
        this.llContainer = llContainer;
        this.mcAnnotation = mcAnnotation;
        this.recyclerPhotos = recyclerPhotos;
        this.rvWhatWillHappen = rvWhatWillHappen;
        this.studioTitle = studioTitle;
        this.tvDescription = tvDescription;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.tvFavState = tvFavState;
        this.tvPhotosTitle = tvPhotosTitle;
        this.tvWhatWillHappenTitle = tvWhatWillHappenTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Each step records the ID in id before searching and goes deeper only if the view was found.
     * The first empty search falls out of the labeled block with id still naming it. Example: if
     * recyclerPhotos is absent, id holds R.id.recyclerPhotos, the later lookups are skipped, and
     * the exception names that ID.
     */
    @NonNull
    public static FragmentAboutEventBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.addToFav;
            AppCompatButton addToFav = ViewBindings.findChildViewById(rootView, id);
            if (addToFav != null) {
                id = R.id.annotation;
                TextView annotation = ViewBindings.findChildViewById(rootView, id);
                if (annotation != null) {
                    id = R.id.btnLocation;
                    AppCompatButton btnLocation = ViewBindings.findChildViewById(rootView, id);
                    if (btnLocation != null) {
                        id = R.id.howToGet;
                        HowToGetView howToGet = ViewBindings.findChildViewById(rootView, id);
                        if (howToGet != null) {
                            id = R.id.ivFav;
                            AppCompatImageView ivFav = ViewBindings.findChildViewById(rootView, id);
                            if (ivFav != null) {
                                id = R.id.llContainer;
                                LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
                                if (llContainer != null) {
                                    id = R.id.mcAnnotation;
                                    MaterialCardView mcAnnotation = ViewBindings.findChildViewById(rootView, id);
                                    if (mcAnnotation != null) {
                                        id = R.id.recyclerPhotos;
                                        RecyclerView recyclerPhotos = ViewBindings.findChildViewById(rootView, id);
                                        if (recyclerPhotos != null) {
                                            id = R.id.rvWhatWillHappen;
                                            RecyclerView rvWhatWillHappen = ViewBindings.findChildViewById(rootView, id);
                                            if (rvWhatWillHappen != null) {
                                                id = R.id.studioTitle;
                                                TextView studioTitle = ViewBindings.findChildViewById(rootView, id);
                                                if (studioTitle != null) {
                                                    id = R.id.tvDescription;
                                                    ExpandableTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvDescription != null) {
                                                        id = R.id.tvDescriptionTitle;
                                                        TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvDescriptionTitle != null) {
                                                            id = R.id.tvFavState;
                                                            TextView tvFavState = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvFavState != null) {
                                                                id = R.id.tvPhotosTitle;
                                                                TextView tvPhotosTitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvPhotosTitle != null) {
                                                                    id = R.id.tvWhatWillHappenTitle;
                                                                    TextView tvWhatWillHappenTitle = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvWhatWillHappenTitle != null) {
                                                                        // Reached only when all lookups succeed. The
                                                                        // arguments follow the constructor's order. Several
                                                                        // neighbours share a type, such as the TextView and
                                                                        // RecyclerView arguments, so a swap would compile
                                                                        // but bind the wrong views.
                                                                        return new FragmentAboutEventBinding((CoordinatorLayout) rootView, addToFav, annotation, btnLocation, howToGet, ivFav, llContainer, mcAnnotation, recyclerPhotos, rvWhatWillHappen, studioTitle, tvDescription, tvDescriptionTitle, tvFavState, tvPhotosTitle, tvWhatWillHappenTitle);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only on failure. getResourceName expands the stored id into a full resource name
        // ending in the entry name, such as id/tvFavState.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentAboutEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand so that bind receives the
        // layout's own root rather than the parent. Passing parent still lets the inflater build
        // layout params from it.
        View root = inflater.inflate(R.layout.fragment_about_event, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly. The
        // view is attached before bind runs, so a failed lookup leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
