/*
 * Abstract heap instance that adds nothing but the id-and-snapshot constructor.
 */
package unnamed;

public abstract class ClassInstance extends HeapInstance {

    public ClassInstance(long id, HeapSnapshot snapshot) {
        super(id, snapshot);
    }
}
