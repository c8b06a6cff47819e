/*
 * Five distinct states: loading, error, empty, success and no network.
 */
package com.allenex.lib.base_module.model

/**
 * 状态条
 */
enum class State {
    LOADING,
    ERROR,
    EMPTY,
    SUCCESS,
    NO_NETWORK
}
