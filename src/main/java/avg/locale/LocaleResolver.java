/*
 * Connects Android locale settings to a Flutter LocalizationChannel in both directions.
 * Construction registers a handler that answers string-resource requests for an optional locale
 * tag, which parseLocale turns into a Locale. onConfigurationChanged pushes the device's preferred
 * locales to the channel, and resolveLocale picks the supported locale that best fits them. The
 * stored context supplies both the device configuration and the app's string resources.
 */
package avg.locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import io.flutter.embedding.engine.systemchannels.LocalizationChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocaleResolver {
    private final Context context;
    private final LocalizationChannel channel;

    public LocaleResolver(Context context, LocalizationChannel channel) {
        this.context = context;
        this.channel = channel;
        // resolverCallback is a field initializer, and those run before the constructor body, so
        // the handler registered here is already set.
        channel.setLocalizationMessageHandler(resolverCallback);
    }

    /**
     * Splits on '-' or '_': a four-character second part is taken as the script, and the part
     * after it counts as the country only with two or three characters. For example, "zh_Hant_TW"
     * gives language "zh", country "TW" and "Hant" as the third Locale constructor argument,
     * "en-419" gives country "419", and "en" leaves the country empty.
     */
    public static Locale parseLocale(String localeString) {
        String[] parts = localeString.replace('_', '-').split("-", -1);
        String languageCode = parts[0];
        String scriptPart = "";
        int i = 1;
        if (parts.length <= 1 || parts[1].length() != 4) {
            scriptPart = "";
        } else {
            scriptPart = parts[1];
            i = 2;
        }
        String countryCode = (parts.length <= i || parts[i].length() < 2 || parts[i].length() > 3) ? "" : parts[i];
        return new Locale(languageCode, countryCode, scriptPart);
    }

    /**
     * Returns null for a null or empty list; otherwise the result is always an element of locales,
     * with the first one as the fallback.
     */
    public Locale resolveLocale(List<Locale> locales) {
        if (locales == null || locales.isEmpty()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<Locale.LanguageRange> languageRangeList = new ArrayList<>();
            android.os.LocaleList deviceLocales = context.getResources().getConfiguration().getLocales();
            for (int i = 0; i < deviceLocales.size(); i++) {
                Locale deviceLocale = deviceLocales.get(i);
                String range = deviceLocale.getLanguage();
                if (!deviceLocale.getScript().isEmpty()) {
                    range += "-" + deviceLocale.getScript();
                }
                if (!deviceLocale.getCountry().isEmpty()) {
                    range += "-" + deviceLocale.getCountry();
                }
                // Each device locale adds its full tag, its bare language, then the language with
                // a wildcard, and Locale.lookup tries the ranges in list order, so earlier device
                // locales win.
                languageRangeList.add(new Locale.LanguageRange(range));
                languageRangeList.add(new Locale.LanguageRange(deviceLocale.getLanguage()));
                languageRangeList.add(new Locale.LanguageRange(deviceLocale.getLanguage() + "-*"));
            }
            Locale bestLocale = Locale.lookup(languageRangeList, locales);
            return bestLocale != null ? bestLocale : locales.get(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.os.LocaleList deviceLocales = context.getResources().getConfiguration().getLocales();
            // Device locales are tried in preference order, each through all three passes before
            // the next one is looked at.
            for (int i = 0; i < deviceLocales.size(); i++) {
                Locale deviceLocale = deviceLocales.get(i);

                for (Locale supportLocale : locales) {
                    if (deviceLocale.equals(supportLocale)) {
                        return supportLocale;
                    }
                }

                // Search for language match.
                for (Locale supportLocale : locales) {
                    // A device language equals toLanguageTag() only for a supported locale with no
                    // script or country, so for a device set to fr-CA a plain "fr" entry beats
                    // "fr-FR"; the next pass then accepts any locale of that language.
                    if (deviceLocale.getLanguage().equals(supportLocale.toLanguageTag())) {
                        return supportLocale;
                    }
                }

                for (Locale supportLocale : locales) {
                    if (deviceLocale.getLanguage().equals(supportLocale.getLanguage())) {
                        return supportLocale;
                    }
                }
            }
            return locales.get(0);
        } else {
            // Before API 24 only the single primary locale is read; when it is null, matching is
            // skipped and the first supported locale is returned.
            Locale deviceLocale = context.getResources().getConfiguration().locale;
            if (deviceLocale != null) {
                for (Locale supportLocale : locales) {
                    if (deviceLocale.equals(supportLocale)) {
                        return supportLocale;
                    }
                }

                // Search for language match.
                for (Locale supportLocale : locales) {
                    // toString() of a language-only locale is just its language code, so this
                    // matches only supported locales without a country.
                    if (deviceLocale.getLanguage().equals(supportLocale.toString())) {
                        return supportLocale;
                    }
                }
            }
            return locales.get(0);
        }
    }

    /**
     * Sends the device locale list in its configured order; before API 24 the list holds only
     * config.locale.
     */
    public void onConfigurationChanged(Configuration config) {
        List<Locale> locales = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.os.LocaleList deviceLocales = config.getLocales();
            for (int i = 0; i < deviceLocales.size(); i++) {
                locales.add(deviceLocales.get(i));
            }
        } else {
            locales.add(config.locale);
        }

        channel.sendLocales(locales);
    }

    final LocalizationChannel.LocalizationMessageHandler resolverCallback = new LocalizationChannel.LocalizationMessageHandler() {
        // Returns the app-package string resource named key, or null when getIdentifier finds none
        // and returns 0. A non-null localeString makes the lookup use that locale instead of the
        // current one.
        @Override
        public String getStringResource(String key, String localeString) {
            Context localContext = LocaleResolver.this.context;
            Locale savedLocale;
            if (localeString != null) {
                Locale targetLocale = LocaleResolver.parseLocale(localeString);
                // Before API 17 there is no configuration context, so the shared Resources
                // configuration is switched to the target locale and switched back after the
                // lookup; anything reading these resources in between sees the target locale.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Older APIs: swap the app locale temporarily and restore it after the lookup.
                    Resources resources = LocaleResolver.this.context.getResources();
                    Configuration configuration = resources.getConfiguration();
                    savedLocale = configuration.locale;
                    configuration.locale = targetLocale;
                    resources.updateConfiguration(configuration, null);
                } else {
                    // Copies the configuration so the app's own Resources stay unchanged and only
                    // localContext sees the target locale.
                    Configuration configuration = new Configuration(LocaleResolver.this.context.getResources().getConfiguration());
                    configuration.setLocale(targetLocale);
                    localContext = LocaleResolver.this.context.createConfigurationContext(configuration);
                    savedLocale = null;
                }
            } else {
                savedLocale = null;
            }
            String packageName = LocaleResolver.this.context.getPackageName();
            int idInt = localContext.getResources().getIdentifier(key, "string", packageName);
            String result = null;
            if (idInt != 0) {
                result = localContext.getResources().getString(idInt);
            }
            if (localeString != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Resources resources = LocaleResolver.this.context.getResources();
                Configuration configuration = resources.getConfiguration();
                configuration.locale = savedLocale;
                resources.updateConfiguration(configuration, null);
            }
            return result;
        }
    };
}
