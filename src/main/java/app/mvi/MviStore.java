package app.mvi;

import com.google.android.gms.internal.ads.jq1;

import app.compat.CompatUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcher;

public final class MviStore {

  public final String tag;

  /**
   * Replaced by ModelUpdateJob after each event, whether the model changed or not.
   */
  public Object model;

  public final Function2 reducer;

  public final Function1 effectMapper;

  public final Function1 onModelChanged;
  public final CoroutineScope scope;

  /**
 * @param tag Label used for logging purpose.
 * @param model Initial model.
 * @param reducer Function that reduces events into a new model.
 * @param effectMapper Function that maps effects produced by the reducer into events.
 * @param onModelChanged Callback called when the model is changed.
 */
public MviStore(String tag, Object model, Function2 reducer, Function1 effectMapper, Function1 onModelChanged) {
    this.tag = tag;
    this.model = model;
    this.reducer = reducer;
    this.effectMapper = effectMapper;
    this.onModelChanged = onModelChanged;
    CompletableJob job = CompatUtilsKt.newSupervisorJob();
    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    // Updates run in a scope built from a new supervisor job and the main looper dispatcher's
    // immediate variant.
    this.scope = CompatUtilsKt.newScope(CompatUtilsKt.combine(job, ((HandlerDispatcher) Dispatchers.getMain()).getImmediate()));
}

  public final void dispatch(Object event) {
    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    // Every event gets its own ModelUpdateJob in this store's scope. The null continuation is
    // replaced when the job is created.
    jq1.n(this.scope, mainDispatcher, new ModelUpdateJob(this, event, null), 2);
  }
}
