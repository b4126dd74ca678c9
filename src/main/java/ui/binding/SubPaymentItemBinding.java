/*
 * Binds a payment history card: a CardView root containing an empty-state layout, a content layout
 * and a RecyclerView. bind resolves all three by id in order and throws NullPointerException
 * naming the first missing one. It casts the root to CardView when building the binding. Both the
 * empty-state and content views are required, so the layout must contain both.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ru.dalsania.privafen.R;

/**
 * View Binding для {@code sub_payment_item.xml}.
 *
 * <p>Static inflate/bind, ссылка на root.
 */
public final class SubPaymentItemBinding implements ViewBinding {

    /**
     * Returned by getRoot, and distinct from the three children.
     */
    public final CardView rootCard;

    // Views
    public final RelativeLayout emptyPaymentHistory;
    public final LinearLayout paymentContent;
    public final RecyclerView recycler;

    /**
     * Stores the arguments without checks; bind guarantees they are non-null.
     */
    public SubPaymentItemBinding(
        @NonNull CardView rootCard,
        @NonNull RelativeLayout emptyPaymentHistory,
        @NonNull LinearLayout paymentContent,
        @NonNull RecyclerView recycler
    ) {
        this.rootCard = rootCard;
        this.emptyPaymentHistory = emptyPaymentHistory;
        this.paymentContent = paymentContent;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static SubPaymentItemBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated unattached so the card itself is returned. The attach below needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.sub_payment_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubPaymentItemBinding bind(@NonNull View rootView) {
        int id;
        // Snake-case ids map to camelCase fields here: empty_payment_history becomes
        // emptyPaymentHistory, and payment_content becomes paymentContent.
        id = R.id.empty_payment_history;
        RelativeLayout emptyPaymentHistory = ViewBindings.findChildViewById(rootView, id);
        if (emptyPaymentHistory == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.payment_content;
        LinearLayout paymentContent = ViewBindings.findChildViewById(rootView, id);
        if (paymentContent == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast comes last, so a root that is not a CardView throws ClassCastException after
        // all three lookups succeed.
        return new SubPaymentItemBinding(
            (CardView) rootView,
            emptyPaymentHistory,
            paymentContent,
            recycler
        );
    }
}
