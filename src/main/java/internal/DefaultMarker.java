package internal;

/**
 * Marks the constructors that fill in default arguments; it has no instances and callers pass null.
 */
public final class DefaultMarker {
   private DefaultMarker() {
   }
}
