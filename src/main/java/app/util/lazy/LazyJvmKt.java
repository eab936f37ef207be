package app.util.lazy;

import functions.Initializer;
import internal.DefaultMarker;
import internal.Intrinsics;

abstract class LazyJvmKt {
   public static Lazy lazy(Initializer initializer) {
      Intrinsics.checkNotNullParameter(initializer, "initializer");
      // Mask bit 2 drops the lock argument, so the instance uses itself as the monitor.
      return new SynchronizedLazyImpl(initializer, (Object) null, 2, (DefaultMarker) null);
   }
}
