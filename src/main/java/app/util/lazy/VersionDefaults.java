/*
 * Supplies the default version that Version.CURRENT uses.
 */
package app.util.lazy;

final class VersionDefaults {
   public static final VersionDefaults INSTANCE = new VersionDefaults();

   public static final Version currentVersion() {
      // Returns a new instance on each call; 1.7.20 packs to 67348.
      return new Version(1, 7, 20);
   }

   private VersionDefaults() {
   }
}
