package unnamed

import kotlin.reflect.KDeclarationContainer

public interface JavaClassProvider : KDeclarationContainer {
    /**
     * Gives the java.lang.Class for this container.
     */
    public val jClass: Class<*>
}
