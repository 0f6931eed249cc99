/*
 * Tests the currency converter against a local MockWebServer whose live-rates URL is stored in the
 * preferences, with 10 as the first row's value. Quotes are given per 1 USD, so each row shows 10
 * USD times its rate. The tests cover changing the base currency and typing on the keypad, and
 * adding a currency via AddCurrencyActivity's result. They also cover pull-to-refresh, the
 * two-currency minimum, and the fallback when the server is down. Network replies arrive on other
 * threads, so the helpers poll by idling the looper and sleeping.
 */
package com.braderia.scientificcalculator.activities.currency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braderia.scientificcalculator.R;
import com.braderia.scientificcalculator.function.currency.CurrencyConverterFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.time.Duration;

import app.ads.AppPreferences;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class CurrencyConverterTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free loopback port for each test.
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        // commit writes the preferences synchronously, so the activity sees both values as soon as
        // it is built.
        AppPreferences.INSTANCE.prefs.edit()
                .putString("currency_rates_url", server.url("/api/live").toString())
                .putString("currency_first_value", "10").commit();
        // Flags come from the rate site's host; in tests Glide gets no data for any address.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                return null;
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RecyclerView waitForList(CurrencyConverterActivity activity) throws InterruptedException {
        RecyclerView list = null;
        // Up to 300 rounds of 20 ms of looper time plus a 10 ms sleep, stopping once the list has
        // a child; on timeout the list may still be empty.
        for (int i = 0; i < 300 && (list == null || list.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            list = activity.findViewById(R.id.rcv_currency_list);
        }
        return list;
    }

    private String text(RecyclerView list, int position, int id) {
        // Works only for rows that are laid out; for any other row the view holder is null and the
        // test fails there.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void convertsWithServedRatesChangesBaseAndAddsCurrency() throws Exception {
        // With 10 USD in the first row, EUR shows 10 × 0.5 = 5.
        server.enqueue(new MockResponse().setBody(
                "{\"success\":true,\"source\":\"USD\",\"quotes\":{\"USDUSD\":1,\"USDEUR\":0.5,\"USDGBP\":0.25,\"USDAUD\":2,\"USDJPY\":100}}"));
        CurrencyConverterActivity activity = Robolectric.buildActivity(CurrencyConverterActivity.class).setup().get();
        RecyclerView list = waitForList(activity);
        assertEquals("10", text(list, 0, R.id.txt_currency_value));
        assertEquals("5 EUR", text(list, 1, R.id.txt_input_currency_value));
        assertEquals(android.view.View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ln_row).getVisibility());
        assertEquals("/api/live", server.takeRequest().getPath());

        // EUR becomes the base; the other rows' rates are now against EUR.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // 500 ms of looper time lets the rows rebind after the base changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("EUR", text(list, 0, R.id.txt_accroym_first));
        // With EUR as base, each rate is inverted to EUR: USD's 1 / 2 shows as 0.5 EUR.
        assertEquals("1 USD = 0.5 EUR", text(list, 1, R.id.txt_rate_to_input_currency));

        // The base row opens the keypad: 8 EUR is 16 USD.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.key_8).performClick();
        activity.findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // 8 EUR at 0.5 EUR per USD is 16 USD.
        assertEquals("16 USD", text(list, 1, R.id.txt_input_currency_value));

        // The add button opens the checklist; ticking Japanese Yen shows it in the list.
        activity.findViewById(R.id.fab_add_currency).performClick();
        // The add button uses startActivityForResult, so the request is read back with its intent
        // and later answered by hand.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddCurrencyActivity add = Robolectric.buildActivity(AddCurrencyActivity.class, request).setup().get();
        SearchView search = add.findViewById(R.id.searchViewCurrency);
        search.setIconified(false);
        search.setQuery("yen", false);
        RecyclerView choices = add.findViewById(R.id.rcvCurrencyList);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The first match for "yen" is ticked.
        choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        add.onBackPressed(); // closes the search, which shows the whole list again
        add.finish();
        // The result is handed to the converter by hand, since Robolectric does not deliver it
        // between separately built activities.
        shadowOf(activity).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The four starting rows plus JPY make five; JPY sits at position 1 with 8 EUR × 200 =
        // 1600.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("JPY", text(list, 1, R.id.txt_acronym));
        assertEquals("1600 JPY", text(list, 1, R.id.txt_input_currency_value));
    }

    @Test
    public void pullToRefreshFetchesNewRates() throws Exception {
        // The first queued reply serves the start-up load, and the second serves the refresh,
        // where 10 × 0.25 = 2.5 EUR.
        server.enqueue(new MockResponse().setBody("{\"quotes\":{\"USDUSD\":1,\"USDEUR\":0.5}}"));
        server.enqueue(new MockResponse().setBody("{\"quotes\":{\"USDUSD\":1,\"USDEUR\":0.25}}"));
        CurrencyConverterActivity activity = Robolectric.buildActivity(CurrencyConverterActivity.class).setup().get();
        RecyclerView list = waitForList(activity);
        ((CurrencyConverterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CurrencyConverterFragment.class.getSimpleName())).onRefresh();
        // Waits up to 300 rounds for the toast that marks the refreshed rates as received.
        for (int i = 0; i < 300 && !"You have the latest rates".equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("2.5 EUR", text(list, 1, R.id.txt_input_currency_value));
    }

    @Test
    public void keepsAtLeastTwoCurrencies() {
        AddCurrencyActivity add = Robolectric.buildActivity(AddCurrencyActivity.class).setup().get();
        SearchView search = add.findViewById(R.id.searchViewCurrency);
        RecyclerView choices = add.findViewById(R.id.rcvCurrencyList);
        search.setIconified(false);
        // Each query's first match is tapped; the final list shows that the first two taps remove
        // a currency and the third is refused, since it would leave fewer than two.
        for (String query : new String[]{"australian", "british", "euro"}) {
            search.setQuery(query, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            choices.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        assertEquals("You need a minimum of 2 currencies in the list.", ShadowToast.getTextOfLatestToast());
        add.onBackPressed(); // closes the search, which shows the whole list again
        add.finish();
        // The chosen list is stored as USD-prefixed quote keys, each followed by a comma.
        assertEquals("USDUSD,USDEUR,", AppPreferences.INSTANCE.prefs.getString("current_currency_list", ""));
    }

    @Test
    public void aTapRightAfterTypingASearchIsIgnored() {
        AddCurrencyActivity add = Robolectric.buildActivity(AddCurrencyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SearchView search = add.findViewById(R.id.searchViewCurrency);
        RecyclerView choices = add.findViewById(R.id.rcvCurrencyList);
        search.setIconified(false);
        // The row is taken before the query changes, and tapped right after typing.
        android.view.View row = choices.getChildAt(1);
        search.setQuery("yen", false);
        row.performClick();
        // The stored list stays empty, so the tap changed nothing.
        assertEquals("", AppPreferences.INSTANCE.prefs.getString("current_currency_list", ""));
    }

    @Test
    public void serverDownShowsCannotConnectAndRatesFallBackToOne() throws Exception {
        // The server is shut down before the activity is built, so the rates request cannot
        // connect.
        server.shutdown();
        CurrencyConverterActivity activity = Robolectric.buildActivity(CurrencyConverterActivity.class).setup().get();
        RecyclerView list = waitForList(activity);
        assertEquals("Cannot connect to internet", ShadowToast.getTextOfLatestToast());
        // With no rates, every rate is 1, so 10 USD shows as 10 EUR in the default four rows.
        assertEquals("10 EUR", text(list, 1, R.id.txt_input_currency_value));
        assertTrue(list.getAdapter().getItemCount() == 4);
    }
}
