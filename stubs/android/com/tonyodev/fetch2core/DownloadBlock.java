// Stand-in for the Fetch2 library (com.tonyodev.fetch2core.DownloadBlock), with the members the app
// calls. The app only names the type in listener signatures; this stand-in downloads each file as
// one stream, so onStarted gets an empty block list with a total of 1.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
}
