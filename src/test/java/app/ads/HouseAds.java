/*
 * Test helpers: threeAds builds the house-ad server's JSON array for three apps, and waitFor polls
 * a condition while running the main looper.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

import okhttp3.mockwebserver.MockResponse;

/**
 * Three house ads as the house-ad server answers them, and a wait for the answer to arrive.
 */
public class HouseAds {
    public static MockResponse threeAds() {
        StringBuilder json = new StringBuilder("[");
        String[] names = {"Unit Pro", "Graph Plot", "Fraction Quiz"};
        for (int i = 0; i < names.length; i++) {
            // Entry i gets package com.example.app plus i, the i-th name, and an adUrl pointing to
            // that package; rateCount is "10" followed by i, giving 100, 101 and 102. Commas go
            // only before the entries after the first.
            json.append(i > 0 ? "," : "").append("{\"packageName\":\"com.example.app").append(i)
                    .append("\",\"head\":\"").append(names[i]).append("\",\"body\":\"Body ").append(i)
                    .append("\",\"iconUrl\":\"\",\"bannerUrl\":\"\",\"imageUrl\":\"\",\"callToAction\":\"Install ")
                    .append(i).append("\",\"rate\":4.5,\"rateCount\":10").append(i)
                    .append(",\"downloadCount\":1000,\"adUrl\":\"market://details?id=com.example.app").append(i).append("\"}");
        }
        return new MockResponse().setBody(json.append("]").toString());
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        // Runs at most 500 passes of 10 ms; on timeout it returns quietly and leaves the caller's
        // assertions to fail.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
