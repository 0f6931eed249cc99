/*
 * Sets up Firebase Remote Config with a minimum fetch interval and defaults parsed from an XML
 * resource, then starts a fetch and activation. getString creates the instance on first use if
 * init has not run, so ad loaders can read keys before or without init. Until a fetch is
 * activated, keys resolve to the XML defaults.
 */
package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.braderia.scientificcalculator.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RemoteConfigManager {
	
	public static RemoteConfigManager instance;
	
	public FirebaseRemoteConfig remoteConfig;
	
	public RemoteConfigManager() {
		remoteConfig = FirebaseRemoteConfig.getInstance();
		
		// 1800 seconds means at most one server fetch every 30 minutes.
		remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(1800L).build());
		
		// read the default values from the xml resource
		// Defaults are parsed by hand from R.xml.remote_config_defaults; each entry element needs
		// both a key and a value child.
		Context context = FirebaseApp.getInstance().getApplicationContext();
		HashMap<String, String> defaults = new HashMap<>();
		try {
			Resources resources = context.getResources();
			if (resources == null) {
				Log.e("FirebaseRemoteConfig",
						"Could not find the resources of the current context while trying to set defaults from an XML.");
			} else {
				XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
				int eventType = xml.getEventType();
				String tagName = null;
				String key = null;
				String value = null;
				// A start tag records its name, text under key or value fills that slot, and the
				// closing entry tag commits the pair; for example, an entry with key a and value b
				// puts a→b into defaults.
				for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
					if (eventType == XmlPullParser.START_TAG) {
						tagName = xml.getName();
					} else if (eventType == XmlPullParser.END_TAG) {
						if (xml.getName().equals("entry")) {
							// An entry missing either child is logged and skipped, and a later
							// entry with the same key overwrites an earlier one in the map.
							if (key != null && value != null) {
								defaults.put(key, value);
							} else {
								Log.w("FirebaseRemoteConfig",
										"An entry in the defaults XML has an invalid key and/or value tag.");
							}
							key = null;
							value = null;
						}
						// Clearing the tag name on every end tag keeps whitespace text between
						// elements from being taken as a key or value.
						tagName = null;
					} else if (eventType == XmlPullParser.TEXT && tagName != null) {
						switch (tagName) {
							case "key":
								key = xml.getText();
								break;
							case "value":
								value = xml.getText();
								break;
							default:
								Log.w("FirebaseRemoteConfig",
										"Encountered an unexpected tag while parsing the defaults XML.");
								break;
						}
					}
				}
			}
		} catch (XmlPullParserException | IOException e) {
			Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
		}
		
		remoteConfig.setDefaultsAsync(new HashMap<String, Object>(defaults));
		
		// fetch and activate
		remoteConfig.fetchAndActivate();
	}
	
	public static void init() {
		instance = new RemoteConfigManager();
	}
	
	
	public static String getString(String key) {
		
		if (instance == null) {
			instance = new RemoteConfigManager();
		}
		
		// The activated remote value wins, then the XML default, then an empty string.
		return instance.remoteConfig.getString(key);
	}
}
