/*
 * Builds a Lazy that computes its value once, under a lock, by running the given initializer.
 */
package app.util.lazy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

abstract class LazyJvmKt {
   public static Lazy lazy(Function0 initializer) {
      Intrinsics.checkNotNullParameter(initializer, "initializer");
      // Mask 2 makes the constructor ignore the lock argument, so the instance locks on itself.
      return new SynchronizedLazyImpl(initializer, null, 2, null);
   }
}
