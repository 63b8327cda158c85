package app.ocr.functions;

import lang.Lambda;

public interface Emitter extends Lambda {
}
