package ranges;

/**
 * The closed range first..last.
 */
public final class IntRange {
   private final int first;
   private final int last;

   public IntRange(int first, int last) {
      this.first = first;
      this.last = last;
   }

   public boolean contains(int value) {
      return first <= value && value <= last;
   }
}
