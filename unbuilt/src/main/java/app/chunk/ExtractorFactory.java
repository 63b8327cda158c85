/*
 * Builds one of two objects in get, taking its collaborators from seven providers whose roles
 * change with kind. For a PackManager, the name provider supplies the PackService and the token
 * provider the ExtractorRunner. For a PackStorage, the same name provider supplies a folder name
 * and the token provider a SessionManager. Some providers are passed on wrapped by
 * CachingProvider.lazy instead of being resolved inside get.
 */
package app.chunk;

import android.content.Context;

import app.inject.CachingProvider;
import app.inject.ComponentListener;
import app.inject.LazyValue;
import app.support.SupportService;

import java.io.File;

// Provides a PackStorage for kind 0 and a PackManager for any other kind.
public final class ExtractorFactory implements ComponentListener {
  public final int kind;
  public final ComponentListener nameProvider;
  public final ComponentListener sessionProvider;
  public final ComponentListener tokenProvider;
  public final ComponentListener contextProvider;
  public final ComponentListener sliceProvider;
  public final ComponentListener chunkProvider;
  public final ComponentListener fileProvider;

  /**
   * sessionProvider must be a PackRegistryProvider. It is wrapped lazily for a PackManager, or
   * resolved and cast to PackRegistry for a PackStorage.
   */
  public ExtractorFactory(
      ComponentListener nameProvider,
      PackRegistryProvider sessionProvider,
      ComponentListener tokenProvider,
      ComponentListener contextProvider,
      ComponentListener sliceProvider,
      ComponentListener chunkProvider,
      ComponentListener fileProvider,
      int kind) {
    this.kind = kind;
    this.nameProvider = nameProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.contextProvider = contextProvider;
    this.sliceProvider = sliceProvider;
    this.chunkProvider = chunkProvider;
    this.fileProvider = fileProvider;
  }

  @Override
  public Object get() {
    // Kind 0 breaks out to the PackStorage code after the switch; every other value returns from
    // the default branch.
    switch (this.kind) {
      case 0 :
        break;
      default:
        Object packService = this.nameProvider.get();
        LazyValue sessionLazy = CachingProvider.lazy(this.sessionProvider);
        Object runner = this.tokenProvider.get();
        LazyValue contextLazy = CachingProvider.lazy(this.contextProvider);
        Object sessionManager = this.sliceProvider.get();
        SupportService supportService = (SupportService) this.chunkProvider.get();
        Object config = this.fileProvider.get();
        return new PackManager(
            (PackService) packService,
            sessionLazy,
            (ExtractorRunner) runner,
            contextLazy,
            (SessionManager) sessionManager,
            supportService,
            (ServiceConfig) config);
    }
    String name = (String) this.nameProvider.get();
    Object registry = this.sessionProvider.get();
    Object sessionManager = this.tokenProvider.get();
    // The provider itself is cast instead of calling get, so for kind 0 contextProvider must be a
    // ContextModule.
    Context context = ((ContextModule) this.contextProvider).getContext();
    Object files = this.sliceProvider.get();
    LazyValue chunkLazy = CachingProvider.lazy(this.chunkProvider);
    Object config = this.fileProvider.get();
    Object shared = PackStorage.SHARED;
    PackRegistry packRegistry = (PackRegistry) registry;
    SessionManager sessions = (SessionManager) sessionManager;
    PackFiles packFiles = (PackFiles) files;
    ServiceConfig serviceConfig = (ServiceConfig) config;
    // The storage root is the external files dir, or a named folder inside it.
    File file;
    // For example, name "packs" gives a packs folder inside the external files dir; if
    // getExternalFilesDir returns null, new File(null, name) yields just the relative path of the
    // name.
    if (name != null) {
      File externalFilesDir = context.getExternalFilesDir(null);
      file = new File(externalFilesDir, name);
    } else {
      file = context.getExternalFilesDir(null);
    }
    return new PackStorage(file, packRegistry, context, packFiles, chunkLazy);
  }
}
