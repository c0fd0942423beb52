/*
 * Callback with two outcomes, completion or cancellation, neither taking arguments.
 */
package unnamed;

public interface CompletionCallback
{

	void onComplete();

	void onCancel();

}
