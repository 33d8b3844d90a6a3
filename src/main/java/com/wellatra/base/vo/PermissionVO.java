/*
 * Parses a '#'-separated permission path into a linked chain of PermissionVO nodes, with one key
 * per node. hasPermission checks only the node it is called on, so callers walk down through
 * getChildPermission to test deeper levels.
 */
package com.wellatra.base.vo;

import unnamed.StringUtil;

public class PermissionVO extends BaseVO {
    private String permissionKey;
    private PermissionVO childPermission;

    /**
     * For example, "a#b#c" gives permissionKey "a" and a child built from "b#c", which in turn
     * gives "b" and a child "c". An empty key leaves both fields null.
     */
    public PermissionVO(String key) {
        if (StringUtil.isNotEmpty(key)) {
            String[] keys = key.split("#");
            permissionKey = keys[0];
            if (keys.length > 1) {
                // The code takes the rest of the string after the first '#' and parses it
                // recursively, instead of reusing the rest of the split array.
                key = key.substring(key.indexOf("#") + 1);
                this.childPermission = new PermissionVO(key);
            }
        }
    }

    public PermissionVO getChildPermission() {
        return childPermission;
    }

    public String getPermissionKey() {
        return permissionKey;
    }

    /**
     * This returns false whenever this node's key is empty, and it never looks at child nodes.
     */
    public boolean hasPermission(String permissionKey) {
        if (StringUtil.isNotEmpty(this.permissionKey)) {
            return this.permissionKey.equals(permissionKey);
        }
        return false;
    }

    /**
     * Prints the keys from this node down to the last child, one per line.
     */
    public void printKey() {
        System.out.println(permissionKey);
        if (childPermission != null) {
            childPermission.printKey();
        }
    }
}
