// Replacement for RxBus (com.eightbitlab.rxbus) on RxJava 2: an event bus whose subscriptions are kept per tag.
package com.eightbitlab.rxbus

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

object Bus {
    val bus: PublishSubject<Any> = PublishSubject.create()
    private val subscriptions = HashMap<Any, CompositeDisposable>()

    fun send(event: Any) = bus.onNext(event)

    inline fun <reified T : Any> observe(): Observable<T> = bus.ofType(T::class.java)

    /** Disposes every subscription registered under [tag]. */
    fun unregister(tag: Any) {
        subscriptions.remove(tag)?.dispose()
    }

    internal fun register(tag: Any, disposable: Disposable) {
        subscriptions.getOrPut(tag) { CompositeDisposable() }.add(disposable)
    }
}

fun Disposable.registerInBus(tag: Any) = Bus.register(tag, this)
