/*
 * Binds the view_empty_placeholder layout to an object holding its root, six clear buttons, a
 * FlexboxLayout, an inner LinearLayout and two text views. inflate always finishes in bind. bind
 * looks up ten children in a fixed order, takes llContainer straight from the root, and throws
 * NullPointerException naming the first absent id. rootView and llContainer end up as the same
 * LinearLayout, while llChangeableHeight is a separate child found by id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.flexbox.FlexboxLayout;

import ru.dalsania.privafen.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewEmptyPlaceholderBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppCompatButton btnClearAll;

    public final AppCompatButton btnClearClassesTypes;

    public final AppCompatButton btnClearFavorites;

    public final AppCompatButton btnClearSearchQuery;

    public final AppCompatButton btnClearTime;

    public final AppCompatButton btnClearUltraPlaces;

    /**
     * Same instance as rootView; bind sets it from the root by a cast.
     */
    public final LinearLayout llContainer;

    /**
     * A FlexboxLayout from the flexbox library, required by bind just like the buttons.
     */
    public final FlexboxLayout flexbox;

    public final LinearLayout llChangeableHeight;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    /**
     * Stores every argument as given; when called from bind, rootView and llContainer are the
     * identical root.
     */
    public ViewEmptyPlaceholderBinding(
            LinearLayout rootView,
            AppCompatButton btnClearAll,
            AppCompatButton btnClearClassesTypes,
            AppCompatButton btnClearFavorites,
            AppCompatButton btnClearSearchQuery,
            AppCompatButton btnClearTime,
            AppCompatButton btnClearUltraPlaces,
            LinearLayout llContainer,
            FlexboxLayout flexbox,
            LinearLayout llChangeableHeight,
            TextView tvSubTitle,
            TextView tvTitle
    ) {
        this.rootView = rootView;
        this.btnClearAll = btnClearAll;
        this.btnClearClassesTypes = btnClearClassesTypes;
        this.btnClearFavorites = btnClearFavorites;
        this.btnClearSearchQuery = btnClearSearchQuery;
        this.btnClearTime = btnClearTime;
        this.btnClearUltraPlaces = btnClearUltraPlaces;
        this.llContainer = llContainer;
        this.flexbox = flexbox;
        this.llChangeableHeight = llChangeableHeight;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewEmptyPlaceholderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                      boolean attachToParent) {
        // false keeps the returned view as the new root; the parent, if given, only shapes its
        // LayoutParams.
        View root = inflater.inflate(R.layout.view_empty_placeholder, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEmptyPlaceholderBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // All six buttons are checked before anything else, so a layout missing both
            // btnClearTime and tvTitle reports btnClearTime.
            id = R.id.btnClearAll;
            AppCompatButton btnClearAll = ViewBindings.findChildViewById(rootView, id);
            if (btnClearAll == null) {
                break missingId;
            }

            id = R.id.btnClearClassesTypes;
            AppCompatButton btnClearClassesTypes = ViewBindings.findChildViewById(rootView, id);
            if (btnClearClassesTypes == null) {
                break missingId;
            }

            id = R.id.btnClearFavorites;
            AppCompatButton btnClearFavorites = ViewBindings.findChildViewById(rootView, id);
            if (btnClearFavorites == null) {
                break missingId;
            }

            id = R.id.btnClearSearchQuery;
            AppCompatButton btnClearSearchQuery = ViewBindings.findChildViewById(rootView, id);
            if (btnClearSearchQuery == null) {
                break missingId;
            }

            id = R.id.btnClearTime;
            AppCompatButton btnClearTime = ViewBindings.findChildViewById(rootView, id);
            if (btnClearTime == null) {
                break missingId;
            }

            id = R.id.btnClearUltraPlaces;
            AppCompatButton btnClearUltraPlaces = ViewBindings.findChildViewById(rootView, id);
            if (btnClearUltraPlaces == null) {
                break missingId;
            }

            // Taken by cast because findChildViewById never matches the root itself; it sits after
            // the six button lookups, so a root of another class fails here only when all six
            // buttons exist.
            LinearLayout llContainer = (LinearLayout) rootView;

            id = R.id.flexbox;
            FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
            if (flexbox == null) {
                break missingId;
            }

            // Found by id, so unlike llContainer this LinearLayout is a descendant of the root,
            // not the root.
            id = R.id.llChangeableHeight;
            LinearLayout llChangeableHeight = ViewBindings.findChildViewById(rootView, id);
            if (llChangeableHeight == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast once more for rootView and is the same object as llContainer.
            return new ViewEmptyPlaceholderBinding((LinearLayout) rootView, btnClearAll,
                    btnClearClassesTypes, btnClearFavorites, btnClearSearchQuery, btnClearTime,
                    btnClearUltraPlaces, llContainer, flexbox, llChangeableHeight, tvSubTitle,
                    tvTitle);
        }
        // Reached only by a break, so id is the first lookup that returned null, shown in
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
