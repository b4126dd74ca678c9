/*
 * Binds the single_search_button_more_item layout: a FrameLayout root holding a required
 * AppCompatButton and a MaterialCardView with the id empty. inflate inflates it detached,
 * optionally adds it to the parent, and passes it to bind. bind looks up btnShowMore, then empty,
 * and throws a NullPointerException naming the first id not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

public final class SingleSearchButtonMoreItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatButton btnShowMore;

    @NonNull
    public final MaterialCardView empty;

    public SingleSearchButtonMoreItemBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatButton btnShowMore, @NonNull MaterialCardView empty) {
        this.rootView = rootView;
        this.btnShowMore = btnShowMore;
        this.empty = empty;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleSearchButtonMoreItemBinding bind(@NonNull View rootView) {
        // id keeps the id of the lookup that broke out, so with only the card missing the message
        // names R.id.empty.
        int id;
        missingId: {
            id = R.id.btnShowMore;
            AppCompatButton btnShowMore = ViewBindings.findChildViewById(rootView, id);
            if (btnShowMore == null) {
                break missingId;
            }

            id = R.id.empty;
            MaterialCardView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }

            // The root is cast only here, after both children are found; a root that is not a
            // FrameLayout fails with ClassCastException.
            return new SingleSearchButtonMoreItemBinding((FrameLayout) rootView, btnShowMore,
                    empty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SingleSearchButtonMoreItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.single_search_button_more_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
