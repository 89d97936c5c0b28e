/*
 * Plain Thread subclass that runs the given runnable under the given name.
 */
package app.thread

class NamedThread(runnable: Runnable?, threadName: String) : Thread(runnable, threadName)
