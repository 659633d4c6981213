// Stand-in for the Fetch2 library (com.tonyodev.fetch2core.Func2), with the members the app calls: a
// callback whose result may be null.
package com.tonyodev.fetch2core;

public interface Func2<R> {

    void call(R result);
}
