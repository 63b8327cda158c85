/*
 * Wraps the view model as a one-argument Kotlin function, so it can be passed wherever a Function1
 * is expected. Each invoke forwards to handleEffect and returns its result.
 */
package app.crop;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to CropViewModel.handleEffect, handed to the crop store.
 */
public final class FunctionReferenceAdapter extends FunctionReferenceImpl implements Function1 {

    public FunctionReferenceAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object first) {
        return ((CropViewModel) receiver).handleEffect(first);
    }
}
