/*
 * Declares a single refresh callback for any component that can reload itself.
 */
package unnamed;

public interface Refreshable {
    void refresh();
}
