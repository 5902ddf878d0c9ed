/*
 * Settings screen with four on/off image toggles kept in the default SharedPreferences. onCreate
 * reads each flag, defaulting to true, into a boolean field and sets the matching on or off icon.
 * Each toggle click flips its field, swaps the icon and writes the new value back under the same
 * key. The sound toggle is stored under key_color_value, and other screens that read these keys
 * see the change.
 */
package com.zalnotor.sudoku.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnotor.sudoku.huawei.R;

import theme.ThemeUtils;

public class SettingActivity extends AppCompatActivity {

    /**
     * In-memory copies of the four preferences; clicks flip these, and they decide both the icon
     * and the saved value.
     */
    public boolean soundEffectOn;
    public boolean timerOn;
    public boolean highLightOn;
    public boolean autoCheckOn;
    /**
     * Set in onCreate; every toggle click writes through it.
     */
    public SharedPreferences prefs;
    @BindView(R.id.soundEffectToggle)
    ImageButton soundEffectToggle;
    @BindView(R.id.timerToggle)
    ImageButton timerToggle;
    @BindView(R.id.highLightToggle)
    ImageButton highLightToggle;
    @BindView(R.id.autoCheckToggle)
    ImageButton autoCheckToggle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ThemeUtils.applyWindowStyle(this);
        ThemeUtils.applyStatusBarStyle(this);
        int statusColor = getResources().getColor(R.color.default_title_bg);
        getWindow().setStatusBarColor(statusColor);

        // Must precede the toggle setup below, which uses the bound ImageButtons.
        ButterKnife.bind(this);

        // Each key defaults to true, so on first launch all four toggles show as on.
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean isOn = prefs.getBoolean("key_color_value", true);
        soundEffectOn = isOn;
        soundEffectToggle.setImageResource(isOn ? R.mipmap.setting_toggle_on : R.mipmap.setting_toggle_off);

        boolean isTimerOn = prefs.getBoolean("key_timer_toggle", true);
        timerOn = isTimerOn;
        timerToggle.setImageResource(isTimerOn ? R.mipmap.setting_toggle_on : R.mipmap.setting_toggle_off);

        boolean isHighlightOn = prefs.getBoolean("key_highlight_toggle", true);
        highLightOn = isHighlightOn;
        highLightToggle.setImageResource(isHighlightOn ? R.mipmap.setting_toggle_on : R.mipmap.setting_toggle_off);

        boolean isCheckOn = prefs.getBoolean("key_highlight_wrong_val_toggle", true);
        autoCheckOn = isCheckOn;
        autoCheckToggle.setImageResource(isCheckOn ? R.mipmap.setting_toggle_on : R.mipmap.setting_toggle_off);
    }

    @OnClick({
            R.id.soundEffectToggle, R.id.timerToggle, R.id.highLightToggle, R.id.autoCheckToggle, R.id.title_back
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.soundEffectToggle:
                soundEffectOn = !soundEffectOn;
                soundEffectToggle.setImageResource(soundEffectOn ? R.mipmap.setting_toggle_on : R.mipmap.setting_toggle_off);
                prefs.edit().putBoolean("key_color_value", soundEffectOn).apply();
                break;
            case R.id.timerToggle:
                timerOn = !timerOn;
                timerToggle.setImageResource(timerOn ? R.mipmap.setting_toggle_on : R.mipmap.setting_toggle_off);
                prefs.edit().putBoolean("key_timer_toggle", timerOn).apply();
                break;
            case R.id.highLightToggle:
                highLightOn = !highLightOn;
                highLightToggle.setImageResource(highLightOn ? R.mipmap.setting_toggle_on : R.mipmap.setting_toggle_off);
                prefs.edit().putBoolean("key_highlight_toggle", highLightOn).apply();
                break;
            case R.id.autoCheckToggle:
                autoCheckOn = !autoCheckOn;
                autoCheckToggle.setImageResource(autoCheckOn ? R.mipmap.setting_toggle_on : R.mipmap.setting_toggle_off);
                prefs.edit().putBoolean("key_highlight_wrong_val_toggle", autoCheckOn).apply();
                break;
            // Leaves the screen; the changes are already saved, so nothing more needs to be
            // written here.
            case R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
