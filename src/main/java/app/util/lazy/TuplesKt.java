/*
 * Factory that builds a Pair from two values.
 */
package app.util.lazy;

public abstract class TuplesKt {
   public static final Pair toPair(Object first, Object second) {
      return new Pair(first, second);
   }
}
