/*
 * IOException carrying an integer status, read back through getStatus, with a message such as
 * "Live response 503" built from it.
 */
package com.syteto.tv.data;

import java.io.IOException;

public final class LiveResponseException extends IOException {
   public static final int $stable = 0;
   private final int status;

   public LiveResponseException(int status) {
      super("Live response " + status);
      this.status = status;
   }

   public final int getStatus() {
      return this.status;
   }
}
