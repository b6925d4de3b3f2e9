package com.valdevik.umajor.core.extension

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.blankj.utilcode.util.ToastUtils
import com.example.zk.Umajor.R
import com.valdevik.umajor.core.Initial
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.exception.RequestException
import com.valdevik.umajor.core.network.CommonData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class BaseCallback<T> {
    open fun onNext(value: T) {}
    open fun onError(e: RequestException) {}
    open fun onComplete() {}
}

/**
 * Awaits the request on [scope], then on the main thread hands its data to onNext when code is 0,
 * or a RequestException to onError (code -100 when no answer came), and always ends with onComplete.
 */
@Suppress("UNCHECKED_CAST")
fun <T> launchNet(block: Deferred<CommonData<T>>, callback: BaseCallback<T>, scope: CoroutineScope = MainScope()) =
    scope.launch(Dispatchers.Main) {
        val result = runCatching { block.await() }.getOrElse {
            if (it is CancellationException) throw it
            CommonData<T>(-100, Initial.mContext.getString(R.string.core_net_error), null)
        }
        if (result.code == 0) callback.onNext(result.data as T)
        else callback.onError(RequestException(result.code, result.msg))
        callback.onComplete()
    }

/**
 * Without a scope, an activity's own scope is used, so the request ends with the screen.
 */
fun <T> launchNet(
    context: Any,
    block: Deferred<CommonData<T>>,
    callback: BaseCallback<T>,
    scope: CoroutineScope = (context as? BaseActivity)?.scope ?: MainScope()
) = launchNet(block, callback, scope)

private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Posts [block] on the main thread after [delayMillis], under the token [tag].
 */
fun uiThread(tag: Any? = null, delayMillis: Long = 0, block: () -> Unit) {
    mainHandler.postAtTime(Runnable(block), tag, SystemClock.uptimeMillis() + delayMillis)
}

/**
 * The text itself, or null after toasting [msg] when it is blank.
 */
fun String.access(msg: String): String? = if (isBlank()) null.also { ToastUtils.showShort(msg) } else this

fun Int.getStringRes(): String = Initial.mContext.getString(this)
