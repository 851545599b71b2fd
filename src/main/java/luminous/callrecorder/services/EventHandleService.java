package luminous.callrecorder.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service for call events. The settings screen stops it when auto recording is turned off.
 */
public class EventHandleService extends Service {

	/**
	 * Binding gives null, so clients can only start or stop this service.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
