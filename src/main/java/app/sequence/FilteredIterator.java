/*
 * Lazily walks the owner's source iterator and yields only items whose predicate result equals the
 * owner's keepWhen. Both hasNext and next look ahead through calcNext when nothing is buffered. So
 * either may be called first, and repeated hasNext calls do not skip items.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;

public final class FilteredIterator implements Iterator {
    public Object nextItem;
    /**
     * -1 means no look-ahead yet, 1 means nextItem holds a match, and 0 means the source is
     * exhausted.
     */
    public int state;
    public final Iterator iterator;
    public final FilteredSequence owner;

    public FilteredIterator(FilteredSequence owner) {
        this.owner = owner;
        this.iterator = owner.source.iterator();
        this.state = -1;
    }

    // Advances to the next item whose predicate result equals owner.keepWhen
    public final void calcNext() {
        while (true) {
            if (iterator.hasNext()) {
                Object item = iterator.next();
                Boolean result = (Boolean) owner.predicate.invoke(item);
                // Items whose result differs from keepWhen are skipped. A null result throws
                // NullPointerException.
                if (result.booleanValue() != owner.keepWhen) {
                    continue;
                }

                nextItem = item;
                state = 1;
                break;
            }

            state = 0;
            break;
        }

    }

    @Override
    public final boolean hasNext() {
        if (state == -1) {
            calcNext();
        }

        return state == 1;
    }

    @Override
    public final Object next() {
        if (state == -1) {
            calcNext();
        }

        if (state == 0) {
            throw new NoSuchElementException();
        } else {
            Object result = nextItem;
            // Clearing the buffer and resetting to -1 makes the following call fetch a fresh
            // match. Once state is 0, the source is not queried again.
            nextItem = null;
            state = -1;
            return result;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
