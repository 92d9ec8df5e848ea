package com.syteto.tv.ui.multiview;

/**
 * One scope for the whole process, built once at class load from the immediate dispatcher and its
 * own job.
 */
public abstract class UiScope {
    public static final kotlinx.coroutines.internal.e_2 scope;

    static {
        kotlinx.coroutines.I0_2 job = kotlinx.coroutines.G_2.d();
        Q3.f_2 dispatcher = kotlinx.coroutines.Q_2.a;
        scope = kotlinx.coroutines.G_2.b(b2.f_2.F(kotlinx.coroutines.internal.r_2.a.getImmediate(), job));
    }

    public static kotlinx.coroutines.internal.e_2 getScope() {
        return scope;
    }
}
