package luminous.callrecorder.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Upload service. Started with a "cancel" extra, it cancels by stopping itself.
 */
public class DropboxUploadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only the presence of the extra is checked, not its value.
		if (intent.hasExtra("cancel")) {
			stopSelf();
		}
		// Not sticky: if the process is killed, the system does not restart this service.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
