package io.flutter.embedding.engine.systemchannels;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for Flutter's LocalizationChannel (the Flutter embedding is not served): takes the
 * handler that answers Dart's string lookups and the device locales sent to Dart. With no Dart
 * side it only keeps them (getLocales, getStringResource let Java read them back).
 */
public class LocalizationChannel {

    public interface LocalizationMessageHandler {
        String getStringResource(String key, String locale);
    }

    private LocalizationMessageHandler handler;
    private final List<Locale> locales = new ArrayList<>();

    public void setLocalizationMessageHandler(LocalizationMessageHandler handler) {
        this.handler = handler;
    }

    public void sendLocales(List<Locale> locales) {
        this.locales.clear();
        if (locales != null) {
            this.locales.addAll(locales);
        }
    }

    public List<Locale> getLocales() {
        return new ArrayList<>(locales);
    }

    /**
     * Answers a lookup the way a request from Dart would be answered; null without a handler.
     */
    public String getStringResource(String key, String locale) {
        return handler == null ? null : handler.getStringResource(key, locale);
    }
}
