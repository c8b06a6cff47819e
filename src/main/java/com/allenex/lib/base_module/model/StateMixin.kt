/*
 * Holds a request's state, data and error, and broadcasts the whole object through a LiveData
 * whenever one of the state setters runs. Producers call success, error, loading, empty or
 * noNetWork, or run simpleRequest, which does a network check, then loading, then the request and
 * its result, in that order. Consumers attach an Observer through one of the register methods.
 * Each Observer hands the posted object to a private callback, which picks the handler that
 * matches the state.
 */
package com.allenex.lib.base_module.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.allenex.lib.base_module.core.BaseEmptyView
import com.allenex.lib.base_module.http.RxUtils
import com.allenex.lib.base_module.utils.NetworkUtils
import com.allenex.lib.base_module.utils.ObjectUtils

/**
 * state and error change only through changeState, but data is a public var, so setting it
 * directly notifies no observer.
 */
class StateMixin<T>(state: State = State.EMPTY, error: Throwable? = null, var data: T? = null) {
    var state: State = state
        private set
    var error: Throwable? = error
        private set

    private val _stateMixinLiveData = MutableLiveData<StateMixin<T>>()

    val asLiveData: LiveData<StateMixin<T>> get() = _stateMixinLiveData


    @Deprecated(message = "使用 registerDefault 注意 success 需要手动 showContent")
    fun simpleObserver(owner: LifecycleOwner, iView: BaseEmptyView, onSuccess: (T) -> Unit): Observer<StateMixin<T>> {
        return observeAllCallback(owner, StateMixinSimpleObserverClosure(iView, onSuccess))
    }


    /**
     * onFinish and onSuccessNull default to no-ops and the other handlers default to view calls,
     * so on success nothing switches the view to content unless the caller's handlers do so.
     */
    fun registerDefault(
        owner: LifecycleOwner,
        iView: BaseEmptyView,
        onLoading: () -> Unit = iView::showLoading,
        onError: (Throwable) -> Unit = { iView.showDataError("服务器异常") },
        onNoNetwork: () -> Unit = { iView.showNetError("您的网络好像有问题!") },
        onEmpty: () -> Unit = iView::showEmpty,
        onFinish: () -> Unit = {},
        onSuccessNull: (T?) -> Unit = {},
        onSuccess: (T?) -> Unit,
    ): Observer<StateMixin<T>> {
        return observeAllCallback(owner) {
            this.onLoading = onLoading
            this.onError = onError
            this.onNoNetwork = onNoNetwork
            this.onEmpty = onEmpty
            this.onFinish = onFinish
            this.onSuccess = onSuccess
            this.onSuccessNull = onSuccessNull
        }
    }


    fun simpleDialogLoadingToastObserver(
        owner: LifecycleOwner,
        iView: BaseEmptyView,
        onSuccess: (T?) -> Unit,
    ): Observer<StateMixin<T>> {
        return observeAllCallback(owner, StateMixinSimpleDialogLoadingToastObserverClosure(iView, onSuccess))
    }

    /**
     * Skips StateCallbacks. SUCCESS runs onSuccess then onFinal, LOADING runs onLoading, and every
     * other state runs onUnSuccess then onFinal.
     */
    fun observeSuccess(
        owner: LifecycleOwner,
        onLoading: () -> Unit = {},
        onUnSuccess: () -> Unit = {},
        onFinal: () -> Unit = {},
        onSuccess: (T?) -> Unit,
    ): Observer<StateMixin<T>> {
        val observer = Observer<StateMixin<T>> {
            it.callback(onLoading = onLoading, onUnSuccess = onUnSuccess, onFinal, onSuccess)
        }
        this.asLiveData.observe(owner, observer)
        return observer
    }

    /**
     * The returned Observer is bound to owner's lifecycle and is the handle to pass to
     * removeObserver.
     */
    fun observeAllCallback(owner: LifecycleOwner, builder: (StateCallbacks<T>.Builder.() -> Unit)): Observer<StateMixin<T>> {
        val stateCallbacks = StateCallbacks<T>().apply { registerListener(builder) }
        val observer = Observer<StateMixin<T>> { stateMixin -> stateMixin.callback(stateCallbacks) }
        this.asLiveData.observe(owner, observer)
        return observer
    }


    private fun callback(
        onLoading: () -> Unit = {},
        onUnSuccess: () -> Unit = {},
        onFinal: () -> Unit = {},
        onSuccess: (T?) -> Unit
    ) {
        when (this.state) {
            State.SUCCESS -> {
                onSuccess(data)
                onFinal()
            }
            State.LOADING -> {
                onLoading()
            }
            else -> {
                onUnSuccess()
                onFinal()
            }
        }
    }


    /**
     * Only the SUCCESS branch guards its handlers. An exception from onSuccess or onSuccessNull
     * goes to onError as is, and onFinish still runs from finally.
     */
    private fun callback(stateCallbacks: StateCallbacks<T>) {
        when (state) {
            State.SUCCESS -> {
                try {
                    // onSuccess returns Unit, which is non-null, so the elvis branch runs only
                    // when data is null.
                    data?.let {
                        stateCallbacks.builder.onSuccess(it)
                    } ?: stateCallbacks.builder.onSuccessNull(null)
                } catch (e: Exception) {
                    stateCallbacks.builder.onError(e)
                } finally {
                    stateCallbacks.builder.onFinish()
                }
            }
            State.LOADING -> {
                stateCallbacks.builder.onLoading()
            }
            State.ERROR -> {
                // If error is null, neither onError nor onFinish runs. error() always stores a
                // non-null Throwable.
                error?.let {
                    stateCallbacks.builder.onError(RxUtils.checkThrowable(it))
                    stateCallbacks.builder.onFinish()
                }
            }
            State.EMPTY -> {
                stateCallbacks.builder.onEmpty()
                stateCallbacks.builder.onFinish()
            }
            State.NO_NETWORK -> {
                stateCallbacks.builder.onNoNetwork()
                stateCallbacks.builder.onFinish()
            }
            else -> {

            }
        }
    }


    private fun changeState(state: State, data: T?, error: Throwable?) {
        this.state = state
        this.error = error
        this.data = data
        // The same instance is posted each time, and pending posts collapse into one. Observers
        // read the fields as they are at delivery, so loading() followed quickly by success(x) may
        // reach them only as SUCCESS.
        _stateMixinLiveData.postValue(this)

    }

    fun removeObserver(observer: Observer<StateMixin<T>>) {
        _stateMixinLiveData.removeObserver(observer)
    }


    /**
     * Each setter clears the fields it doesn't take, so data is null outside SUCCESS and error is
     * null outside ERROR.
     */
    fun success(data: T?) = changeState(state = State.SUCCESS, data, null)

    fun error(error: Throwable) = changeState(state = State.ERROR, null, error)

    fun loading() = changeState(state = State.LOADING, null, null)

    fun empty() = changeState(state = State.EMPTY, null, null)

    fun noNetWork() = changeState(state = State.NO_NETWORK, null, null)

}

/**
 * Without a connection and with checkNetWork set, only noNetWork is posted and loading never is.
 * Any Exception thrown while requesting or checking the result becomes error(e).
 */
suspend fun <T> StateMixin<T>.simpleRequest(
    checkNetWork: Boolean = true,//是否检查网络
    checkEmpty: Boolean = true,//是否检查empty
    request: suspend () -> T?
) {
    if (checkNetWork && !NetworkUtils.isConnected()) {
        noNetWork()
        return
    }
    loading()
    try {
        val result = request()
        if (checkEmpty) {
            if (ObjectUtils.isNotEmpty(result)) {
                success(result!!)
            } else {
                empty()
            }

        } else {
            success(result)
        }
    } catch (e: Exception) {
        error(e)
    }
}
