package app.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Keeps source items whose predicate result equals keepWhen.
 */
public final class FilteredSequence<T> implements Sequence<T> {
    public final Sequence<T> source;
    public final boolean keepWhen;
    public final Function1<T, Boolean> predicate;

    /**
     * This constructor always sets keepWhen to false. The predicate cast is unchecked, so a wrong
     * element type fails only inside the iterator.
     */
    public FilteredSequence(Sequence aSequence, Function1 aPredicate) {
        this.source = aSequence;
        this.keepWhen = false;
        this.predicate = (Function1<T, Boolean>) aPredicate;
    }

    @Override
    public Iterator<T> iterator() {
        return new FilteredIterator(this);
    }
}
