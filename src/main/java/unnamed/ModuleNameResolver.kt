/*
 * Finds the module name of a continuation's class through reflection, so it still runs where
 * Class.getModule does not exist. loadModuleInfo looks up Class.getModule, Module.getDescriptor
 * and ModuleDescriptor.name once and caches them in cachedModuleInfo. If any lookup throws, it
 * caches the NO_MODULE_INFO sentinel instead. getModuleName loads the cache lazily on first use,
 * then chains getModule, getDescriptor and name. It returns null at any null link or for the
 * sentinel. The file-level suppression gives access to the internal BaseContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.lang.reflect.Method

import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.jvm.JvmField

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

internal object ModuleNameResolver {
    /**
     * Racing first calls may each run loadModuleInfo; each stores an equivalent result.
     */
    @JvmField
    @Nullable
    var cachedModuleInfo: ModuleInfo? = null

    /**
     * This is a sentinel with all methods null. ModuleInfo has no equals, so it is matched by
     * identity.
     */
    @JvmField
    val NO_MODULE_INFO: ModuleInfo

    fun loadModuleInfo(@NotNull continuation: BaseContinuationImpl): ModuleInfo {
        var moduleInfo: ModuleInfo
        try {
            // Class.getModule exists only from Java 9 on. On older runtimes this throws
            // NoSuchMethodException, which ends in the catch.
            val getModuleMethod: Method = Class::class.java.getDeclaredMethod("getModule")
            // The module classes are loaded through the continuation's own class loader.
            val getDescriptorMethod: Method = continuation.javaClass.classLoader.loadClass("java.lang.Module").getDeclaredMethod("getDescriptor")
            val getNameMethod: Method = continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor").getDeclaredMethod("name")
            moduleInfo = ModuleInfo(getModuleMethod, getDescriptorMethod, getNameMethod)
            cachedModuleInfo = moduleInfo
        } catch (e: Exception) {
            // Caching the failure means later calls skip the reflective lookup instead of retrying
            // it.
            moduleInfo = NO_MODULE_INFO
            cachedModuleInfo = moduleInfo
        }
        return moduleInfo
    }

    @Nullable
    fun getModuleName(@NotNull continuation: BaseContinuationImpl): String? {
        var moduleInfo: ModuleInfo? = cachedModuleInfo
        if (moduleInfo == null) {
            moduleInfo = loadModuleInfo(continuation)
        }
        var str: String? = null
        if (moduleInfo == NO_MODULE_INFO) {
            return null
        }
        val getModuleMethod = moduleInfo.getModuleMethod
        if (getModuleMethod != null) {
            // This is getModule on the continuation's class. For an unnamed module, getDescriptor
            // then returns null and the result is null.
            val runtimeModule = getModuleMethod.invoke(continuation.javaClass)
            if (runtimeModule != null) {
                val getDescriptorMethod = moduleInfo.getDescriptorMethod
                if (getDescriptorMethod != null) {
                    val descriptor = getDescriptorMethod.invoke(runtimeModule)
                    if (descriptor != null) {
                        val getNameMethod = moduleInfo.getNameMethod
                        var name: Any? = null
                        if (getNameMethod != null) {
                            name = getNameMethod.invoke(descriptor)
                        }
                        // Any non-String result from name() yields null.
                        str = if (name is String) name else null
                    }
                }
            }
        }
        return str
    }

    /**
     * NO_MODULE_INFO has no initializer, so this block assigns it when the object is first
     * initialized.
     */
    init {
        NO_MODULE_INFO = ModuleInfo(null, null, null)
    }

    class ModuleInfo(@JvmField @param:Nullable val getModuleMethod: Method?, @JvmField @param:Nullable
    val getDescriptorMethod: Method?, @JvmField @param:Nullable
                     val getNameMethod: Method?)
}
