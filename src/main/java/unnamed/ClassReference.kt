/*
 * Class reference for use without Kotlin reflection. It wraps a Java class and throws whenever
 * members are requested.
 */
package unnamed

import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KCallable

class ClassReference(
    override val jClass: Class<*>,
    moduleName: String
) : ClassBasedDeclarationContainer {
    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    /**
     * Equality depends only on the wrapped Class, and hashCode uses that class's hash so the two
     * stay consistent.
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
