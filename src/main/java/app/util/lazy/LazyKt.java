package app.util.lazy;

import functions.Initializer;

public abstract class LazyKt extends LazyCommonKt {
   public static Lazy lazy(Initializer initializer) {
      // Delegates to the locking variant, so the initializer runs at most once.
      return LazyJvmKt.lazy(initializer);
   }
}
