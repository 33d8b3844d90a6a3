package com.wellatra.saas.refresher.constant;

/**
 * States of a SmartRefreshLayout's load-more cycle.
 */
public enum RefreshState {
    None,
    Loading,
    LoadFinish
}
