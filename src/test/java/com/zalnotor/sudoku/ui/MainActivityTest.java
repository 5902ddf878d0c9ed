/*
 * Drives the home screen end to end under Robolectric. The tests cover the privacy consent dialog
 * and what agreeing or rejecting turns on. They also cover the level chooser behind New game,
 * which opens the tutorial first and the puzzle screen after that, and the screen each home
 * control starts. Each test checks navigation by reading the next intent the activity started, so
 * a click that starts no screen fails in next().
 */
package com.zalnotor.sudoku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.commonsdk.UMConfigure;
import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.ui.dialog.PrivacyPolicyDialog;
import com.zalnotor.sudoku.widget.ChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import util.AdConfig;
import util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity openHome() {
        // setup() runs create, start and resume, so the dialogs and views shown on open are in
        // place when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent next(MainActivity main, Class<?> screen) {
        // Takes the intent off Robolectric's queue, so each call sees the next screen started
        // after the previous call.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void consentIsAskedUntilAgreedAndRejectingFinishesHome() {
        // These init flags are static, so they are cleared here to make the assertions reflect
        // only this test's calls.
        UMConfigure.initCalled = false;
        TTAdSdk.initCalled = false;

        MainActivity rejected = openHome();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first instanceof PrivacyPolicyDialog && first.isShowing());
        // Pressing the read-policy button acts as rejection: home finishes, ads stay off and
        // neither SDK is initialised.
        first.findViewById(R.id.readPolicyButton).performClick();
        assertTrue(rejected.isFinishing());
        assertFalse(AdConfig.isAdEnabled(app) || UMConfigure.initCalled || TTAdSdk.initCalled);

        openHome();
        Dialog second = ShadowDialog.getLatestDialog();
        // No agreement was stored, so opening home again shows a new consent dialog.
        assertNotSame(first, second);
        second.findViewById(R.id.agreePolicyButton).performClick();
        assertFalse(second.isShowing());
        assertTrue(AdConfig.isAdEnabled(app) && UMConfigure.initCalled && TTAdSdk.initCalled);

        openHome();
        // Once agreement is stored, opening home shows no further dialog, so the latest dialog is
        // still the one that was agreed to.
        assertSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void newGameOpensTutorialFirstThenPuzzleOfChosenLevel() {
        // Turns off the consent dialog so the home controls can be clicked right away.
        PreferenceUtils.putBoolean(app, "show_policy_dialog_for_once", false);
        MainActivity main = openHome();

        main.findViewById(R.id.new_game).performClick();
        ChooseDialog dialog = (ChooseDialog) ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.level_list)).performItemClick(null, 2, 2);
        assertFalse(dialog.isShowing());
        // On the first new game the tutorial opens instead of a puzzle, carrying the chosen level.
        // List position 2 gives level 3.
        assertEquals(3, next(main, TutorialActivity.class).getIntExtra("sudoku_difficulty_easy", -1));

        PreferenceUtils.putBoolean(app, "show_how_to_play_for_once", false);
        main.findViewById(R.id.new_game).performClick();
        dialog = (ChooseDialog) ShadowDialog.getLatestDialog();
        ((ListView) dialog.findViewById(R.id.level_list)).performItemClick(null, 2, 2);
        // With the tutorial marked as seen, the same choice opens the puzzle screen with the id of
        // a level-3 puzzle.
        long id = next(main, SudokuPlayActivity.class).getLongExtra("sudoku_id", -1);
        assertEquals(3, main.dbManager.getDifficultyById(id));

        // With every level-3 puzzle in progress, a puzzle of the level still opens.
        main.dbManager.database.execSQL("UPDATE sudoku SET state=0 WHERE difficulty_id=?", new Object[]{3});
        main.startGame(3);
        assertEquals(3, main.dbManager.getDifficultyById(next(main, SudokuPlayActivity.class).getLongExtra("sudoku_id", -1)));
    }

    @Test
    public void eachHomeControlOpensItsScreen() {
        PreferenceUtils.putBoolean(app, "show_policy_dialog_for_once", false);
        MainActivity main = openHome();
        int[] controls = {R.id.statistics, R.id.settings, R.id.how_to_play, R.id.privacy_policy,
                R.id.terms, R.id.personal};
        List<Class<? extends Activity>> screens = Arrays.asList(PlayHistoryStatisticsActivity.class,
                SettingActivity.class, TutorialActivity.class, PrivacyPolicyActivity.class, TermsActivity.class,
                PersonalActivity.class);
        // Controls and screens are paired by index. Each screen is then built from the intent it
        // was given to check that it does not finish as soon as it opens.
        for (int i = 0; i < controls.length; i++) {
            main.findViewById(controls[i]).performClick();
            Intent intent = next(main, screens.get(i));
            assertFalse(intent.hasExtra("sudoku_difficulty_easy"));
            assertFalse(Robolectric.buildActivity(screens.get(i), intent).setup().get().isFinishing());
        }
        main.findViewById(R.id.new_game).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseDialog);
    }
}
