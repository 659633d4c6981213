// Stand-in for the Fetch2 library (com.tonyodev.fetch2core.Func), written from the app's calls.
package com.tonyodev.fetch2core;

public interface Func<R> {

    void call(R result);
}
