/*
 * ButterKnife fills the two annotated views once the layout is set, the switch starts from the
 * saved value, and every toggle is written back at once, so leaving through the back button needs
 * no save.
 */
package com.zalnotor.sudoku.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.widget.SwitchButton;

/**
 * The personalised recommendation switch. Its state is kept under key_personal_recommend.
 */
public class PersonalActivity extends AppCompatActivity {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.tb_person)
    SwitchButton tbPerson;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Must follow setContentView, as the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // An unset key counts as on.
        tbPerson.setChecked(prefs.getBoolean("key_personal_recommend", true));
        // Attached after setChecked, so loading the saved state writes nothing back.
        tbPerson.setOnCheckedChangeListener((button, isChecked) ->
                prefs.edit().putBoolean("key_personal_recommend", isChecked).apply());
    }

    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        finish();
    }
}
