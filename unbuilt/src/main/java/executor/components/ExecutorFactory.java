/*
 * Builds coroutine dispatchers for a component registry, each wrapping an Executor looked up
 * through the given OcrDocumentDao under a qualifier. Four shared instances fix the kind: 0 to 3
 * map to the Blocking, Lightweight, Background and UI qualifiers. create delegates to
 * createInstance, which does the lookup and the wrapping.
 */
package executor.components;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

import app.ocr.OcrDocumentDao;

import qualifiers.BackgroundQualifier;
import qualifiers.BlockingQualifier;
import qualifiers.LightweightQualifier;
import qualifiers.UiQualifier;

import components.ComponentRegistrar;
import components.Qualified;

import coroutines.ExecutorDispatcher;

public final class ExecutorFactory implements ComponentRegistrar {

    public static final ExecutorFactory BLOCKING_EXECUTOR;
    public static final ExecutorFactory LIGHTWEIGHT_EXECUTOR;
    public static final ExecutorFactory BACKGROUND_EXECUTOR;
    public static final ExecutorFactory UI_EXECUTOR;
    // Selects which qualified executor gets wrapped in a dispatcher
    public final int kind;

    static {
        // Each constant's number is its kind. For example, BACKGROUND_EXECUTOR holds 2 and so
        // resolves the executor registered under BackgroundQualifier.
        BLOCKING_EXECUTOR = new ExecutorFactory(0);
        LIGHTWEIGHT_EXECUTOR = new ExecutorFactory(1);
        BACKGROUND_EXECUTOR = new ExecutorFactory(2);
        UI_EXECUTOR = new ExecutorFactory(3);
    }

    public ExecutorFactory(int i) {
        this.kind = i;
    }

    public final ExecutorDispatcher createInstance(final OcrDocumentDao ocrDocumentDao) {
        final int kind = this.kind;
        if (kind == 0) {
            // Looks up the Executor bound under the Blocking qualifier. If the lookup returns
            // null, the check below throws instead of wrapping null.
            Object worker = ocrDocumentDao.getDependencyValue(new Qualified(BlockingQualifier.class, Executor.class));
            Intrinsics.checkNotNullExpressionValue(worker, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
            // The executor is wrapped as it is in an ExecutorDispatcher, so coroutines dispatched
            // there run on it.
            return new ExecutorDispatcher((Executor) worker);
        } else if (kind == 1) {
            Object worker = ocrDocumentDao.getDependencyValue(new Qualified(LightweightQualifier.class, Executor.class));
            Intrinsics.checkNotNullExpressionValue(worker, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
            return new ExecutorDispatcher((Executor) worker);
        } else if (kind == 2) {
            Object worker = ocrDocumentDao.getDependencyValue(new Qualified(BackgroundQualifier.class, Executor.class));
            Intrinsics.checkNotNullExpressionValue(worker, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
            return new ExecutorDispatcher((Executor) worker);
        } else {
            // Any kind other than 0, 1 or 2 reaches this branch and gets the UI executor, not only
            // kind 3.
            Object worker = ocrDocumentDao.getDependencyValue(new Qualified(UiQualifier.class, Executor.class));
            Intrinsics.checkNotNullExpressionValue(worker, "c.get(Qualified.qualifie\u2026a, Executor::class.java))");
            return new ExecutorDispatcher((Executor) worker);
        }
    }

    @Override
    public final Object create(OcrDocumentDao ocrDocumentDao) {
        final int kind = this.kind;
        // Every branch calls createInstance, which switches again on the same kind, so the kind
        // alone decides which dispatcher is returned.
        if (kind == 0) {
            ExecutorDispatcher worker = this.createInstance(ocrDocumentDao);
            return worker;
        } else if (kind == 1) {
            ExecutorDispatcher worker = this.createInstance(ocrDocumentDao);
            return worker;
        } else if (kind == 2) {
            ExecutorDispatcher worker = this.createInstance(ocrDocumentDao);
            return worker;
        } else {
            ExecutorDispatcher worker = this.createInstance(ocrDocumentDao);
            return worker;
        }
    }
}
