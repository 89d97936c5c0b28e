/*
 * Wraps a t40.z_2 response, passed up to t40.a0_2, and overrides the w40.c_2 methods listed here
 * so that setters discard their arguments and getters return null, false or 0.
 */
package app.servlet;

import java.io.IOException;
import java.util.Collection;

import javax.servlet.http.Cookie;

/**
 * Response wrapper whose methods do nothing and return default values.
 */
public class StubResponse extends t40.a0_2 implements w40.c_2 {

	/**
	 * The wrapped response goes to the superclass; none of the overrides below read or write it.
	 */
	public StubResponse(final t40.z_2 response) {
		super(response);
	}

	@Override
	public String A(final String name) {
		return null;
	}

	@Override
	public String B(final String name) {
		return null;
	}

	@Override
	public void D(final int msg) throws IOException {
	}

	@Override
	public void a(final String name, final String value) {
	}

	@Override
	public void b(final String name, final long value) {
	}

	@Override
	public Collection<String> d() {
		return null;
	}

	@Override
	public String e(final String name) {
		return null;
	}

	@Override
	public Collection<String> f(final String name) {
		return null;
	}

	@Override
	public int getStatus() {
		// Always 0, even after x or k, since neither stores the code.
		return 0;
	}

	@Override
	public void j(final String name, final long date) {
	}

	@Override
	public void k(final int sc, final String msg) {
	}

	@Override
	public String l(final String name) {
		return null;
	}

	@Override
	public String n(final String name) {
		return null;
	}

	@Override
	public void o(final Cookie cookie) {
	}

	@Override
	public void p(final String location) throws IOException {
	}

	@Override
	public void q(final String name, final int value) {
	}

	@Override
	public void s(final String name, final int date) {
	}

	@Override
	public boolean u(final String name) {
		// False for any name, consistent with headers never being stored.
		return false;
	}

	@Override
	public void v(final String name, final String value) {
	}

	@Override
	public void x(final int sc) {
	}

	@Override
	public void y(final int sc, final String sm) throws IOException {
	}
}
