package com.valvivia.zmoofit.network.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared instance per parser class. Parsers keep no state between calls, so sharing
 * them is safe.
 */
public class ParserFactory {

    public static final Map<Class, BaseParser> parsers = new HashMap<>();

    public static synchronized <T extends BaseParser> T from(Class<T> parserClass) {
        BaseParser parser = parsers.get(parserClass);
        if (parser == null) {
            try {
                parser = parserClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("cannot create parser " + parserClass.getName(), e);
            }
            parsers.put(parserClass, parser);
        }
        return (T) parser;
    }
}
