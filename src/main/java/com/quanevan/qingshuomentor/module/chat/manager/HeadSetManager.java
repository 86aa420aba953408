/*
 * Tracks whether a wired or Bluetooth headset is in use and reports it to listeners as NONE, WIRED
 * or BLUETOOTH. register() subscribes this one shared receiver to wired plug broadcasts and to
 * Bluetooth headset connection changes. onReceive turns each broadcast into a type, and when the
 * broadcast alone does not settle it, it calls getHeadsetType(), which polls the audio service and
 * the Bluetooth adapter directly. Listeners only hear events that arrive after they are added, and
 * unregister() drops every listener as well as the broadcast subscription.
 */
package com.quanevan.qingshuomentor.module.chat.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 耳机广播接受类：
 * <p>
 * 包括有线和无线耳机：
 * 1.通过android的广播机制,获取有线耳机连接状态
 * 2.通过蓝牙适配器的服务状态,获取无线蓝牙耳机连接状态
 */
public class HeadSetManager extends BroadcastReceiver {
    public static final String TAG = "HeadSetManager";
    public static final int NONE = -1;              //无耳机
    public static final int WIRED = 1;              //有线耳机
    public static final int BLUETOOTH = 2;          //蓝牙耳机
    /**
     * Sentinel used in getHeadsetType to mean that no Bluetooth profile matched. It is kept
     * distinct from the BluetoothProfile state values it is compared with.
     */
    public static int UNSET_STATE = -1000;          //无状态
    /**
     * Stops register() from subscribing twice, and tells unregister() whether there is a
     * subscription to remove.
     */
    public boolean registered;

    public interface HeadSetListener {
        void onStateChanged(int type);
    }

    /**
     * Listeners are called in the order they were added. Adding the same listener twice makes it
     * fire twice, and remove() takes out only one copy.
     */
    public List<HeadSetListener> listeners = new ArrayList<>();

    /**
     * The holder class creates the instance when it is first loaded, which happens on the first
     * getInstance() call.
     */
    public static HeadSetManager getInstance() {
        return HeadSetManagerHolder.INSTANCE;
    }

    public static class HeadSetManagerHolder {
        public static HeadSetManager INSTANCE = new HeadSetManager();
    }

    public HeadSetManager() {
    }

    private void notifyListeners(int type) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (HeadSetListener listener : listeners) {
            listener.onStateChanged(type);
        }
    }

    /**
     * 只注册一次，重复调用会被忽略
     */
    public void register() {
        if (registered) {
            return;
        }
        // The flag is set before registering, so a second call returns early even if registration
        // is still in progress.
        registered = true;
        //IntentFilter可以接收有线耳机拔插时的广播
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        // Both filters are attached to the same receiver object, so the single unregisterReceiver
        // call in unregister() removes both subscriptions.
        ContextUtil.getContext().registerReceiver(this, intentFilter);

        IntentFilter bluetoothFilter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        ContextUtil.getContext().registerReceiver(this, bluetoothFilter);
    }

    /**
     * 清空监听并注销广播
     */
    public void unregister() {
        // Listeners are cleared first, so after unregister() and then register() the callers must
        // add their listeners again.
        if (listeners != null) {
            listeners.clear();
        }
        if (registered) {
            ContextUtil.getContext().unregisterReceiver(this);
            registered = false;
        }
    }

    public void addListener(HeadSetListener listener) {
        if (listeners != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(HeadSetListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Connected, connecting and disconnecting all count as BLUETOOTH. For disconnected, or a
        // missing extra (read as -1), the current state is polled instead. isHeadsetConnected() is
        // also true when getHeadsetType() returns BLUETOOTH from another profile, and in that case
        // WIRED is still sent.
        if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) { // bluetooth action
            int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, -1);
            if (state == BluetoothProfile.STATE_CONNECTED ||
                    state == BluetoothProfile.STATE_CONNECTING ||
                    state == BluetoothProfile.STATE_DISCONNECTING) {
                notifyListeners(BLUETOOTH);
            } else {
                if (isHeadsetConnected()) {
                    notifyListeners(WIRED);
                } else {
                    notifyListeners(NONE);
                }
            }
        } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {   // wired action, no matter plugged or unplugged
            try {
                Objects.requireNonNull(intent, "headset device does not exist!");
                // In ACTION_HEADSET_PLUG the "state" extra is 1 when plugged in. When it is
                // unplugged, polling lets a Bluetooth device that is still connected be reported
                // as BLUETOOTH (2) rather than NONE.
                if (intent.hasExtra("state")) {
                    int state = intent.getIntExtra("state", 0);
                    boolean exist = state == 1;
                    String type = intent.getStringExtra("name");
                    boolean hasMicroPhone = intent.getIntExtra("", 0) == 1;
                    if (exist || hasMicroPhone) {
                        notifyListeners(WIRED);
                    } else {
                        if (getHeadsetType() == 2) {
                            notifyListeners(BLUETOOTH);
                        } else {
                            notifyListeners(NONE);
                        }
                    }
                    Log.d(TAG, String.format("headset exists? %b, audio type: %s, microphone exists? %b", exist, type, hasMicroPhone));
                } else {
                    // A plug broadcast without a "state" extra is reported as NONE.
                    notifyListeners(NONE);
                }
            } catch (NullPointerException e) {
                Log.i(TAG, "headset unplugged.");
            }
        }
    }

    /**
     * 是否有耳机插入
     */
    public boolean isHeadsetConnected() {
        int headsetType = getHeadsetType();
        return headsetType == 1 || headsetType == 2;
    }

    /**
     * 获取耳机链接类型
     */
    public int getHeadsetType() {
        // A wired headset wins over Bluetooth. Bluetooth counts only if an adapter exists, is
        // enabled, and A2DP, HEADSET or HEALTH reports STATE_CONNECTED. Connecting does not count
        // here, although onReceive treats connecting as BLUETOOTH.
        AudioManager am = (AudioManager) ContextUtil.getContext().getSystemService(Context.AUDIO_SERVICE);
        if (am != null && am.isWiredHeadsetOn()) {
            return WIRED;
        } else {
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            if (ba == null) return NONE;
            if (ba.isEnabled()) {
                int a2dp = ba.getProfileConnectionState(BluetoothProfile.A2DP);
                int headset = ba.getProfileConnectionState(BluetoothProfile.HEADSET);
                int heal = ba.getProfileConnectionState(BluetoothProfile.HEALTH);
                // state can only be set to a value equal to STATE_CONNECTED, so the check below
                // simply asks whether any of the three profiles matched. For example, a2dp
                // disconnected and headset connected gives BLUETOOTH.
                int state = UNSET_STATE;
                if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                    state = a2dp;
                } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                    state = headset;
                } else if (heal == BluetoothProfile.STATE_CONNECTED) {
                    state = heal;
                }
                if (state != UNSET_STATE) {
                    return BLUETOOTH;
                }
            }
        }
        return NONE;
    }
}
