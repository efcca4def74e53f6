/*
 * Remote interface with one call that runs a test given a tag and two views.
 */
package app.ads.client;

import android.os.IInterface;

import remote.RemoteObject;

public abstract interface OutOfContextTester extends IInterface
{
	void runTest(String tag, RemoteObject remoteView, RemoteObject runtimeView);
}
