package functions;

/**
 * Computes a lazy value; see app.util.lazy.LazyKt.
 */
public interface Initializer {
   Object invoke();
}
