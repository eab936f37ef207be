/*
 * A static method with an empty body.
 */
package app.base;

public abstract class EmptyHooks {
	/**
	 * Has no body, so a call has no effect and returns at once.
	 */
	public static void doNothing() { }
}
