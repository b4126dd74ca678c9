/*
 * Gives typed access to a layout whose LinearLayout root contains one included card, exposed as
 * its own SubscriptionSpecialOfferCardBinding. bind finds the included card's root view by its id
 * and hands it to the card binding's bind. A view missing inside the card is therefore reported by
 * that nested call, not by this class.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import ru.dalsania.privafen.R;

/**
 * Typed references to R.layout.subscription_special_offer; offerCard holds the included card layout.
 */
public final class SubscriptionSpecialOfferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SubscriptionSpecialOfferCardBinding offerCard;

    private SubscriptionSpecialOfferBinding(@NonNull LinearLayout rootView,
            @NonNull SubscriptionSpecialOfferCardBinding offerCard) {
        this.rootView = rootView;
        this.offerCard = offerCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionSpecialOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionSpecialOfferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below so that bind receives the inflated root and not the
        // parent. A null parent with attachToParent true fails at that call.
        View root = inflater.inflate(R.layout.subscription_special_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view it cannot find.
     */
    @NonNull
    public static SubscriptionSpecialOfferBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.offerCard;
            // Kept as a plain View because the card binding's bind takes the included root as it
            // is.
            View offerCard = ViewBindings.findChildViewById(rootView, id);
            if (offerCard == null) {
                break missingId;
            }
            SubscriptionSpecialOfferCardBinding binding_offerCard = SubscriptionSpecialOfferCardBinding.bind(offerCard);

            return new SubscriptionSpecialOfferBinding((LinearLayout) rootView,
                    binding_offerCard);
        }
        // Reached only when the card itself is absent. getResourceName turns the int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
