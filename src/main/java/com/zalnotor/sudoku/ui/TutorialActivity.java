/*
 * Runs a three-page onboarding pager and, when it ends, may open the player on a first puzzle of
 * the chosen difficulty. onCreate reads the one-time "how to play" flag and the difficulty extra,
 * builds the pages and their resolved background colors, and hands them to the inherited pager and
 * indicator. Finish and Skip both go through launchFirstSudoku, while Close and Back only finish.
 * launchFirstSudoku stores the flag as false before opening a puzzle, so the puzzle launch happens
 * only while the stored flag is still true.
 */
package com.zalnotor.sudoku.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.chyrta.onboarder.OnboarderActivity;
import com.chyrta.onboarder.OnboarderAdapter;
import com.chyrta.onboarder.OnboarderPage;
import com.zalnotor.sudoku.db.DBManager;
import com.zalnotor.sudoku.db.SudokuListFilter;
import com.zalnotor.sudoku.huawei.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import util.PreferenceUtils;
import theme.ThemeUtils;

public class TutorialActivity extends OnboarderActivity {
    public ArrayList pages;
    public DBManager dbManager;
    /**
     * Read once in onCreate. The preference defaults to true when it has never been written.
     */
    public boolean showHowToPlayOnce;
    /**
     * -1 when the intent carries no difficulty extra; launchFirstSudoku then only clears the flag
     * and finishes.
     */
    public int difficultyLevel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtils.applyWindowStyle(this);
        ThemeUtils.applyStatusBarStyle(this);
        pages = new ArrayList();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        showHowToPlayOnce = sharedPreferences.getBoolean("show_how_to_play_for_once", true);
        difficultyLevel = getIntent().getIntExtra("sudoku_difficulty_easy", -1);
        dbManager = new DBManager(this);
        skipButton.setVisibility(View.VISIBLE);


        int color = this.getResources().getColor(R.color.colorPrimary);
        getWindow().setStatusBarColor(color);

        String lang;
        // LocaleList is available from API 24 (N), and earlier versions fall back to the default
        // Locale. Only the country code is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            lang = LocaleList.getDefault().get(0).getCountry();
        } else {
            lang = Locale.getDefault().getCountry();
        }
        OnboarderPage onboarderPage1;
        OnboarderPage onboarderPage2;
        OnboarderPage onboarderPage3;
        if (lang.contains("CN")) {
            onboarderPage1 = new OnboarderPage(R.mipmap.tutorial_one_en, getString(R.string.splash_desc_one));
            onboarderPage2 = new OnboarderPage(R.mipmap.tutorial_two_en, getString(R.string.splash_desc_two));
            onboarderPage3 = new OnboarderPage(R.mipmap.tutorial_three_en, getString(R.string.splash_desc_three));
        } else {
            onboarderPage1 = new OnboarderPage(R.mipmap.tutorial_one_en, getString(R.string.splash_desc_one));
            onboarderPage2 = new OnboarderPage(R.mipmap.tutorial_two_en, getString(R.string.splash_desc_two));
            onboarderPage3 = new OnboarderPage(R.mipmap.tutorial_three_en, getString(R.string.splash_desc_three));

        }

        // backgroundColor and descriptionColor hold color resource ids, not color values. The
        // background ids are resolved below with ContextCompat.getColor.
        onboarderPage1.backgroundColor = com.bytedance.sdk.openadsdk.R.color.white;
        onboarderPage2.backgroundColor = com.bytedance.sdk.openadsdk.R.color.white;
        onboarderPage3.backgroundColor = com.bytedance.sdk.openadsdk.R.color.white;
        onboarderPage1.descriptionColor = R.color.color_text;
        onboarderPage2.descriptionColor = R.color.color_text;
        onboarderPage3.descriptionColor = R.color.color_text;

        indicator.setActiveIndicatorColor(R.color.active_indicate);
        indicator.setInactiveIndicatorColor(R.color.inactive_indicate);

        pages.add(onboarderPage1);
        pages.add(onboarderPage2);
        pages.add(onboarderPage3);
        // The adapter, pager and indicator are fields inherited from OnboarderActivity.
        adapter = new OnboarderAdapter(pages, getSupportFragmentManager());
        pager.setAdapter(adapter);
        ArrayList integerArrayList = new ArrayList();
        Iterator iterator = pages.iterator();

        // Builds one resolved color per page in page order, so backgroundColors[i] matches page i;
        // three pages give an array of three.
        while (iterator.hasNext()) {
            OnboarderPage page = (OnboarderPage) iterator.next();
            integerArrayList.add(ContextCompat.getColor(this, page.backgroundColor));
        }

        this.backgroundColors = (Integer[]) integerArrayList.toArray(new Integer[pages.size()]);
        indicator.setPageIndicators(pages.size());
    }

    public final void launchFirstSudoku() {
        // With no difficulty given, the tutorial is marked as seen and the activity leaves without
        // opening a puzzle.
        if (difficultyLevel == -1) {
            PreferenceUtils.putBoolean(this, "show_how_to_play_for_once", false);
            finish();
            return;
        }
        if (showHowToPlayOnce) {
            PreferenceUtils.putBoolean(this, "show_how_to_play_for_once", false);
            // The first choice is the first not-started puzzle of the level. If none exists (-1),
            // it falls back to the first one in progress or completed.
            SudokuListFilter filter = new SudokuListFilter(getApplicationContext());
            filter.showCompleted = false;
            filter.showPlaying = false;
            filter.showNotStarted = true;
            long id = dbManager.findFirstPuzzleId(difficultyLevel, filter);
            if (id == -1) {
                filter.showCompleted = true;
                filter.showPlaying = true;
                filter.showNotStarted = false;
                id = dbManager.findFirstPuzzleId(difficultyLevel, filter);
                // The id from the second lookup goes into the intent as returned.
                Intent intent = new Intent(this, SudokuPlayActivity.class);
                intent.putExtra("sudoku_id", id);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, SudokuPlayActivity.class);
                intent.putExtra("sudoku_id", id);
                startActivity(intent);
            }
        }
        // Reached after the flag branch whether or not a puzzle was opened, so the tutorial always
        // closes here.
        finish();
    }

    @Override
    public final void onFinishButtonPressed() {
        launchFirstSudoku();
    }

    @Override
    public final void onCloseButtonPressed() {
        finish();
    }

    /**
     * Skipping is treated like finishing, so it can also open the first puzzle.
     */
    @Override
    public final void onSkipButtonPressed() {
        launchFirstSudoku();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after the default back handling, so Back ends this activity.
        finish();
    }
}
