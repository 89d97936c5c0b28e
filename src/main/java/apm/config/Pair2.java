/*
 * Mutable two-value holder, overwritten by set and reset to nulls by clear.
 */
package apm.config;

public class Pair2<F, S> {
  public F first;

  public S second;

  public void clear() {
    this.first = null;
    this.second = null;
  }

  public void set(F first, S second) {
    this.first = first;
    this.second = second;
  }

}
