/*
 * Declares two abstract methods, each taking a Continuation: yieldAll receives an iterator, and
 * bindView receives a view.
 */
package app.sequence;

import android.view.View;

import kotlin.coroutines.Continuation;

import java.util.Iterator;

import kotlin.Unit;

public abstract class SequenceBuilder<T> {

    public abstract Object yieldAll(Iterator<? extends T> iterator, Continuation<? super Unit> continuation);

    public abstract void bindView(View tmpView, Continuation continuation);
}
