// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config): FirebaseRemoteConfigSettings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    public final long minimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class Builder {
        private long interval = 43200L;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            // Accepts negative values; Firebase rejects them with IllegalArgumentException.
            interval = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(interval);
        }
    }
}
