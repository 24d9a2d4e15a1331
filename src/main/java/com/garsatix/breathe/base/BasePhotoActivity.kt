package com.garsatix.breathe.base

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import com.garsatix.breathe.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.permissionx.guolindev.PermissionX
import java.io.File

/** Picks photos with PictureSelector; each comes back cropped (setCrop) and compressed to compressPath. */
abstract class BasePhotoActivity : BaseActivity() {
    private var crop = false
    private var cropX = 1
    private var cropY = 1

    /** crop: photos are cut to the x:y ratio around their centre. */
    fun setCrop(crop: Boolean, x: Int, y: Int) {
        this.crop = crop
        cropX = x
        cropY = y
    }

    /** Asks for the permission to read photos (and the camera's), then lets the user pick up to maxNum. */
    fun showPhotoDialog(maxNum: Int, camera: Boolean) {
        val permissions = mutableListOf(
            if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        )
        if (camera) permissions.add(Manifest.permission.CAMERA)
        PermissionX.init(this).permissions(permissions).request { allGranted, _, _ ->
            yingchangshuioming()
            if (allGranted) {
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(maxNum)
                    .isDisplayCamera(camera)
                    .setImageEngine(GlideEngine)
                    .setCompressEngine(CompressFileEngine { context, sources, call ->
                        sources.forEach { call.onCallback(it.toString(), compress(context, it)) }
                    })
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) = openPhotoResult(result)

                        override fun onCancel() {}
                    })
            }
        }
    }

    /** A JPEG of the photo, cropped when set and at most 800 px on its longer side; null when unreadable. */
    private fun compress(context: Context, uri: Uri): String? {
        val source = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        var width = source.width
        var height = source.height
        if (crop) {
            width = minOf(width, height * cropX / cropY)
            height = minOf(height, width * cropY / cropX)
        }
        val cut = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
        val scale = minOf(1f, 800f / maxOf(width, height))
        val small = Bitmap.createScaledBitmap(cut, (width * scale).toInt().coerceAtLeast(1), (height * scale).toInt().coerceAtLeast(1), true)
        val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { small.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.path
    }

    /** The picked photos, compressPath filled. */
    open fun openPhotoResult(selectList: MutableList<LocalMedia>) {}

    /** The permission step has ended: hide what explained it. */
    open fun yingchangshuioming() {}
}
