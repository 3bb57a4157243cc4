/*
 * Holds two static shared values and an enum ranking how often something is shown.
 */
package com.bridabex.goops.subventory.utilities;

public abstract class AppSession {
   public static AppSession instance;
   public static String fragmentStr;

   public enum ShowFrequency
   {
      Never(0),
      Once(1),
      Several(2),
      Always(3);


      private int value;

      private ShowFrequency(int value) {
         this.value = value;
      }

      /**
       * Numbers follow declaration order, so Once gives 1.
       */
      public int getValue() { return(this.value); }

   }

}
