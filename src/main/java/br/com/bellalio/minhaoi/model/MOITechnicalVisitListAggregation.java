/*
 * Wraps the list of technical visits as a single serializable object.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MOITechnicalVisitListAggregation implements Serializable {

   private ArrayList<MOITechnicalVisit> visits;

   public ArrayList<MOITechnicalVisit> getVisits() {
      return visits;
   }

   public void setVisits(ArrayList<MOITechnicalVisit> visits) {
      this.visits = visits;
   }
}
