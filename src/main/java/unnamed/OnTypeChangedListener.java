/*
 * Callback that receives the new type value when it changes.
 */
package unnamed;

public interface OnTypeChangedListener {
    void onTypeChanged(int type);
}
