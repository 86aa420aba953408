/*
 * Listens to one box's enlarge animation and, when it ends, shows the three select images on the
 * owning TreasureBoxDialog; start and repeat events are ignored.
 */
package com.quanevan.qingshuomentor.module.workbench.dialog

import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import com.quanevan.qingshuomentor.R

class AnimEndListener(private val position: Int, private val dialog: TreasureBoxDialog) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationRepeat(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // Only position 2 reveals the images, and that is the box whose enlarge animation starts
        // last.
        if (position == 2) {
            dialog.findViewById<ImageView>(R.id.img_select_1).visibility = View.VISIBLE
            dialog.findViewById<ImageView>(R.id.img_select_2).visibility = View.VISIBLE
            dialog.findViewById<ImageView>(R.id.img_select_3).visibility = View.VISIBLE
        }
    }
}
