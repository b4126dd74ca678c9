/*
 * Binds the views of the dialog_cpsdk_payment_tpay layout to typed fields. Both inflate overloads
 * inflate without attaching and add the view to the parent only on request. Both end in bind,
 * which finds each required child by id and throws a NullPointerException naming the first one
 * missing.
 */
package ru.quasavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.quasavia.sdk.R;

import v5.ViewBinding;
import v5.ViewBindings;

public final class DialogCpsdkPaymentTpayBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Button buttonFinish;
    public final ImageView iconStatus;
    /**
     * Same object as rootView, since bind casts the layout root into both.
     */
    public final ConstraintLayout root;
    public final TextView textDescription;
    public final TextView textStatus;

    private DialogCpsdkPaymentTpayBinding(ConstraintLayout rootView, Button buttonFinish,
            ImageView iconStatus, ConstraintLayout root,
            TextView textDescription, TextView textStatus) {
        this.rootView = rootView;
        this.buttonFinish = buttonFinish;
        this.iconStatus = iconStatus;
        this.root = root;
        this.textDescription = textDescription;
        this.textStatus = textStatus;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogCpsdkPaymentTpayBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching, so the returned root stands alone.
        return inflate(inflater, null, false);
    }

    public static DialogCpsdkPaymentTpayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root, not the parent, is returned because attaching is done by hand; attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.dialog_cpsdk_payment_tpay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCpsdkPaymentTpayBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing
        int id;
        // Lookups run in a fixed order (button, icon, description, status), and the first null
        // ends the chain.
        Button buttonFinish = (Button) ViewBindings.findChildViewById(rootView, id = R.id.button_finish);
        if (buttonFinish != null) {
            ImageView iconStatus;
            if ((iconStatus = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.icon_status)) != null) {
                ConstraintLayout root;
                // The root needs no lookup, but the cast throws ClassCastException if rootView is
                // another view type.
                root = (ConstraintLayout) rootView;
                TextView textDescription;
                if ((textDescription = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.text_description)) != null) {
                    TextView textStatus;
                    if ((textStatus = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.text_status)) != null) {
                        return new DialogCpsdkPaymentTpayBinding((ConstraintLayout) rootView, buttonFinish, iconStatus, root, textDescription, textStatus);
                    }
                }
            }
        }
        // Reached only after a failed lookup; id was assigned before that lookup's check, so it
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
