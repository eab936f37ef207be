package internal;

public abstract class Intrinsics {
   public static void checkNotNullParameter(Object value, String paramName) {
      if (value == null) {
         throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
      }
   }

   public static void checkNotNull(Object value) {
      if (value == null) {
         throw new NullPointerException();
      }
   }

   public static boolean areEqual(Object first, Object second) {
      return first == null ? second == null : first.equals(second);
   }
}
