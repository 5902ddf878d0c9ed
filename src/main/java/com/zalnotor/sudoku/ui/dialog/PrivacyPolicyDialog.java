/*
 * Builds the consent dialog from its layout, stops it from closing on outside touches, and binds
 * its two buttons to the reject and agree handlers, which read the listener field back to reach
 * MainActivity.
 */
package com.zalnotor.sudoku.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.zalnotor.sudoku.huawei.R;

/**
 * 第一次打开程序时弹出，提示用户同意隐私条款
 *
 * @see com.zalnotor.sudoku.ui.MainActivity
 */
public class PrivacyPolicyDialog extends Dialog {
    /**
     * Left null by the constructor. Both button handlers cast it to MainActivity.PolicyListener,
     * so it must be set before either button is clicked.
     */
    public PolicyDialogListener listener;
    public final TextView introduceText;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.Dialog);

        setContentView(R.layout.dialog_privacy_policy);
        setCanceledOnTouchOutside(false);

        introduceText = findViewById(R.id.policyIntroduce);

        Button rejectButton = findViewById(R.id.readPolicyButton);
        Button agreeButton = findViewById(R.id.agreePolicyButton);

        // The reject button finishes MainActivity.
        rejectButton.setOnClickListener(new PolicyRejectListener(this));
        agreeButton.setOnClickListener(new PolicyAgreeListener(this));
    }

    public interface PolicyDialogListener {

    }
}
