/*
 * Single-constant enum; the JVM creates INSTANCE once and allows no further instances.
 */
package unnamed;

import android.support.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public enum Singleton2 {
    INSTANCE
}
