/*
 * Receives reward video load results for the play screen and keeps its reward flags in step. A
 * loaded video is stored and given a RewardInteractionListener, but only a cached callback marks
 * it ready and lets the fail dialog offer it.
 */
package com.zalnotor.sudoku.ui;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public final class RewardVideoListener implements TTAdNative.RewardVideoAdListener
{
    public final SudokuPlayActivity activity;

    public RewardVideoListener(SudokuPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(int code, String message) {
        System.out.println(" rewardVideoAd error = " + code + message);
        activity.failPuzzleDialog.setRewardAvailable(false);
    }

    @Override
    public final void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        SudokuPlayActivity activity = this.activity;
        // rewardCached stays false until a cached callback arrives, and both of the screen's show
        // paths check it.
        activity.rewardCached = false;
        activity.rewardVideoAd = ad;
        ad.setRewardAdInteractionListener(new RewardInteractionListener(this));
    }

    @Override
    public final void onRewardVideoCached() {
        SudokuPlayActivity activity = this.activity;
        activity.rewardVideoUnavailable = false;
        activity.rewardCached = true;
        activity.failPuzzleDialog.setRewardAvailable(true);
        // With no hints left and a video held, the badge reads +1 to show that a hint can be
        // earned.
        if (activity.remindCount == 0 && activity.rewardVideoAd != null) {
            activity.remindBadge.setText("+1");
        }
    }

    @Override
    public final void onRewardVideoCached(TTRewardVideoAd ad) {
        SudokuPlayActivity activity = this.activity;
        activity.rewardVideoUnavailable = false;
        activity.rewardCached = true;
        activity.failPuzzleDialog.setRewardAvailable(true);
        if (activity.remindCount == 0 && activity.rewardVideoAd != null) {
            activity.remindBadge.setText("+1");
        }
    }
}
