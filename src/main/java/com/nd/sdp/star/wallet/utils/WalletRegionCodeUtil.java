/*
 * Lazily builds a fixed, insertion-ordered table that maps uppercase two-letter country keys to
 * international dialing codes, and every other method reads that table through getRegionCodeMap.
 * getCountryCodeMap pairs each key with the first system Locale for that country.
 * getCountryNameAndSmscode turns those pairs into cached "country name#+code" strings.
 * getDefaultCoutryName builds one such string for the context's configured locale, using string
 * resources as a fallback. getRegionCode and getRegionCodeStr look up a code for a country, by
 * default from the JVM default locale, and format it with a leading plus; all cached results stay
 * in static fields until clear() is called.
 */
package com.nd.sdp.star.wallet.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.star.wallet.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class WalletRegionCodeUtil {

    /**
     * Dialing-code table shared by all lookups; null until the first getRegionCodeMap call fills
     * it.
     */
    private static volatile Map<String, Integer> mRegionCodes;
    /**
     * Cached result of getDefaultCoutryName, built once from the locale in effect at the first
     * call.
     */
    private static volatile String mDefaultCoutryName = null;
    /**
     * Cached result of getCountryNameAndSmscode; once non-null it is returned as is and never
     * rebuilt.
     */
    private static volatile List<String> mSurpportCoutryList;

    public WalletRegionCodeUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Drops all three caches so the next calls rebuild them. The cached strings hold country names
     * rendered in the locale that was current when they were built, so calling this lets a later
     * call pick up a changed locale.
     */
    public static void clear() {
        mRegionCodes = null;
        mDefaultCoutryName = null;
        mSurpportCoutryList = null;
    }

    /**
     * key国家英文名简称大写, value国际区号
     */
    public static Map<String, Integer> getRegionCodeMap() {
        // Built only on first use; later calls return the same map instance.
        if (mRegionCodes == null) {
            // LinkedHashMap keeps insertion order, and that order becomes the order of
            // getCountryCodeMap and of the name#+code list. Codes are not unique: CA, PR and US
            // all map to 1, AU, CX and CC to 61, KZ and RU to 7, and GB and IM to 44, so a code
            // cannot be turned back into a single country.
            mRegionCodes = new LinkedHashMap<>();
            mRegionCodes.put("AF", 93);
            mRegionCodes.put("AL", 355);
            mRegionCodes.put("DZ", 213);
            mRegionCodes.put("AS", 1684);
            mRegionCodes.put("AD", 376);
            mRegionCodes.put("AO", 244);
            mRegionCodes.put("AI", 1264);
            mRegionCodes.put("AQ", 672);
            mRegionCodes.put("AG", 1268);
            mRegionCodes.put("AR", 54);
            mRegionCodes.put("AM", 374);
            mRegionCodes.put("AW", 297);
            mRegionCodes.put("AU", 61);
            mRegionCodes.put("AT", 43);
            mRegionCodes.put("AZ", 994);
            mRegionCodes.put("BS", 1242);
            mRegionCodes.put("BH", 973);
            mRegionCodes.put("BD", 880);
            mRegionCodes.put("BB", 1246);
            mRegionCodes.put("BY", 375);
            mRegionCodes.put("BE", 32);
            mRegionCodes.put("BZ", 501);
            mRegionCodes.put("BJ", 229);
            mRegionCodes.put("BM", 1441);
            mRegionCodes.put("BT", 975);
            mRegionCodes.put("BO", 591);
            mRegionCodes.put("BA", 387);
            mRegionCodes.put("BW", 267);
            mRegionCodes.put("BR", 55);
            mRegionCodes.put("VG", 1284);
            mRegionCodes.put("BN", 673);
            mRegionCodes.put("BG", 359);
            mRegionCodes.put("BF", 226);
            mRegionCodes.put("MM", 95);
            mRegionCodes.put("BI", 257);
            mRegionCodes.put("KH", 855);
            mRegionCodes.put("CM", 237);
            mRegionCodes.put("CA", 1);
            mRegionCodes.put("CV", 238);
            mRegionCodes.put("KY", 1345);
            mRegionCodes.put("CF", 236);
            mRegionCodes.put("TD", 235);
            mRegionCodes.put("CL", 56);
            mRegionCodes.put("CN", 86);
            mRegionCodes.put("CX", 61);
            mRegionCodes.put("CC", 61);
            mRegionCodes.put("CO", 57);
            mRegionCodes.put("KM", 269);
            mRegionCodes.put("CK", 682);
            mRegionCodes.put("CR", 506);
            mRegionCodes.put("HR", 385);
            mRegionCodes.put("CU", 53);
            mRegionCodes.put("CY", 357);
            mRegionCodes.put("CZ", 420);
            mRegionCodes.put("CD", 243);
            mRegionCodes.put("DK", 45);
            mRegionCodes.put("DJ", 253);
            mRegionCodes.put("DM", 1767);
            mRegionCodes.put("DO", 1809);
            mRegionCodes.put("EC", 593);
            mRegionCodes.put("EG", 20);
            mRegionCodes.put("SV", 503);
            mRegionCodes.put("GQ", 240);
            mRegionCodes.put("ER", 291);
            mRegionCodes.put("EE", 372);
            mRegionCodes.put("ET", 251);
            mRegionCodes.put("FK", 500);
            mRegionCodes.put("FO", 298);
            mRegionCodes.put("FJ", 679);
            mRegionCodes.put("FI", 358);
            mRegionCodes.put("FR", 33);
            mRegionCodes.put("PF", 689);
            mRegionCodes.put("GA", 241);
            mRegionCodes.put("GM", 220);
            mRegionCodes.put("GE", 995);
            mRegionCodes.put("DE", 49);
            mRegionCodes.put("GH", 233);
            mRegionCodes.put("GI", 350);
            mRegionCodes.put("GR", 30);
            mRegionCodes.put("GL", 299);
            mRegionCodes.put("GD", 1473);
            mRegionCodes.put("GU", 1671);
            mRegionCodes.put("GT", 502);
            mRegionCodes.put("GN", 224);
            mRegionCodes.put("GW", 245);
            mRegionCodes.put("GY", 592);
            mRegionCodes.put("HT", 509);
            mRegionCodes.put("VA", 39);
            mRegionCodes.put("HN", 504);
            mRegionCodes.put("HK", 852);
            mRegionCodes.put("HU", 36);
            mRegionCodes.put("IS", 354);
            mRegionCodes.put("IN", 91);
            mRegionCodes.put("ID", 62);
            mRegionCodes.put("IR", 98);
            mRegionCodes.put("IQ", 964);
            mRegionCodes.put("IE", 353);
            mRegionCodes.put("IM", 44);
            mRegionCodes.put("IL", 972);
            mRegionCodes.put("IT", 39);
            mRegionCodes.put("CI", 225);
            mRegionCodes.put("JM", 1876);
            mRegionCodes.put("JP", 81);
            mRegionCodes.put("JO", 962);
            mRegionCodes.put("KZ", 7);
            mRegionCodes.put("KE", 254);
            mRegionCodes.put("KI", 686);
            mRegionCodes.put("KW", 965);
            mRegionCodes.put("KG", 996);
            mRegionCodes.put("LA", 856);
            mRegionCodes.put("LV", 371);
            mRegionCodes.put("LB", 961);
            mRegionCodes.put("LS", 266);
            mRegionCodes.put("LR", 231);
            mRegionCodes.put("LY", 218);
            mRegionCodes.put("LI", 423);
            mRegionCodes.put("LT", 370);
            mRegionCodes.put("LU", 352);
            mRegionCodes.put("MO", 853);
            mRegionCodes.put("MK", 389);
            mRegionCodes.put("MG", 261);
            mRegionCodes.put("MW", 265);
            mRegionCodes.put("MY", 60);
            mRegionCodes.put("MV", 960);
            mRegionCodes.put("ML", 223);
            mRegionCodes.put("MT", 356);
            mRegionCodes.put("MH", 692);
            mRegionCodes.put("MR", 222);
            mRegionCodes.put("MU", 230);
            mRegionCodes.put("YT", 262);
            mRegionCodes.put("MX", 52);

            mRegionCodes.put("FM", 691);
            mRegionCodes.put("MD", 373);
            mRegionCodes.put("MC", 377);
            mRegionCodes.put("MN", 976);
            mRegionCodes.put("ME", 382);
            mRegionCodes.put("MS", 1664);
            mRegionCodes.put("MA", 212);
            mRegionCodes.put("MZ", 258);
            mRegionCodes.put("NA", 264);
            mRegionCodes.put("NR", 674);
            mRegionCodes.put("NP", 977);
            mRegionCodes.put("NL", 31);
            mRegionCodes.put("AN", 599);
            mRegionCodes.put("NC", 687);
            mRegionCodes.put("NZ", 64);
            mRegionCodes.put("NI", 505);
            mRegionCodes.put("NE", 227);
            mRegionCodes.put("NG", 234);
            mRegionCodes.put("NU", 683);
            mRegionCodes.put("KP", 850);
            mRegionCodes.put("MP", 1670);
            mRegionCodes.put("NO", 47);
            mRegionCodes.put("OM", 968);
            mRegionCodes.put("PK", 92);
            mRegionCodes.put("PW", 680);
            mRegionCodes.put("PA", 507);
            mRegionCodes.put("PG", 675);
            mRegionCodes.put("PY", 595);
            mRegionCodes.put("PE", 51);
            mRegionCodes.put("PH", 63);
            mRegionCodes.put("PN", 870);
            mRegionCodes.put("PL", 48);
            mRegionCodes.put("PT", 351);
            mRegionCodes.put("PR", 1);
            mRegionCodes.put("QA", 974);
            mRegionCodes.put("CG", 242);
            mRegionCodes.put("RO", 40);
            mRegionCodes.put("RU", 7);
            mRegionCodes.put("RW", 250);
            mRegionCodes.put("BL", 590);
            mRegionCodes.put("SH", 290);
            mRegionCodes.put("KN", 1869);
            mRegionCodes.put("LC", 1758);
            mRegionCodes.put("MF", 1599);
            mRegionCodes.put("PM", 508);
            mRegionCodes.put("VC", 1784);
            mRegionCodes.put("WS", 685);
            mRegionCodes.put("SM", 378);
            mRegionCodes.put("ST", 239);
            mRegionCodes.put("SA", 966);
            mRegionCodes.put("SN", 221);
            mRegionCodes.put("RS", 381);
            mRegionCodes.put("SC", 248);
            mRegionCodes.put("SL", 232);
            mRegionCodes.put("SG", 65);
            mRegionCodes.put("SK", 421);
            mRegionCodes.put("SI", 386);
            mRegionCodes.put("SB", 677);
            mRegionCodes.put("SO", 252);
            mRegionCodes.put("ZA", 27);
            mRegionCodes.put("KR", 82);
            mRegionCodes.put("ES", 34);
            mRegionCodes.put("LK", 94);
            mRegionCodes.put("SD", 249);
            mRegionCodes.put("SR", 597);
            mRegionCodes.put("SZ", 268);
            mRegionCodes.put("SE", 46);
            mRegionCodes.put("CH", 41);
            mRegionCodes.put("SY", 963);
            mRegionCodes.put("TW", 886);
            mRegionCodes.put("TJ", 992);
            mRegionCodes.put("TZ", 255);
            mRegionCodes.put("TH", 66);
            mRegionCodes.put("TL", 670);
            mRegionCodes.put("TG", 228);
            mRegionCodes.put("TK", 690);
            mRegionCodes.put("TO", 676);
            mRegionCodes.put("TT", 1868);
            mRegionCodes.put("TN", 216);
            mRegionCodes.put("TR", 90);
            mRegionCodes.put("TM", 993);
            mRegionCodes.put("TC", 1649);
            mRegionCodes.put("TV", 688);
            mRegionCodes.put("UG", 256);
            mRegionCodes.put("UA", 380);
            mRegionCodes.put("AE", 971);
            mRegionCodes.put("GB", 44);
            mRegionCodes.put("US", 1);
            mRegionCodes.put("UY", 598);
            mRegionCodes.put("VI", 1340);
            mRegionCodes.put("UZ", 998);
            mRegionCodes.put("VU", 678);
            mRegionCodes.put("VE", 58);
            mRegionCodes.put("VN", 84);
            mRegionCodes.put("WF", 681);
            mRegionCodes.put("YE", 967);
            mRegionCodes.put("ZM", 260);
            mRegionCodes.put("ZW", 263);
        }
        // The shared mutable map is returned itself, so a caller that puts or removes entries
        // changes the results of every later lookup.
        return mRegionCodes;
    }

    /**
     * key国家英文名简称大写, value系统中对应的Locale
     */
    public static Map<String, Locale> getCountryCodeMap(Context context) {
        // Stays null if an exception is thrown before the map is created. If the failure comes
        // later, the partly filled map is returned. Nothing here is cached, so each call rescans
        // the locales.
        Map<String, Locale> supportCountryMap = null;
        try {
            Locale stLoc = context.getResources().getConfiguration().locale;
            Locale[] sysLoc = Locale.getAvailableLocales();
            supportCountryMap = new LinkedHashMap<>();
            Map<String, Integer> map = getRegionCodeMap();
            Set<Map.Entry<String, Integer>> set = map.entrySet();
            for (Map.Entry<String, Integer> entry : set) {
                String key = entry.getKey();
                // Linear scan over the system locales for each table key; the first locale whose
                // uppercased country equals the key wins. Keys that no available locale matches
                // are left out of the result, so the result can be smaller than the table.
                for (int i = 0; i < sysLoc.length; i++) {
                    if (key.equals(sysLoc[i].getCountry().toUpperCase())) {
                        supportCountryMap.put(key, sysLoc[i]);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Errors are only printed, and the caller still gets whatever was built so far.
            e.printStackTrace();
        }
        return supportCountryMap;
    }

    /**
     * 本地国家名#+国际区号
     */
    public static List<String> getCountryNameAndSmscode(Context context) {
        try {
            if (mSurpportCoutryList == null) {
                // The list is stored in the cache before it is filled. An exception part-way
                // through, such as a null map from getCountryCodeMap, leaves the partial list
                // cached, and later calls return it until clear().
                mSurpportCoutryList = new ArrayList<>();
                Map<String, Integer> map = getRegionCodeMap();
                Map<String, Locale> countryListSource = getCountryCodeMap(context);
                Set<Map.Entry<String, Locale>> locale = countryListSource.entrySet();
                for (Iterator<Map.Entry<String, Locale>> iterator = locale.iterator(); iterator.hasNext(); ) {
                    StringBuffer sb = new StringBuffer();
                    Map.Entry<String, Locale> en = iterator.next();
                    String countryCode = en.getKey();
                    // getDisplayCountry() with no argument names the country in the default
                    // display locale, not in the locale being described.
                    String countryName = en.getValue().getDisplayCountry();
                    Integer smscode = map.get(countryCode);
                    // Builds the display string. With an English default locale, the key "CN"
                    // gives "China" and code 86, so the string is "China#+86". The code is never
                    // null here because every key comes from the code table.
                    sb.append(countryName).append("#+").append(smscode);
                    mSurpportCoutryList.add(sb.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSurpportCoutryList;
    }

    public static String getDefaultCoutryName(Context context) {
        try {
            if (mDefaultCoutryName == null) {
                // Uses the country of the context's configuration locale, for example "US" for
                // en_US, which can differ from Locale.getDefault() used by getRegionCode.
                String countryCode = context.getResources().getConfiguration().locale.getCountry();
                String countryName = context.getResources().getConfiguration().locale.getDisplayCountry();
                // makes sure mRegionCodes is filled
                getRegionCodeMap();
                StringBuffer sb = new StringBuffer();
                // A locale without a country has an empty display name, so the module_wallet_china
                // string resource is used as the name instead.
                if (TextUtils.isEmpty(countryName)) {
                    countryName = context.getResources().getString(R.string.module_wallet_china);
                }
                sb.append(countryName).append("#+");
                // Unknown or empty country codes fall back to the module_wallet_chinasmscode
                // resource. For en_US the result is "United States#+1".
                if (mRegionCodes.get(countryCode) != null) {
                    sb.append(mRegionCodes.get(countryCode));
                } else {
                    sb.append(context.getString(R.string.module_wallet_chinasmscode));
                }
                // Cached even if the locale changes later. If an exception happens first, the
                // field stays null and null is returned.
                mDefaultCoutryName = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDefaultCoutryName;
    }

    public static int getRegionCode() {
        // Reads the JVM default locale rather than a Context configuration.
        return getRegionCode(Locale.getDefault().getCountry());
    }

    public static int getRegionCode(String country) {
        // Null or empty input skips the lookup and yields 0.
        if (!TextUtils.isEmpty(country)) {
            // Upper-cases the input so "gb" finds the "GB" key and returns 44.
            Integer code = getRegionCodeMap().get(country.toUpperCase());
            if (code != null) {
                return code.intValue();
            }
        }
        // 0 means no known code. getRegionCodeStr turns it into an empty string.
        return 0;
    }

    public static String getRegionCodeStr() {
        // Resolves the default locale's code and formats it. An unknown country gives 0 and
        // therefore "".
        return getRegionCodeStr(getRegionCode(Locale.getDefault().getCountry()));
    }

    public static String getRegionCodeStr(int region) {
        // Only positive codes get the "+" prefix, for example 86 becomes "+86", while 0 or a
        // negative value becomes "".
        return region > 0 ? "+" + region : "";
    }

}
