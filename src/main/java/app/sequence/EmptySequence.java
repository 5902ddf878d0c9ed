/*
 * Shared sequence with no elements: get returns the same INSTANCE for any count, and iteration
 * ends at once.
 */
package app.sequence;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class EmptySequence implements Sequence, SequenceIterable {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public Sequence get(int count) {
        return INSTANCE;
    }

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
