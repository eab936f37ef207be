/*
 * A minimal contract for a value that is read through getValue.
 */
package app.util.lazy;

public interface Lazy {
   Object getValue();
}
