/*
 * Gates camera capture results on a convergence check chosen by the capture mode's kind, and
 * passes each result that passes to the ResultCompleter held in delegate.
 */
package app.ocr2;

import android.hardware.camera2.TotalCaptureResult;

import app.completion.CompleterFuture;
import app.completion.ResultCompleter;
import app.extensions.CompatUtilsKt;
import app.modes.CaptureMode;

public final class CaptureCallbackWrapper implements DocumentEntry
    {
        public final CompleterFuture lazyHelper = CompatUtilsKt
                .createFuture(new CaptureSurface(2,this));
        public ResultCompleter delegate;
        public final CaptureCondition mode;

        public CaptureCallbackWrapper(CaptureMode mode)
        {
            this.mode = mode;
        }

        @Override
        public final boolean onCaptureResult(TotalCaptureResult result)
        {
            // With no mode, every result goes straight to the completer without any check.
            if(mode != null)
            {
                boolean accepted;
                // Kinds 1 and 3 call isConverged with false, and every other kind calls it with
                // true; the cast assumes the stored mode is a CaptureMode.
                switch(((CaptureMode)mode).kind)
                {
                    case 1:
                    {
                        int precaptureId = PrecaptureCheck.ID;
                        accepted = CaptureResults.isConverged(result, false);
                        break;
                    }

                    case 3:
                    {
                        int torchId = TorchCheck.ID;
                        accepted = CaptureResults.isConverged(result, false);
                        break;
                    }

                    default:
                    {
                        int focusId = FocusCheck.ID;
                        accepted = CaptureResults.isConverged(result, true);
                        break;
                    }
                }
                // A rejected result returns false and leaves the completer untouched.
                if(!accepted)
                    return false;
            }
            // delegate must be assigned before an accepted result arrives, or this throws
            // NullPointerException.
            delegate.set(result);
            return true;
        }

       
    }
