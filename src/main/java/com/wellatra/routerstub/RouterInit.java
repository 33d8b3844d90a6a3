/*
 * A single static entry point that hands router setup to RouterInit's call of RouterRegistry.init.
 */
package com.wellatra.routerstub;

import unnamed.RouterRegistry;

//路由初始化入口
public final class RouterInit {

    public static final void init() {
        RouterRegistry.init();
    }

}
