/*
 * Thread subclass that only fixes the name at construction.
 */
package app.thread.pool

class NamedThread(runnable: Runnable?, threadName: String) :
    Thread(runnable, threadName)
