/*
 * Wraps the list of technical visit dates, and getDayStrings extracts each date's label for
 * display.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

public class MOITechnicalVisitDateAggregation implements Serializable {

   private ArrayList<MOITechnicalVisitDate> dates;

   public ArrayList<MOITechnicalVisitDate> getDates() {
      return dates;
   }

   public void setDates(ArrayList<MOITechnicalVisitDate> dates) {
      this.dates = dates;
   }

   /**
    * Returns a new list of labels in the stored order, or an empty list when no dates are set.
    */
   public LinkedList<String> getDayStrings() {
      LinkedList<String> strings = new LinkedList<>();
      if (this.dates != null) {
         for (MOITechnicalVisitDate date : this.dates) {
            strings.add(date.getLabel());
         }
      }
      return strings;
   }
}
