/*
 * A Runnable holding a value, a kind and a target; run passes the value to the target's onProgress
 * and ignores kind.
 */
package progress;

/**
 * Kind 1, the only kind made: hands a percent to a ProgressCallback.
 */
public final class ProgressUpdate implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public ProgressUpdate(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    /**
     * A target that is not a ProgressCallback makes run throw ClassCastException.
     */
    @Override
    public void run() {
        ((ProgressCallback) target).onProgress(value);
    }
}
