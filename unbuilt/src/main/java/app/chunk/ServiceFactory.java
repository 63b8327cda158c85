/*
 * Feeds one delegate provider into whichever object kind selects. The delegate is wrapped lazily
 * for the ChunkOpener, resolved to a PackService for the client, or resolved to a Context for
 * AppInfo.
 */
package app.chunk;

import android.content.Context;

import app.info.AppInfo;
import app.inject.CachingProvider;
import app.inject.ComponentListener;

// Provides a ChunkOpener for kind 0, a PackServiceClient for kind 1 and an AppInfo otherwise.
public final class ServiceFactory implements ComponentListener {
  public final int kind;
  public final ComponentListener delegate;

  public ServiceFactory(ComponentListener delegate, int kind) {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    switch (this.kind) {
      case 0 :
        break;
      case 1 :
        Object packService = this.delegate.get();
        return new PackServiceClient(((PackService) packService));
      default:
        Context context = (Context) this.delegate.get();
        AppInfo appInfo = new AppInfo();
        context.getPackageName();
        return appInfo;
    }
    // Reached only for kind 0, which breaks out of the switch.
    return new ChunkOpener(CachingProvider.lazy(this.delegate));
  }
}
