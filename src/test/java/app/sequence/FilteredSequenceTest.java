/*
 * Tests the sequence helpers. FilteredSequence must drop the items its predicate accepts, and
 * EmptySequence and the result of its get must yield nothing.
 */
package app.sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FilteredSequenceTest {

    @Test
    public void yieldsOnlyItemsWhosePredicateIsFalse() {
        IteratorSequence source = new IteratorSequence(Arrays.asList(1, 2, 3, 4, 5).iterator());
        List<Object> kept = new ArrayList<>();
        // The predicate is true for odd numbers, so 1, 3 and 5 are dropped and 2 and 4 are kept.
        for (Object item : new SequenceWrapper(new FilteredSequence<>(source, x -> (Integer) x % 2 == 1))) {
            kept.add(item);
        }
        assertEquals(Arrays.asList(2, 4), kept);
    }

    @Test
    public void emptySequenceYieldsNone() {
        assertFalse(EmptySequence.INSTANCE.iterator().hasNext());
        assertFalse(EmptySequence.INSTANCE.get(3).iterator().hasNext());
    }
}
