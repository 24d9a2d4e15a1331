package com.garsatix.breathe.ui.mine.ui.dialog

import android.content.Context
import com.lxj.xpopup.XPopup

/** Shows a MineDialog: desc, buttons btn1 (onOkBack) and btn2 (onCallBack); an empty label hides its button. */
fun showMineDialog(context: Context, desc: String, btn1: String, btn2: String, callBack: MineDialog.OnBtnOkCallBack) {
    XPopup.Builder(context).asCustom(MineDialog(context, desc, btn1, btn2).apply { this.callBack = callBack }).show()
}
