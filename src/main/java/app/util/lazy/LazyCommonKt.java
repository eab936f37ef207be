/*
 * An empty abstract class that can only be seen inside its package and declares no members.
 */
package app.util.lazy;

abstract class LazyCommonKt {
}
