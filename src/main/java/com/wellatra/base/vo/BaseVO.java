/*
 * An empty Serializable base class that its subclasses inherit serializability from.
 */
package com.wellatra.base.vo;

import java.io.Serializable;

public class BaseVO implements Serializable {
}
