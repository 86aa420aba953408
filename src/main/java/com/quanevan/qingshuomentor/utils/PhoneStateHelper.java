/*
 * Registers a broadcast receiver for outgoing-call and phone-state broadcasts and turns the raw
 * state strings into call lifecycle callbacks. register and unregister must get the same receiver
 * instance. Between broadcasts the receiver keeps lastState, isIncoming, callStartTime and
 * savedNumber. It compares each new state with lastState to tell ringing, answered, missed,
 * outgoing and ended calls apart. Subclasses implement the six abstract callbacks.
 */
package com.quanevan.qingshuomentor.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

public class PhoneStateHelper {

    public PhoneStateHelper() {
        // Always throws, so the class serves only to hold its static methods and its nested
        // receiver.
        throw new IllegalStateException();
    }

    public static void register(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull AbsPhoneStateChangedReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        // Both actions share one filter, so a single receiver sees the dialed number before the
        // state changes that follow it.
        context.registerReceiver(receiver, filter);
    }

    public static void unregister(@androidx.annotation.NonNull Context context, @androidx.annotation.NonNull AbsPhoneStateChangedReceiver receiver) {
        // Pass the instance that was given to register. A newly created receiver starts again from
        // an idle last state.
        context.unregisterReceiver(receiver);
    }

    public static abstract class AbsPhoneStateChangedReceiver extends BroadcastReceiver {

        public int lastState = TelephonyManager.CALL_STATE_IDLE;
        public boolean isIncoming;
        public long callStartTime;
        public String savedNumber;

        /**
         * Fires a callback only when the state differs from lastState, so repeated broadcasts of
         * the same state are ignored; the state is then recorded. An answered incoming call goes
         * IDLE to RINGING (onIncomingCallReceived), RINGING to OFFHOOK (onIncomingCallAnswered),
         * then OFFHOOK to IDLE with isIncoming true (onIncomingCallEnded). An outgoing call goes
         * IDLE to OFFHOOK, then OFFHOOK to IDLE with isIncoming false.
         */
        private void dispatchCallStateChanged(Context context, int state, String number) {
            if (lastState != state) {
                // 如果电话状态改变
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        // 来电响铃
                        isIncoming = true;
                        callStartTime = System.currentTimeMillis();
                        savedNumber = number;
                        onIncomingCallReceived(context, number, callStartTime);
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        // 拨出去电或者通话接通
                        if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                            // Going off-hook without ringing first means the call was dialed. The
                            // number reported is the savedNumber stored by the outgoing-call
                            // broadcast.
                            isIncoming = false;
                            // 去电
                            callStartTime = System.currentTimeMillis();
                            onOutgoingCallStarted(context, savedNumber, callStartTime);
                        } else {
                            // 来电
                            isIncoming = true;
                            // callStartTime is reset when the call is answered, so the end
                            // callback measures from the answer rather than from the first ring.
                            callStartTime = System.currentTimeMillis();
                            onIncomingCallAnswered(context, savedNumber, callStartTime);
                        }

                        break;
                    // Going from ringing straight to idle means the call was never answered.
                    // Otherwise isIncoming, set at ring or off-hook, chooses which ended callback
                    // fires, and both get the current time as the end.
                    case TelephonyManager.CALL_STATE_IDLE:
                        // 挂断
                        if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                            //取消来电
                            onIncomingCallCanceled(context, savedNumber, callStartTime);
                        } else if (isIncoming) {
                            //来电接通时挂断
                            onIncomingCallEnded(context, savedNumber, callStartTime, System.currentTimeMillis());
                        } else {
                            //去电接通时挂断
                            onOutgoingCallEnded(context, savedNumber, callStartTime, System.currentTimeMillis());
                        }
                        break;
                    default:
                        break;
                }
            }
            lastState = state;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
                // Only stores the dialed number. The callback comes when the following OFFHOOK
                // state broadcast arrives.
                savedNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // A state string that matches none of the three constants is treated as idle.
                int newState = TelephonyManager.CALL_STATE_IDLE;
                if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                    newState = TelephonyManager.CALL_STATE_IDLE;
                } else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                    newState = TelephonyManager.CALL_STATE_OFFHOOK;
                } else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                    newState = TelephonyManager.CALL_STATE_RINGING;
                }
                dispatchCallStateChanged(context, newState, phoneNumber);
            }
        }


        /**
         * 来电响铃
         * @param context
         * @param number
         * @param start
         */
        public abstract void onIncomingCallReceived(Context context, String number, long start);

        /**
         * 来电接通
         * @param context
         * @param number
         * @param start
         */
        public abstract void onIncomingCallAnswered(Context context, String number, long start);

        /**
         * 来电接通时挂断
         * @param context
         * @param number
         * @param start
         * @param end
         */
        public abstract void onIncomingCallEnded(Context context, String number, long start, long end);

        /**
         * 去电接通
         * @param context
         * @param number
         * @param start
         */
        public abstract void onOutgoingCallStarted(Context context, String number, long start);

        /**
         * 去电接电接通时挂断
         * @param context
         * @param number
         * @param start
         * @param end
         */
        public abstract void onOutgoingCallEnded(Context context, String number, long start, long end);
        /**
         * 取消来电
         * @param context
         * @param number
         * @param start
         */
        public abstract void onIncomingCallCanceled(Context context, String number, long start);
    }

}
