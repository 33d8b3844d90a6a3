/*
 * Base class for one object in a heap dump. It holds an id, a size that is set later, and the list
 * of instances found referring to it. Each instance wraps its snapshot in a new Heap, through
 * which subclasses reach the shared buffer and id size. readValue reads one value at the buffer's
 * current position, so a subclass must seek first and then read fields in dump order. Subclasses
 * supply accept for visitors.
 */
package unnamed;

import com.squareup.haha.perflib.Field;
import com.squareup.haha.perflib.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * An object of a heap dump: its id, size, referrers and the values it reads from the dump's buffer.
 */
public abstract class HeapInstance {
    private final long id;
    public final Heap heap;
    /**
     * A flag for subclasses to record that their references have already been added.
     */
    protected boolean referencesAdded = false;
    private int size;
    public final List<HeapInstance> referrers = new ArrayList<>();

    public HeapInstance(long id, HeapSnapshot snapshot) {
        this.id = id;
        this.heap = new Heap(snapshot);
    }

    public long getId() {
        return id;
    }

    public int getSize() {
        return size;
    }

    public void setClassInstanceSize(int size) {
        this.size = size;
    }

    public void addReferrer(Field field, HeapInstance referrer) {
        // The field argument is ignored. Only the referrer is kept, and adding it twice keeps both
        // entries.
        referrers.add(referrer);
    }

    public abstract void accept(HeapVisitor visitor);

    public boolean isMarked() {
        // Always false here.
        return false;
    }

    protected HeapBuffer getBuffer() {
        return heap.snapshot.buffer;
    }

    protected int readStaticFieldCount() {
        return getBuffer().readUnsignedShort();
    }

    protected void skipFieldName() {
        // Field names are stored as ids, so skipping one moves idSize bytes.
        getBuffer().skip(heap.snapshot.idSize);
    }

    protected void skipFieldType() {
        getBuffer().skip(1);
    }

    protected Object readValue(Type type) {
        HeapBuffer buffer = getBuffer();
        switch (type) {
            case OBJECT:
                // An object field holds an id. The snapshot resolves it first among instances,
                // then among classes, and returns null when neither map has it.
                return heap.snapshot.findInstance(buffer.readId(heap.snapshot.idSize));
            case BOOLEAN:
                // A boolean takes one byte, and any nonzero byte counts as true.
                return buffer.readByte() != 0;
            case CHAR:
                return buffer.readChar();
            case FLOAT:
                return buffer.readFloat();
            case DOUBLE:
                return buffer.readDouble();
            case BYTE:
                return buffer.readByte();
            case SHORT:
                return buffer.readShort();
            case INT:
                return buffer.readInt();
            case LONG:
                return buffer.readLong();
            default:
                // Any other type returns null without reading, so the buffer position does not
                // move.
                return null;
        }
    }

    public static class Heap {
        public final HeapSnapshot snapshot;

        public Heap(HeapSnapshot snapshot) {
            this.snapshot = snapshot;
        }
    }
}
