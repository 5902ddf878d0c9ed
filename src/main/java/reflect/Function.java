package reflect;

import kotlin.jvm.internal.FunctionBase;

/**
 * Represents a function.
 */
public interface Function<R> extends Callable<R>, FunctionBase<R> {
    /**
     * Indicates that this function is marked with `inline` modifier.
     */
    boolean isInline();

    /**
     * Indicates that this function is marked with `infix` modifier.
     */
    boolean isInfix();

    /**
     * Indicates that this function is marked with `operator` modifier.
     */
    boolean isOperator();

    /**
     * Indicates that this function is a suspending function.
     */
    @Override
    boolean isSuspend();
    
    /**
     * Indicates that this function is marked with `external` modifier.
     */
    boolean isExternal();
}
