/*
 * Custom javax.inject scope annotation; InjectorComponent carries it as its scope.
 */
package unnamed;

import javax.inject.Scope;

@Scope
public @interface AppScope {
}
