/*
 * Singleton standing for "no meaningful value", whose text form is "kotlin.Unit".
 */
package app.util.lazy;

public final class UnitValue {
   public static final UnitValue INSTANCE = new UnitValue();

   @Override
   public String toString() {
      return "kotlin.Unit";
   }

   private UnitValue() {
   }
}
