/*
 * Source of stack lines as strings, read by ThreadInfo to build its stackList.
 */
package apm.config;

public interface StackLines {

    public String[] getLines();
}
