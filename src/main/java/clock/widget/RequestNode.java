/*
 * Marker type with no members, passed along when request managers are built.
 */
package clock.widget;

public interface RequestNode {
}
