/*
 * Handles the privacy dialog's reject button: it dismisses the dialog held by MainActivity's
 * PolicyListener and finishes the owning activity, without saving a preference or initializing any
 * SDK.
 */
package com.zalnotor.sudoku.ui.dialog;

import android.view.View;

import com.zalnotor.sudoku.ui.MainActivity;

public final class PolicyRejectListener implements View.OnClickListener {
    public final PrivacyPolicyDialog dialog;

    public PolicyRejectListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final MainActivity.PolicyListener listener = (MainActivity.PolicyListener) dialog.listener;
        listener.dialog.dismiss();
        listener.owner.finish();
    }
}
