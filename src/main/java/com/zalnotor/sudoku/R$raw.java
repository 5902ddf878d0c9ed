package com.zalnotor.sudoku;

/**
 * Declares no ids. DBManager reads R.raw.opensudoku from com.zalnotor.sudoku.huawei.R instead.
 */
public final class R$raw {
}
