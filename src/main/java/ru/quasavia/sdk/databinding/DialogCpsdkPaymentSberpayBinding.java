/*
 * View binding for the dialog_cpsdk_payment_sberpay layout, bundling a finish button, a status
 * icon, description and status text with the ConstraintLayout root. inflate inflates the layout
 * and calls bind, which looks each child up by ID in order. A missing child stops the binding with
 * a NullPointerException that carries that child's resource name.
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

public final class DialogCpsdkPaymentSberpayBinding implements ViewBinding {
    public final Button buttonFinish;
    public final ImageView iconStatus;
    private final ConstraintLayout rootView;
    /**
     * Refers to the same ConstraintLayout as rootView; getRoot hands out the private field, and
     * this public field offers the same object.
     */
    public final ConstraintLayout root;
    public final TextView textDescription;
    public final TextView textStatus;

    private DialogCpsdkPaymentSberpayBinding(ConstraintLayout rootView, Button buttonFinish, ImageView iconStatus, ConstraintLayout root, TextView textDescription, TextView textStatus) {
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

    public static DialogCpsdkPaymentSberpayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCpsdkPaymentSberpayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot keeps inflation detached while still using the parent for
        // layout params; attaching relies on addView, so attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_cpsdk_payment_sberpay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCpsdkPaymentSberpayBinding bind(View rootView) {
        // i ends up holding whichever ID failed, and the exception message is built from it.
        int i = R.id.button_finish;
        Button buttonFinish = (Button) ViewBindings.findChildViewById(rootView, i);
        if (buttonFinish != null) {
            int i2 = R.id.icon_status;
            ImageView iconStatus = (ImageView) ViewBindings.findChildViewById(rootView, i2);
            if (iconStatus != null) {
                // This cast of the root runs only after the button and icon are found, and it
                // throws ClassCastException if the root is not a ConstraintLayout.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                i = R.id.text_description;
                TextView textDescription = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textDescription != null) {
                    i = R.id.text_status;
                    TextView textStatus = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textStatus != null) {
                        return new DialogCpsdkPaymentSberpayBinding((ConstraintLayout) rootView, buttonFinish, iconStatus, constraintLayout, textDescription, textStatus);
                    }
                }
            } else {
                // Sets i to the icon ID so that a missing icon is reported by name; with the
                // button found and the icon missing, the message names the icon_status resource.
                i = i2;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
