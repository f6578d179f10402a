/*
 * Forwards test to perform on the wrapped target.
 */
package unnamed

class SuspendDelegate(private val target: ActionTarget) {
	public suspend fun test() {
		target.perform()
	}
}
