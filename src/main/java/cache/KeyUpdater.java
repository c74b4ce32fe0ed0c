/*
 * Contract for feeding a byte array and a value into a MessageDigest.
 */
package cache;

import java.security.MessageDigest;

public interface KeyUpdater {
    void updateDigest(byte[] bytes, Object value, MessageDigest digest);
}
