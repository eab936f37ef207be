/*
 * An immutable, serializable two-value holder with value-based equality, hashing and a text form.
 */
package app.util.lazy;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Pair implements Serializable {
   private final Object first;
   private final Object second;

   public Pair(Object first, Object second) {
      this.first = first;
      this.second = second;
   }

   public final Object getFirst() {
      return this.first;
   }

   public final Object getSecond() {
      return this.second;
   }

   /**
    * component1 and component2 return the same fields as getFirst and getSecond, in that order.
    */
   public final Object component1() {
      return this.first;
   }

   public final Object component2() {
      return this.second;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Pair)) {
         return false;
      }
      Pair pair = (Pair) other;
      // Intrinsics.areEqual compares null-safely, so two pairs that both hold null in the same
      // slot are equal.
      if (!Intrinsics.areEqual(this.first, pair.first)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.second, pair.second)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      // Combines the two hashes as 31*h(first)+h(second), with null counting as 0; for ("a","b")
      // that is 97*31+98 = 3105.
      int result = (this.first == null ? 0 : this.first.hashCode()) * 31;
      return result + (this.second != null ? this.second.hashCode() : 0);
   }

   @Override
   public String toString() {
      // For first "a" and second null this gives "(a, null)".
      return "(" + this.first + ", " + this.second + ")";
   }
}
