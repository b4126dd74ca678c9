/*
 * View binding for the dialog_cpsdk_payment_sbp layout, pairing a ComposeView and a drag handle
 * image with the ConstraintLayout root. inflate inflates without attaching, optionally adds the
 * view to the parent and hands it to bind. bind checks both children in order and names the first
 * missing one in a NullPointerException.
 */
package ru.quasavia.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.quasavia.sdk.R;

import v5.ViewBinding;
import v5.ViewBindings;

public final class DialogCpsdkPaymentSbpBinding implements ViewBinding {
    public final ComposeView composeView;
    public final ImageView imageDragHandle;
    private final ConstraintLayout rootView;
    public final ConstraintLayout root;

    private DialogCpsdkPaymentSbpBinding(ConstraintLayout rootView, ComposeView composeView, ImageView imageDragHandle, ConstraintLayout root) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.imageDragHandle = imageDragHandle;
        this.root = root;
    }

    @Override // v5.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogCpsdkPaymentSbpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCpsdkPaymentSbpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent, if given, only supplies layout params;
        // attaching is done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_cpsdk_payment_sbp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCpsdkPaymentSbpBinding bind(View rootView) {
        int i = R.id.compose_view;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, i);
        if (composeView != null) {
            // i is reassigned before each lookup, so the throw names whichever child was absent;
            // with compose_view present and the drag handle missing, the message names the
            // image_drag_handle resource.
            i = R.id.image_drag_handle;
            ImageView imageDragHandle = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageDragHandle != null) {
                // rootView and root both receive this same cast object, and a root that is not a
                // ConstraintLayout throws ClassCastException here.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                return new DialogCpsdkPaymentSbpBinding((ConstraintLayout) rootView, composeView, imageDragHandle, constraintLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
