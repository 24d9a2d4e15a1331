package com.garsatix.breathe.glide

import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

object GlideUtils {
    fun load(imageView: ImageView, url: String) {
        Glide.with(imageView).load(url).into(imageView)
    }

    /** A base64 image (the avatar), cut to a circle; nothing for an empty one. */
    fun loadCircleBase64(imageView: ImageView, base64: String?) {
        if (base64.isNullOrEmpty()) return
        Glide.with(imageView).load(Base64.decode(base64, Base64.DEFAULT))
            .apply(RequestOptions.circleCropTransform()).into(imageView)
    }
}
