package com.garsatix.breathe.ui.mission.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.garsatix.breathe.ui.webview.WebHeaderLayout

/** The mall: the product page in WebHeaderLayout, which takes its content's height. */
class MallFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollView(requireActivity()).apply { addView(WebHeaderLayout(requireActivity())) }
}
