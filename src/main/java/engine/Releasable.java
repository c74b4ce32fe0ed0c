/*
 * Single-method contract for objects that can be told to release.
 */
package engine;

public interface Releasable {
    void release();
}
