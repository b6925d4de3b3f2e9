/*
 * Declares an empty class that carries no data, so its instances differ only by identity.
 */
package com.valdevik.umajor.bean

class EventFocusBean
