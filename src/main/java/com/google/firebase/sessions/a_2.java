/*
 * Collects the six inputs needed for sessions: an application context, background and blocking
 * coroutine contexts, the app object, installations and a token provider. It then wires them into
 * a graph of providers held by c_2. A builder from a() gathers the inputs through chained setters.
 * build() passes each input to ed.e.a with its class and then constructs c_2. The constructor of
 * c_2 calls f once to assign every provider field, and the accessors a() to e() of c_2 each return
 * get() of one of those fields.
 */
package com.google.firebase.sessions;

import android.content.Context;

import androidx.datastore.core.DataStore;

import b6.l_2;

import bd.a1_2;
import bd.b0_2;
import bd.c0_2;
import bd.h0_2;
import bd.i0_2;
import bd.i_2;
import bd.j0_2;
import bd.k_2;
import bd.n0_2;
import bd.o0_2;
import bd.p0_2;
import bd.q0_2;
import bd.r0_2;
import bd.t0_2;
import bd.t_2;
import bd.u0_2;
import bd.v0_2;
import bd.w0_2;
import bd.y0_2;

import fd.h_2;
import fd.m_2;
import fd.n_2;

import kotlin.coroutines.CoroutineContext;

import mc.j_2;

@ed.a_2
public final class a_2 {
    /**
     * Each call returns a new, empty builder, so separate builders share no inputs.
     */
    public static com.google.firebase.sessions.b_2.a_2 a() {
        return new b_2();
    }

    /**
     * All provider fields are assigned inside f during construction, so none is null once the
     * constructor returns.
     */
    public static final class c_2 implements com.google.firebase.sessions.b_2 {
        public ed.f<y0_2> e_3;
        public ed.f<a1_2> o;
        public ed.f<t0_2> x;
        public final c_2 a;
        public ed.f<i0_2> t;
        public ed.f<b0_2> v;
        public ed.f<o0_2> s;
        public ed.f<SharedSessionRepositoryImpl> w;
        public ed.f<fd.b_2> d;
        public ed.f<fd.d_2> m;

        public ed.f<DataStore<h_2>> k;
        public ed.f<bd.g_2> r;
        public ed.f<m_2> l;
        public ed.f<CoroutineContext> h;
        public ed.f<q0_2> p;

        public ed.f<DataStore<h0_2>> u;

        public ed.f<k_2> y;
        public ed.f<Context> c;
        public ed.f<fd.j_2> n;

        public ed.f<xa.g_2> b;

        public ed.f<j_2> f_3;

        public ed.f<CoroutineContext> j;
        public ed.f<lc.b_2<l_2>> q;
        public ed.f<bd.b_2> g;
        public ed.f<fd.e> i;

        public c_2(final Context applicationContext, final CoroutineContext backgroundContext, final CoroutineContext blockingContext, final xa.g_2 firebaseApp, final j_2 installations, final lc.b_2<l_2> tokenProvider) {
            a = this;
            // f must run here, before any accessor is used, because every accessor calls get() on
            // a field that stays null until f assigns it.
            f(applicationContext, backgroundContext, blockingContext, firebaseApp, installations, tokenProvider);
        }


        @Override
        public fd.j_2 a() {
            return n.get();
        }

        @Override
        public k_2 b() {
            return y.get();
        }

        @Override
        public q0_2 c() {
            return p.get();
        }

        @Override
        public v0_2 d() {
            return w.get();
        }

        @Override
        public n0_2 e() {
            return s.get();
        }

        // Builds the provider graph from the bound instances.
        @SuppressWarnings("unchecked")
        public final void f(final Context applicationContext, final CoroutineContext backgroundContext, final CoroutineContext blockingContext, final xa.g_2 firebaseApp, final j_2 installations, final lc.b_2<l_2> tokenProvider) {
            // The steps below follow dependency order. Each provider is created only after every
            // provider it is given, so reordering a line can pass a null field.
            this.b = ed.d_2.a(firebaseApp);
            // The context provider is assigned to c inside the argument list, so it exists for
            // fd.c_2.a here and for the later steps that read this.c.
            this.d = ed.b_2.c(fd.c_2.a(this.c = ed.d_2.a(applicationContext)));
            this.e_3 = ed.b_2.c(f.a());
            this.f_3 = ed.d_2.a(installations);
            this.g = ed.b_2.c(com.google.firebase.sessions.c_2.b(this.b));
            this.h = ed.d_2.a(blockingContext);
            // The settings cache gets the app-based provider g and the blocking context h.
            ed.f<fd.e> sessionSettingsCacheProvider = ed.b_2.c(fd.f.a(g, (ed.c_2) this.h));
            this.i = sessionSettingsCacheProvider;
            this.j = ed.d_2.a(backgroundContext);
            // d_2 receives the blocking context h as its second argument, although d_2 names that
            // parameter backgroundContextProvider.
            ed.f<DataStore<h_2>> dataStore = ed.b_2.c(d_2.a(this.c, this.h));
            this.k = dataStore;
            // Remote config is given the background context j, the y0_2 provider e_3 and the
            // DataStore built just above.
            ed.f<m_2> remoteConfig = ed.b_2.c(n_2.a(this.j, this.e_3, dataStore));
            this.l = remoteConfig;
            // The repository needs the settings cache and remote config, so both must already be
            // built.
            ed.f<fd.d_2> sessionRepository = ed.b_2.c(fd.g_2.a(this.e_3, this.f_3, this.g, (s40.c_2) sessionSettingsCacheProvider, remoteConfig));
            this.m = sessionRepository;
            this.n = ed.b_2.c(fd.k_2.a((s40.c_2) this.d, sessionRepository));
            ed.f<a1_2> sessionStorage = ed.b_2.c(g_2.a());
            this.o = sessionStorage;
            this.p = ed.b_2.c(r0_2.a(this.e_3, sessionStorage));
            this.q = ed.d_2.a(tokenProvider);
            ed.f<bd.g_2> sessionPublisher = ed.b_2.c(i_2.a(this.q));
            this.r = sessionPublisher;
            // The publisher is passed through its local variable, and the background context j
            // through the field.
            this.s = ed.b_2.c(p0_2.a(this.b, this.f_3, this.n, sessionPublisher, j));
            ed.f<i0_2> sessionDataStore = ed.b_2.c(j0_2.a(this.p));
            this.t = sessionDataStore;
            // Like d_2, e receives the blocking context h. It also receives the i0_2 provider
            // built on the previous line.
            this.u = ed.b_2.c(e.a(this.c, this.h, sessionDataStore));
            ed.f<b0_2> sessionIdGenerator = ed.b_2.c(c0_2.a(this.c, this.o));
            this.v = sessionIdGenerator;
            // w is assigned inside the argument, so the SharedSessionRepositoryImpl provider both
            // fills this.w and feeds the u0_2 provider. It needs n, p, s, e_3, u, the id generator
            // and j, all of which are set above.
            ed.f<t0_2> coordinatorProvider = ed.b_2.c(u0_2.a(this.w = ed.b_2.c(w0_2.a(this.n, this.p, (s40.c_2) this.s, this.e_3, this.u, sessionIdGenerator, this.j))));
            this.x = coordinatorProvider;
            // y comes last because it takes the coordinator provider x.
            this.y = ed.b_2.c(t_2.a(this.b, this.n, this.j, coordinatorProvider));
        }

    }

    /**
     * Each setter stores its argument after passing it through ed.e.b and returns this for
     * chaining. Calling a setter again overwrites the earlier value.
     */
    public static final class b_2 implements com.google.firebase.sessions.b_2.a_2 {
        public Context a;
        public CoroutineContext b;

        public xa.g_2 d;

        public j_2 e_3;

        public CoroutineContext c;
        public lc.b_2<l_2> f;

        public b_2() {}



        @Override
        public b_2 b(final Context applicationContext) {
            this.a = ed.e.b(applicationContext);
            return this;
        }

        @Override
        public b_2 d(final CoroutineContext backgroundContext) {
            this.b = ed.e.b(backgroundContext);
            return this;
        }

        @Override
        public b_2 f(final CoroutineContext blockingContext) {
            this.c = ed.e.b(blockingContext);
            return this;
        }

        @Override
        public b_2 e(final xa.g_2 firebaseApp) {
            this.d = ed.e.b(firebaseApp);
            return this;
        }

        @Override
        public b_2 c(final j_2 installations) {
            this.e_3 = ed.e.b(installations);
            return this;
        }

        @Override
        public b_2 a(final lc.b_2<l_2> tokenProvider) {
            this.f = ed.e.b(tokenProvider);
            return this;
        }

        /**
         * The values are passed positionally: b (background) second and c (blocking) third,
         * matching c_2's constructor. Each call to build creates a separate c_2 with its own
         * providers.
         */
        @Override
        public com.google.firebase.sessions.b_2 build() {
            ed.e.a(a, Context.class);
            ed.e.a(b, CoroutineContext.class);
            ed.e.a(c, CoroutineContext.class);
            ed.e.a(d, xa.g_2.class);
            ed.e.a(e_3, j_2.class);
            ed.e.a(f, lc.b_2.class);
            return new c_2(a, b, c, d, e_3, f);
        }
    }
}
