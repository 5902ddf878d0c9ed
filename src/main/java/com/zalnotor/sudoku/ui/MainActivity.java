package com.zalnotor.sudoku.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.db.SudokuListFilter;
import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.ui.dialog.PrivacyPolicyDialog;
import com.zalnotor.sudoku.widget.ChooseDialog;

import ad.AdInitializer;

/**
 * Home screen. Asks for consent to the privacy policy until it is given, and leads to a new game
 * and to the other screens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    public DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        dbManager = new DBManager(this);
        int[] controls = {R.id.new_game, R.id.statistics, R.id.settings, R.id.how_to_play,
                R.id.privacy_policy, R.id.terms, R.id.personal};
        for (int id : controls) {
            findViewById(id).setOnClickListener(this);
        }

        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_policy_dialog_for_once", true)) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this);
            dialog.listener = new PolicyListener(dialog, this);
            dialog.show();
        } else {
            // Consent was given on an earlier start: the same set-up as PolicyAgreeListener.
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            AdInitializer.init(this);
        }
    }

    /**
     * The first game opens the tutorial, which then opens the level's puzzle; later games open the
     * level's first not-started puzzle, or its first puzzle of any state when none is left.
     */
    public void startGame(int level) {
        Intent intent;
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("show_how_to_play_for_once", true)) {
            intent = new Intent(this, TutorialActivity.class);
            intent.putExtra("sudoku_difficulty_easy", level);
        } else {
            SudokuListFilter filter = new SudokuListFilter(getApplicationContext());
            filter.showPlaying = false;
            filter.showCompleted = false;
            long id = dbManager.findFirstPuzzleId(level, filter);
            if (id == -1) {
                id = dbManager.findFirstPuzzleId(level, new SudokuListFilter(getApplicationContext()));
            }
            intent = new Intent(this, SudokuPlayActivity.class);
            intent.putExtra("sudoku_id", id);
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_game:
                new ChooseDialog(this).show();
                return;
            case R.id.statistics:
                startActivity(new Intent(this, PlayHistoryStatisticsActivity.class));
                return;
            case R.id.settings:
                startActivity(new Intent(this, SettingActivity.class));
                return;
            case R.id.how_to_play:
                startActivity(new Intent(this, TutorialActivity.class));
                return;
            case R.id.privacy_policy:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                return;
            case R.id.terms:
                startActivity(new Intent(this, TermsActivity.class));
                return;
            case R.id.personal:
                startActivity(new Intent(this, PersonalActivity.class));
                return;
        }
    }

    /** Ties the consent dialog to this screen for PolicyAgreeListener and PolicyRejectListener. */
    public static final class PolicyListener implements PrivacyPolicyDialog.PolicyDialogListener {
        public final PrivacyPolicyDialog dialog;
        public final MainActivity owner;

        public PolicyListener(PrivacyPolicyDialog dialog, MainActivity owner) {
            this.dialog = dialog;
            this.owner = owner;
        }
    }
}
