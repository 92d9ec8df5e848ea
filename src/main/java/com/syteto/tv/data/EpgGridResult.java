/*
 * Immutable value holding a channel map, a start, an end and an hour count, with field-by-field
 * equality, hash and text form.
 */
package com.syteto.tv.data;

import java.util.Map;

public final class EpgGridResult {
   public final long end;
   public final int hours;
   public final Object channels;
   public final long start;

   /**
    * channels must not be null, because equals and hashCode call methods on it without a check.
    */
   public EpgGridResult(Map channels, long start, long end, int hours) {
      this.channels = channels;
      this.start = start;
      this.end = end;
      this.hours = hours;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EpgGridResult)) {
         return false;
      } else if (!this.channels.equals(((EpgGridResult)other).channels)) {
         return false;
      } else if (this.start != ((EpgGridResult)other).start) {
         return false;
      } else if (this.end != ((EpgGridResult)other).end) {
         return false;
      } else {
         return this.hours == ((EpgGridResult)other).hours;
      }
   }

   @Override
   public int hashCode() {
      // Folds channels, start, end and hours with multiplier 31, in the same field order that
      // equals compares, so equal results hash equally.
      return Integer.hashCode(this.hours) + ((this.channels.hashCode() * 31 + Long.hashCode(this.start)) * 31 + Long.hashCode(this.end)) * 31;
   }

   @Override
   public String toString() {
      return new StringBuilder("EpgGridResult(channels=").append(this.channels).append(", start=").append(this.start)
            .append(", end=").append(this.end).append(", hours=").append(this.hours).append(")").toString();
   }
}
