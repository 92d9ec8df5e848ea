/*
 * Immutable value describing one page of live channels: the channel list, page number and size,
 * total and page counts, a has-more flag and a warming flag. Equality, hash and text cover all
 * seven fields.
 */
package com.syteto.tv.data;

import java.util.ArrayList;

public final class LiveChannelsPage {
   public final ArrayList channels;
   public final boolean hasMore;
   public final int page;
   public final int pageSize;
   public final int total;
   public final int totalPages;
   public final boolean warming;

   /**
    * Constructor order is channels, page, pageSize, total, totalPages, hasMore, warming. The two
    * trailing booleans are easy to swap at call sites.
    */
   public LiveChannelsPage(ArrayList channels, int page, int pageSize, int total, int totalPages, boolean hasMore, boolean warming) {
      this.channels = channels;
      this.page = page;
      this.pageSize = pageSize;
      this.total = total;
      this.totalPages = totalPages;
      this.hasMore = hasMore;
      this.warming = warming;
   }

   /**
    * channels must be non-null, because equals and hashCode call methods on it. Every other field
    * is compared by value.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LiveChannelsPage)) {
         return false;
      } else if (!this.channels.equals(((LiveChannelsPage)other).channels)) {
         return false;
      } else if (this.page != ((LiveChannelsPage)other).page) {
         return false;
      } else if (this.pageSize != ((LiveChannelsPage)other).pageSize) {
         return false;
      } else if (this.total != ((LiveChannelsPage)other).total) {
         return false;
      } else if (this.totalPages != ((LiveChannelsPage)other).totalPages) {
         return false;
      } else if (this.hasMore != ((LiveChannelsPage)other).hasMore) {
         return false;
      } else {
         return this.warming == ((LiveChannelsPage)other).warming;
      }
   }

   @Override
   public int hashCode() {
      // Passes the fields to the helper chain in the same order that equals compares them, with 31
      // given at each step. The warming hash is added last.
      return Boolean.hashCode(this.warming) + D0.c_2.f(D0.c_2.b(this.totalPages, D0.c_2.b(this.total, D0.c_2.b(this.pageSize, D0.c_2.b(this.page, this.channels.hashCode() * 31, 31), 31), 31), 31), 31, this.hasMore);
   }

   @Override
   public String toString() {
      return androidx.compose.ui.semantics.H_2.l(new StringBuilder("LiveChannelsPage(channels=").append(this.channels)
            .append(", page=").append(this.page).append(", pageSize=").append(this.pageSize).append(", total=").append(this.total)
            .append(", totalPages=").append(this.totalPages).append(", hasMore=").append(this.hasMore).append(", warming="), this.warming, ")");
   }
}
