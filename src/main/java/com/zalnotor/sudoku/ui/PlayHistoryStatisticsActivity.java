/*
 * Shows completion statistics for one of four difficulty levels at a time, and can wipe all
 * recorded history. ButterKnife binding and every tab click go through onViewClicked. That method
 * marks the tapped tab with selectLevel and then runs updateStatistics, which reads the level's
 * history rows from DBManager and folds them into a count, best time, average time and longest run
 * of finishes. The reset button opens a dialog whose confirm listener clears the tables and zeroes
 * the four value views. dbManager is set in onCreate, so no statistics or reset can run before it.
 */
package com.zalnotor.sudoku.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.huawei.R;

import time.TimeFormatter;

import history.HistoryEntity;

import theme.ThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The Play history statistics activity.
 */
public class PlayHistoryStatisticsActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE = 0;
    /**
     * Shared formatter for the best and average time values.
     */
    public final TimeFormatter timeFormatter = new TimeFormatter(1);
    /**
     * Built once with this activity so the reset dialog's confirm button can reach dbManager and
     * the statistic views.
     */
    public final ResetConfirmListener resetConfirmListener = new ResetConfirmListener(this);
    public final CancelListener cancelListener = new CancelListener();
    /**
     * Assigned in onCreate; updateStatistics and ResetConfirmListener both read it.
     */
    public DBManager dbManager;

    @BindView(R.id.levelEasy)
    TextView levelEasy;
    @BindView(R.id.levelMedium)
    TextView levelMedium;
    @BindView(R.id.levelDifficult)
    TextView levelDifficult;
    @BindView(R.id.levelExpert)
    TextView levelExpert;

    @BindView(R.id.completedPuzzlesValue)
    TextView completedPuzzlesValue;
    @BindView(R.id.bestUsedTimeValue)
    TextView bestUsedTimeValue;
    @BindView(R.id.averageUsedTimeValue)
    TextView averageUsedTimeValue;
    @BindView(R.id.bestConsecutiveFigureTimeValue)
    TextView bestConsecutiveFigureTimeValue;

    @BindView(R.id.reStatisticsButton)
    TextView reStatisticsButton;

    /**
     * Maps the tapped view's id to difficulty 1 to 4, loads that level's history in stored order
     * and scans it once. A row with finish 1 counts as completed and extends the current streak. A
     * row with finish 0 resets the streak. Any other finish value is skipped and leaves the streak
     * as it is. For example, finish 1,1,0,1 with times 100,80,-,120 gives 3 completed, best streak
     * 2, best time 80 and average 300/3 = 100.
     */
    public final void updateStatistics(TextView levelView) {

        final int difficulty;

        // Any id other than medium, difficult or expert falls back to easy (1).
        if (levelView.getId() == R.id.levelMedium) {
            difficulty = 2;
        } else if (levelView.getId() == R.id.levelDifficult) {
            difficulty = 3;
        } else if (levelView.getId() == R.id.levelExpert) {
            difficulty = 4;
        } else {
            difficulty = 1;
        }

        ArrayList<HistoryEntity> list = dbManager.getHistoryByDifficulty(difficulty);

        int completed = 0;
        int consecutivelyCompleted = 0;
        int maxConsecutivelyCompleted = 0;
        // A sentinel that any real time replaces; it is turned into 0 after the loop if no row
        // finished.
        int minimalTime = Integer.MAX_VALUE;
        int totalUsedTime = 0;
        for (int i = 0; i < list.size(); i++) {
            HistoryEntity entity = list.get(i);
            if (0L == entity.finish) {
                consecutivelyCompleted = 0;
            } else if (1L == entity.finish) {
                completed++;
                consecutivelyCompleted++;
                totalUsedTime += entity.useTime;
                //连续破解数值统计
                if (consecutivelyCompleted > maxConsecutivelyCompleted) {
                    maxConsecutivelyCompleted = consecutivelyCompleted;
                }
                //最快破解时间统计
                if (entity.useTime < minimalTime) {
                    // Narrowed to int so it fits the int-based minimum and formatter.
                    minimalTime = (int) entity.useTime;
                }
            }
        }
        minimalTime = minimalTime == Integer.MAX_VALUE ? 0 : minimalTime;

        // Used only to carry the four display strings into the setText calls below.
        HashMap<String, String> map = new HashMap<>();
        map.put("completed_puzzle_count", completed + "");
        map.put("minimal_time_used", timeFormatter.format(minimalTime));
        // completed is checked first, so an empty level shows the zero_time string and never
        // divides by zero. Integer division drops any remainder, so 250/3 is shown as 83.
        map.put("average_time_used",
                completed == 0 ? getResources().getString(R.string.zero_time)
                        : timeFormatter.format(totalUsedTime / completed));
        map.put("best_consecutive_solved_count", maxConsecutivelyCompleted + "");

        completedPuzzlesValue.setText(map.get("completed_puzzle_count"));
        bestUsedTimeValue.setText(map.get("minimal_time_used"));
        averageUsedTimeValue.setText(map.get("average_time_used"));
        bestConsecutiveFigureTimeValue.setText(map.get("best_consecutive_solved_count"));

    }

    /**
     * The order matters here. setContentView must come before ButterKnife.bind so the views exist.
     * bind must come before performClick so the tab listener is attached. dbManager must be
     * created before that click, because it runs updateStatistics.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_history_statistics);


        ThemeUtils.applyWindowStyle(this);
        ThemeUtils.applyStatusBarStyle(this);
        // Replaces the status bar colour with the title background colour after the theme helpers
        // have run.
        int statusColor = getResources().getColor(R.color.default_title_bg);
        getWindow().setStatusBarColor(statusColor);

        ButterKnife.bind(this);
        dbManager = new DBManager(this);
        // Goes through the bound listener and onViewClicked, so Easy opens selected with its
        // statistics loaded.
        levelEasy.performClick();
    }

    @OnClick({
            R.id.levelEasy, R.id.levelMedium, R.id.levelDifficult, R.id.levelExpert,
            R.id.reStatisticsButton, R.id.title_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.levelEasy:
                selectLevel(levelEasy);
                updateStatistics(levelEasy);
                break;
            case R.id.levelMedium:
                selectLevel(levelMedium);
                updateStatistics(levelMedium);
                break;
            case R.id.levelDifficult:
                selectLevel(levelDifficult);
                updateStatistics(levelDifficult);
                break;
            case R.id.levelExpert:
                selectLevel(levelExpert);
                updateStatistics(levelExpert);
                break;
            // Nothing is deleted here; only the dialog's positive button (resetConfirmListener)
            // clears history. The negative button just cancels the dialog.
            case R.id.reStatisticsButton:

                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.dialog_prompt)
                        .setMessage(getResources().getString(R.string.dialog_request_reset))
                        .setPositiveButton(getResources().getString(R.string.dialog_done),
                                resetConfirmListener)
                        .setNegativeButton(getResources().getString(R.string.dialog_cancel),
                                cancelListener).create().show();

                break;
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Clears all four tabs first, so exactly one level is shown as selected afterwards.
     */
    public final void selectLevel(TextView levelView) {

        levelEasy.setSelected(false);
        levelMedium.setSelected(false);
        levelDifficult.setSelected(false);
        levelExpert.setSelected(false);
        levelView.setSelected(true);
    }
}
