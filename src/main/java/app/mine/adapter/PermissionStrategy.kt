/*
 * Binds one row of a permission guide: a title, a content text and a status label whose text and
 * selected state show whether the setting for the row's type is granted. Types 1 to 5 check
 * battery optimization, notifications, microphone, camera and drawing over other apps, and type 6
 * hides the label. The battery check reads the activity passed to setActivity, which stays null
 * until that call.
 */
package app.mine.adapter

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build.VERSION_CODES
import android.provider.Settings
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.mine.bean.PermissionBean
import app.recycler.adapter.ItemBinder
import app.recycler.adapter.ItemHolder
import app.util.DeviceSettingsUtils

class PermissionStrategy : ItemBinder<PermissionBean>() {
    /**
     * Set from outside before binding, because the battery check in type 1 uses it instead of the
     * holder's context.
     */
    private var activity: FragmentActivity? = null

    fun setActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    /**
     * Settings.canDrawOverlays in type 5 exists only from API 23, which this annotation requires
     * of callers.
     */
    @RequiresApi(VERSION_CODES.M)
    override fun onBindViewHolder(holder: ItemHolder, data: PermissionBean) {
        holder.setText(R.id.tv_title, data.title).setText(R.id.tv_content, data.content)
        // Stays empty for type 6 and unknown types, so the final setText clears text left by a
        // recycled holder.
        var status = ""
        var isOpen = false;
        // The label is made visible again on every bind, because type 6 hides it and holders are
        // reused across types.
        holder.setViewVisibility(R.id.tv_status, View.VISIBLE)
        when (data.type) {
            1 -> {
                val isIgnore = DeviceSettingsUtils.isIgnoringBatteryOptimizations(activity)
                // For example, when battery optimization is ignored, the label reads 已优化 and is
                // selected; otherwise it reads 点击优化 and is not selected.
                status = if (isIgnore) "已优化" else "点击优化"
                holder.setSelected(R.id.tv_status, DeviceSettingsUtils.isIgnoringBatteryOptimizations(activity))
            }
            2 -> {
                isOpen = NotificationManagerCompat.from(holder.context).areNotificationsEnabled()
                status = if (isOpen) "已开启" else "快速开启"
                holder.setSelected(R.id.tv_status, NotificationManagerCompat.from(holder.context).areNotificationsEnabled())
            }
            3 -> {
                isOpen = ContextCompat.checkSelfPermission(holder.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                status = if (isOpen) "已开启" else "快速开启"
                holder.setText(R.id.tv_status, status)
                holder.setSelected(R.id.tv_status, isOpen)
            }
            4 -> {
                isOpen = ContextCompat.checkSelfPermission(holder.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                status = if (isOpen) "已开启" else "快速开启"
                holder.setText(R.id.tv_status, status)
                holder.setSelected(R.id.tv_status, isOpen)
            }
            5 -> {
                isOpen = Settings.canDrawOverlays(holder.context)
                status = if (isOpen) "已开启" else "快速开启"
                holder.setSelected(R.id.tv_status, Settings.canDrawOverlays(holder.context))
            }
            6 -> {
                holder.setViewVisibility(R.id.tv_status, View.INVISIBLE)
            }
            else -> {

            }
        }

        // Every branch falls through to here, so the label text is always written, e.g. type 4
        // with the camera denied ends showing 快速开启 and not selected.
        holder.setText(R.id.tv_status, status)

    }

    override fun layoutId(): Int {
        return R.layout.item_permission
    }
}
