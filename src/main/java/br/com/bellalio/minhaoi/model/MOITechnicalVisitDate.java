/*
 * Holds one technical visit day label with its available hour slots, and getHourStrings extracts
 * the slot labels for display.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

public class MOITechnicalVisitDate implements Serializable {

   private String label;

   private ArrayList<MOITechnicalVisitDateHours> hours;

   public String getLabel() {
      return label;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   public ArrayList<MOITechnicalVisitDateHours> getHours() {
      return hours;
   }

   public void setHours(ArrayList<MOITechnicalVisitDateHours> hours) {
      this.hours = hours;
   }

   /**
    * Returns a new list of hour labels in the stored order; with no hours set it returns an empty
    * list, and a null element throws NullPointerException.
    */
   public LinkedList<String> getHourStrings() {
      LinkedList<String> strings = new LinkedList<>();
      if (this.hours != null) {
         for (MOITechnicalVisitDateHours hour : this.hours) {
            strings.add(hour.getLabel());
         }
      }
      return strings;
   }
}
