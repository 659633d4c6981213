// Stand-in for the Fetch2 library (com.tonyodev.fetch2core.Func), with the members the app calls.
package com.tonyodev.fetch2core;

public interface Func<R> {

    void call(R result);
}
