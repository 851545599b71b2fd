/*
 * Every getter reads one key from the app's default shared preferences with a fixed fallback, and
 * every setter writes through apply, which updates the in-memory copy at once and saves to disk
 * later. maintainInboxSize ties the two parts together: it reads the stored inbox size as a
 * string, parses it and prunes the recordings folder under the app's files directory to that many
 * files.
 */
package luminous.callrecorder.utils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

/**
 * The app's preferences, font and recordings folder.
 */
public class Utils {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getPref(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void setPref(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static void setPref(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static String getAudioSource(Context context) {
		return prefs(context).getString("audio_source", "Voice Call");
	}

	public static String getDefaultMode(Context context) {
		return prefs(context).getString("def_mode", "Record All");
	}

	public static String getFileType(Context context) {
		return prefs(context).getString("file_type", "AMR");
	}

	public static String getInboxSize(Context context) {
		// The size is stored as a string, the form the picker writes, and is parsed only when
		// pruning.
		return prefs(context).getString("inbox_size", "5");
	}

	/** The app has no font file, so this is the platform's normal typeface. */
	public static Typeface getNormal(Context context) {
		return Typeface.DEFAULT;
	}

	/**
	 * Keeps the newest recordings, as many as the inbox size, and deletes the older ones.
	 */
	public static void maintainInboxSize(Context context) {
		// listFiles gives null when the folder does not exist yet or cannot be read, so the early
		// return covers a run before any recording.
		File[] recordings = new File(context.getFilesDir(), "recordings").listFiles();
		if (recordings == null) {
			return;
		}
		Arrays.sort(recordings, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// Comparing b to a sorts newest first, so index 0 is the latest recording.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		// Starting at the inbox size skips the kept files; with size 5 and 7 files, indices 5 and
		// 6, the two oldest, are deleted. A size at or above the count deletes nothing, and a
		// stored value that is not a number makes parseInt throw.
		for (int i = Integer.parseInt(getInboxSize(context)); i < recordings.length; i++) {
			// The result of delete is ignored, so a file that cannot be removed stays.
			recordings[i].delete();
		}
	}
}
