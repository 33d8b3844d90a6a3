package unnamed

public interface JavaClassProvider : DeclarationContainer {
    /**
     * Gives the java.lang.Class for this container.
     */
    public fun getJavaClass(): Class<*>
}
