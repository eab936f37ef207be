/*
 * A major.minor.patch version packed into one int, which drives ordering, equality and hashing.
 * Each part must be in 0..255, otherwise construction throws. CURRENT is built once, at class
 * initialisation, from VersionDefaults.
 */
package app.util.lazy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class Version implements Comparable {
   public static final Version.Companion Companion = new Version.Companion(null);
   /**
    * Built once when the class loads, as 1.7.20 from VersionDefaults.
    */
   public static final Version CURRENT = VersionDefaults.currentVersion();
   private final int major;
   private final int minor;
   private final int patch;
   /**
    * Packed form of the three parts, computed once in the constructor.
    */
   private final int code;

   public Version(int major, int minor, int patch) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      this.code = pack(major, minor, patch);
   }

   // Codifica las tres componentes (0..255 cada una) en un único entero comparable
   private final int pack(int major, int minor, int patch) {
      if (!new IntRange(0, 255).contains(major) || !new IntRange(0, 255).contains(minor) || !new IntRange(0, 255).contains(patch)) {
         throw new IllegalArgumentException("Version components are out of range: " + major + "." + minor + "." + patch);
      }
      // Eight bits per part: 1.7.20 becomes (1<<16)+(7<<8)+20 = 65536+1792+20 = 67348, so a larger
      // major outweighs any minor or patch.
      return (major << 16) + (minor << 8) + patch;
   }

   public int compareVersion(Version other) {
      Intrinsics.checkNotNullParameter(other, "other");
      // Packed values are at most 0xFFFFFF, so the difference cannot overflow; its sign gives the
      // order, for example 1.7.20 against 1.7.10 gives 10.
      return this.code - other.code;
   }

   @Override
   public int compareTo(Object other) {
      // The cast throws ClassCastException when the argument is not a Version.
      return compareVersion((Version) other);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof Version)) {
         return false;
      }
      // Packing is one-to-one for in-range parts, so equal codes mean equal components.
      return this.code == ((Version) other).code;
   }

   @Override
   public int hashCode() {
      return this.code;
   }

   @Override
   public String toString() {
      return major + "." + minor + "." + patch;
   }

   /**
    * Holder with no members, reached through the static Companion field.
    */
   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }
}
