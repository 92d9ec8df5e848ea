/*
 * Immutable record of four display height readings with field-by-field equality, hashing and a
 * readable toString; the three-argument constructor lets a bit mask blank some readings.
 */
package com.syteto.tv.data;

public final class DisplayHeightProbe {
  public final int modeHeight;
  public final int realHeight;
  public final int metricsHeight;
  public final int capHeight;

  // Bits 1 and 8 of mask zero modeHeight and capHeight; realHeight and metricsHeight always start at 0.
  public DisplayHeightProbe(int modeHeight, int capHeight, int mask) {
    // Bits other than 1 and 8 are ignored. Example: mask 9 with modeHeight 1080 and capHeight 2160
    // gives all four fields 0, while mask 2 keeps 1080 and 2160.
    this((mask & 1) != 0 ? 0 : modeHeight, 0, 0, (mask & 8) != 0 ? 0 : capHeight);
  }

  public DisplayHeightProbe(int i, int i2, int i3, int i4) {
    this.modeHeight = i;
    this.realHeight = i2;
    this.metricsHeight = i3;
    this.capHeight = i4;
  }

  /**
   * Two probes are equal only when all four heights match, in the same order that toString prints
   * them.
   */
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DisplayHeightProbe)) {
      return false;
    }
    DisplayHeightProbe displayHeightProbe = (DisplayHeightProbe) obj;
    int otherModeHeight = displayHeightProbe.modeHeight;
    if (this.modeHeight != otherModeHeight) {
      return false;
    }
    if (this.realHeight != displayHeightProbe.realHeight) {
      return false;
    }
    if (this.metricsHeight != displayHeightProbe.metricsHeight) {
      return false;
    }
    return this.capHeight == displayHeightProbe.capHeight;
  }

  /**
   * Uses a 31-multiplier chain in which Integer.hashCode(x) equals x. Example: (1080, 0, 0, 2160)
   * gives ((1080·31+0)·31+0)·31+2160 = 32,176,440.
   */
  public final int hashCode() {
    int i;
    int i2;
    int i3;
    int i4;
    int i5;
    i = 31;
    i2 = ((Integer.hashCode(this.modeHeight) * i) + this.realHeight) * i;
    i3 = this.metricsHeight;
    i4 = (i2 + i3) * i;
    i5 = this.capHeight;
    return i4 + i5;
  }

  public final String toString() {
    return "DisplayHeightProbe(modeHeight=" + this.modeHeight + 
      ", realHeight=" + this.realHeight + 
      ", metricsHeight=" + this.metricsHeight + 
      ", capHeight=" + this.capHeight + 
      ")";
  }
}
