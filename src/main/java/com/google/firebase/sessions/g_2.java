/*
 * Supplies the a1_2 value from b_2.b_3.a.q, passed through ed.e.f. a() returns the one instance
 * stored in the nested a_2, so all callers share one stateless factory.
 */
package com.google.firebase.sessions;

import bd.a1_2;

import ed.h_2;
import ed.i_2;

@ed.a_2
@h_2
@i_2("javax.inject.Singleton")
public final class g_2 implements ed.c_2<a1_2> {
    @Override
    public a1_2 get() {
        // Each get runs the static c again, since the factory holds no fields.
        return c();
    }

    public static g_2 a() {
        return g_2.a_2.a();
    }

    public static a1_2 c() {
        return ed.e.f(b_2.b_3.a.q());
    }

    // Holds the single shared instance of this factory.
    public static final class a_2 {
        public static final g_2 a = new g_2();

        public static g_2 a() {
            return a;
        }

    }
}
