/*
 * Lets an object register callbacks that are told which property, by int id, changed on which
 * sender.
 */
package unnamed;

public interface Observable {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    public abstract static class OnPropertyChangedCallback {
        public OnPropertyChangedCallback() {
        }

        /**
         * propertyId says which property of sender changed.
         */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}
