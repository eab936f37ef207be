/*
 * A generic single-method interface that produces a value of type T.
 */
package app.callback;

public interface Supplier<T> {
	T get();
}
