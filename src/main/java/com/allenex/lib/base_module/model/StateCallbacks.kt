/*
 * Holds a set of per-state callbacks built through a DSL. registerListener runs the caller's block
 * on a fresh Builder, then stores that Builder in place of any earlier one. Any callback the block
 * leaves unset stays a no-op.
 */
package com.allenex.lib.base_module.model

class StateCallbacks<T> {
    /**
     * Reading this before registerListener runs throws UninitializedPropertyAccessException.
     */
    lateinit var builder: Builder

    fun registerListener(builder: Builder.() -> Unit) {
        val newBuilder = Builder()
        // The Builder is stored only after the block returns, so if the block throws, the previous
        // builder is kept.
        newBuilder.builder()
        this.builder = newBuilder
    }

    /**
     * Inner, so the callbacks share the outer class's T.
     */
    inner class Builder{
        internal var onSuccess: (data: T?) -> Unit = {}
        internal var onSuccessNull: (data: T?) -> Unit = {}
        internal var onError: (e: Throwable) -> Unit = {}
        internal var onLoading:() -> Unit = {}
        internal var onEmpty: () -> Unit = {}
        internal var onNoNetwork: () -> Unit = {}
        internal var onFinish: () -> Unit = {}

        fun onSuccess(onSuccess: (data: T?) -> Unit) {
            this.onSuccess = onSuccess
        }

        /**
         * The parameter is named onSuccess, but it sets onSuccessNull.
         */
        fun onSuccessNull(onSuccess: (data: T?) -> Unit) {
            this.onSuccessNull = onSuccess
        }

        fun onError(onError: (e: Throwable) -> Unit) {
            this.onError = onError
        }

        fun onLoading(onLoading: () -> Unit) {
            this.onLoading = onLoading
        }

        fun onEmpty(onEmpty: () -> Unit) {
            this.onEmpty = onEmpty
        }

        fun onNoNetwork(onNoNetwork: () -> Unit) {
            this.onNoNetwork = onNoNetwork
        }

        fun onFinish(onFinish: () -> Unit) {
            this.onFinish = onFinish
        }
    }
}
