/*
 * Immutable memory readout in megabytes plus a low-RAM flag, with equality over all four fields, a
 * 31-based hash and a labelled toString.
 */
package com.syteto.tv.data;

public final class MemorySnapshot {
  public final int totalRamMb;
  public final int availableRamMb;
  public final int memoryClassMb;
  public final boolean lowRamDevice;

  public MemorySnapshot(int i, int i2, int i3, boolean z) {
    this.totalRamMb = i;
    this.availableRamMb = i2;
    this.memoryClassMb = i3;
    this.lowRamDevice = z;
  }

  /**
   * Fields are checked in declaration order and the first mismatch returns false.
   */
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof MemorySnapshot)) {
      return false;
    }
    MemorySnapshot memorySnapshot = (MemorySnapshot) obj;
    int otherTotalRamMb = memorySnapshot.totalRamMb;
    if (this.totalRamMb != otherTotalRamMb) {
      return false;
    }
    if (this.availableRamMb != memorySnapshot.availableRamMb) {
      return false;
    }
    if (this.memoryClassMb != memorySnapshot.memoryClassMb) {
      return false;
    }
    return this.lowRamDevice == memorySnapshot.lowRamDevice;
  }

  /**
   * Example: (4096, 1024, 256, false) gives ((4096·31+1024)·31+256)·31 = 123,015,936, plus
   * Boolean.hashCode(false)=1237, so 123,017,173.
   */
  public final int hashCode() {
    int i;
    int i2;
    int i3;
    int i4;
    int i5;
    i = 31;
    i2 = ((Integer.hashCode(this.totalRamMb) * i) + this.availableRamMb) * i;
    i3 = this.memoryClassMb;
    i4 = i2 + i3;
    i5 = Boolean.hashCode(this.lowRamDevice);
    return (i4 * i) + i5;
  }

  public final String toString() {
    return "MemorySnapshot(totalRamMb=" + this.totalRamMb + 
      ", availableRamMb=" + this.availableRamMb + 
      ", memoryClassMb=" + this.memoryClassMb + 
      ", lowRamDevice=" + this.lowRamDevice + 
      ")";
  }
}
