// Stand-in for the Google Mobile Ads SDK's client internals (not on Maven Central): only the members the library pieces use.
package app.ads.client;

public abstract class AdCreatorTask {
    public abstract Object createResult();

    public abstract Object createAdFromRemote(RemoteAdCreator remoteAdCreator);

    public abstract Object createAdFromManager();
}
