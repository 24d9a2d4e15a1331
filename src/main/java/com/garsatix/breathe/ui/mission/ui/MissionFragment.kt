/*
 * Lists science articles from the articlelist request, loaded once when the view is made and again
 * on each pull to refresh. load takes a callback that runs after the request finishes, which the
 * refresh uses to stop its spinner. Tapping a row opens that article's url under its title in
 * X5WebViewActivity.
 */
package com.garsatix.breathe.ui.mission.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.garsatix.breathe.databinding.MissionFragmentBinding
import com.garsatix.breathe.http.LSHttp
import com.garsatix.breathe.http.errorText
import com.garsatix.breathe.ui.mission.ui.adapter.MissionAdapter
import com.garsatix.breathe.ui.mission.ui.data.MissionInfo
import com.garsatix.breathe.ui.webview.X5WebViewActivity
import com.garsatix.breathe.utils.UserInfoUtils
import com.hzanchu.common.utils.ToastUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** The science articles (fun=articlelist), reloaded by pulling down; a row opens its article. */
class MissionFragment : Fragment() {
    /**
     * Made with the fragment rather than the view, so it outlives a view being rebuilt and is
     * attached to each new RecyclerView.
     */
    private val adapter = MissionAdapter(data = mutableListOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MissionFragmentBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).let { X5WebViewActivity.open(requireContext(), it.url, it.title) }
        }
        // Ending the refresh is passed in as the callback, so the spinner stops only after the
        // request is over.
        binding.mSmartRefreshLayout.setOnRefreshListener { layout ->
            load { layout.finishRefresh() }
        }
        // The first load has no spinner to stop, so its callback does nothing.
        load {}
        return binding.root
    }

    private fun load(done: () -> Unit) {
        lifecycleScope.launch {
            LSHttp.postFlow<MutableList<MissionInfo>>(mapOf("fun" to "articlelist", "sessionid" to UserInfoUtils.sessionId.orEmpty()))
                .catch { ToastUtils.showShort(errorText(it)) }
                .collect { adapter.setList(it.getOrThrow()) }
            // Runs after collect returns, that is once the request has succeeded or its error has
            // been shown.
            done()
        }
    }
}
