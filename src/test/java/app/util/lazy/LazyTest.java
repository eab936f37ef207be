/*
 * Tests the lazy-value, pair and version types in this package. For lazy values, it checks that
 * one computation is shared across threads, that a null result is cached, and that toString does
 * not force the computation. For pairs, it checks equality, hashing and printing with null
 * components. For versions, it checks that they are packed into a number, ordered, and held to a
 * component range.
 */
package app.util.lazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;

public class LazyTest {

    @Test
    public void lazyComputesOnceAcrossThreadsAndToStringDoesNotInitialize() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        Lazy lazy = LazyKt.lazy(() -> {
            calls.incrementAndGet();
            // The 50 ms park keeps the first thread inside the initializer while the second one
            // asks for the value, so the two threads really contend.
            LockSupport.parkNanos(50_000_000);
            return new Object();
        });
        // toString must not run the initializer, which is why calls is still 0 afterwards.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals(0, calls.get());
        // invokeAll starts both getValue calls on the two pool threads and waits until both
        // finish.
        List<Future<Object>> values = Executors.newFixedThreadPool(2).invokeAll(List.of(lazy::getValue, lazy::getValue));
        assertSame(values.get(0).get(), values.get(1).get());
        assertEquals(1, calls.get());
        // Once initialized, toString gives the value's own text.
        assertEquals(lazy.getValue().toString(), lazy.toString());
    }

    @Test
    public void lazyNullIsComputedOnce() {
        AtomicInteger calls = new AtomicInteger();
        Lazy lazy = LazyKt.lazy(() -> {
            calls.incrementAndGet();
            // A null result still counts as initialized, so the second getValue does not call the
            // initializer again.
            return null;
        });
        assertNull(lazy.getValue());
        assertNull(lazy.getValue());
        assertEquals(1, calls.get());
        assertEquals("null", lazy.toString());
        // A null initializer is rejected when the lazy value is created, not on first use.
        assertThrows(NullPointerException.class, () -> LazyKt.lazy(null));
    }

    @Test
    public void pairsCompareByBothComponentsNullsIncluded() {
        assertEquals(TuplesKt.toPair(null, "b"), new Pair(null, "b"));
        // When both components are null, the hash is 0.
        assertEquals(0, new Pair(null, null).hashCode());
        assertEquals(new Pair("a", null).hashCode(), TuplesKt.toPair("a", null).hashCode());
        // Order matters: swapping the components makes the pairs unequal.
        assertNotEquals(new Pair("a", null), new Pair(null, "a"));
        assertNotEquals(new Pair("a", "b"), new Pair("a", "c"));
        assertEquals("(null, 1)", new Pair(null, 1).toString());
    }

    @Test
    public void versionsPackOrderAndRejectComponentsOutOfRange() {
        // 67348 = 1·65536 + 7·256 + 20, so hashCode packs major, minor and patch into 8 bits each.
        assertEquals(67348, Version.CURRENT.hashCode());
        assertEquals("1.7.20", Version.CURRENT.toString());
        assertEquals(new Version(1, 7, 20), Version.CURRENT);
        // Packing makes comparison numeric: 1.8.0 is 67584, which beats 1.7.255 at 67583.
        assertTrue(new Version(1, 8, 0).compareTo(new Version(1, 7, 255)) > 0);
        assertTrue(new Version(0, 255, 255).compareTo(new Version(1, 0, 0)) < 0);
        assertEquals(0, new Version(255, 255, 255).compareTo(new Version(255, 255, 255)));
        // Each component must fit in 0..255, so both 256 and -1 throw.
        assertThrows(IllegalArgumentException.class, () -> new Version(1, 256, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(-1, 0, 0));
    }
}
