/*
 * Binder interface for one call, getStepCount. Stub is the service side: onTransact decodes
 * incoming transactions and calls the implementation. Proxy2 is the caller side: it writes the
 * interface token, sends FIRST_CALL_TRANSACTION and reads back the int result. asInterface picks
 * between the two.
 */
package com.weldeza.stepcount.stepcounter;

import app.bootstrap.StringDecryptor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStepCounterInterface extends IInterface {
    int getStepCount() throws RemoteException;

    abstract class Stub extends Binder implements IStepCounterInterface {
        public static final String DESCRIPTOR = StringDecryptor.decrypt("");

        /**
         * A null binder gives null. queryLocalInterface returns the Stub itself when it was
         * attached in this process, so calls skip parceling. Any other binder is wrapped in a
         * Proxy2.
         */
        public static IStepCounterInterface asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IStepCounterInterface) {
                return (IStepCounterInterface) iin;
            }
            return new Proxy2(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface can find it.
            this.attachInterface(this, StringDecryptor.decrypt(""));
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            // Transaction codes other than these two go to Binder's default handling.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case FIRST_CALL_TRANSACTION: {
                    // Rejects a parcel whose interface token doesn't match. writeNoException must
                    // precede writeInt because the proxy calls readException before readInt.
                    data.enforceInterface(descriptor);
                    int result = this.getStepCount();
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy2 implements IStepCounterInterface {
            public IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int getStepCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(StringDecryptor.decrypt(""));
                    // If transact returns false and sDefaultImpl is set, that implementation
                    // answers instead. Otherwise readException rethrows any exception the service
                    // reported, and the finally block recycles both parcels on every path.
                    boolean _status = mRemote.transact(FIRST_CALL_TRANSACTION, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getStepCount();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * While null, a failed transact falls through to reading the reply.
             */
            public static IStepCounterInterface sDefaultImpl;
        }

        public static IStepCounterInterface getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }
    }

}
