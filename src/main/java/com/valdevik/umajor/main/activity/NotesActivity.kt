/*
 * Pages notes from MineApi into a LearningNotesAdapter through ListCallback. It keeps loaded rows
 * current by listening on the Bus for the EventNotesBean that EditNotesActivity posts after an
 * edit.
 */
package com.valdevik.umajor.main.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.valdevik.umajor.api.MineApi
import com.valdevik.umajor.bean.EventNotesBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseListActivity
import com.valdevik.umajor.core.extension.launchNet
import com.valdevik.umajor.divider
import com.valdevik.umajor.main.adapter.LearningNotesAdapter

/**
 * The user's notes, 20 a page; a row's edit opens EditNotesActivity, whose saved text comes
 * back on the bus.
 */
class NotesActivity : BaseListActivity() {

    private val api by lazy { RetrofitClient.instance.create(MineApi::class.java) }
    private val adapter = LearningNotesAdapter()

    override fun hasToolbar(): Boolean = true

    override fun initViewAfterView() {
        super.initViewAfterView()
        setToolbar("学习笔记", true)
        recyclerView.divider(activity, 1f)
        // registerInBus ties this subscription to the activity. The row is matched by notesid and
        // its title and body are changed in place, without a refetch.
        Bus.observe<EventNotesBean>().subscribe { note ->
            adapter.data.find { it.notesid == note.notesId }?.let {
                it.title = note.title
                it.body = note.body
            }
            // Runs even when no loaded row matches, such as an edited note on a page not yet
            // fetched. In that case nothing visible changes.
            adapter.notifyDataSetChanged()
        }.registerInBus(this)
    }

    override fun loadData(refresh: Boolean) {
        // currentPage is sent as the page. ListCallback replaces the rows on page 1 and appends
        // them on later pages.
        launchNet(this, api.getNotes(page = currentPage), ListCallback(this, adapter), scope)
    }

    override fun getAdapter(): LearningNotesAdapter = adapter

    override fun layoutManager(): LinearLayoutManager = LinearLayoutManager(activity)
}
