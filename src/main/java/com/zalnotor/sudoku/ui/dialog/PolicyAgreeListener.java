/*
 * Handles the privacy dialog's agree button. After dismissing the dialog through MainActivity's
 * PolicyListener, it stores false under the one-time dialog key, initializes the analytics SDK
 * with automatic page collection, then runs AdInitializer on the activity.
 */
package com.zalnotor.sudoku.ui.dialog;

import android.view.View;

import com.zalnotor.sudoku.ui.MainActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import ad.AdInitializer;

import util.PreferenceUtils;

public final class PolicyAgreeListener implements View.OnClickListener {
    public final PrivacyPolicyDialog dialog;

    public PolicyAgreeListener(PrivacyPolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog's listener must be a MainActivity.PolicyListener; its owner is the activity
        // handed to every initializer below.
        MainActivity.PolicyListener listener = (MainActivity.PolicyListener) dialog.listener;
        listener.dialog.dismiss();
        final MainActivity activity = listener.owner;

        // 记录已同意，不再显示隐私政策对话框
        PreferenceUtils.putBoolean(activity,"show_policy_dialog_for_once",false);

        // 初始化友盟统计
        UMConfigure.init(activity,UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        AdInitializer.init(activity);                }
}
