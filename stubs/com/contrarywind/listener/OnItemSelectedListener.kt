/* Stand-in for Android-PickerView's item-selected listener (com.contrarywind, not served here). */
package com.contrarywind.listener

fun interface OnItemSelectedListener {
    fun onItemSelected(index: Int)
}
