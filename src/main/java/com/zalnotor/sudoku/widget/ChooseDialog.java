package com.zalnotor.sudoku.widget;

import android.app.Dialog;
import android.widget.ListView;

import com.zalnotor.sudoku.huawei.R;
import com.zalnotor.sudoku.ui.MainActivity;

import app.ui.listener.ChooseDialogItemListener;

/** Lists the four levels; a tap starts a game at that level. */
public class ChooseDialog extends Dialog {

    public ChooseDialog(MainActivity activity) {
        super(activity, R.style.Dialog);
        setContentView(R.layout.dialog_choose);
        ListView levels = findViewById(R.id.level_list);
        levels.setOnItemClickListener(new ChooseDialogItemListener(activity, this));
    }
}
