/*
 * Singleton sentinel that SynchronizedLazyImpl stores to mean "no value computed yet".
 */
package app.util.lazy;

public final class UninitializedValue {
   public static final UninitializedValue INSTANCE = new UninitializedValue();

   private UninitializedValue() {
   }
}
