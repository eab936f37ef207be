/*
 * A lazily computed value guarded by double-checked locking: the first getValue runs the
 * initializer once under a lock, stores the result and drops the initializer. Later reads take the
 * volatile field without locking. UninitializedValue.INSTANCE marks "not computed", which lets
 * null be a valid stored result.
 */
package app.util.lazy;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class SynchronizedLazyImpl implements Lazy, Serializable {
   private Function0 initializer;
   /**
    * Volatile so a value written inside the lock is seen by reads that skip the lock.
    */
   private volatile Object value;
   private final Object lock;

   public SynchronizedLazyImpl(Function0 initializer, Object lock) {
      Intrinsics.checkNotNullParameter(initializer, "initializer");
      this.initializer = initializer;
      this.value = UninitializedValue.INSTANCE;
      // A null lock means the instance itself is the monitor.
      this.lock = lock == null ? this : lock;
   }

   public boolean isInitialized() {
      return this.value != UninitializedValue.INSTANCE;
   }

   @Override
   public Object getValue() {
      // Fast path: once a result is stored, it is returned without taking the lock.
      Object current = this.value;
      if (current != UninitializedValue.INSTANCE) {
         return current;
      }
      Object result;
      synchronized (this.lock) {
         // Re-read inside the lock, because another thread may have finished the computation while
         // this one waited.
         result = this.value;
         if (result == UninitializedValue.INSTANCE) {
            Intrinsics.checkNotNull(this.initializer);
            // If invoke throws, value stays the sentinel and the initializer is kept, so the next
            // getValue tries again.
            result = this.initializer.invoke();
            this.value = result;
            // Cleared only after the result is stored, so anything the initializer holds can be
            // freed.
            this.initializer = null;
         }
      }
      return result;
   }

   @Override
   public String toString() {
      // Checks isInitialized first, so converting to text never runs the initializer.
      return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }

   public SynchronizedLazyImpl(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
      // Bit 2 in mask means "use the default lock", so lock is replaced by null and resolves to
      // this.
      this(initializer, (mask & 2) != 0 ? null : lock);
   }
}
