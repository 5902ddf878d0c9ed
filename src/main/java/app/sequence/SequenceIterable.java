package app.sequence;

import kotlin.sequences.Sequence;

/**
 * A sequence that can hand out a sequence for a count of items.
 */
public interface SequenceIterable {

    Sequence get(int count);
}
