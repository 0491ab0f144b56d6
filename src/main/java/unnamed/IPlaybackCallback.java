/*
 * One remote call per song change, carrying the song's id and parcelable data. Stub is the Binder
 * base that a client-side callback extends.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.alpha.stream.data.SongParcelable;

/**
 * A client of the playback service, told when the current song changes (AIDL style).
 */
public interface IPlaybackCallback extends IInterface {
    void onSongChanged(String id, SongParcelable song) throws RemoteException;

    /** A callback that lives in the client's process. */
    abstract class Stub extends Binder implements IPlaybackCallback {
        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it hands out itself; a service in the same process
            // receives this very object.
            return this;
        }
    }
}
