/*
 * A single no-argument method, get, yields a value of type R.
 */
package unnamed;

public interface Supplier<T,R> {

    R get();


}
