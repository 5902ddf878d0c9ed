/*
 * Adapts a Kotlin Sequence to java.lang.Iterable so it can drive a for-each loop or an
 * Iterable-based API.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceWrapper implements Iterable<Object> {
    public final Sequence sequence;

    /**
     * Each iterator call asks the wrapped sequence anew.
     */
    public SequenceWrapper(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
