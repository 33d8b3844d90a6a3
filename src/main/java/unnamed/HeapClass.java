/*
 * Models a class object from a parsed heap snapshot. It records its name, superclass id, field
 * layouts, its instances grouped by heap id, and its direct subclasses. Static field values are
 * not stored; they are decoded from the snapshot buffer at a fixed offset whenever they are
 * needed, and accept walks them to report references to a visitor. Entries are ordered by name
 * with the id as tie-breaker, and two entries are equal only when their ids match.
 */
package unnamed;

import com.squareup.haha.perflib.Field;
import com.squareup.haha.trove.TIntObjectHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class HeapClass extends HeapInstance implements Comparable<HeapClass> {
    public final String className;
    /**
     * This is the buffer position where this class's static field records begin; readFieldValues
     * seeks here on every call.
     */
    public final long staticFieldsOffset;
    public long superClassId;
    public int instanceSize;
    public Field[] fields;
    public boolean marked = false;
    public Field[] staticFields;
    /**
     * Maps each heap id to the instances added for that heap, plus their summed size.
     */
    public TIntObjectHashMap<ReferenceBucket> referenceBuckets = new TIntObjectHashMap<>();
    public Set<HeapClass> subclasses = new HashSet<>();

    public HeapClass(long id, HeapSnapshot snapshot, String name, long staticFieldsOffset) {
        super(id, snapshot);
        this.className = name;
        this.staticFieldsOffset = staticFieldsOffset;
    }

    public final void addReference(int heapId, HeapInstance instance) {
        if (instance instanceof ClassInstance) {
            // An instance of this class takes the class's instanceSize at this point, so
            // setInstanceSize must run before instances are added, or they keep the older value.
            instance.setClassInstanceSize(this.instanceSize);
        }
        ReferenceBucket bucket = this.referenceBuckets.get(heapId);
        if (bucket == null) {
            bucket = new ReferenceBucket();
            this.referenceBuckets.put(heapId, bucket);
        }
        bucket.references.add(instance);
        bucket.totalSize = instance.getSize() + bucket.totalSize;
    }

    public final void addSubclass(HeapClass subclass) {
        this.subclasses.add(subclass);
    }

    @Override
    public final int compareTo(HeapClass other) {
        if (getId() == other.getId()) {
            return 0;
        }
        int diff = this.className.compareTo(other.className);
        // The ids differ by this point, so 0 is never returned. For two classes both named a/B
        // with ids 5 and 9, comparing 5 against 9 gives 5 - 9 = -4, which is not above 0, so the
        // result is -1. Distinct names sort alphabetically.
        return diff == 0 ? getId() - other.getId() > 0 ? 1 : -1 : diff;
    }

    public final void ignoreId(long id) {
    }

    @Override
    public final void accept(HeapVisitor visitor) {
        visitor.visitClass(this);
        for (Map.Entry<Field, Object> entry : readFieldValues().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof HeapInstance) {
                // Referrers are registered only on the first visit; later visits still report each
                // reference to the visitor but add no duplicate referrers.
                if (!this.referencesAdded) {
                    ((HeapInstance) value).addReferrer(entry.getKey(), this);
                }
                visitor.visitReference(this, (HeapInstance) value);
            }
        }
        this.referencesAdded = true;
    }

    public final String getName() {
        return this.className;
    }

    /**
     * Walks depth-first with an explicit stack; the list starts with this class and covers every
     * descendant, not just direct subclasses.
     */
    public List<HeapClass> getAllSubclasses() {
        List<HeapClass> result = new ArrayList<>();
        Stack<HeapClass> stack = new Stack<>();
        stack.push(this);
        while (!stack.isEmpty()) {
            HeapClass current = stack.pop();
            result.add(current);
            for (HeapClass subclass : current.getSubclasses()) {
                stack.push(subclass);
            }
        }
        return result;
    }

    public Field[] getFields() {
        return this.fields;
    }

    public List<HeapInstance> getReferences(int heapId) {
        ReferenceBucket bucket = this.referenceBuckets.get(heapId);
        // A heap with no bucket yields a new empty list, so callers can iterate without a null
        // check; adding to that list changes nothing here.
        return bucket == null ? new ArrayList(0) : bucket.references;
    }

    public int countReferences() {
        Object[] values = this.referenceBuckets.getValues();
        int length = values.length;
        int i = 0;
        int count = 0;
        while (i < length) {
            count += ((ReferenceBucket) values[i]).references.size();
            i++;
        }
        return count;
    }

    public int getInstanceSize() {
        return this.instanceSize;
    }

    public List<HeapInstance> getAllReferences() {
        List<HeapInstance> result = new ArrayList<>(countReferences());
        for (int heapId : this.referenceBuckets.keys()) {
            result.addAll(getReferences(heapId));
        }
        return result;
    }

    public Map<Field, Object> readFieldValues() {
        Map<Field, Object> values = new HashMap<>();
        getBuffer().seek(this.staticFieldsOffset);
        int count = readStaticFieldCount();
        for (int i = 0; i < count; i++) {
            Field field = this.staticFields[i];
            // The name and type stored in each record are skipped, and the Field at the same index
            // in staticFields supplies the type. That array must therefore follow the record order
            // and hold at least the recorded count.
            skipFieldName();
            skipFieldType();
            values.put(field, readValue(field.getType()));
        }
        return values;
    }

    public final Set<HeapClass> getSubclasses() {
        return this.subclasses;
    }

    public HeapClass getSuperclass() {
        // The superclass is resolved through the snapshot by id on every call; setClassId stores
        // that id.
        return this.heap.snapshot.findClass(this.superClassId);
    }

    public void setFields(Field[] fields) {
        this.fields = fields;
    }

    public void setInstanceSize(int size) {
        this.instanceSize = size;
    }

    public void mark() {
        this.marked = true;
    }

    public void setStaticFields(Field[] staticFields) {
        this.staticFields = staticFields;
    }

    public final void setClassId(long id) {
        this.superClassId = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof HeapClass)) {
            return false;
        }
        return compareTo((HeapClass) o) == 0;
    }

    @Override
    public int hashCode() {
        return this.className.hashCode();
    }

    @Override
    public boolean isMarked() {
        return this.marked;
    }

    @Override
    public final String toString() {
        // Slash-separated names print with dots, so java/lang/String shows as java.lang.String.
        return this.className.replace('/', '.');
    }

    public static class ReferenceBucket {
        public int totalSize = 0;
        public List<HeapInstance> references = new ArrayList();
    }

    public static String referenceClassName() {
        return "java.lang.ref.Reference";
    }
}
