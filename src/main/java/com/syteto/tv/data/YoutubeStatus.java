/*
 * Immutable pair of flags, configured and signedIn, with value equality, hash and text form.
 */
package com.syteto.tv.data;

public final class YoutubeStatus {
   public final boolean configured;
   public final boolean signedIn;

   /**
    * Argument order is configured, then signedIn.
    */
   public YoutubeStatus(boolean configured, boolean signedIn) {
      this.configured = configured;
      this.signedIn = signedIn;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof YoutubeStatus)) {
         return false;
      } else if (this.configured != ((YoutubeStatus)other).configured) {
         return false;
      } else {
         return this.signedIn == ((YoutubeStatus)other).signedIn;
      }
   }

   @Override
   public int hashCode() {
      // Example: configured true and signedIn false give 1231 * 31 + 1237 = 39398, since
      // Boolean.hashCode returns 1231 for true and 1237 for false.
      return Boolean.hashCode(this.signedIn) + Boolean.hashCode(this.configured) * 31;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("YoutubeStatus(configured=");
      builder.append(this.configured);
      builder.append(", signedIn=");
      builder.append(this.signedIn);
      builder.append(")");
      return builder.toString();
   }
}
