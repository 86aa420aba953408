/*
 * Receives click, praise and share events for a DynamicItemBean row, each with the item and its
 * list position.
 */
package app.dynamic.contract

import com.quanevan.qingshuomentor.module.dynamic.bean.DynamicItemBean

interface DynamicItemListener {
    fun onItemClick(itemBean: DynamicItemBean, position: Int)

    fun onItemPraise(itemBean: DynamicItemBean, position: Int)

    fun onItemShare(itemBean: DynamicItemBean, position: Int)
}
