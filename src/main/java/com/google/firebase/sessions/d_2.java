/*
 * Supplies a DataStore of fd.h_2 from a context and a coroutine context. get reads both providers
 * on every call and delegates to the static c. The static c calls b_2.b_3.a.j and passes the
 * result through ed.e.f, and it can also be called directly with plain values.
 */
package com.google.firebase.sessions;

import android.content.Context;

import androidx.datastore.core.DataStore;

import ed.h_2;
import ed.i_2;

import kotlin.coroutines.CoroutineContext;

@ed.a_2
@h_2("com.google.firebase.annotations.concurrent.Blocking")
@i_2("javax.inject.Singleton")
public final class d_2 implements ed.c_2<DataStore<fd.h_2>> {
    public final s40.c_2<Context> a;
    /**
     * The component binds this field to its blocking context, not its background one.
     */
    public final s40.c_2<CoroutineContext> b;

    public d_2(final s40.c_2<Context> contextProvider, final s40.c_2<CoroutineContext> backgroundContextProvider) {
        this.a = contextProvider;
        this.b = backgroundContextProvider;
    }

    @Override
    public DataStore<fd.h_2> get() {
        return c(a.get(), b.get());
    }

    public static d_2 a(final s40.c_2<Context> contextProvider, final s40.c_2<CoroutineContext> backgroundContextProvider) {
        return new d_2(contextProvider, backgroundContextProvider);
    }

    public static DataStore<fd.h_2> c(final Context context, final CoroutineContext backgroundContext) {
        return ed.e.f(b_2.b_3.a.j(context, backgroundContext));
    }
}
