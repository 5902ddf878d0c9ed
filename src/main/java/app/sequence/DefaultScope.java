/*
 * Concrete Scope with no additions, built through Scope's no-argument constructor.
 */
package app.sequence;

import collections.Scope;

public class DefaultScope extends Scope {

    public DefaultScope() {
        super();
    }

}
