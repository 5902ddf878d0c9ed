package collections;

/**
 * Base of DefaultScope: carries no state, and is made only through a subclass.
 */
public class Scope {

    protected Scope() {
    }
}
