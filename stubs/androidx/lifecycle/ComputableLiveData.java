// Stand-in for androidx.lifecycle's ComputableLiveData: b() recomputes the value.
package androidx.lifecycle;

public abstract class ComputableLiveData<T> {
    public T value;

    protected abstract T compute();

    public static <T> void b(ComputableLiveData<T> data) {
        data.value = data.compute();
    }
}
