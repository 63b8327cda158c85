package app.mvi;

import android.util.Log;

import com.google.android.gms.internal.ads.gq1;

import app.compat.CompatUtilsKt;
import app.coroutines.Scope;
import app.functions.Callback2;
import app.kt.Pair2;
import app.kt.VoidResult;
import app.kt.collections.IterableUtils;
import app.kt.coroutines.SuspendCallback;
import app.kt.coroutines.base.SuspendBlock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

// Runs one event through the store's reducer and dispatches the events made from its effects.
public final class ModelUpdateJob extends SuspendBlock implements Callback2 {

  public final MviStore store;
  public final Object event;

  public ModelUpdateJob(MviStore store, Object event, SuspendCallback continuation) {
    // The arity of 2 matches invoke(scope, continuation).
    super(2, continuation);
    this.store = store;
    this.event = event;
  }

  @Override
  public final SuspendCallback create(Object value, SuspendCallback continuation) {
    return new ModelUpdateJob(store, event, continuation);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // A failure handed in as the resume value is rethrown before any state changes.
    CompatUtilsKt.throwOnFailure(result);
    MviStore store = this.store;
    String tag = store.tag;
    Object event = this.event;
    Log.d(tag, "onEvent(" + event + ")");
    Object model = store.model;
    // The reducer takes the event and the current model. It returns effects as first and the next
    // model as second.
    Pair2 update = (Pair2) store.reducer.invoke(event, model);
    List effects = (List) update.first;
    Object oldModel = store.model;
    Object newModel = update.second;
    if (!gq1.a(oldModel, newModel)) {
      Log.d(store.tag, "new model(" + newModel + ")");
      // This runs before store.model is reassigned, so the callback still sees the old value in
      // store.model.
      store.onModelChanged.invoke(newModel);
    }
    store.model = newModel;
    if (!((Collection) effects).isEmpty()) {
      String message = "onEffects = " + effects;
      Log.d(store.tag, message);
    }
    Iterable iterable = (Iterable) effects;
    // All effects are mapped to events before any is dispatched, so every mapper runs before any
    // follow-up update starts.
    ArrayList events = new ArrayList<>();
    for (Object effect : iterable) {
      IterableUtils.addAll((Iterable) (List) store.effectMapper.invoke(effect), events);
    }
    for (Object next : events) {
      // Each dispatch starts a separate job, so an effect can trigger a chain of further updates.
      store.dispatch(next);
    }
    return VoidResult.INSTANCE;
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    ModelUpdateJob job = (ModelUpdateJob) create((Scope) scope, (SuspendCallback) continuation);
    VoidResult done = VoidResult.INSTANCE;
    // Runs the whole update on a fresh job at once and returns right away. No suspension happens
    // here.
    job.invokeSuspend(done);
    return done;
  }
}
