/*
 * Holds the locals and resume point of a suspended OcrWorker.process call across a suspension.
 * invokeSuspend stores the incoming result, sets the top bit of label, and then re-enters
 * worker.process with this same object, so the public fields carry the call's state between runs.
 */
package app.ocr.progress;

import com.ixnetia.ocr.documents.creation.ocr.OcrWorker;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OcrWorkerContinuation extends ContinuationImpl {
  public OcrWorker currentWorker;
  public List pendingPages;
  public String documentPath;
  public int pageIndex;
  public Object result;

  public int label;

  public final OcrWorker worker;

  public OcrWorkerContinuation(OcrWorker worker, Continuation completion) {
    super(completion);
    this.worker = worker;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    return worker.process(this);
  }
}
