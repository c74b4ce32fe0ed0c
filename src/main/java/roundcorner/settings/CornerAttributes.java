/*
 * Holds one shared static table of thirteen integer attribute ids, in fixed order.
 */
package roundcorner.settings;

public abstract class CornerAttributes {
    public static final int[] attrs = {2130969681, 2130969692, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714,
            2130969715, 2130969716, 2130969717, 2130969718, 2130969719, 2130969720};
}
