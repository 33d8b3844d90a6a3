/*
 * Callbacks for a heap walk: one for each class and one for each parent-child reference.
 */
package unnamed;

public interface HeapVisitor {

    void visitClass(HeapClass heapClass);

    void visitReference(HeapInstance parent, HeapInstance child);
}
