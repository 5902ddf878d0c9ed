package app.sequence;

import java.util.Iterator;

import functions.Predicate;

/**
 * Keeps source items whose predicate result equals negate.
 */
public final class FilteredSequence<T> implements Sequence<T> {
    public final Sequence<T> source;
    public final boolean negate;
    public final Predicate<T, Boolean> predicate;

    /**
     * This constructor always sets negate to false. The predicate cast is unchecked, so a wrong
     * element type fails only inside the iterator.
     */
    public FilteredSequence(SourceSequence aSequence, FilterPredicate aPredicate) {
        this.source = aSequence;
        this.negate = false;
        this.predicate = (Predicate<T, Boolean>) aPredicate;
    }

    @Override
    public Iterator<T> iterator() {
        return new FilteredIterator(this);
    }
}
