/*
 * Supplies a DataStore of h0_2 from a context, a coroutine context and an i0_2 value. get reads
 * all three providers on every call and passes them in that order to the static c. The static c
 * calls b_2.b_3.a.m and passes the result through ed.e.f.
 */
package com.google.firebase.sessions;

import android.content.Context;

import androidx.datastore.core.DataStore;

import bd.h0_2;
import bd.i0_2;

import ed.h_2;
import ed.i_2;

import kotlin.coroutines.CoroutineContext;

@ed.a_2
@h_2("com.google.firebase.annotations.concurrent.Blocking")
@i_2("javax.inject.Singleton")
public final class e implements ed.c_2<DataStore<h0_2>> {
    public final s40.c_2<Context> a;

    /**
     * The field c holds the i0_2 provider and is unrelated to the static method c, which builds
     * the store.
     */
    public final s40.c_2<i0_2> c;

    /**
     * The component passes its blocking context here, as it does for d_2.
     */
    public final s40.c_2<CoroutineContext> b;

    public e(final s40.c_2<Context> contextProvider, final s40.c_2<CoroutineContext> backgroundContextProvider, final s40.c_2<i0_2> sessionDataStoreProvider) {
        this.a = contextProvider;
        this.b = backgroundContextProvider;
        this.c = sessionDataStoreProvider;
    }

    @Override
    public DataStore<h0_2> get() {
        return c(a.get(), b.get(), c.get());
    }

    public static e a(final s40.c_2<Context> contextProvider, final s40.c_2<CoroutineContext> backgroundContextProvider, final s40.c_2<i0_2> sessionDataStoreProvider) {
        return new e(contextProvider, backgroundContextProvider, sessionDataStoreProvider);
    }

    public static DataStore<h0_2> c(final Context context, final CoroutineContext backgroundContext, final i0_2 sessionDataStore) {
        return ed.e.f(b_2.b_3.a.m(context, backgroundContext, sessionDataStore));
    }
}
