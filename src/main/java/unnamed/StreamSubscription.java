/*
 * Lets a consumer ask for n more items or cancel the subscription.
 */
package unnamed;

public interface StreamSubscription {
    public abstract void cancel();

    public abstract void request(long n);
}
