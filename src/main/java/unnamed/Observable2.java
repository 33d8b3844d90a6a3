package unnamed;

public interface Observable2 {
    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    public abstract static class OnPropertyChangedCallback {
        public OnPropertyChangedCallback() {
        }

        /**
         * propertyId says which property of sender changed.
         */
        public abstract void onPropertyChanged(Observable2 sender, int propertyId);
    }
}
