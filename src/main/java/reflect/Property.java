package reflect;

/**
 * Represents a property.
 */
public interface Property<V> extends Callable<V> {
    // marker interface
}
