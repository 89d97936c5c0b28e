/*
 * Wraps a t40.v_2 request, passed up to t40.y_2, and overrides every w40.a_2 method listed here
 * with a fixed result; anything not overridden comes from t40.y_2. Because most lookups return
 * null rather than empty values, callers must null-check them.
 */
package app.servlet;

import java.io.IOException;
import java.security.Principal;
import java.util.Collection;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;

/**
 * Request wrapper whose methods do nothing and return default values.
 */
public class StubRequest extends t40.y_2 implements w40.a_2 {

	/**
	 * The wrapped request is handed to the superclass; none of the overrides below consult it.
	 */
	public StubRequest(final t40.v_2 request) {
		super(request);
	}

	@Override
	public boolean A() {
		return false;
	}

	@Override
	public void B(final String username, final String password) throws ServletException {
	}

	@Override
	public int D(final String path) {
		return 0;
	}

	@Override
	public String G() {
		return null;
	}

	@Override
	public String H() {
		return null;
	}

	@Override
	public Cookie[] I() {
		// Null, not an empty array, so iterating the result directly throws NullPointerException.
		return null;
	}

	@Override
	public String L() {
		return null;
	}

	@Override
	public boolean N(final String path) {
		return false;
	}

	@Override
	public String O() {
		return null;
	}

	@Override
	public boolean Q() {
		return false;
	}

	@Override
	public boolean S() {
		return false;
	}

	@Override
	public w40.e T(final boolean create) {
		return null;
	}

	@Override
	public String U() {
		return null;
	}

	@Override
	public boolean V() {
		return false;
	}

	@Override
	public w40.n_2 W(final String name) throws IOException, ServletException {
		return null;
	}

	@Override
	public String Y() {
		return null;
	}

	@Override
	public StringBuffer a0() {
		return null;
	}

	@Override
	public Enumeration d() {
		return null;
	}
	@Override
	public String d0() {
		return null;
	}

	@Override
	public String e(final String name) {
		return null;
	}

	@Override
	public Enumeration f(final String name) {
		return null;
	}

	@Override
	public Collection<w40.n_2> f0() throws IOException, ServletException {
		return null;
	}

	@Override
	public String g0() {
		return null;
	}

	@Override
	public w40.e getSession() {
		return null;
	}

	@Override
	public long h0(final String name) {
		return 0;
	}


	@Override
	public String i0() {
		return null;
	}

	@Override
	public Principal j() {
		return null;
	}

	@Override
	public String k() {
		return null;
	}

	@Override
	public void logout() throws ServletException {
	}

	@Override
	public boolean z(final w40.c_2 response) throws IOException, ServletException {
		return false;
	}
}
