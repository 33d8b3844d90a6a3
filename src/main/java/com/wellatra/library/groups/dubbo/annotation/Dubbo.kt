package com.wellatra.library.groups.dubbo.annotation

import kotlin.annotation.MustBeDocumented

/**
 * <p><b>Package:</b><br/>
 * com.wellatra.library.groups.dubbo.annotation <br/>
 *
 * <p><b>Classname:</b><br/>
 * Dubbo <br/>
 *
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class Dubbo
