package com.valdevik.umajor.bean

class RegisterBean {
    /**
     * The registered account; nothing of it is read.
     */
    class Data
}
