package reflect;

import java.util.List;
import java.util.Map;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

/**
 * Represents a callable element that can be invoked with arguments.
 */
public interface Callable<R> extends KAnnotatedElement {
    /**
     * Returns the list of parameters of this callable.
     */
    List<Object> getParameters();

    /**
     * Returns the return type of this callable.
     */
    KType getReturnType();

    /**
     * Returns the list of type parameters of this callable.
     */
    List<Object> getTypeParameters();

    /**
     * Invokes this callable with the given arguments.
     */
    R call(Object... args);

    /**
     * Invokes this callable with the arguments given by the map.
     */
    R callBy(Map<Object, ? extends Object> args);

    /**
     * These four modifier queries carry no docs here; Function overrides isSuspend only to restate
     * it for functions.
     */
    boolean isOpen();

    boolean isAbstract();

    boolean isFinal();

    boolean isSuspend();

    /**
     * Returns the visibility of the callable.
     */
    KVisibility getVisibility();
}
