/*
 * Shows three usage-guide images in a banner through view binding, and tv_return closes the
 * screen. It extends AppCompatActivity directly, so none of BaseActivity's setup applies.
 */
package com.garsatix.breathe.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garsatix.breathe.R
import com.garsatix.breathe.databinding.ActivityUseTipBinding

/** The usage guide: its pages in a banner; tv_return closes. */
class UseTipActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityUseTipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.xbander.setImages(listOf(R.drawable.use_tip1, R.drawable.use_tip2, R.drawable.use_tip3))
        binding.tvReturn.setOnClickListener { finish() }
    }
}
