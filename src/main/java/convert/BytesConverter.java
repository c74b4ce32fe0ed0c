/*
 * Implementations pair a class, reported by getDataClass, with a way to build an Object from
 * bytes.
 */
package convert;

/**
 * Turns raw bytes into the data class that a loader reads.
 */
public interface BytesConverter {
    Class<?> getDataClass();

    Object wrapData(byte[] bytes);
}
