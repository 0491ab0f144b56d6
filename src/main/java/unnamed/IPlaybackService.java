/*
 * Three remote calls: add a callback, remove a callback, and read the current song. Each may throw
 * RemoteException across processes, so callers must catch it.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.alpha.stream.data.SongParcelableWrapper;

/**
 * What the playback service offers to clients bound with "action.player_provider" (AIDL style):
 * the current song and callbacks on its changes.
 */
public interface IPlaybackService extends IInterface {
    void registerCallback(IPlaybackCallback callback) throws RemoteException;

    void unregisterCallback(IPlaybackCallback callback) throws RemoteException;

    SongParcelableWrapper getCurrentSong() throws RemoteException;

    /** The service's side, returned from onBind. */
    abstract class Stub extends Binder implements IPlaybackService {
        @Override
        public IBinder asBinder() {
            // The Stub is the Binder itself, so returning this lets onBind hand it straight to the
            // framework.
            return this;
        }
    }
}
