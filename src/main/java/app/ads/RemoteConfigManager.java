package app.ads;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Log;

import app.R;
import h.e.d.z.l_2;
import h.e.d.z.o_2;
import h.e.d.z.q.k_2;
import h.e.d.z.q.m_2;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RemoteConfigManager {
	
	public static RemoteConfigManager instance;
	
	public h.e.d.z.g_2 remoteConfig;
	
	public RemoteConfigManager() {
		h.e.d.c firebaseApp = h.e.d.c.b();
		firebaseApp.a();
		remoteConfig = firebaseApp.d_4.a(o_2.class).c();
		
		l_2.b builder = new l_2.b();
		// Minimum fetch interval of 1800 seconds, that is 30 minutes between network fetches.
		builder.a = 1800L;
		l_2 setting = new l_2(builder, null);
		
		h.e.d.z.g_2 settingsConfig = remoteConfig;
		h.e.b.b.c.o.l_2.h(settingsConfig.c, new h.e.d.z.e(settingsConfig, setting));
		
		// read the default values from the xml resource
		h.e.d.z.g_2 defaultsConfig = remoteConfig;
		// Defaults are parsed by hand from R.xml.remote_config_defaults; each entry element needs
		// both a key and a value child.
		Context context = defaultsConfig.a;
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
				// TEXT events are only taken while tagName is set; any end tag clears it, so
				// whitespace between elements is ignored.
				for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
					if (eventType == XmlPullParser.START_TAG) {
						tagName = xml.getName();
					} else if (eventType == XmlPullParser.END_TAG) {
						// An entry is stored only at its closing tag, and key and value are reset
						// there so one incomplete entry cannot leak into the next.
						if (xml.getName().equals("entry")) {
							if (key != null && value != null) {
								defaults.put(key, value);
							} else {
								Log.w("FirebaseRemoteConfig",
										"An entry in the defaults XML has an invalid key and/or value tag.");
							}
							key = null;
							value = null;
						}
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
		
		// Stays null when the JSON cannot be built, and then no defaults are stored.
		h.e.d.z.q.f_2 defaultsContainer = null;
		try {
			Date fetchTime = h.e.d.z.q.f_2.f;
			JSONArray abtExperiments = new JSONArray();
			JSONObject personalizationMetadata = new JSONObject();
			// Every default is stored as a string, since the map holds String values only.
			JSONObject configs = new JSONObject(defaults);
			defaultsContainer = new h.e.d.z.q.f_2(configs, fetchTime, abtExperiments, personalizationMetadata);
		} catch (JSONException e) {
			Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
			h.e.b.b.c.o.l_2.O(null);
		}
		if (defaultsContainer != null) {
			defaultsConfig.f.c(defaultsContainer).q(h.e.d.z.f_2.a);
		}
		
		// fetch and activate
		h.e.d.z.g_2 fetchConfig = remoteConfig;
		k_2 fetchHandler = fetchConfig.g;
		// The stored interval is used when present, otherwise the class default k_2.i.
		long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", k_2.i);
		fetchHandler.e.b().j(fetchHandler.c, new h.e.d.z.q.g_2(fetchHandler, minimumFetchInterval))
				.q(h.e.d.z.d.a)
				.r(fetchConfig.c, new h.e.d.z.b(fetchConfig));
	}
	
	public static void init() {
		instance = new RemoteConfigManager();
	}
	
	
	/**
	 * Creates the instance lazily, so it can be called before init; the first call then pulls in
	 * the XML defaults.
	 */
	public static String getString(String key) {
		
		if (instance == null) {
			instance = new RemoteConfigManager();
		}
		
		m_2 config = instance.remoteConfig.h;
		
		// The activated remote value wins; defaults are read only when it is missing.
		h.e.d.z.q.f_2 activeConfigs = m_2.a(config.c);
		String defaultValue = null;
		String value;
		if (activeConfigs != null) {
			try {
				value = activeConfigs.b.getString(key);
			} catch (JSONException e) {
				value = null;
			}
		} else {
			value = null;
		}
		
		if (value != null) {
			h.e.d.z.q.f_2 activatedConfigs = m_2.a(config.c);
			if (activatedConfigs != null) {
				// Listeners are notified only when the value comes from activated configs, not
				// when it falls back to a default.
				synchronized (config.a) {
					for (h.e.b.b.c.o.b<String, h.e.d.z.q.f_2> listener : config.a) {
						config.b.execute(new h.e.d.z.q.l_2(listener, key, activatedConfigs));
					}
				}
			}
		} else {
			h.e.d.z.q.f_2 defaultConfigs = m_2.a(config.d);
			if (defaultConfigs != null) {
				try {
					defaultValue = defaultConfigs.b.getString(key);
				} catch (JSONException ignored) {}
			}
			if (defaultValue != null) {
				value = defaultValue;
			} else {
				Log.w("FirebaseRemoteConfig",
						String.format("No value of type '%s' exists for parameter key '%s'.", "String", key));
				// An empty string, not null, is returned when no activated or default value
				// exists.
				value = "";
			}
		}
		return value;
	}
}
