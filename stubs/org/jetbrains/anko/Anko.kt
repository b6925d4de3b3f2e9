// Replacement for Anko (org.jetbrains.anko): only the members this app calls, on the Android SDK.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.Serializable
import java.lang.ref.WeakReference
import kotlin.concurrent.thread

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT

@PublishedApi
internal fun createIntent(context: Context, clazz: Class<out Activity>, params: Array<out Pair<String, Any?>>): Intent {
    val intent = Intent(context, clazz)
    // Values go in as Serializable, so a non-Serializable Parcelable throws ClassCastException;
    // Anko uses each type's putExtra.
    params.forEach { intent.putExtra(it.first, it.second as Serializable?) }
    return intent
}

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    startActivity(createIntent(this, T::class.java, params))

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    startActivityForResult(createIntent(this, T::class.java, params), requestCode)

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>) {
    /** Runs [f] on the main thread with the receiver, if it is still referenced. */
    fun uiThread(f: (T) -> Unit) {
        Handler(Looper.getMainLooper()).post { weakRef.get()?.let(f) }
    }
}

/** Runs [task] on a new background thread. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit) {
    // Anko submits to a shared executor and catches exceptions; this starts a new thread per call.
    val context = AnkoAsyncContext(WeakReference(this))
    thread { context.task() }
}

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
