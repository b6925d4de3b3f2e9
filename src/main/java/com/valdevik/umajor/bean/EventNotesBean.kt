/*
 * Holds a note's id, title and body as mutable strings, with identity-based equality rather than
 * data-class equality.
 */
package com.valdevik.umajor.bean

class EventNotesBean(var notesId: String,var title:String, var body: String)
