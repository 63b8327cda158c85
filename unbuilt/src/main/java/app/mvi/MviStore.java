package app.mvi;

import com.google.android.gms.internal.ads.jq1;

import app.compat.CompatUtilsKt;
import app.coroutines.DispatcherRegistry;
import app.coroutines.JobHandle;
import app.coroutines.MainDispatcherBase;
import app.coroutines.android.LooperDispatcher;
import app.coroutines.scheduling.DefaultWorkDispatcher;
import app.coroutines.shared.MainDispatcherHolder;
import app.coroutines.shared.TaskScope;
import app.functions.Callback1;
import app.functions.Callback2;

public final class MviStore {

  public final String tag;

  /**
   * Replaced by ModelUpdateJob after each event, whether the model changed or not.
   */
  public Object model;

  public final Callback2 reducer;

  public final Callback1 effectMapper;

  public final Callback1 onModelChanged;
  public final TaskScope scope;

  /**
 * @param tag Label used for logging purpose.
 * @param model Initial model.
 * @param reducer Function that reduces events into a new model.
 * @param effectMapper Function that maps effects produced by the reducer into events.
 * @param onModelChanged Callback called when the model is changed.
 */
public MviStore(String tag, Object model, Callback2 reducer, Callback1 effectMapper, Callback1 onModelChanged) {
    this.tag = tag;
    this.model = model;
    this.reducer = reducer;
    this.effectMapper = effectMapper;
    this.onModelChanged = onModelChanged;
    JobHandle job = CompatUtilsKt.newSupervisorJob();
    DefaultWorkDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
    // Updates run in a scope built from a new supervisor job and the main looper dispatcher's
    // immediate variant.
    this.scope = CompatUtilsKt.newScope(CompatUtilsKt.combine(job, ((LooperDispatcher) MainDispatcherHolder.dispatcher).immediate));
}

  public final void dispatch(Object event) {
    DefaultWorkDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
    MainDispatcherBase mainDispatcher = MainDispatcherHolder.dispatcher;
    // Every event gets its own ModelUpdateJob in this store's scope. The null continuation is
    // replaced when the job is created.
    jq1.n(this.scope, mainDispatcher, new ModelUpdateJob(this, event, null), 2);
  }
}
