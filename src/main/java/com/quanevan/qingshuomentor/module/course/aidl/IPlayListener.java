/*
 * Defines a binder callback through which a player reports status changes and finished items
 * across processes. Stub is the receiving side: asInterface returns the local object when caller
 * and stub share a process, and otherwise wraps the IBinder in a Proxy. Proxy writes each call
 * into a Parcel under a transaction code. Stub.onTransact reads the arguments back in the same
 * order and calls the real implementation. Both sides must agree on DESCRIPTOR, the codes and the
 * argument order.
 */
package com.quanevan.qingshuomentor.module.course.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 播放监听回调
 */

public interface IPlayListener extends IInterface {
    public static abstract class Stub extends Binder implements IPlayListener {


        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface
            // finds it within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.quanevan.qingshuomentor.module.course.aidl.IPlayListener interface,
         * generating a proxy if needed.
         */
        public static IPlayListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPlayListener))) {
                return ((IPlayListener) iin);
            }
            // The object lives in another process, so calls are marshalled through a Proxy.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION. Proxy and Stub use the same constants, so
         * changing one changes both.
         */
        public static final int TRANSACTION_onPlayStatusChange = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onPlayFinish = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final String DESCRIPTOR = "com.quanevan.qingshuomentor.module.course.aidl.IPlayListener";

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without checking an interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onPlayStatusChange: {
                    data.enforceInterface(DESCRIPTOR);
                    PlayStatus _arg0;
                    // A leading int of 0 marks a null status, mirroring how Proxy writes it.
                    if ((0 != data.readInt())) {
                        _arg0 = PlayStatus.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onPlayStatusChange(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPlayFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    boolean _arg1;
                    // The boolean travels as an int: 1 for true, 0 for false.
                    _arg1 = (0 != data.readInt());
                    this.onPlayFinish(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // Other codes go to Binder's default handling, which returns false for ones it does
            // not know.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IPlayListener {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onPlayStatusChange(PlayStatus status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((status != null)) {
                        _data.writeInt(1);
                        status.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags of 0 make the call synchronous: it blocks until the receiver has run
                    // and replied.
                    mRemote.transact(Stub.TRANSACTION_onPlayStatusChange, _data, _reply, 0);
                    // Rethrows, on this side, any exception the receiver wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool and are returned to it even when the call
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlayFinish(int recordPosition, boolean isFinish) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(recordPosition);
                    _data.writeInt(((isFinish) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onPlayFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * 播放状态变更
     */
    public void onPlayStatusChange(PlayStatus status) throws RemoteException;

    /**
     * 播放完成
     */
    public void onPlayFinish(int recordPosition, boolean isFinish) throws RemoteException;

}
