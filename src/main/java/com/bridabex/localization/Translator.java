package com.bridabex.localization;

import java.util.List;
import java.util.Map;

public interface Translator {

   Map lookup(String tableKey, String field);

   String translate(String key, String field, String fallback);

   void load(List translations);

   void reset();

   /**
    * Holds the shared Default, which is built once when Companion loads. getDefault() always
    * returns that same instance.
    */
   final class Companion {

      static final Companion $$INSTANCE = new Companion();

      private static final Translator Default = new DefaultTranslator(null, 1, null);

      private Companion() { }

      public final Translator getDefault() { return Default; }
   }

   Translator.Companion Companion = Translator.Companion.$$INSTANCE;
}
