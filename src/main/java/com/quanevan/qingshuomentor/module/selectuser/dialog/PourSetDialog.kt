/*
 * Lets the user edit the automatic pour-out settings held in a PourInfoBean. onContentViewSet
 * fills a list of price items and a switch from the bean, and item taps and switch changes write
 * straight back into that same bean object. On confirm, the adapter's current items are stored in
 * the bean's list and the bean is handed to the registered listener. Closing only dismisses,
 * leaving any edits already written to the bean in place.
 */
package com.quanevan.qingshuomentor.module.selectuser.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.kyleduo.switchbutton.SwitchButton
import com.quanevan.qingshuomentor.R
import com.quanevan.qingshuomentor.module.selectuser.bean.PourInfoBean
import com.quanevan.qingshuomentor.module.selectuser.bean.PourPriceBean

import app.core.callback.BaseDialog
import app.decoration.RecyclerUtils
import app.recycler.adapter.FasterAdapter
import app.selectuser.adapter.PourSetPriceAdapter

@SuppressLint("NonConstantResourceId")
class PourSetDialog(context: Context, bean: PourInfoBean) : BaseDialog(context) {

    private val pourInfo: PourInfoBean = bean
    /**
     * Set through setPourSetOnClickListener; while it is null, the confirm button does nothing.
     */
    private var pourOnClick: PourSetOnClickListener?=null;
    @BindView(R.id.recycler_content)
    lateinit var recyclerContent: RecyclerView
    @BindView(R.id.switch_dialog_pour)
    lateinit var switchPour: SwitchButton
    private lateinit var adapter:FasterAdapter<PourPriceBean>
    private lateinit var strategy:PourSetPriceAdapter

    override fun onContentViewSet() {
        recyclerContent.setHasFixedSize(true)
        recyclerContent.layoutManager = LinearLayoutManager(context)
        strategy= PourSetPriceAdapter()
        adapter = FasterAdapter.Builder<PourPriceBean>().build()
        recyclerContent.setAdapter(adapter)
        RecyclerUtils.replaceData(pourInfo.pouroutAutoConfigList, strategy, adapter)
        // Tapping an item toggles its status between 1 and 0
        adapter?.setOnItemClickListener { itemAdapter: FasterAdapter<*>?, view: View?, i: Int ->
            if(adapter.getItem(i).status==1){
                adapter.getItem(i).status=0
            }else{
                adapter.getItem(i).status=1
            }
            // Redraws every row so the toggled item shows its new status.
            adapter?.notifyDataSetChanged()

        }

        // The checked state and colour are set before the listener is attached, so this setup does
        // not write pouroutAutoSwitch back. Any stored value other than 1 shows as off.
        switchPour.isChecked=pourInfo.pouroutAutoSwitch ==1
        if(switchPour.isChecked){
            switchPour.setBackColorRes(R.color.color_v2_ffb444)
        }else{
            switchPour.setBackColorRes(R.color.color_v2_b6b5b4)
        }
        switchPour.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                switchPour.setBackColorRes(R.color.color_v2_ffb444)
                // Later toggles store exactly 1 or 0 in the bean, even if it started with another
                // value.
                pourInfo.pouroutAutoSwitch =1
            }else{
                switchPour.setBackColorRes(R.color.color_v2_b6b5b4)
                pourInfo.pouroutAutoSwitch =0
            }
        }
    }

    @OnClick(R.id.img_close,R.id.btn_confirm)
    fun onClicked(view: View){
        when(view.id){
            R.id.img_close ->{
                dismiss()
            }
            R.id.btn_confirm->{
                // Confirm never dismisses the dialog itself; closing it after the callback is up
                // to the listener or the user.
                if(pourOnClick!=null){
                    pourInfo.pouroutAutoConfigList=adapter.data
                    pourOnClick!!.onConfirm(pourInfo)
                }

            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.dialog_pour_set
    }

    fun setPourSetOnClickListener(listener: PourSetOnClickListener?){
        // Once a listener is held, later calls are ignored, so it cannot be replaced or cleared. A
        // null passed first leaves room for a later listener.
        if(pourOnClick==null){
            pourOnClick =listener
        }
    }

    interface PourSetOnClickListener{
        fun onConfirm(pourInfo: PourInfoBean)
    }

}
