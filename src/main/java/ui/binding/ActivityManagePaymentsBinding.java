/*
 * Wraps the manage-payments screen layout. inflate creates the view tree and hands it to bind.
 * bind looks up each required child by id, stops at the first one that is missing, and passes
 * everything to the constructor, which only stores the references. The root RelativeLayout is
 * stored twice, as rootLayout and as contentLayout, so both fields point to one object. The
 * progressBar field is a nested binding built from an included view, not a plain widget. Callers
 * take the view to attach from getRoot and reach the children through the public fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import ui.binding.ProgressBarBinding;
import ru.dalsania.privafen.R;

/**
 * View Binding для {@code activity_manage_payments.xml}.
 *
 * <p>Static inflate/bind, ссылка на root.
 */
public final class ActivityManagePaymentsBinding implements ViewBinding {

    /**
     * Root of the inflated tree and the value getRoot returns. bind fills this field with the same
     * object it gives contentLayout.
     */
    public final RelativeLayout rootLayout;

    // Views
    public final CardView cardPlusPaymentType;
    public final CardView cardSubscriptionPaymentType;
    public final ImageView ivArrowChangePlusCard;
    public final ImageView ivArrowChangeSubscriptionCard;
    public final LinearLayout llChangePaymentType;
    public final ConstraintLayout llChangePlusCard;
    public final LinearLayout llChangePlusCardContent;
    public final ConstraintLayout llChangeSubscriptionCard;
    public final LinearLayout llChangeSubscriptionCardContent;
    /**
     * Holds a binding for the included progress bar layout, not the view itself. The inner views
     * are reached through that binding's own fields.
     */
    public final ProgressBarBinding progressBar;
    public final RecyclerView recyclerCards;
    public final RecyclerView recyclerPayments;
    /**
     * Same object as rootLayout, because bind passes the cast root for both parameters. A change
     * made through either field affects the one view.
     */
    public final RelativeLayout contentLayout;
    public final MaterialToolbar toolbarView;
    public final TextView tvPlusCardHint;
    public final TextView tvSubscriptionCardHint;

    /**
     * Stores each reference as given, with no checks; bind is the path that guarantees none is
     * null. Arguments follow the field list, with rootLayout first and contentLayout between
     * recyclerPayments and toolbarView.
     */
    public ActivityManagePaymentsBinding(
        @NonNull RelativeLayout rootLayout,
        @NonNull CardView cardPlusPaymentType,
        @NonNull CardView cardSubscriptionPaymentType,
        @NonNull ImageView ivArrowChangePlusCard,
        @NonNull ImageView ivArrowChangeSubscriptionCard,
        @NonNull LinearLayout llChangePaymentType,
        @NonNull ConstraintLayout llChangePlusCard,
        @NonNull LinearLayout llChangePlusCardContent,
        @NonNull ConstraintLayout llChangeSubscriptionCard,
        @NonNull LinearLayout llChangeSubscriptionCardContent,
        @NonNull ProgressBarBinding progressBar,
        @NonNull RecyclerView recyclerCards,
        @NonNull RecyclerView recyclerPayments,
        @NonNull RelativeLayout contentLayout,
        @NonNull MaterialToolbar toolbarView,
        @NonNull TextView tvPlusCardHint,
        @NonNull TextView tvSubscriptionCardHint
    ) {
        this.rootLayout = rootLayout;
        this.cardPlusPaymentType = cardPlusPaymentType;
        this.cardSubscriptionPaymentType = cardSubscriptionPaymentType;
        this.ivArrowChangePlusCard = ivArrowChangePlusCard;
        this.ivArrowChangeSubscriptionCard = ivArrowChangeSubscriptionCard;
        this.llChangePaymentType = llChangePaymentType;
        this.llChangePlusCard = llChangePlusCard;
        this.llChangePlusCardContent = llChangePlusCardContent;
        this.llChangeSubscriptionCard = llChangeSubscriptionCard;
        this.llChangeSubscriptionCardContent = llChangeSubscriptionCardContent;
        this.progressBar = progressBar;
        this.recyclerCards = recyclerCards;
        this.recyclerPayments = recyclerPayments;
        this.contentLayout = contentLayout;
        this.toolbarView = toolbarView;
        this.tvPlusCardHint = tvPlusCardHint;
        this.tvSubscriptionCardHint = tvSubscriptionCardHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that contentLayout holds.
        return rootLayout;
    }

    @NonNull
    public static ActivityManagePaymentsBinding inflate(
        @NonNull LayoutInflater inflater
    ) {
        // Convenience form with no parent and no attach. With a null parent the inflater cannot
        // resolve the layout params declared on the root against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManagePaymentsBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Always inflates with attach set to false, so the parent only supplies layout params.
        // Attaching is done separately below, so the returned root is the inflated view and not
        // the parent.
        View root = inflater.inflate(R.layout.activity_manage_payments, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityManagePaymentsBinding bind(@NonNull View rootView) {
        // id is reused for each lookup so the exception message can name whichever resource was
        // being resolved when it failed.
        int id;
        id = R.id.cardPlusPaymentType;
        // findChildViewById searches beneath rootView and returns null when nothing matches. The
        // assignment to CardView goes through the generic return type, so a view of another class
        // with this id fails with ClassCastException, not the null check.
        CardView cardPlusPaymentType = ViewBindings.findChildViewById(rootView, id);
        // Each required view is checked in declaration order, and the first missing one aborts
        // bind; later views are not looked up.
        if (cardPlusPaymentType == null) {
            // getResourceName gives the full name in package:type/entry form, so the message
            // identifies the id exactly.
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.cardSubscriptionPaymentType;
        CardView cardSubscriptionPaymentType = ViewBindings.findChildViewById(rootView, id);
        if (cardSubscriptionPaymentType == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivArrowChangePlusCard;
        ImageView ivArrowChangePlusCard = ViewBindings.findChildViewById(rootView, id);
        if (ivArrowChangePlusCard == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.ivArrowChangeSubscriptionCard;
        ImageView ivArrowChangeSubscriptionCard = ViewBindings.findChildViewById(rootView, id);
        if (ivArrowChangeSubscriptionCard == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llChangePaymentType;
        LinearLayout llChangePaymentType = ViewBindings.findChildViewById(rootView, id);
        if (llChangePaymentType == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llChangePlusCard;
        ConstraintLayout llChangePlusCard = ViewBindings.findChildViewById(rootView, id);
        if (llChangePlusCard == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llChangePlusCardContent;
        LinearLayout llChangePlusCardContent = ViewBindings.findChildViewById(rootView, id);
        if (llChangePlusCardContent == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llChangeSubscriptionCard;
        ConstraintLayout llChangeSubscriptionCard = ViewBindings.findChildViewById(rootView, id);
        if (llChangeSubscriptionCard == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.llChangeSubscriptionCardContent;
        LinearLayout llChangeSubscriptionCardContent = ViewBindings.findChildViewById(rootView, id);
        if (llChangeSubscriptionCardContent == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progressBar;
        // Looked up as a plain View because this id marks the root of an included layout;
        // ProgressBarBinding.bind resolves its children.
        View progressBarView = ViewBindings.findChildViewById(rootView, id);
        if (progressBarView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Any exception thrown by the nested bind propagates out of this bind unchanged.
        ProgressBarBinding progressBar = ProgressBarBinding.bind(progressBarView);

        id = R.id.recyclerCards;
        RecyclerView recyclerCards = ViewBindings.findChildViewById(rootView, id);
        if (recyclerCards == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.recyclerPayments;
        RecyclerView recyclerPayments = ViewBindings.findChildViewById(rootView, id);
        if (recyclerPayments == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast rather than looked up by id. A root that is not a RelativeLayout throws
        // ClassCastException here, after the earlier views have already been found.
        RelativeLayout layout = (RelativeLayout) rootView;

        id = R.id.toolbarView;
        MaterialToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvPlusCardHint;
        TextView tvPlusCardHint = ViewBindings.findChildViewById(rootView, id);
        if (tvPlusCardHint == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.tvSubscriptionCardHint;
        TextView tvSubscriptionCardHint = ViewBindings.findChildViewById(rootView, id);
        if (tvSubscriptionCardHint == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // layout is passed twice, once as rootLayout and once as contentLayout.
        return new ActivityManagePaymentsBinding(
            layout,
            cardPlusPaymentType,
            cardSubscriptionPaymentType,
            ivArrowChangePlusCard,
            ivArrowChangeSubscriptionCard,
            llChangePaymentType,
            llChangePlusCard,
            llChangePlusCardContent,
            llChangeSubscriptionCard,
            llChangeSubscriptionCardContent,
            progressBar,
            recyclerCards,
            recyclerPayments,
            layout,
            toolbarView,
            tvPlusCardHint,
            tvSubscriptionCardHint
        );
    }
}
