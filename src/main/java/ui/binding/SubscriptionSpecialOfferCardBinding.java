/*
 * Holds typed references to the six text views of the subscription special-offer card layout,
 * whose root must be a MaterialCardView. Callers either inflate the layout through one of the two
 * inflate methods, both of which end in bind, or call bind on a view tree that already exists.
 * bind looks each id up in a fixed order and throws on the first one that is missing, so a binding
 * that is returned has every field set.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.dalsania.privafen.R;

/**
 * Typed references to the views of R.layout.subscription_special_offer_card.
 */
public final class SubscriptionSpecialOfferCardBinding implements ViewBinding {
    /**
     * Typed as the card, so getRoot hands back the MaterialCardView itself; bind casts the root
     * view to this type.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView descriptionTrial;

    @NonNull
    public final TextView discountBadge;

    @NonNull
    public final TextView tvCredits;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvPrevCredits;

    @NonNull
    public final TextView tvTitle;

    private SubscriptionSpecialOfferCardBinding(@NonNull MaterialCardView rootView,
            @NonNull TextView descriptionTrial,
            @NonNull TextView discountBadge,
            @NonNull TextView tvCredits,
            @NonNull TextView tvDescription,
            @NonNull TextView tvPrevCredits,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.descriptionTrial = descriptionTrial;
        this.discountBadge = discountBadge;
        this.tvCredits = tvCredits;
        this.tvDescription = tvDescription;
        this.tvPrevCredits = tvPrevCredits;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionSpecialOfferCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout's root is left unattached and gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionSpecialOfferCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets a given parent supply layout params for the root.
        // The root is attached only in the step below, so attachToParent true with a null parent
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.subscription_special_offer_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view it cannot find.
     */
    @NonNull
    public static SubscriptionSpecialOfferCardBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the throw below while id still holds that
        // view's id. For example, with discountBadge absent the message ends in id/discountBadge,
        // and tvCredits and the ids after it are never looked up.
        missingId: {
            id = R.id.descriptionTrial;
            // findChildViewById searches beneath rootView, and its result is cast to the
            // variable's type, so a view of another class under this id fails with
            // ClassCastException.
            TextView descriptionTrial = ViewBindings.findChildViewById(rootView, id);
            if (descriptionTrial == null) {
                break missingId;
            }

            id = R.id.discountBadge;
            TextView discountBadge = ViewBindings.findChildViewById(rootView, id);
            if (discountBadge == null) {
                break missingId;
            }

            id = R.id.tvCredits;
            TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvCredits == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvPrevCredits;
            TextView tvPrevCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvPrevCredits == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast runs only after all six lookups succeed, so a missing child is
            // reported before a root of the wrong type can raise ClassCastException.
            return new SubscriptionSpecialOfferCardBinding((MaterialCardView) rootView,
                    descriptionTrial,
                    discountBadge,
                    tvCredits,
                    tvDescription,
                    tvPrevCredits,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
