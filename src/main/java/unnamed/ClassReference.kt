package unnamed

class ClassReference(
    override val jClass: Class<*>,
    moduleName: String
) : JavaClassProvider {

    /**
     * Equality and hash depend only on jClass. moduleName plays no part.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClassReference && jClass == other.jClass
    }

    override fun hashCode(): Int {
        return jClass.hashCode()
    }

    override fun toString(): String {
        return "$jClass (Kotlin reflection is not available)"
    }
}
