/*
 * Handles what happens around a shown reward video for the play screen. A verified reward either
 * restores one hint or clears the mistake count, and the screen's remindAction decides which.
 * Closing, skipping or failing the video decides what follows. All state is read and written on
 * the SudokuPlayActivity reached through the RewardVideoListener this listener was created with.
 */
package com.zalnotor.sudoku.ui;

import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.widget.FailPuzzleDialog;

import util.TextViewUtils;

public final class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener
{
    public final RewardVideoListener rewardVideoListener;

    public RewardInteractionListener(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    @Override
    public final void onAdClose() {
        SudokuPlayActivity activity = rewardVideoListener.activity;
        // The video was dropped from rewardVideoAd when it was started, so closing it requests a
        // new one with the screen's own slot and load listener.
        activity.adNative.loadRewardVideoAd(activity.rewardAdSlot, activity.rewardLoadListener);
    }

    // A watched video either grants one hint or clears the mistake count, depending on why it was
    // shown. A reward the ad network did not verify grants nothing.
    @Override
    public final void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        SudokuPlayActivity activity = rewardVideoListener.activity;
        if (!rewardVerify) {
            return;
        }
        // remindAction 0 means the video came from the hint button. The count is set to 1 rather
        // than raised, because that button offers a video only once no hints are left.
        if (activity.remindAction == 0) {
            activity.remindCount = 1;
            activity.remindBadge.setText(String.valueOf(1));
            int themeIndex = activity.themeIndex;
            View badge;
            int background;
            // Theme 1 changes only the text colors and returns before the badge background is set.
            // An index outside 0 to 2 changes no colors at all.
            if (themeIndex != 0) {
                if (themeIndex == 1) {
                    TextViewUtils.setTextColor(activity, R.color.paper_operate_round_button_text_color, activity.remindButton);
                    TextViewUtils.setTextColor(activity, R.color.paper_operate_round_badge_button_text_color, activity.remindBadge);
                    return;
                }
                if (themeIndex != 2) {
                    return;
                }
                TextViewUtils.setTextColor(activity, R.color.night_operate_round_badge_button_text_color, activity.remindBadge);
                badge = activity.remindBadge;
                background = R.drawable.night_theme_note_badge_bg;
            } else {
                TextViewUtils.setTextColor(activity, R.color.default_operate_round_badge_button_text_color, activity.remindBadge);
                badge = activity.remindBadge;
                background = R.drawable.default_theme_note_badge_bg;
            }
            badge.setBackgroundResource(background);
        } else {
            // Any other remindAction, such as the fail dialog's continue, clears the mistakes.
            // updateMistakeText(0) then shows the correct-state label.
            activity.mistakeCount = 0;
            activity.updateMistakeText(0);
        }
    }

    @Override
    public final void onSkippedVideo() {
        SudokuPlayActivity activity = rewardVideoListener.activity;
        // A skipped video grants nothing. If the fail dialog offered it, play moves to a
        // not-started puzzle of the same difficulty; otherwise a new video is requested.
        if (activity.remindAction == 1) {
            activity.openPuzzleOfDifficulty((int) activity.dbManager.getDifficultyById(activity.puzzleState.puzzleId));
        } else {
            activity.adNative.loadRewardVideoAd(activity.rewardAdSlot, activity.rewardLoadListener);
        }
    }

    @Override
    public final void onVideoError() {
        RewardVideoListener listener = rewardVideoListener;
        SudokuPlayActivity activity = listener.activity;
        // maxMistakes is static, so raising it to 10 affects every play screen. The fail dialog's
        // message is redrawn with the same 10.
        activity.rewardVideoUnavailable = true;
        activity.failPuzzleDialog.setRewardAvailable(false);
        SudokuPlayActivity.maxMistakes = 10;
        FailPuzzleDialog dialog = listener.activity.failPuzzleDialog;
        String message = String.format(dialog.context.getString(R.string.game_error_outrange), "10");
        dialog.messageText.setText(message);
    }

    @Override
    public final void onAdShow() {}

    @Override
    public final void onAdVideoBarClick() {}

    @Override
    public final void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {}

    @Override
    public final void onVideoComplete() {}
}
