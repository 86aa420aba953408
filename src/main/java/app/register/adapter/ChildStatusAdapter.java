/*
 * Binds one child entry showing a sex label and a birthday, with a delete icon and tappable sex
 * and birthday fields. Each tap forwards the row's position to a listener set once by the host,
 * which decides what happens next.
 */
package app.register.adapter;

import android.view.View;

import com.quanevan.qingshuomentor.R;
import com.quanevan.qingshuomentor.module.regitser.bean.ChildStatusBean;

import app.recycler.adapter.ItemBinder;
import app.recycler.adapter.ItemHolder;

public class ChildStatusAdapter extends ItemBinder<ChildStatusBean> {
    @Override
    public int layoutId() {
        return R.layout.item_child_status;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, ChildStatusBean data) {
        // Sex code 1 picks the first label; any other code, including 0, picks the second.
        holder.setText(R.id.tv_sex,data.getSex()==1?"":"");
        holder.setText(R.id.tv_birth,data.getBirthday());
        // Both fields are reset to unselected on every bind, so no earlier selected state is kept
        // on these views.
        holder.setSelected(R.id.tv_sex,false);
        holder.setSelected(R.id.tv_birth,false);

        // The icon slot is always set to the delete image here, and its tap only ever reports
        // onDeleteClick.
        holder.setImageRes(R.id.img_add,R.drawable.regist_icon_delete);
        holder.setOnClickListener(R.id.img_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener() != null){
                    getListener().onDeleteClick(holder.getRealPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.tv_birth, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener() != null){
                    getListener().onBirthdayClick(holder.getRealPosition());
                }
            }
        });

        holder.setOnClickListener(R.id.tv_sex, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener() != null){
                    getListener().onSexClick(holder.getRealPosition());
                }
            }
        });

    }



    public interface ChildStatusListener{
        //添加子女状况
        void onAddClick();
        //删除子女，
        void onDeleteClick(int position);
        //选择性别
        void onSexClick(int position);
        //选择出生
        void onBirthdayClick(int position);
    }

    public ChildStatusListener listener;

    /**
     * Only the first listener is kept and later calls are ignored while one is set. Until one is
     * set, every tap in this row does nothing.
     */
    public void setListener(ChildStatusListener listener) {
        if(this.listener == null){
            this.listener = listener;
        }
    }

    private ChildStatusListener getListener() {
        return listener;
    }
}
