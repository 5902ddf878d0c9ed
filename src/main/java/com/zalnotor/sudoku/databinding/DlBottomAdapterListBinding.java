/*
 * Implements ViewBinding with no view fields; getRoot always returns null, so no root view is
 * available.
 */
package com.zalnotor.sudoku.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DlBottomAdapterListBinding implements ViewBinding {
  @NonNull
  @Override
  public View getRoot() {
    return null;
  }
}
