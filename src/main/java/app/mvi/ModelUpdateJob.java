/*
 * Processes one event for an MviStore. invokeSuspend passes the event and current model to the
 * reducer and expects a Pair of effect list and new model. It calls onModelChanged only when the
 * new model differs by equals, stores the model, then maps each effect through effectMapper to a
 * list of events and dispatches them back into the store. create copies the job for a fresh
 * continuation, and invoke runs that copy's body at once.
 */
package app.mvi;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import app.compat.CompatUtilsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Runs one event through the store's reducer and dispatches the events made from its effects.
public final class ModelUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {

  public final MviStore store;
  public final Object event;

  public ModelUpdateJob(MviStore store, Object event, Continuation continuation) {
    super(2, continuation);
    this.store = store;
    this.event = event;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new ModelUpdateJob(store, event, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CompatUtilsKt.throwOnFailure(result);
    MviStore store = this.store;
    String tag = store.tag;
    Object event = this.event;
    Log.d(tag, "onEvent(" + event + ")");
    Object model = store.model;
    Pair update = (Pair) store.reducer.invoke(event, model);
    List effects = (List) update.getFirst();
    Object oldModel = store.model;
    Object newModel = update.getSecond();
    if (!Intrinsics.areEqual(oldModel, newModel)) {
      Log.d(store.tag, "new model(" + newModel + ")");
      store.onModelChanged.invoke(newModel);
    }
    // Assigned even when equal, so after every event the store holds the instance the reducer
    // returned.
    store.model = newModel;
    if (!((Collection) effects).isEmpty()) {
      String message = "onEffects = " + effects;
      Log.d(store.tag, message);
    }
    Iterable iterable = (Iterable) effects;
    // All effects are mapped before any dispatch, and events are dispatched in effect order, then
    // in the order each mapper list returns them.
    ArrayList events = new ArrayList<>();
    for (Object effect : iterable) {
      CollectionsKt.addAll(events, (Iterable) (List) store.effectMapper.invoke(effect));
    }
    for (Object next : events) {
      store.dispatch(next);
    }
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    ModelUpdateJob job = (ModelUpdateJob) create((CoroutineScope) scope, (Continuation) continuation);
    Unit done = Unit.INSTANCE;
    // Runs the body on the new copy synchronously and returns Unit without suspending.
    job.invokeSuspend(done);
    return done;
  }
}
