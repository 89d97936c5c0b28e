/*
 * Supplies the y0_2 value from b_2.b_3.a.p, passed through ed.e.f. a() returns the one instance
 * held in the nested a_2, so every caller shares the same factory.
 */
package com.google.firebase.sessions;

import bd.y0_2;

import ed.h_2;
import ed.i_2;

@ed.a_2
@h_2
@i_2("javax.inject.Singleton")
public final class f implements ed.c_2<y0_2> {
    @Override
    public y0_2 get() {
        // The factory keeps no state, so each get simply defers to the static c.
        return c();
    }

    public static f a() {
        return f.a_2.a();
    }

    public static y0_2 c() {
        return ed.e.f(b_2.b_3.a.p());
    }

    // Holds the single shared instance of this factory.
    public static final class a_2 {
        public static final f a = new f();

        public static f a() {
            return a;
        }

    }
}
