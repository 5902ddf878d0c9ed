/*
 * Declares an empty final class; it holds no fields or ids.
 */
package com.zalnotor.sudoku;

public final class R$id {
}
