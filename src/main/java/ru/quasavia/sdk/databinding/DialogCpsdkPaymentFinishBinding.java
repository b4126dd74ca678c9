/*
 * View binding for the dialog_cpsdk_payment_finish layout. inflate builds the view tree, and bind
 * then finds the finish button, status icon, description and status text by ID and wraps them
 * together with the root. The lookups run in a fixed order and stop at the first missing child,
 * whose resource name goes into a NullPointerException.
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

public final class DialogCpsdkPaymentFinishBinding implements ViewBinding {
    public final Button buttonFinish;
    public final ImageView iconStatus;
    private final ConstraintLayout rootView;
    /**
     * Holds the same ConstraintLayout object as rootView; getRoot returns the private field, while
     * this public one exposes it directly.
     */
    public final ConstraintLayout root;
    public final TextView textDescription;
    public final TextView textStatus;

    private DialogCpsdkPaymentFinishBinding(ConstraintLayout rootView, Button buttonFinish, ImageView iconStatus, ConstraintLayout root, TextView textDescription, TextView textStatus) {
        this.rootView = rootView;
        this.buttonFinish = buttonFinish;
        this.iconStatus = iconStatus;
        this.root = root;
        this.textDescription = textDescription;
        this.textStatus = textStatus;
    }

    @Override // v5.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogCpsdkPaymentFinishBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCpsdkPaymentFinishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params; attachToParent set to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_cpsdk_payment_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCpsdkPaymentFinishBinding bind(View rootView) {
        // By the time of the throw below, i holds the ID of the child that was missing.
        int i = R.id.button_finish;
        Button buttonFinish = (Button) ViewBindings.findChildViewById(rootView, i);
        if (buttonFinish != null) {
            int i2 = R.id.icon_status;
            ImageView iconStatus = (ImageView) ViewBindings.findChildViewById(rootView, i2);
            if (iconStatus != null) {
                // Casts the root itself, so a root that is not a ConstraintLayout throws
                // ClassCastException after the first two lookups succeed.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                i = R.id.text_description;
                TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textDescription != null) {
                    i = R.id.text_status;
                    TextView textStatus = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textStatus != null) {
                        return new DialogCpsdkPaymentFinishBinding((ConstraintLayout) rootView, buttonFinish, iconStatus, constraintLayout, textDescription, textStatus);
                    }
                }
            } else {
                // Copies the icon ID into i so that a missing icon is named correctly; for
                // example, button present and icon absent gives a message naming the icon_status
                // resource.
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
