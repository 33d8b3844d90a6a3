package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The dump's buffer and id size with the classes and instances read from it, looked up by id.
 */
public class HeapSnapshot {
    public final HeapBuffer buffer;
    public final int idSize;
    public final Map<Long, HeapClass> classes = new HashMap<>();
    public final Map<Long, HeapInstance> instances = new HashMap<>();

    public HeapSnapshot(HeapBuffer buffer, int idSize) {
        this.buffer = buffer;
        this.idSize = idSize;
    }

    public HeapClass findClass(long id) {
        return classes.get(id);
    }

    public HeapInstance findInstance(long id) {
        HeapInstance instance = instances.get(id);
        return instance != null ? instance : classes.get(id);
    }
}
