package com.hzanchu.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Shows one page's fragment at a time; each page's fragment comes from the listener once,
 * or is the one the FragmentManager restored under the page's tag. */
class FragmentPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnFragmentListener {
        fun getFragment(page: Int): Fragment

        fun onChange(page: Int, fragment: Fragment)
    }

    private lateinit var manager: FragmentManager
    private lateinit var listener: OnFragmentListener
    var currentPage = -1
        private set

    /** manager: the host's (a fragment's child) FragmentManager; this view needs an id. */
    fun setup(manager: FragmentManager, listener: OnFragmentListener) {
        this.manager = manager
        this.listener = listener
    }

    fun setCurrentPage(page: Int) {
        if (page == currentPage) return
        val fragment = manager.findFragmentByTag(page.toString()) ?: listener.getFragment(page)
        manager.beginTransaction().apply {
            for (other in manager.fragments) if (other !== fragment) hide(other)
            if (fragment.isAdded) show(fragment) else add(id, fragment, page.toString())
        }.commitNow()
        currentPage = page
        listener.onChange(page, fragment)
    }
}
