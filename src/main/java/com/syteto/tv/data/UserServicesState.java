/*
 * Immutable value holding a configured flag and a list of provider ids, with equality, hash and
 * text over both.
 */
package com.syteto.tv.data;

import java.util.ArrayList;

public final class UserServicesState {
   public final boolean configured;
   public final ArrayList providerIds;

   public UserServicesState(ArrayList providerIds, boolean configured) {
      this.configured = configured;
      this.providerIds = providerIds;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UserServicesState)) {
         return false;
      } else {
         // Compares the flag first and only then the lists, so providerIds must be non-null
         // whenever the flags match.
         return this.configured != ((UserServicesState)other).configured ? false : this.providerIds.equals(((UserServicesState)other).providerIds);
      }
   }

   @Override
   public int hashCode() {
      return Boolean.hashCode(this.configured) * 31 + this.providerIds.hashCode();
   }

   @Override
   public String toString() {
      // The text label reads UserServices, not the class name.
      return "UserServices(configured=" + this.configured + ", providerIds=" + this.providerIds + ")";
   }
}
