/*
 * Produces the bd.b_2 value for an app object. get reads the app from the held provider on every
 * call and hands it to the static a, which wraps the result of b_2.b_3.a.e in ed.e.f.
 */
package com.google.firebase.sessions;

import ed.h_2;
import ed.i_2;

@ed.a_2
@h_2
@i_2("javax.inject.Singleton")
public final class c_2 implements ed.c_2<bd.b_2> {
    public final s40.c_2<xa.g_2> a;

    public c_2(final s40.c_2<xa.g_2> firebaseAppProvider) {
        this.a = firebaseAppProvider;
    }

    @Override
    public bd.b_2 get() {
        return a(a.get());
    }

    /**
     * The component's f calls this factory with its app provider.
     */
    public static c_2 b(final s40.c_2<xa.g_2> firebaseAppProvider) {
        return new c_2(firebaseAppProvider);
    }

    public static bd.b_2 a(final xa.g_2 firebaseApp) {
        return ed.e.f(b_2.b_3.a.e(firebaseApp));
    }
}
