package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.os.IResultReceiver;

import androidx.annotation.RestrictTo;

/**
 * A generic ResultReceiver that you can use to receive delivered results.
 */
@SuppressLint("BanParcelableUsage")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class AppResultReceiver implements Parcelable {
	
	/**
	 * Null until a binder is read from a parcel or writeToParcel creates a local Stub; send() does
	 * nothing while it is null.
	 */
	public IResultReceiver resultReceiver;
	
	/**
	 * Create from parcel.
	 */
	public AppResultReceiver(Parcel in) {
		// A null binder in the parcel leaves resultReceiver null, so send() becomes a no-op.
		IBinder binder = in.readStrongBinder();
		IResultReceiver receiver;
		if (binder == null) {
			receiver = null;
		} else {
			// In the same process the binder's local interface is used directly; across processes
			// calls go through a Proxy over the raw binder.
			IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
			receiver = localInterface instanceof IResultReceiver
					? (IResultReceiver) localInterface
					: IResultReceiver.Stub.asInterface(binder);
		}
		resultReceiver = receiver;
	}
	
	public static final Creator<AppResultReceiver> CREATOR = new Creator<AppResultReceiver>() {
		@Override
		public AppResultReceiver createFromParcel(Parcel in) {
			return new AppResultReceiver(in);
		}
		
		@Override
		public AppResultReceiver[] newArray(int size) {
			return new AppResultReceiver[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Override to receive results delivered to this object.
	 *
	 * @param resultCode Arbitrary result code delivered by the sender, as per
	 *                   {@link #send}.
	 * @param resultData Additional optional data delivered by the sender.
	 */
	public void onReceiveResult(int resultCode, Bundle resultData) {
	}
	
	/**
	 * Deliver a result through the binder this receiver was read from, if any.
	 *
	 * @param resultCode Arbitrary result code to deliver.
	 * @param resultData Any additional data provided by the sender.
	 */
	public void send(int resultCode, Bundle resultData) {
		// A failed remote call is swallowed, so the sender gets no sign that delivery failed.
		if (resultReceiver != null) {
			try {
				resultReceiver.send(resultCode, resultData);
			} catch (RemoteException e) {
			}
		}
	}
	
	/**
	 * Local binder whose incoming send() calls onReceiveResult on the enclosing receiver.
	 */
	public class Stub extends IResultReceiver.Stub {
		@Override
		public void send(int resultCode, Bundle resultData) {
			AppResultReceiver.this.onReceiveResult(resultCode, resultData);
		}
	}
	
	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Locked so concurrent writes create only one Stub and all write the same binder.
		synchronized (this) {
			// Lazily create a local binder so the receiving side can call back into this object
			if (resultReceiver == null) {
				resultReceiver = new Stub();
			}
			out.writeStrongBinder(resultReceiver.asBinder());
		}
		
	}
}
