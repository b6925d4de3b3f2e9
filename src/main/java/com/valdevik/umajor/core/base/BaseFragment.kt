/*
 * Subclasses supply a layout id and override the hooks, and the base ties them to the fragment
 * lifecycle. mContext is set on attach. scope lives from onCreateView to onDestroyView. The hooks
 * run only once a view exists to look things up in.
 */
package com.valdevik.umajor.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.example.zk.Umajor.R
import com.valdevik.umajor.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * A page of getLayoutId(), under core_base's toolbar when hasToolbar(). Once the view
 * exists it runs initView, initData and setListener.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Set in onAttach, so reading it before the fragment is attached throws.
     */
    lateinit var mContext: Context

    /** A new scope for each view, cancelled with it. */
    lateinit var scope: CoroutineScope
        private set

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initData() {}

    open fun setListener() {}

    open fun hasToolbar(): Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A cancelled MainScope cannot start new work, so each new view gets a fresh scope rather
        // than reusing the one cancelled with the old view.
        scope = MainScope()
        if (!hasToolbar()) return inflater.inflate(getLayoutId(), container, false)
        val root = inflater.inflate(R.layout.core_base, container, false)
        // Inflating with a parent attaches the subclass layout inside core_base's container, and
        // the returned root is core_base itself.
        inflater.inflate(getLayoutId(), root.findViewById<ViewGroup>(ViewIds.container))
        return root
    }

    /**
     * Runs every time a view is created, so initData loads again when the fragment's view is
     * rebuilt.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
        setListener()
    }

    override fun onDestroyView() {
        // Cancelling before super stops the requests this view started before its views go away.
        scope.cancel()
        super.onDestroyView()
    }

    /**
     * Looks up the toolbar that only the core_base root holds, so call it only when hasToolbar()
     * is true.
     */
    fun setToolbar(title: String) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).title = title
    }
}
