/*
 * Wraps the view model as a two-argument Kotlin function. Invoke casts its arguments to a
 * CropEvent and a CropModel, so arguments of another type fail with a ClassCastException.
 */
package app.crop;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A reference to CropViewModel.update, handed to the crop store.
 */
public final class UpdateFunctionReference extends FunctionReferenceImpl implements Function2 {

    public UpdateFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object first, Object second) {
        return ((CropViewModel) receiver).update((CropEvent) first, (CropModel) second);
    }
}
