// O3 stand-in: the app's release callback that R8 moved into package k2 (PrefetchCounterRelease
// implements it; its one method gives a prefetch slot back).
package k2;

public interface a_2 {
    void b();
}
