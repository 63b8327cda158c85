package app.ocr.functions;

import lang.Lambda;

public interface Producer extends Lambda {
}
