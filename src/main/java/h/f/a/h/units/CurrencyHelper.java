/*
 * Keeps the user's chosen currency list and cached exchange rates in shared preferences, and
 * builds the fixed currency catalogue offered for selection. getAllCurrencies produces a fresh
 * catalogue. selectCurrencies flags the entries whose labels appear in a saved list, and
 * saveSelectedCurrencies writes the flagged labels back as one comma-joined string under
 * "current_currency_list". getSelectedCurrencyCodes splits that string again, falling back to four
 * defaults. getRate reads one rate from a JSON object stored under "currency_rate_list", and
 * fetchRates issues a Volley GET whose outcome reaches a RateListener; all state lives in
 * AppPreferences.INSTANCE.prefs, and the class holds no fields of its own.
 */
package h.f.a.h.units;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import app.ads.AppPreferences;
import f.a.b.b.g.DisplayUtils;
import model.FunctionEntry;

/**
 * Static helper whose methods each read or write preferences directly, so they can be called in
 * any order. getRate, though, only returns stored values after something has written the rate key;
 * until then it yields 1.
 */
public class CurrencyHelper {

    /**
     * Callback for fetchRates, which hands the same instance to both the success wrapper and the
     * error wrapper it builds.
     */
    public static abstract interface RateListener {
        /**
         * Rates arrive as text. getRate expects "currency_rate_list" to hold a JSON object whose
         * keys are the codes it is asked for, so whatever stores this text there must keep that
         * shape.
         */
        public void onResponse(String rates);
        /**
         * Takes no argument, so an implementation receives no detail about why the request failed.
         */
        public void onError();
    }

    /**
     * Returns the full catalogue with enabled set on every entry whose label equals, ignoring
     * case, any string in selectedCurrencies. All other entries keep whatever enabled value they
     * were constructed with.
     */
    public static ArrayList<FunctionEntry> selectCurrencies(ArrayList<String> selectedCurrencies){
        // getAllCurrencies builds new objects on every call, so flags set here never carry over
        // into another call's list.
        ArrayList<FunctionEntry> selected = getAllCurrencies();
        // Nested scan compares every saved label with every catalogue entry. A label with no match
        // is ignored, and a duplicate label just sets the same flag twice.
        for(String label: selectedCurrencies){
            for(FunctionEntry entry: selected){
                // Case-insensitive, so "usdeur" and "USDEUR" enable the same entry. An empty
                // string from a malformed saved list matches only an entry whose label is also
                // empty.
                if(entry.label.equalsIgnoreCase(label)){
                    // Only ever sets true; nothing in this loop clears a flag, and matching
                    // continues after a hit, so several entries with equal labels would all be
                    // enabled.
                    entry.enabled = true;
                }
            }
        }
        // The result keeps catalogue order, not the order of selectedCurrencies.
        return selected;
    }

    /**
     * Reads the saved selection as a list of strings, or four default codes when nothing usable is
     * saved.
     */
    public static ArrayList<String> getSelectedCurrencyCodes() {
        ArrayList<String> codes = new ArrayList<String>();
        // Same key that saveSelectedCurrencies writes; "" is returned when it has never been set.
        String savedCodes = AppPreferences.INSTANCE.prefs.getString("current_currency_list", "");
        // An empty string means either nothing was ever saved or the last save had no enabled
        // entries (saveSelectedCurrencies then writes ""), so an empty selection comes back as the
        // defaults.
        if(savedCodes.isEmpty()){
            // Each of these four strings also appears as an entry value in getAllCurrencies (US
            // Dollar, Euro, British Pound, Australian Dollar).
            codes.add("USDUSD");
            codes.add("USDEUR");
            codes.add("USDGBP");
            codes.add("USDAUD");
        } else {
            // String.split drops trailing empty strings, so the trailing comma left by
            // saveSelectedCurrencies is harmless: "USDEUR,USDJPY," gives ["USDEUR", "USDJPY"].
            // Empty pieces between commas are kept, so "A,,B" gives ["A", "", "B"].
            String list[] = savedCodes.split(",");
            // Arrays.asList is a fixed-size view, but addAll copies its items into the ArrayList,
            // so the returned list can still grow or shrink.
            codes.addAll(Arrays.<String>asList(list));
        }
        return codes;
    }

    /**
     * Looks up one rate in the cached JSON. The code must equal a key exactly, because JSON keys
     * are case-sensitive, unlike the label matching in selectCurrencies.
     */
    public static double getRate(String code) {
        // Defaults to "" when no rates have been stored yet.
        String rates = AppPreferences.INSTANCE.prefs.getString("currency_rate_list", "");
        // 1 is the result whenever the lookup fails, so a missing rate leaves an amount unchanged
        // instead of throwing.
        double rate = 1;
        try {
            // An unset preference yields "", which is not valid JSON, so the constructor throws
            // and 1 is returned. The whole stored string is parsed again on every call.
            JSONObject ofRates = new JSONObject(rates);
            // getDouble throws JSONException when the key is absent or its value cannot be read as
            // a number; that also lands in the catch and leaves the rate at 1.
            rate = ofRates.getDouble(code);
        }catch(JSONException e){
            // The failure is only printed, so the returned 1 looks the same as a genuine rate of
            // 1.
            e.printStackTrace();
        }
        return rate;
    }

    /**
     * Stores the labels of enabled entries as one comma-separated string, in list order, with each
     * label followed by a comma.
     */
    public static void saveSelectedCurrencies(ArrayList<FunctionEntry> selected) {
        String savedSelection = "";
        for(FunctionEntry entry: selected){
            if(entry.enabled) {
                // With labels "x" and "y" enabled, the result is "x,y,"; getSelectedCurrencyCodes
                // later drops the trailing comma through split.
                savedSelection += entry.label + ",";
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getSelectedCurrencyCodes already sees the new value. The string replaces any
        // earlier selection entirely.
        AppPreferences.INSTANCE.prefs.edit().putString("current_currency_list", savedSelection).apply();
    }

    /**
     * Builds a new catalogue on every call. Entries are grouped under 26 header rows, A to Z, by
     * the first letter of the three-letter code rather than the display name.
     */
    public static ArrayList<FunctionEntry> getAllCurrencies(){
        ArrayList<FunctionEntry> currencies = new ArrayList<FunctionEntry>();
        // Entries with only a letter and empty fields act as alphabetical section headers
        currencies.add(new FunctionEntry("A", "", "", ""));
        // UAE Dirham sits under A because its code is AED; the same rule puts British Pound under
        // G and Swiss Franc under C.
        currencies.add(new FunctionEntry("UAE Dirham","USDAED","AED","https://www.xe.com/themes/xe/images/flags/big/aed.png"));
        currencies.add(new FunctionEntry("Afghan Afghani","USDAFN","AFN","https://www.xe.com/themes/xe/images/flags/big/afn.png"));
        currencies.add(new FunctionEntry("Albanian Lek","USDALL","ALL","https://www.xe.com/themes/xe/images/flags/big/all.png"));
        currencies.add(new FunctionEntry("Armenian Dram","USDAMD","AMD","https://www.xe.com/themes/xe/images/flags/big/amd.png"));
        currencies.add(new FunctionEntry("Dutch Guilder","USDANG","ANG","https://www.xe.com/themes/xe/images/flags/big/ang.png"));
        currencies.add(new FunctionEntry("Angolan Kwanza","USDAOA","AOA","https://www.xe.com/themes/xe/images/flags/big/aoa.png"));
        currencies.add(new FunctionEntry("Argentine Peso","USDARS","ARS","https://www.xe.com/themes/xe/images/flags/big/ars.png"));
        // USDAUD is one of the four default codes in getSelectedCurrencyCodes.
        currencies.add(new FunctionEntry("Australian Dollar","USDAUD","AUD","https://www.xe.com/themes/xe/images/flags/big/aud.png"));
        currencies.add(new FunctionEntry("Aruban or Dutch Guilder","USDAWG","AWG","https://www.xe.com/themes/xe/images/flags/big/awg.png"));
        currencies.add(new FunctionEntry("Azerbaijan Manat","USDAZN","AZN","https://www.xe.com/themes/xe/images/flags/big/azn.png"));
        // Every letter from A to Z has a header, even when only one entry follows it, as under O,
        // Q, W and Y.
        currencies.add(new FunctionEntry("B", "", "", ""));
        currencies.add(new FunctionEntry("Bosnian Convertible Marka","USDBAM","BAM","https://www.xe.com/themes/xe/images/flags/big/bam.png"));
        currencies.add(new FunctionEntry("Barbadian or Bajan Dollar","USDBBD","BBD","https://www.xe.com/themes/xe/images/flags/big/bbd.png"));
        currencies.add(new FunctionEntry("Bangladeshi Taka","USDBDT","BDT","https://www.xe.com/themes/xe/images/flags/big/bdt.png"));
        currencies.add(new FunctionEntry("Bulgarian Lev","USDBGN","BGN","https://www.xe.com/themes/xe/images/flags/big/bgn.png"));
        currencies.add(new FunctionEntry("Bahraini Dinar","USDBHD","BHD","https://www.xe.com/themes/xe/images/flags/big/bhd.png"));
        currencies.add(new FunctionEntry("Burundian Franc","USDBIF","BIF","https://www.xe.com/themes/xe/images/flags/big/bif.png"));
        currencies.add(new FunctionEntry("Bermudian Dollar","USDBMD","BMD","https://www.xe.com/themes/xe/images/flags/big/bmd.png"));
        currencies.add(new FunctionEntry("Bruneian Dollar","USDBND","BND","https://www.xe.com/themes/xe/images/flags/big/bnd.png"));
        currencies.add(new FunctionEntry("Bolivian Bolíviano","USDBOB","BOB","https://www.xe.com/themes/xe/images/flags/big/bob.png"));
        currencies.add(new FunctionEntry("Brazilian Real","USDBRL","BRL","https://www.xe.com/themes/xe/images/flags/big/brl.png"));
        currencies.add(new FunctionEntry("Bahamian Dollar","USDBSD","BSD","https://www.xe.com/themes/xe/images/flags/big/bsd.png"));
        currencies.add(new FunctionEntry("Bhutanese Ngultrum","USDBTN","BTN","https://www.xe.com/themes/xe/images/flags/big/btn.png"));
        currencies.add(new FunctionEntry("Botswana Pula","USDBWP","BWP","https://www.xe.com/themes/xe/images/flags/big/bwp.png"));
        currencies.add(new FunctionEntry("Belarusian Ruble","USDBYN","BYN","https://www.xe.com/themes/xe/images/flags/big/byn.png"));
        currencies.add(new FunctionEntry("Belizean Dollar","USDBZD","BZD","https://www.xe.com/themes/xe/images/flags/big/bzd.png"));
        currencies.add(new FunctionEntry("C", "", "", ""));
        currencies.add(new FunctionEntry("Canadian Dollar","USDCAD","CAD","https://www.xe.com/themes/xe/images/flags/big/cad.png"));
        currencies.add(new FunctionEntry("Congolese Franc","USDCDF","CDF","https://www.xe.com/themes/xe/images/flags/big/cdf.png"));
        currencies.add(new FunctionEntry("Swiss Franc","USDCHF","CHF","https://www.xe.com/themes/xe/images/flags/big/chf.png"));
        currencies.add(new FunctionEntry("Chilean Peso","USDCLP","CLP","https://www.xe.com/themes/xe/images/flags/big/clp.png"));
        currencies.add(new FunctionEntry("Chinese Yuan Renminbi","USDCNY","CNY","https://www.xe.com/themes/xe/images/flags/big/cny.png"));
        currencies.add(new FunctionEntry("Colombian Peso","USDCOP","COP","https://www.xe.com/themes/xe/images/flags/big/cop.png"));
        currencies.add(new FunctionEntry("Costa Rican Colon","USDCRC","CRC","https://www.xe.com/themes/xe/images/flags/big/crc.png"));
        currencies.add(new FunctionEntry("Cuban Convertible Peso","USDCUC","CUC","https://www.xe.com/themes/xe/images/flags/big/cuc.png"));
        currencies.add(new FunctionEntry("Cuban Peso","USDCUP","CUP","https://www.xe.com/themes/xe/images/flags/big/cup.png"));
        currencies.add(new FunctionEntry("Cape Verdean Escudo","USDCVE","CVE","https://www.xe.com/themes/xe/images/flags/big/cve.png"));
        currencies.add(new FunctionEntry("Czech Koruna","USDCZK","CZK","https://www.xe.com/themes/xe/images/flags/big/czk.png"));
        currencies.add(new FunctionEntry("D", "", "", ""));
        currencies.add(new FunctionEntry("Djiboutian Franc","USDDJF","DJF","https://www.xe.com/themes/xe/images/flags/big/djf.png"));
        currencies.add(new FunctionEntry("Danish Krone","USDDKK","DKK","https://www.xe.com/themes/xe/images/flags/big/dkk.png"));
        currencies.add(new FunctionEntry("Dominican Peso","USDDOP","DOP","https://www.xe.com/themes/xe/images/flags/big/dop.png"));
        currencies.add(new FunctionEntry("Algerian Dinar","USDDZD","DZD","https://www.xe.com/themes/xe/images/flags/big/dzd.png"));
        currencies.add(new FunctionEntry("E", "", "", ""));
        currencies.add(new FunctionEntry("Egyptian Pound","USDEGP","EGP","https://www.xe.com/themes/xe/images/flags/big/egp.png"));
        currencies.add(new FunctionEntry("Eritrean Nakfa","USDERN","ERN","https://www.xe.com/themes/xe/images/flags/big/ern.png"));
        currencies.add(new FunctionEntry("Ethiopian Birr","USDETB","ETB","https://www.xe.com/themes/xe/images/flags/big/etb.png"));
        // USDEUR is another of the default codes.
        currencies.add(new FunctionEntry("Euro","USDEUR","EUR","https://www.xe.com/themes/xe/images/flags/big/eur.png"));
        currencies.add(new FunctionEntry("F", "", "", ""));
        currencies.add(new FunctionEntry("Fijian Dollar","USDFJD","FJD","https://www.xe.com/themes/xe/images/flags/big/fjd.png"));
        currencies.add(new FunctionEntry("Falkland Island Pound","USDFKP","FKP","https://www.xe.com/themes/xe/images/flags/big/fkp.png"));
        currencies.add(new FunctionEntry("G", "", "", ""));
        // USDGBP is a default code, listed under G because of GBP.
        currencies.add(new FunctionEntry("British Pound","USDGBP","GBP","https://www.xe.com/themes/xe/images/flags/big/gbp.png"));
        currencies.add(new FunctionEntry("Georgian Lari","USDGEL","GEL","https://www.xe.com/themes/xe/images/flags/big/gel.png"));
        currencies.add(new FunctionEntry("Guernsey Pound","USDGGP","GGP","https://www.xe.com/themes/xe/images/flags/big/ggp.png"));
        currencies.add(new FunctionEntry("Ghanaian Cedi","USDGHS","GHS","https://www.xe.com/themes/xe/images/flags/big/ghs.png"));
        currencies.add(new FunctionEntry("Gibraltar Pound","USDGIP","GIP","https://www.xe.com/themes/xe/images/flags/big/gip.png"));
        currencies.add(new FunctionEntry("Gambian Dalasi","USDGMD","GMD","https://www.xe.com/themes/xe/images/flags/big/gmd.png"));
        currencies.add(new FunctionEntry("Guinean Franc","USDGNF","GNF","https://www.xe.com/themes/xe/images/flags/big/gnf.png"));
        currencies.add(new FunctionEntry("Guatemalan Quetzal","USDGTQ","GTQ","https://www.xe.com/themes/xe/images/flags/big/gtq.png"));
        currencies.add(new FunctionEntry("Guyanese Dollar","USDGYD","GYD","https://www.xe.com/themes/xe/images/flags/big/gyd.png"));
        currencies.add(new FunctionEntry("H", "", "", ""));
        currencies.add(new FunctionEntry("Hong Kong Dollar","USDHKD","HKD","https://www.xe.com/themes/xe/images/flags/big/hkd.png"));
        currencies.add(new FunctionEntry("Honduran Lempira","USDHNL","HNL","https://www.xe.com/themes/xe/images/flags/big/hnl.png"));
        currencies.add(new FunctionEntry("Croatian Kuna","USDHRK","HRK","https://www.xe.com/themes/xe/images/flags/big/hrk.png"));
        currencies.add(new FunctionEntry("Haitian Gourde","USDHTG","HTG","https://www.xe.com/themes/xe/images/flags/big/htg.png"));
        currencies.add(new FunctionEntry("Hungarian Forint","USDHUF","HUF","https://www.xe.com/themes/xe/images/flags/big/huf.png"));
        currencies.add(new FunctionEntry("I", "", "", ""));
        currencies.add(new FunctionEntry("Indonesian Rupiah","USDIDR","IDR","https://www.xe.com/themes/xe/images/flags/big/idr.png"));
        currencies.add(new FunctionEntry("Israeli Shekel","USDILS","ILS","https://www.xe.com/themes/xe/images/flags/big/ils.png"));
        currencies.add(new FunctionEntry("Isle of Man Pound","USDIMP","IMP","https://www.xe.com/themes/xe/images/flags/big/imp.png"));
        currencies.add(new FunctionEntry("Indian Rupee","USDINR","INR","https://www.xe.com/themes/xe/images/flags/big/inr.png"));
        currencies.add(new FunctionEntry("Iraqi Dinar","USDIQD","IQD","https://www.xe.com/themes/xe/images/flags/big/iqd.png"));
        currencies.add(new FunctionEntry("Iranian Rial","USDIRR","IRR","https://www.xe.com/themes/xe/images/flags/big/irr.png"));
        currencies.add(new FunctionEntry("Icelandic Krona","USDISK","ISK","https://www.xe.com/themes/xe/images/flags/big/isk.png"));
        currencies.add(new FunctionEntry("J", "", "", ""));
        currencies.add(new FunctionEntry("Jersey Pound","USDJEP","JEP","https://www.xe.com/themes/xe/images/flags/big/jep.png"));
        currencies.add(new FunctionEntry("Jamaican Dollar","USDJMD","JMD","https://www.xe.com/themes/xe/images/flags/big/jmd.png"));
        currencies.add(new FunctionEntry("Jordanian Dinar","USDJOD","JOD","https://www.xe.com/themes/xe/images/flags/big/jod.png"));
        currencies.add(new FunctionEntry("Japanese Yen","USDJPY","JPY","https://www.xe.com/themes/xe/images/flags/big/jpy.png"));
        currencies.add(new FunctionEntry("K", "", "", ""));
        currencies.add(new FunctionEntry("Kenyan Shilling","USDKES","KES","https://www.xe.com/themes/xe/images/flags/big/kes.png"));
        currencies.add(new FunctionEntry("Kyrgyzstani Som","USDKGS","KGS","https://www.xe.com/themes/xe/images/flags/big/kgs.png"));
        currencies.add(new FunctionEntry("Cambodian Riel","USDKHR","KHR","https://www.xe.com/themes/xe/images/flags/big/khr.png"));
        currencies.add(new FunctionEntry("Comorian Franc","USDKMF","KMF","https://www.xe.com/themes/xe/images/flags/big/kmf.png"));
        currencies.add(new FunctionEntry("North Korean Won","USDKPW","KPW","https://www.xe.com/themes/xe/images/flags/big/kpw.png"));
        currencies.add(new FunctionEntry("South Korean Won","USDKRW","KRW","https://www.xe.com/themes/xe/images/flags/big/krw.png"));
        currencies.add(new FunctionEntry("Kuwaiti Dinar","USDKWD","KWD","https://www.xe.com/themes/xe/images/flags/big/kwd.png"));
        currencies.add(new FunctionEntry("Caymanian Dollar","USDKYD","KYD","https://www.xe.com/themes/xe/images/flags/big/kyd.png"));
        currencies.add(new FunctionEntry("Kazakhstani Tenge","USDKZT","KZT","https://www.xe.com/themes/xe/images/flags/big/kzt.png"));
        currencies.add(new FunctionEntry("L", "", "", ""));
        currencies.add(new FunctionEntry("Lao Kip","USDLAK","LAK","https://www.xe.com/themes/xe/images/flags/big/lak.png"));
        currencies.add(new FunctionEntry("Lebanese Pound","USDLBP","LBP","https://www.xe.com/themes/xe/images/flags/big/lbp.png"));
        currencies.add(new FunctionEntry("Sri Lankan Rupee","USDLKR","LKR","https://www.xe.com/themes/xe/images/flags/big/lkr.png"));
        currencies.add(new FunctionEntry("Liberian Dollar","USDLRD","LRD","https://www.xe.com/themes/xe/images/flags/big/lrd.png"));
        currencies.add(new FunctionEntry("Lesotho Loti","USDLSL","LSL","https://www.xe.com/themes/xe/images/flags/big/lsl.png"));
        currencies.add(new FunctionEntry("Libyan Dinar","USDLYD","LYD","https://www.xe.com/themes/xe/images/flags/big/lyd.png"));
        currencies.add(new FunctionEntry("M", "", "", ""));
        currencies.add(new FunctionEntry("Moroccan Dirham","USDMAD","MAD","https://www.xe.com/themes/xe/images/flags/big/mad.png"));
        currencies.add(new FunctionEntry("Moldovan Leu","USDMDL","MDL","https://www.xe.com/themes/xe/images/flags/big/mdl.png"));
        currencies.add(new FunctionEntry("Malagasy Ariary","USDMGA","MGA","https://www.xe.com/themes/xe/images/flags/big/mga.png"));
        currencies.add(new FunctionEntry("Macedonian Denar","USDMKD","MKD","https://www.xe.com/themes/xe/images/flags/big/mkd.png"));
        currencies.add(new FunctionEntry("Burmese Kyat","USDMMK","MMK","https://www.xe.com/themes/xe/images/flags/big/mmk.png"));
        currencies.add(new FunctionEntry("Mongolian Tughrik","USDMNT","MNT","https://www.xe.com/themes/xe/images/flags/big/mnt.png"));
        currencies.add(new FunctionEntry("Macau Pataca","USDMOP","MOP","https://www.xe.com/themes/xe/images/flags/big/mop.png"));
        currencies.add(new FunctionEntry("Mauritian Rupee","USDMUR","MUR","https://www.xe.com/themes/xe/images/flags/big/mur.png"));
        currencies.add(new FunctionEntry("Maldivian Rufiyaa","USDMVR","MVR","https://www.xe.com/themes/xe/images/flags/big/mvr.png"));
        currencies.add(new FunctionEntry("Malawian Kwacha","USDMWK","MWK","https://www.xe.com/themes/xe/images/flags/big/mwk.png"));
        currencies.add(new FunctionEntry("Mexican Peso","USDMXN","MXN","https://www.xe.com/themes/xe/images/flags/big/mxn.png"));
        currencies.add(new FunctionEntry("Malaysian Ringgit","USDMYR","MYR","https://www.xe.com/themes/xe/images/flags/big/myr.png"));
        currencies.add(new FunctionEntry("Mozambican Metical","USDMZN","MZN","https://www.xe.com/themes/xe/images/flags/big/mzn.png"));
        currencies.add(new FunctionEntry("N", "", "", ""));
        currencies.add(new FunctionEntry("Namibian Dollar","USDNAD","NAD","https://www.xe.com/themes/xe/images/flags/big/nad.png"));
        currencies.add(new FunctionEntry("Nigerian Naira","USDNGN","NGN","https://www.xe.com/themes/xe/images/flags/big/ngn.png"));
        currencies.add(new FunctionEntry("Nicaraguan Cordoba","USDNIO","NIO","https://www.xe.com/themes/xe/images/flags/big/nio.png"));
        currencies.add(new FunctionEntry("Norwegian Krone","USDNOK","NOK","https://www.xe.com/themes/xe/images/flags/big/nok.png"));
        currencies.add(new FunctionEntry("Nepalese Rupee","USDNPR","NPR","https://www.xe.com/themes/xe/images/flags/big/npr.png"));
        currencies.add(new FunctionEntry("New Zealand Dollar","USDNZD","NZD","https://www.xe.com/themes/xe/images/flags/big/nzd.png"));
        currencies.add(new FunctionEntry("O", "", "", ""));
        currencies.add(new FunctionEntry("Omani Rial","USDOMR","OMR","https://www.xe.com/themes/xe/images/flags/big/omr.png"));
        currencies.add(new FunctionEntry("P", "", "", ""));
        currencies.add(new FunctionEntry("Panamanian Balboa","USDPAB","PAB","https://www.xe.com/themes/xe/images/flags/big/pab.png"));
        currencies.add(new FunctionEntry("Peruvian Sol","USDPEN","PEN","https://www.xe.com/themes/xe/images/flags/big/pen.png"));
        currencies.add(new FunctionEntry("Papua New Guinean Kina","USDPGK","PGK","https://www.xe.com/themes/xe/images/flags/big/pgk.png"));
        currencies.add(new FunctionEntry("Philippine Peso","USDPHP","PHP","https://www.xe.com/themes/xe/images/flags/big/php.png"));
        currencies.add(new FunctionEntry("Pakistani Rupee","USDPKR","PKR","https://www.xe.com/themes/xe/images/flags/big/pkr.png"));
        currencies.add(new FunctionEntry("Polish Zloty","USDPLN","PLN","https://www.xe.com/themes/xe/images/flags/big/pln.png"));
        currencies.add(new FunctionEntry("Paraguayan Guarani","USDPYG","PYG","https://www.xe.com/themes/xe/images/flags/big/pyg.png"));
        currencies.add(new FunctionEntry("Q", "", "", ""));
        currencies.add(new FunctionEntry("Qatari Riyal","USDQAR","QAR","https://www.xe.com/themes/xe/images/flags/big/qar.png"));
        currencies.add(new FunctionEntry("R", "", "", ""));
        currencies.add(new FunctionEntry("Romanian Leu","USDRON","RON","https://www.xe.com/themes/xe/images/flags/big/ron.png"));
        currencies.add(new FunctionEntry("Serbian Dinar","USDRSD","RSD","https://www.xe.com/themes/xe/images/flags/big/rsd.png"));
        currencies.add(new FunctionEntry("Russian Ruble","USDRUB","RUB","https://www.xe.com/themes/xe/images/flags/big/rub.png"));
        currencies.add(new FunctionEntry("Rwandan Franc","USDRWF","RWF","https://www.xe.com/themes/xe/images/flags/big/rwf.png"));
        currencies.add(new FunctionEntry("S", "", "", ""));
        currencies.add(new FunctionEntry("Saudi Arabian Riyal","USDSAR","SAR","https://www.xe.com/themes/xe/images/flags/big/sar.png"));
        currencies.add(new FunctionEntry("Solomon Islander Dollar","USDSBD","SBD","https://www.xe.com/themes/xe/images/flags/big/sbd.png"));
        currencies.add(new FunctionEntry("Seychellois Rupee","USDSCR","SCR","https://www.xe.com/themes/xe/images/flags/big/scr.png"));
        currencies.add(new FunctionEntry("Sudanese Pound","USDSDG","SDG","https://www.xe.com/themes/xe/images/flags/big/sdg.png"));
        currencies.add(new FunctionEntry("Swedish Krona","USDSEK","SEK","https://www.xe.com/themes/xe/images/flags/big/sek.png"));
        currencies.add(new FunctionEntry("Singapore Dollar","USDSGD","SGD","https://www.xe.com/themes/xe/images/flags/big/sgd.png"));
        currencies.add(new FunctionEntry("Saint Helenian Pound","USDSHP","SHP","https://www.xe.com/themes/xe/images/flags/big/shp.png"));
        currencies.add(new FunctionEntry("Sierra Leonean Leone","USDSLL","SLL","https://www.xe.com/themes/xe/images/flags/big/sll.png"));
        currencies.add(new FunctionEntry("Somali Shilling","USDSOS","SOS","https://www.xe.com/themes/xe/images/flags/big/sos.png"));
        currencies.add(new FunctionEntry("Surinamese Dollar","USDSRD","SRD","https://www.xe.com/themes/xe/images/flags/big/srd.png"));
        currencies.add(new FunctionEntry("Salvadoran Colon","USDSVC","SVC","https://www.xe.com/themes/xe/images/flags/big/svc.png"));
        currencies.add(new FunctionEntry("Syrian Pound","USDSYP","SYP","https://www.xe.com/themes/xe/images/flags/big/syp.png"));
        currencies.add(new FunctionEntry("Swazi Lilangeni","USDSZL","SZL","https://www.xe.com/themes/xe/images/flags/big/szl.png"));
        currencies.add(new FunctionEntry("T", "", "", ""));
        currencies.add(new FunctionEntry("Thai Baht","USDTHB","THB","https://www.xe.com/themes/xe/images/flags/big/thb.png"));
        currencies.add(new FunctionEntry("Tajikistani Somoni","USDTJS","TJS","https://www.xe.com/themes/xe/images/flags/big/tjs.png"));
        currencies.add(new FunctionEntry("Turkmenistani Manat","USDTMT","TMT","https://www.xe.com/themes/xe/images/flags/big/tmt.png"));
        currencies.add(new FunctionEntry("Tunisian Dinar","USDTND","TND","https://www.xe.com/themes/xe/images/flags/big/tnd.png"));
        currencies.add(new FunctionEntry("Tongan Pa'anga","USDTOP","TOP","https://www.xe.com/themes/xe/images/flags/big/top.png"));
        currencies.add(new FunctionEntry("Turkish Lira","USDTRY","TRY","https://www.xe.com/themes/xe/images/flags/big/try.png"));
        currencies.add(new FunctionEntry("Trinidadian Dollar","USDTTD","TTD","https://www.xe.com/themes/xe/images/flags/big/ttd.png"));
        currencies.add(new FunctionEntry("Taiwan New Dollar","USDTWD","TWD","https://www.xe.com/themes/xe/images/flags/big/twd.png"));
        currencies.add(new FunctionEntry("Tanzanian Shilling","USDTZS","TZS","https://www.xe.com/themes/xe/images/flags/big/tzs.png"));
        currencies.add(new FunctionEntry("U", "", "", ""));
        currencies.add(new FunctionEntry("Ukrainian Hryvnia","USDUAH","UAH","https://www.xe.com/themes/xe/images/flags/big/uah.png"));
        currencies.add(new FunctionEntry("Ugandan Shilling","USDUGX","UGX","https://www.xe.com/themes/xe/images/flags/big/ugx.png"));
        // USDUSD is a default code and the only entry whose two three-letter halves are the same.
        currencies.add(new FunctionEntry("US Dollar","USDUSD","USD","https://www.xe.com/themes/xe/images/flags/big/usd.png"));
        currencies.add(new FunctionEntry("Uruguayan Peso","USDUYU","UYU","https://www.xe.com/themes/xe/images/flags/big/uyu.png"));
        currencies.add(new FunctionEntry("Uzbekistani Som","USDUZS","UZS","https://www.xe.com/themes/xe/images/flags/big/uzs.png"));
        currencies.add(new FunctionEntry("V", "", "", ""));
        currencies.add(new FunctionEntry("Venezuelan Bolívar","USDVEF","VEF","https://www.xe.com/themes/xe/images/flags/big/vef.png"));
        currencies.add(new FunctionEntry("Vietnamese Dong","USDVND","VND","https://www.xe.com/themes/xe/images/flags/big/vnd.png"));
        currencies.add(new FunctionEntry("Vanuatu Vatu","USDVUV","VUV","https://www.xe.com/themes/xe/images/flags/big/vuv.png"));
        currencies.add(new FunctionEntry("W", "", "", ""));
        currencies.add(new FunctionEntry("Samoan Tala","USDWST","WST","https://www.xe.com/themes/xe/images/flags/big/wst.png"));
        currencies.add(new FunctionEntry("X", "", "", ""));
        currencies.add(new FunctionEntry("Central African CFA Franc BEAC","USDXAF","XAF","https://www.xe.com/themes/xe/images/flags/big/xaf.png"));
        // The silver and gold ounce rows are built and handled exactly like the currency rows by
        // every method here.
        currencies.add(new FunctionEntry("Silver Ounce","USDXAG","XAG","https://www.xe.com/themes/xe/images/flags/big/xag.png"));
        currencies.add(new FunctionEntry("Gold Ounce","USDXAU","XAU","https://www.xe.com/themes/xe/images/flags/big/xau.png"));
        currencies.add(new FunctionEntry("East Caribbean Dollar","USDXCD","XCD","https://www.xe.com/themes/xe/images/flags/big/xcd.png"));
        currencies.add(new FunctionEntry("IMF Special Drawing Rights","USDXDR","XDR","https://www.xe.com/themes/xe/images/flags/big/xdr.png"));
        currencies.add(new FunctionEntry("CFA Franc","USDXOF","XOF","https://www.xe.com/themes/xe/images/flags/big/xof.png"));
        currencies.add(new FunctionEntry("CFP Franc","USDXPF","XPF","https://www.xe.com/themes/xe/images/flags/big/xpf.png"));
        currencies.add(new FunctionEntry("Y", "", "", ""));
        currencies.add(new FunctionEntry("Yemeni Rial","USDYER","YER","https://www.xe.com/themes/xe/images/flags/big/yer.png"));
        currencies.add(new FunctionEntry("Z", "", "", ""));
        currencies.add(new FunctionEntry("South African Rand","USDZAR","ZAR","https://www.xe.com/themes/xe/images/flags/big/zar.png"));
        currencies.add(new FunctionEntry("Zambian Kwacha","USDZMW","ZMW","https://www.xe.com/themes/xe/images/flags/big/zmw.png"));
        // Each caller receives its own list, so setting enabled on it does not affect later calls.
        return currencies;
    }

    /**
     * Starts an asynchronous GET and returns at once. The outcome reaches rateListener later
     * through the two wrapper objects, not through a return value.
     */
    public static void fetchRates(Context context, RateListener rateListener){
        // The address is a setting (key "currency_rates_url"); without one, the rate service's own.
        String urlStr = AppPreferences.INSTANCE.prefs.getString("currency_rates_url", "http://www.apilayer.net/api/live?access_key=YOUR_ACCESS_KEY&format=1");
        // A null body with Method.GET sends no request body, and the same rateListener is wrapped
        // by both CurrencyRateListener and NetworkErrorListener.
        JsonObjectRequest getRateRequest = new JsonObjectRequest(Request.Method.GET, urlStr, null, new CurrencyRateListener(rateListener), new NetworkErrorListener(rateListener));
        // Adding the request to the queue from DisplayUtils.getRequestQueue(context) is what sends
        // it; without this call nothing goes out. Nothing in this method writes the response to
        // preferences, so getRate sees new rates only if a listener stores them under
        // "currency_rate_list".
        DisplayUtils.getRequestQueue(context).add( getRateRequest);
    }
}
