/*
 * Fills the fields from the extras given to start and checks both on confirm. It then sends
 * addNotes or updateNotes and closes on success. After an edit, an EventNotesBean goes out on the
 * Bus so NotesActivity can change the matching row in place.
 */
package com.valdevik.umajor.main.activity

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.example.zk.Umajor.R
import com.valdevik.umajor.DialogCallback
import com.valdevik.umajor.api.MineApi
import com.valdevik.umajor.bean.EventNotesBean
import com.valdevik.umajor.core.RetrofitClient
import com.valdevik.umajor.core.base.BaseActivity
import com.valdevik.umajor.core.extension.access
import com.valdevik.umajor.core.extension.launchNet
import kotlinx.android.synthetic.main.activity_edit_notes.*

/**
 * Type 1 adds a note, type 2 saves the note notesId with a new title and body.
 */
class EditNotesActivity : BaseActivity() {

    companion object {
        /**
         * title and body only prefill the fields, and notesId matters only when the call is an
         * update.
         */
        fun start(context: Context, type: Int, notesId: String, title: String, body: String) {
            context.startActivity(
                Intent(context, EditNotesActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("notesId", notesId)
                    .putExtra("title", title)
                    .putExtra("body", body)
            )
        }
    }

    private val api by lazy { RetrofitClient.instance.create(MineApi::class.java) }
    // With no type extra, the screen adds a note. Any value other than 1 calls updateNotes, but
    // only 2 posts the edit event.
    private val type by lazy { intent.getIntExtra("type", 1) }
    private val notesId by lazy { intent.getStringExtra("notesId").orEmpty() }

    override fun getContentView(): Int = R.layout.activity_edit_notes

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar(if (type == 1) "添加笔记" else "编辑笔记", true)
        etTitle.setText(intent.getStringExtra("title"))
        etContent.setText(intent.getStringExtra("body"))
    }

    override fun setListener() {
        btConfirm.setOnClickListener { save() }
    }

    private fun save() {
        // When access returns null for either field, save stops before any request is made.
        val title = etTitle.text.toString().access(getString(R.string.hint_note_title)) ?: return
        val body = etContent.text.toString().access(getString(R.string.hint_note_body)) ?: return
        val deferred = if (type == 1) api.addNotes(title = title, body = body)
        else api.updateNotes(notesid = notesId, title = title, body = body)
        // The 保存中 dialog goes to DialogCallback, and the call runs in the activity's scope.
        launchNet(this, deferred, object : DialogCallback<String>(tipDialog = dialog("保存中")) {
            override fun onSuccess(result: String) {
                // The event carries the values just sent, so the list updates without a reload. A
                // new note is not posted.
                if (type == 2) Bus.send(EventNotesBean(notesId, title, body))
                ToastUtils.showShort("保存成功")
                finish()
            }
        }, scope)
    }
}
