/*
 * HashMap subtype with no members of its own; behaves as HashMap.
 */
package com.wellatra.library.groups.rxnetwork.converter;

import java.util.HashMap;

public class PartHashMap<K,V> extends HashMap<K , V> {

}
