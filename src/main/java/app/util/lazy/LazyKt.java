/*
 * Public entry point that hands lazy creation to LazyJvmKt.
 */
package app.util.lazy;

import kotlin.jvm.functions.Function0;

public abstract class LazyKt extends LazyCommonKt {
   public static Lazy lazy(Function0 initializer) {
      return LazyJvmKt.lazy(initializer);
   }
}
