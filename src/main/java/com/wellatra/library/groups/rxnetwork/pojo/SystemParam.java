package com.wellatra.library.groups.rxnetwork.pojo;

import java.io.Serializable;

/**
 * The system part of a request envelope.
 */
public class SystemParam implements Serializable {
}
