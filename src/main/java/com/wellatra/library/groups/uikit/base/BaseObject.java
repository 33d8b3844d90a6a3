package com.wellatra.library.groups.uikit.base;

import java.io.Serializable;

/**
 * Base of the library's serializable value objects.
 */
public class BaseObject implements Serializable {
}
