package com.garsatix.breathe.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hzanchu.common.utils.ToastUtils

/** Inflates getLayoutId(), then runs initView and initData once the view exists. */
abstract class BaseFragment : Fragment() {
    lateinit var mContext: Context

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun initData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    fun showToast(text: String) = ToastUtils.showShort(text)

    fun showLoading(text: String) {
        (activity as? BaseActivity)?.showLoading(text)
    }

    fun dismissLoading() {
        (activity as? BaseActivity)?.dismissLoading()
    }

    fun startActivity(clazz: Class<*>) = startActivity(Intent(mContext, clazz))

    /** Whether a web view shows over the page; a back press then closes it with dismiss(). */
    open fun iswebShow(): Boolean = false

    open fun dismiss() {}
}
