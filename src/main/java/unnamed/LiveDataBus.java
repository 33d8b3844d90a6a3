/*
 * Keeps one MutableLiveData for each event type string, created on the first observe of that type.
 * observe records the owner against the type and the type against the owner. It then attaches a
 * StickObserver holding a wrapper to the owner's lifecycle and registers the wrapper with the
 * LiveData. post sets a value only for types that have been observed at least once.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.wellatra.base.mvvm.event.StickObserver;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Events by type over LiveData. Each observing screen is an owner of the type; when it is
 * destroyed (StickObserver) it leaves, and a type without owners is dropped.
 */
public class LiveDataBus {

    /**
     * A type that was never observed has no entry here, so posts to it are dropped.
     */
    public static final Map<String, MutableLiveData<Object>> eventMap = new HashMap<>();
    private static final Map<String, Set<LifecycleOwner>> owners = new HashMap<>();
    /**
     * Weak keys let a destroyed owner be collected without being removed first.
     */
    private static final Map<LifecycleOwner, Set<String>> eventTypes = new WeakHashMap<>();

    public static Collection<LifecycleOwner> getOwners(String eventType) {
        // A lookup of an unknown type creates and stores an empty set for it.
        return owners.computeIfAbsent(eventType, type -> new HashSet<>());
    }

    /** The event types the owner has observed, kept after it leaves their owners. */
    public static Set<String> getEventTypes(LifecycleOwner owner) {
        return eventTypes.computeIfAbsent(owner, o -> new HashSet<>());
    }

    public static void observe(LifecycleOwner owner, String eventType, Observer<Object> observer) {
        ObserverWrapper wrapper = new ObserverWrapper(eventType, observer);
        // The sets absorb a duplicate owner or type. Each call still registers another wrapper and
        // StickObserver, so an owner that observes the same type twice receives each event twice.
        getOwners(eventType).add(owner);
        getEventTypes(owner).add(eventType);
        StickObserver stick = new StickObserver();
        stick.setObserver(wrapper);
        stick.setOwner(owner);
        owner.getLifecycle().addObserver(stick);
        // LiveData sends values only while the owner is at least started. A new observer also
        // receives the latest value already set.
        eventMap.computeIfAbsent(eventType, type -> new MutableLiveData<>()).observe(owner, wrapper);
    }

    /** Main thread only. */
    public static void post(String eventType, Object value) {
        MutableLiveData<Object> data = eventMap.get(eventType);
        if (data != null) {
            // setValue must run on the main thread. The value is stored even when no one is
            // active, and it reaches observers later.
            data.setValue(value);
        }
    }

    public static class ObserverWrapper implements Observer<Object> {
        private final String eventType;
        private final Observer<Object> observer;

        ObserverWrapper(String eventType, Observer<Object> observer) {
            this.eventType = eventType;
            this.observer = observer;
        }

        /**
         * A static accessor for the event type of a wrapper.
         */
        public static String getEventType(ObserverWrapper wrapper) {
            return wrapper.eventType;
        }

        @Override
        public void onChanged(Object value) {
            observer.onChanged(value);
        }
    }
}
