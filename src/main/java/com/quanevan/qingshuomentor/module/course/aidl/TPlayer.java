/*
 * Defines a remote interface for controlling playback and carries its calls across a Binder
 * connection. A caller gets a TPlayer from Stub.asInterface: in the same process that is the Stub
 * object itself, elsewhere a Proxy that packs each call's arguments into a Parcel under a
 * transaction code. The receiving Stub's onTransact checks the interface token, unpacks the
 * arguments in the same order, calls the matching abstract method and writes back nothing or one
 * result. Both sides must agree on codes, argument order and encodings: booleans travel as 1 or 0
 * ints, and a nullable Parcelable as a 1 or 0 flag followed by its fields.
 */
package com.quanevan.qingshuomentor.module.course.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 后台播放服务的远程接口（TPlayer.aidl 生成的形式）：列表播放、暂停/继续、切换、进度、播放模式与状态监听。
 */
public interface TPlayer extends IInterface {

    abstract class Stub extends Binder implements TPlayer {

        /**
         * The interface token: written first by every Proxy call, checked by onTransact, and the
         * key under which attachInterface registers a local Stub.
         */
        private static final String DESCRIPTOR = "com.quanevan.qingshuomentor.module.course.aidl.TPlayer";

        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION and onTransact treats play through
         * unregister as its own range; renumbering or inserting a code changes which method a
         * given number reaches on the other end, and unregister has to stay last.
         */
        static final int TRANSACTION_play = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_playList = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_pause = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_resume = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isPlaying = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_seek = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_seekRelative = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_playNext = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_playPrevious = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_switchPlay = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getPlayStatus = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_setPlayMode = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getPlayMode = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_setAutoPlayNext = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_isAutoPlayNext = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_unregister = IBinder.FIRST_CALL_TRANSACTION + 17;

        /**
         * Registering this object under the descriptor lets queryLocalInterface find it, which is
         * how asInterface skips parceling for callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a binder whose local interface is a TPlayer is returned as is;
         * any other binder is wrapped in a new Proxy, so each call for a remote binder makes a
         * fresh proxy.
         */
        public static TPlayer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof TPlayer) {
                return (TPlayer) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // A query for the interface name is answered with the descriptor before any token
            // check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range, such as the framework's own, go to Binder's
            // default handling.
            if (code < TRANSACTION_play || code > TRANSACTION_unregister) {
                return super.onTransact(code, data, reply, flags);
            }
            // Throws if the incoming parcel does not start with this descriptor's token.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_play:
                    play(data.readInt());
                    break;
                case TRANSACTION_playList:
                    // Java evaluates arguments left to right, so the reads happen in the order
                    // Proxy.playList wrote them: list, autoPlay, loopMode, autoPlayNext,
                    // localPlay.
                    playList(data.createTypedArrayList(PlayRecord.CREATOR), data.readInt() != 0, data.readInt(),
                            data.readInt() != 0, data.readInt() != 0);
                    break;
                case TRANSACTION_pause:
                    pause();
                    break;
                case TRANSACTION_resume:
                    resume();
                    break;
                // Calls with a result write the no-exception marker and the value themselves and
                // return early, skipping the shared marker at the end.
                case TRANSACTION_isPlaying: {
                    boolean result = isPlaying();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_seek:
                    seek(data.readInt());
                    break;
                case TRANSACTION_seekRelative:
                    seekRelative(data.readInt());
                    break;
                case TRANSACTION_stop:
                    stop();
                    break;
                case TRANSACTION_playNext:
                    playNext();
                    break;
                case TRANSACTION_playPrevious:
                    playPrevious();
                    break;
                case TRANSACTION_switchPlay:
                    switchPlay(data.readInt());
                    break;
                case TRANSACTION_getPlayStatus: {
                    PlayStatus result = getPlayStatus();
                    reply.writeNoException();
                    // A 1 flag precedes the status fields and a lone 0 stands for null, matching
                    // what Proxy.getPlayStatus reads.
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_setPlayMode:
                    setPlayMode(data.readInt());
                    break;
                case TRANSACTION_getPlayMode: {
                    int result = getPlayMode();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case TRANSACTION_setAutoPlayNext:
                    setAutoPlayNext(data.readInt() != 0);
                    break;
                case TRANSACTION_isAutoPlayNext: {
                    boolean result = isAutoPlayNext();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_register:
                    register(IPlayListener.Stub.asInterface(data.readStrongBinder()));
                    break;
                // The range check above leaves TRANSACTION_unregister as the only code that can
                // reach this branch.
                default:
                    unregister(IPlayListener.Stub.asInterface(data.readStrongBinder()));
                    break;
            }
            // Void calls end here with the no-exception marker that Proxy.call reads back through
            // readException.
            reply.writeNoException();
            return true;
        }

        /**
         * Client side for a binder in another process: each method writes its arguments, transacts
         * and reads the reply.
         */
        private static class Proxy implements TPlayer {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /** Sends one call: the interface token, then what write adds; returns the reply to read. */
            private Parcel call(int code, java.util.function.Consumer<Parcel> write) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (write != null) {
                        write.accept(data);
                    }
                    // Flag 0 makes the transaction blocking, so the reply is filled in when
                    // transact returns.
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows an exception the remote side recorded in the reply before any
                    // result is read.
                    reply.readException();
                    return reply;
                } catch (Throwable t) {
                    reply.recycle();
                    throw t;
                } finally {
                    data.recycle();
                }
            }

            /**
             * For calls whose reply holds only the no-exception marker, so the reply is released
             * at once.
             */
            private void callVoid(int code, java.util.function.Consumer<Parcel> write) throws RemoteException {
                call(code, write).recycle();
            }

            /**
             * Reads the single int a result-returning call writes; boolean results are this int
             * compared with 0.
             */
            private int callInt(int code) throws RemoteException {
                Parcel reply = call(code, null);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void play(int index) throws RemoteException {
                callVoid(TRANSACTION_play, d -> d.writeInt(index));
            }

            @Override
            public void playList(List<PlayRecord> list, boolean autoPlay, int loopMode, boolean autoPlayNext, boolean localPlay) throws RemoteException {
                callVoid(TRANSACTION_playList, d -> {
                    // writeTypedList pairs with createTypedArrayList on the Stub side, which
                    // rebuilds each element through PlayRecord.CREATOR.
                    d.writeTypedList(list);
                    d.writeInt(autoPlay ? 1 : 0);
                    d.writeInt(loopMode);
                    d.writeInt(autoPlayNext ? 1 : 0);
                    d.writeInt(localPlay ? 1 : 0);
                });
            }

            @Override
            public void pause() throws RemoteException {
                callVoid(TRANSACTION_pause, null);
            }

            @Override
            public void resume() throws RemoteException {
                callVoid(TRANSACTION_resume, null);
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                return callInt(TRANSACTION_isPlaying) != 0;
            }

            @Override
            public void seek(int seek) throws RemoteException {
                callVoid(TRANSACTION_seek, d -> d.writeInt(seek));
            }

            @Override
            public void seekRelative(int seek) throws RemoteException {
                callVoid(TRANSACTION_seekRelative, d -> d.writeInt(seek));
            }

            @Override
            public void stop() throws RemoteException {
                callVoid(TRANSACTION_stop, null);
            }

            @Override
            public void playNext() throws RemoteException {
                callVoid(TRANSACTION_playNext, null);
            }

            @Override
            public void playPrevious() throws RemoteException {
                callVoid(TRANSACTION_playPrevious, null);
            }

            @Override
            public void switchPlay(int index) throws RemoteException {
                callVoid(TRANSACTION_switchPlay, d -> d.writeInt(index));
            }

            @Override
            public PlayStatus getPlayStatus() throws RemoteException {
                Parcel reply = call(TRANSACTION_getPlayStatus, null);
                try {
                    // A 0 flag gives null; otherwise the status is rebuilt from the rest of the
                    // reply through its CREATOR.
                    return reply.readInt() != 0 ? PlayStatus.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void setPlayMode(int playMode) throws RemoteException {
                callVoid(TRANSACTION_setPlayMode, d -> d.writeInt(playMode));
            }

            @Override
            public int getPlayMode() throws RemoteException {
                return callInt(TRANSACTION_getPlayMode);
            }

            @Override
            public void setAutoPlayNext(boolean autoPlay) throws RemoteException {
                callVoid(TRANSACTION_setAutoPlayNext, d -> d.writeInt(autoPlay ? 1 : 0));
            }

            @Override
            public boolean isAutoPlayNext() throws RemoteException {
                return callInt(TRANSACTION_isAutoPlayNext) != 0;
            }

            @Override
            public void register(IPlayListener listener) throws RemoteException {
                // A null listener is sent as a null binder; the Stub turns what it reads back into
                // a listener with IPlayListener.Stub.asInterface.
                callVoid(TRANSACTION_register, d -> d.writeStrongBinder(listener == null ? null : listener.asBinder()));
            }

            @Override
            public void unregister(IPlayListener listener) throws RemoteException {
                callVoid(TRANSACTION_unregister, d -> d.writeStrongBinder(listener == null ? null : listener.asBinder()));
            }
        }
    }

    /**
     * Through a Proxy any of these may throw RemoteException, for example when the other process
     * has died.
     */
    void play(int index) throws RemoteException;

    void playList(List<PlayRecord> list, boolean autoPlay, int loopMode, boolean autoPlayNext, boolean localPlay) throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void seek(int seek) throws RemoteException;

    void seekRelative(int seek) throws RemoteException;

    void stop() throws RemoteException;

    void playNext() throws RemoteException;

    void playPrevious() throws RemoteException;

    void switchPlay(int index) throws RemoteException;

    PlayStatus getPlayStatus() throws RemoteException;

    void setPlayMode(int playMode) throws RemoteException;

    int getPlayMode() throws RemoteException;

    void setAutoPlayNext(boolean autoPlay) throws RemoteException;

    boolean isAutoPlayNext() throws RemoteException;

    void register(IPlayListener listener) throws RemoteException;

    void unregister(IPlayListener listener) throws RemoteException;
}
