/*
 * A centred popup with a message and up to two buttons, reporting taps through an optional
 * callback. onCreate styles the views, wires the buttons and then applies the constructor texts. A
 * null text keeps what the layout already shows, while an empty button text hides that button.
 */
package com.garsatix.breathe.ui.mine.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hzanchu.common.utils.ShapeCreator
import com.lxj.xpopup.core.CenterPopupView
import com.garsatix.breathe.R
import com.garsatix.breathe.utils.dp2px
import com.garsatix.breathe.utils.getColor

class MineDialog(
    context: Context,
    private val desc: String?,
    private val btn1: String?,
    private val btn2: String?
) : CenterPopupView(context) {

    /**
     * Read when a button is tapped, so it can be set any time before then; while null, the buttons
     * only dismiss.
     */
    var callBack: OnBtnOkCallBack? = null

    override fun onCreate() {
        super.onCreate()

        ShapeCreator.create()
            .setSolidColor(getColor(context, R.color.colorAccent))
            .setCornerRadius(4f)
            .into(findViewById(R.id.rlMine))

        // Closing through the icon dismisses without calling either callback method.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.txtOk).setOnClickListener {
            // Dismisses first and then calls onOkBack; the cancel button does the same with
            // onCallBack.
            dismiss()
            callBack?.onOkBack()
        }
        ShapeCreator.create().setStrokeColor(Color.parseColor("#746ADF")).setStrokeWidth(1).setCornerRadius(8f)
            .into(findViewById(R.id.txtOk))

        findViewById<TextView>(R.id.txtCancel).setOnClickListener {
            dismiss()
            callBack?.onCallBack()
        }

        desc?.let {
            findViewById<TextView>(R.id.txtDesc).text = it
        }

        btn1?.let {
            findViewById<TextView>(R.id.txtOk).text = it
        }
        btn2?.let {
            findViewById<TextView>(R.id.txtCancel).text = it
        }

        // equals on a nullable String gives false for null, so btn1 = null keeps the button
        // visible with its layout text, "" hides it, and "Yes" shows it reading Yes.
        if (btn1.equals("")) {
            findViewById<TextView>(R.id.txtOk).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txtOk).visibility = View.VISIBLE
        }
        if (btn2.equals("")) {
            findViewById<TextView>(R.id.txtCancel).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.txtCancel).visibility = View.VISIBLE
        }
    }

    /**
     * Caps the popup width at 345dp, converted to pixels.
     */
    override fun getMaxWidth(): Int {
        return dp2px(context, 345f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_mine_layout
    }

    interface OnBtnOkCallBack {
        fun onOkBack()
        fun onCallBack()
    }
}
