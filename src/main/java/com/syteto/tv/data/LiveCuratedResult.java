/*
 * Immutable value pairing a channel list and a category list with a total count, with equality,
 * hash and text over all three.
 */
package com.syteto.tv.data;

import java.util.ArrayList;

public final class LiveCuratedResult {
   public final ArrayList categories;
   public final ArrayList channels;
   public final int total;

   /**
    * Arguments come channels first, then categories. Both lists must be non-null for equals and
    * hashCode.
    */
   public LiveCuratedResult(ArrayList channels, ArrayList categories, int total) {
      this.channels = channels;
      this.categories = categories;
      this.total = total;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LiveCuratedResult)) {
         return false;
      } else if (!this.channels.equals(((LiveCuratedResult)other).channels)) {
         return false;
      } else if (!this.categories.equals(((LiveCuratedResult)other).categories)) {
         return false;
      } else {
         return this.total == ((LiveCuratedResult)other).total;
      }
   }

   @Override
   public String toString() {
      return new StringBuilder("LiveCuratedResult(channels=").append(this.channels).append(", categories=").append(this.categories)
            .append(", total=").append(this.total).append(")").toString();
   }

   @Override
   public int hashCode() {
      // Expands to channels*961 + categories*31 + total. For example, list hashes 2 and 3 with a
      // total of 5 give 1922 + 93 + 5 = 2020.
      return Integer.hashCode(this.total) + (this.categories.hashCode() + this.channels.hashCode() * 31) * 31;
   }
}
