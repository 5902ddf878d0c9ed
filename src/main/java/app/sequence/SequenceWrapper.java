package app.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * Adapts a Sequence to Iterable so it can be used in for-each loops.
 */
public final class SequenceWrapper implements Iterable<Object> {
    public final Sequence sequence;

    /**
     * The SequenceSource is stored as a Sequence, so it must implement Sequence.
     */
    public SequenceWrapper(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return sequence.iterator();
    }
}
