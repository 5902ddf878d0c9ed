/*
 * Cancels the dialog whose button this listener is attached to, without doing anything else.
 */
package com.zalnotor.sudoku.ui;

import android.content.DialogInterface;

/**
 * ResetRecord 点击监听器
 */
public final class CancelListener implements DialogInterface.OnClickListener {

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
