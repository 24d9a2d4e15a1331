/*
 * Callback that hands a selected item back as a string.
 */
package com.garsatix.breathe.ui.login.dialog

interface OnSelectItemCallBack {
    fun onCallBack(item: String)
}
